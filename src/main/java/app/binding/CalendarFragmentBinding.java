/*
 * Binds the fragment_calendar layout: a RelativeLayout root holding a WebView, a nested
 * RelativeLayout and an AppCompatButton, each exposed as a non-null field. inflate builds the tree
 * and passes it to bind. bind resolves the three children in order and constructs the binding only
 * when all exist; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * View binding for the fragment_calendar layout.
 */
public final class CalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnTryAgainToLoad;

  @NonNull
  public final RelativeLayout relativeNoInternetConnection;

  @NonNull
  public final WebView webviewCalendar;

  private CalendarFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnTryAgainToLoad,
      @NonNull RelativeLayout relativeNoInternetConnection, @NonNull WebView webviewCalendar) {
    this.rootView = rootView;
    this.btnTryAgainToLoad = btnTryAgainToLoad;
    this.relativeNoInternetConnection = relativeNoInternetConnection;
    this.webviewCalendar = webviewCalendar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done by hand below, so a null
    // parent only matters when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches beneath rootView, so these ids must belong to descendants. The
    // root itself is only cast to RelativeLayout, which throws ClassCastException if the layout
    // root is another type.
    missingId: {
      id = R.id.btn_try_again_to_load;
      AppCompatButton btnTryAgainToLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgainToLoad == null) {
        break missingId;
      }

      id = R.id.relative_no_internet_connection;
      RelativeLayout relativeNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoInternetConnection == null) {
        break missingId;
      }

      id = R.id.webview_calendar;
      WebView webviewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (webviewCalendar == null) {
        break missingId;
      }

      return new CalendarFragmentBinding((RelativeLayout) rootView, btnTryAgainToLoad,
          relativeNoInternetConnection, webviewCalendar);
    }
    // Reached only by a break. The resource name of the last id tried goes into the exception
    // message; for example, it is the webview id when the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

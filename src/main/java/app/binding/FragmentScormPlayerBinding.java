/*
 * Holds typed references to the four views of the fragment_scorm_player layout: an action bar
 * container, two text views and a WebView. The inflate methods inflate the layout and pass its
 * root to bind. bind looks each view up by id, then either builds the binding or throws naming the
 * first missing id, using the same labeled-block pattern as FragmentPixBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class FragmentScormPlayerBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this binding only fits a tree whose top-level view is
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearActionbarOfflineCoursePlayer;

  @NonNull
  public final TextView txtCourseNamePlayer;

  @NonNull
  public final TextView txtScormPlayerBackIcon;

  @NonNull
  public final WebView webviewScormPlayer;

  private FragmentScormPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat linearActionbarOfflineCoursePlayer,
      @NonNull TextView txtCourseNamePlayer, @NonNull TextView txtScormPlayerBackIcon,
      @NonNull WebView webviewScormPlayer) {
    this.rootView = rootView;
    this.linearActionbarOfflineCoursePlayer = linearActionbarOfflineCoursePlayer;
    this.txtCourseNamePlayer = txtCourseNamePlayer;
    this.txtScormPlayerBackIcon = txtScormPlayerBackIcon;
    this.webviewScormPlayer = webviewScormPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScormPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScormPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; attaching, which needs a
    // non-null parent, is done next.
    View root = inflater.inflate(R.layout.fragment_scorm_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScormPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the failing id; only when all four views
    // are found does control reach the return.
    missingId: {
      id = R.id.linear_actionbar_offline_course_player;
      LinearLayoutCompat linearActionbarOfflineCoursePlayer = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarOfflineCoursePlayer == null) {
        break missingId;
      }

      id = R.id.txt_course_name_player;
      TextView txtCourseNamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseNamePlayer == null) {
        break missingId;
      }

      id = R.id.txt_scorm_player_back_icon;
      TextView txtScormPlayerBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtScormPlayerBackIcon == null) {
        break missingId;
      }

      id = R.id.webview_scorm_player;
      WebView webviewScormPlayer = ViewBindings.findChildViewById(rootView, id);
      if (webviewScormPlayer == null) {
        break missingId;
      }

      return new FragmentScormPlayerBinding((LinearLayout) rootView, linearActionbarOfflineCoursePlayer,
          txtCourseNamePlayer, txtScormPlayerBackIcon, webviewScormPlayer);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

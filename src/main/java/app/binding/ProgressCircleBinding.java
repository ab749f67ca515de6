package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quabenix.kenyaairways.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the progress circle layout, which has a RelativeLayout root and a single required progress
 * bar.
 */
public final class ProgressCircleBinding implements ViewBinding {
  @g.NonNull
  private final RelativeLayout rootView;

  @g.NonNull
  public final ProgressBar progressBar;

  private ProgressCircleBinding(@g.NonNull RelativeLayout rootView,
      @g.NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @g.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @g.NonNull
  public static ProgressCircleBinding inflate(@g.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @g.NonNull
  public static ProgressCircleBinding inflate(@g.NonNull LayoutInflater inflater,
      @g.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind() receives the RelativeLayout root. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @g.NonNull
  public static ProgressCircleBinding bind(@g.NonNull View rootView) {
    // With only one required view, a plain check replaces the id-tracking chain used by the larger
    // bindings.
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a RelativeLayout.
    return new ProgressCircleBinding((RelativeLayout) rootView, progressBar);
  }
}

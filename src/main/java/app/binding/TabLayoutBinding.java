/*
 * Binds the activity_tab_layout layout, whose root is a RelativeLayout that also serves as
 * activityHomeLayout. Beyond the root, it looks up exactly one child, the frame_fragment_container
 * FrameLayout. Both inflate overloads inflate and then call bind, and a missing container makes
 * bind throw a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityHomeLayout;

  @NonNull
  public final FrameLayout frameFragmentContainer;

  private TabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityHomeLayout,
      @NonNull FrameLayout frameFragmentContainer) {
    this.rootView = rootView;
    this.activityHomeLayout = activityHomeLayout;
    this.frameFragmentContainer = frameFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The home layout is the root itself, cast before any lookup. A root of another type throws
      // ClassCastException, not the missing-view error.
      RelativeLayout activityHomeLayout = (RelativeLayout) rootView;

      id = R.id.frame_fragment_container;
      FrameLayout frameFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentContainer == null) {
        break missingId;
      }

      return new TabLayoutBinding((RelativeLayout) rootView, activityHomeLayout,
          frameFragmentContainer);
    }
    // frame_fragment_container is the only id ever assigned, so this message always names that
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

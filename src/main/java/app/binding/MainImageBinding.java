/*
 * Gives typed access to the three image views of a small FrameLayout-rooted item layout, found by
 * bind and held as final fields. inflate builds the root and calls bind, which throws naming the
 * first of the three views it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quabenix.kenyaairways.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView isVideo;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView selection;

  private MainImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView isVideo,
      @NonNull ImageView preview, @NonNull ImageView selection) {
    this.rootView = rootView;
    this.isVideo = isVideo;
    this.preview = preview;
    this.selection = selection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step taken when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainImageBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a failed check it names the missing one.
    int id;
    id = R.id.isVideo;
    ImageView isVideo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.isVideo);
    if (isVideo != null) {
      id = R.id.preview;
      ImageView preview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.preview);
      if (preview != null) {
        id = R.id.selection;
        ImageView selection = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selection);
        if (selection != null) {
          // Reached only when all three images were found; a root that is not a FrameLayout makes
          // the cast throw ClassCastException.
          return new MainImageBinding((FrameLayout) rootView, isVideo, preview, selection);
        }
      }
    }
    // If, e.g., isVideo and preview exist but selection does not, id is R.id.selection here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

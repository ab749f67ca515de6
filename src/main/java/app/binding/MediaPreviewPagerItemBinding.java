/*
 * Binds the item_media_preview_pager layout, a RelativeLayout root holding an ImageView and a
 * VideoView. inflate creates the tree and passes it to bind, which requires both children and
 * throws with the missing one's resource name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * View binding for the item_media_preview_pager layout.
 */
public final class MediaPreviewPagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMediapreview;

  @NonNull
  public final VideoView videoMediapreview;

  private MediaPreviewPagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMediapreview, @NonNull VideoView videoMediapreview) {
    this.rootView = rootView;
    this.imgMediapreview = imgMediapreview;
    this.videoMediapreview = videoMediapreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPreviewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_preview_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewPagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_mediapreview;
      ImageView imgMediapreview = ViewBindings.findChildViewById(rootView, id);
      if (imgMediapreview == null) {
        break missingId;
      }

      id = R.id.video_mediapreview;
      // The image lookup has already succeeded by this point; if this one fails, id still holds
      // the video id, so the message names that view.
      VideoView videoMediapreview = ViewBindings.findChildViewById(rootView, id);
      if (videoMediapreview == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, because findChildViewById does not match the root
      // itself. A root that is not a RelativeLayout throws ClassCastException.
      return new MediaPreviewPagerItemBinding((RelativeLayout) rootView, imgMediapreview,
          videoMediapreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

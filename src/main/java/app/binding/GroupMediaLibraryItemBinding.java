/*
 * Binds the item_group_media_library layout, a LinearLayout root with an ImageView and a TextView.
 * inflate produces the view tree and delegates to bind, which fetches both children by id and
 * builds the binding only when neither is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * View binding for the item_group_media_library layout.
 */
public final class GroupMediaLibraryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGroupMedia;

  @NonNull
  public final TextView txtGroupMediaIcon;

  private GroupMediaLibraryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGroupMedia, @NonNull TextView txtGroupMediaIcon) {
    this.rootView = rootView;
    this.imgGroupMedia = imgGroupMedia;
    this.txtGroupMediaIcon = txtGroupMediaIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMediaLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMediaLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_media_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMediaLibraryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if both children are absent, the image id is
      // named, because the block exits at the first null.
      id = R.id.img_group_media;
      ImageView imgGroupMedia = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupMedia == null) {
        break missingId;
      }

      id = R.id.txt_group_media_icon;
      TextView txtGroupMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupMediaIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GroupMediaLibraryItemBinding((LinearLayout) rootView, imgGroupMedia,
          txtGroupMediaIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

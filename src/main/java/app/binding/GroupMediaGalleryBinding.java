/*
 * Wraps an inflated media gallery screen and keeps direct references to its grid, action bar row
 * and two text views, so callers avoid repeated id lookups. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and hand the root to bind. bind finds each child
 * by id in a fixed order and builds the immutable holder, or throws an exception naming the child
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class GroupMediaGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridGroupMediaList;

  @NonNull
  public final LinearLayoutCompat linearActionbarGroupMediaGallery;

  @NonNull
  public final TextView txtGroupMediaGalleryBackIcon;

  @NonNull
  public final TextView txtVideoNamePlayer;

  private GroupMediaGalleryBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridGroupMediaList,
      @NonNull LinearLayoutCompat linearActionbarGroupMediaGallery,
      @NonNull TextView txtGroupMediaGalleryBackIcon, @NonNull TextView txtVideoNamePlayer) {
    this.rootView = rootView;
    this.gridGroupMediaList = gridGroupMediaList;
    this.linearActionbarGroupMediaGallery = linearActionbarGroupMediaGallery;
    this.txtGroupMediaGalleryBackIcon = txtGroupMediaGalleryBackIcon;
    this.txtVideoNamePlayer = txtVideoNamePlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMediaGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMediaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout
    // parameters and the returned view is the layout root that bind expects; attaching is done on
    // the next lines.
    View root = inflater.inflate(R.layout.group_media_liberary_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMediaGalleryBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first view not found; for
    // example, if the grid is found but the action bar row is not, the message names the action
    // bar id and the two text views are never searched.
    missingId: {
      id = R.id.grid_group_media_list;
      GridView gridGroupMediaList = ViewBindings.findChildViewById(rootView, id);
      if (gridGroupMediaList == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_group_media_gallery;
      LinearLayoutCompat linearActionbarGroupMediaGallery = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarGroupMediaGallery == null) {
        break missingId;
      }

      id = R.id.txt_group_media_gallery_back_icon;
      TextView txtGroupMediaGalleryBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupMediaGalleryBackIcon == null) {
        break missingId;
      }

      id = R.id.txt_video_name_player;
      TextView txtVideoNamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoNamePlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException even when every child was found.
      return new GroupMediaGalleryBinding((RelativeLayout) rootView, gridGroupMediaList,
          linearActionbarGroupMediaGallery, txtGroupMediaGalleryBackIcon, txtVideoNamePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

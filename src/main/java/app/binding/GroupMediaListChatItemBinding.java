/*
 * Binds the item_group_media_list_chat layout, a LinearLayout root with an ImageView and two
 * TextViews, into final public fields. Instances come only from bind, reached directly or through
 * inflate. bind checks each child, so a constructed binding never holds a null view, and a missing
 * child raises NullPointerException naming its resource.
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
 * View binding for the item_group_media_list_chat layout.
 */
public final class GroupMediaListChatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGroupMediaListChat;

  @NonNull
  public final TextView txtGroupMediaIconListChat;

  @NonNull
  public final TextView txtImageTimeGroupMedia;

  /**
   * Private, so that bind, after its null checks, is the only way these fields get set.
   */
  private GroupMediaListChatItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGroupMediaListChat, @NonNull TextView txtGroupMediaIconListChat,
      @NonNull TextView txtImageTimeGroupMedia) {
    this.rootView = rootView;
    this.imgGroupMediaListChat = imgGroupMediaListChat;
    this.txtGroupMediaIconListChat = txtGroupMediaIconListChat;
    this.txtImageTimeGroupMedia = txtImageTimeGroupMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMediaListChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMediaListChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; it receives the root only through
    // the addView call below.
    View root = inflater.inflate(R.layout.item_group_media_list_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMediaListChatItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the lines after this block, where id holds the failed
    // lookup's id. For instance, it holds the txt_image_time_group_media id if the image and icon
    // views were found.
    missingId: {
      id = R.id.img_group_media_list_chat;
      ImageView imgGroupMediaListChat = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupMediaListChat == null) {
        break missingId;
      }

      id = R.id.txt_group_media_icon_list_chat;
      TextView txtGroupMediaIconListChat = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupMediaIconListChat == null) {
        break missingId;
      }

      id = R.id.txt_image_time_group_media;
      TextView txtImageTimeGroupMedia = ViewBindings.findChildViewById(rootView, id);
      if (txtImageTimeGroupMedia == null) {
        break missingId;
      }

      return new GroupMediaListChatItemBinding((LinearLayout) rootView, imgGroupMediaListChat,
          txtGroupMediaIconListChat, txtImageTimeGroupMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

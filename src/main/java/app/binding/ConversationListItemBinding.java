/*
 * Binds the item_conversation_list layout. bind finds each required child by resource id under the
 * given root and keeps it in a final field, so callers reach the row's views without repeated
 * findViewById calls. Both inflate overloads create the tree and then go through bind, and bind
 * can also be called directly on an existing view. If any required child is absent, binding stops
 * with a NullPointerException that names that resource, and no partly filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class ConversationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardChatListProfilePic;

  @NonNull
  public final RelativeLayout chatRowContainer;

  @NonNull
  public final ImageView imgProfilePicChatList;

  @NonNull
  public final RelativeLayout relProfilePic;

  @NonNull
  public final TextView txtChatDateNTime;

  @NonNull
  public final TextView txtChatGroupName;

  @NonNull
  public final TextView txtChatLastMessage;

  @NonNull
  public final TextView txtChatSelected;

  @NonNull
  public final TextView txtChatUnreadCount;

  /**
   * Private, so bind is the only caller and has already checked every reference before it gets
   * here.
   */
  private ConversationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardChatListProfilePic, @NonNull RelativeLayout chatRowContainer,
      @NonNull ImageView imgProfilePicChatList, @NonNull RelativeLayout relProfilePic,
      @NonNull TextView txtChatDateNTime, @NonNull TextView txtChatGroupName,
      @NonNull TextView txtChatLastMessage, @NonNull TextView txtChatSelected,
      @NonNull TextView txtChatUnreadCount) {
    this.rootView = rootView;
    this.cardChatListProfilePic = cardChatListProfilePic;
    this.chatRowContainer = chatRowContainer;
    this.imgProfilePicChatList = imgProfilePicChatList;
    this.relProfilePic = relProfilePic;
    this.txtChatDateNTime = txtChatDateNTime;
    this.txtChatGroupName = txtChatGroupName;
    this.txtChatLastMessage = txtChatLastMessage;
    this.txtChatSelected = txtChatSelected;
    this.txtChatUnreadCount = txtChatUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but attachToParent false, the inflater still builds layout params that
    // suit parent, and the call returns the layout's own root rather than parent. Attaching by
    // hand afterwards keeps it that way, so bind always receives the real root.
    View root = inflater.inflate(R.layout.item_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If the card is present but
      // both img_profile_pic_chat_list and txt_chat_selected are absent, the message names only
      // img_profile_pic_chat_list, because it is checked first.
      id = R.id.card_chat_list_profile_pic;
      CardView cardChatListProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cardChatListProfilePic == null) {
        break missingId;
      }

      // The row container is the root itself, so it needs no lookup and can't be missing. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout chatRowContainer = (RelativeLayout) rootView;

      id = R.id.img_profile_pic_chat_list;
      ImageView imgProfilePicChatList = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicChatList == null) {
        break missingId;
      }

      id = R.id.rel_profile_pic;
      RelativeLayout relProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (relProfilePic == null) {
        break missingId;
      }

      id = R.id.txt_chat_date_n_time;
      TextView txtChatDateNTime = ViewBindings.findChildViewById(rootView, id);
      if (txtChatDateNTime == null) {
        break missingId;
      }

      id = R.id.txt_chat_group_name;
      TextView txtChatGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtChatGroupName == null) {
        break missingId;
      }

      id = R.id.txt_chat_last_message;
      TextView txtChatLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtChatLastMessage == null) {
        break missingId;
      }

      id = R.id.txt_chat_selected;
      TextView txtChatSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtChatSelected == null) {
        break missingId;
      }

      id = R.id.txt_chat_unreadCount;
      TextView txtChatUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChatUnreadCount == null) {
        break missingId;
      }

      return new ConversationListItemBinding((RelativeLayout) rootView, cardChatListProfilePic,
          chatRowContainer, imgProfilePicChatList, relProfilePic, txtChatDateNTime, txtChatGroupName,
          txtChatLastMessage, txtChatSelected, txtChatUnreadCount);
    }
    // Only reached through a break, with id still holding the lookup that failed. getResourceName
    // expands it to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

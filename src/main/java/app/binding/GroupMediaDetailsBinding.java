/*
 * Gives typed access to the views of a layout with a selectable media list: a list view, a count
 * text for selected items, reply, forward, delete and back controls, and images in an action bar.
 * A caller inflates through an inflate overload, which calls bind, or passes an existing root to
 * bind. bind looks up all eleven child views in a fixed order and throws at the first absent one,
 * naming it. The root is a RelativeLayout, returned by getRoot, and the binding keeps fixed
 * references to the views it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quabenix.kenyaairways.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind through the private constructor; the fields are final and never reassigned.
 */
public final class GroupMediaDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgConversationChatMediaDetailsListProfilePic;

  @NonNull
  public final AppCompatImageView imgPortalLogoMediaDetailsList;

  @NonNull
  public final LinearLayoutCompat linearActionbarMediaDetailsList;

  @NonNull
  public final LinearLayout linearChatGroupMediaListReply;

  @NonNull
  public final ListView listGroupMediaChat;

  @NonNull
  public final TextView txtChatGroupMediaDialogBack;

  @NonNull
  public final TextView txtChatGroupMediaReplyBackIcon;

  @NonNull
  public final TextView txtMediaDeleteIcon;

  /**
   * The field keeps the spelling of its layout ID, txt_media_forword_icon; renaming one without
   * the other breaks the lookup in bind.
   */
  @NonNull
  public final TextView txtMediaForwordIcon;

  @NonNull
  public final TextView txtMediaReplyIcon;

  @NonNull
  public final TextView txtSelectedMediaCount;

  /**
   * Stores references only; the non-null checks all happen in bind before this runs.
   */
  private GroupMediaDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgConversationChatMediaDetailsListProfilePic,
      @NonNull AppCompatImageView imgPortalLogoMediaDetailsList,
      @NonNull LinearLayoutCompat linearActionbarMediaDetailsList,
      @NonNull LinearLayout linearChatGroupMediaListReply,
      @NonNull ListView listGroupMediaChat, @NonNull TextView txtChatGroupMediaDialogBack,
      @NonNull TextView txtChatGroupMediaReplyBackIcon, @NonNull TextView txtMediaDeleteIcon,
      @NonNull TextView txtMediaForwordIcon, @NonNull TextView txtMediaReplyIcon,
      @NonNull TextView txtSelectedMediaCount) {
    this.rootView = rootView;
    this.imgConversationChatMediaDetailsListProfilePic = imgConversationChatMediaDetailsListProfilePic;
    this.imgPortalLogoMediaDetailsList = imgPortalLogoMediaDetailsList;
    this.linearActionbarMediaDetailsList = linearActionbarMediaDetailsList;
    this.linearChatGroupMediaListReply = linearChatGroupMediaListReply;
    this.listGroupMediaChat = listGroupMediaChat;
    this.txtChatGroupMediaDialogBack = txtChatGroupMediaDialogBack;
    this.txtChatGroupMediaReplyBackIcon = txtChatGroupMediaReplyBackIcon;
    this.txtMediaDeleteIcon = txtMediaDeleteIcon;
    this.txtMediaForwordIcon = txtMediaForwordIcon;
    this.txtMediaReplyIcon = txtMediaReplyIcon;
    this.txtSelectedMediaCount = txtSelectedMediaCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind was given.
    return rootView;
  }

  @NonNull
  public static GroupMediaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMediaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params without
    // adding it; the add follows only if attachToParent is true, and bind runs in both cases.
    View root = inflater.inflate(R.layout.fragment_group_media_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMediaDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup to that lookup's ID, so when a check fails it still holds the ID
    // of the missing view for the error message.
    int id;
    // The first lookup; if this view is absent, none of the remaining ten are searched for.
    id = R.id.img_conversation_chat_media_details_list_profile_pic;
    ImageView imgConversationChatMediaDetailsListProfilePic = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_conversation_chat_media_details_list_profile_pic);
    if (imgConversationChatMediaDetailsListProfilePic != null) {
      id = R.id.img_portal_logo_media_details_list;
      AppCompatImageView imgPortalLogoMediaDetailsList = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_portal_logo_media_details_list);
      if (imgPortalLogoMediaDetailsList != null) {
        id = R.id.linear_actionbar_media_details_list;
        LinearLayoutCompat linearActionbarMediaDetailsList = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.linear_actionbar_media_details_list);
        if (linearActionbarMediaDetailsList != null) {
          id = R.id.linear_chat_group_media_list_reply;
          // Each required view is checked only after all earlier ones were found; e.g. with the
          // first four present but this one missing, id is linear_chat_group_media_list_reply when
          // control falls through.
          LinearLayout linearChatGroupMediaListReply = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_chat_group_media_list_reply);
          if (linearChatGroupMediaListReply != null) {
            id = R.id.list_group_media_chat;
            ListView listGroupMediaChat = (ListView) ViewBindings.findChildViewById(rootView, R.id.list_group_media_chat);
            if (listGroupMediaChat != null) {
              id = R.id.txt_chat_group_media_dialog_back;
              TextView txtChatGroupMediaDialogBack = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_chat_group_media_dialog_back);
              if (txtChatGroupMediaDialogBack != null) {
                id = R.id.txt_chat_group_media_reply_back_icon;
                TextView txtChatGroupMediaReplyBackIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_chat_group_media_reply_back_icon);
                if (txtChatGroupMediaReplyBackIcon != null) {
                  id = R.id.txt_media_delete_icon;
                  TextView txtMediaDeleteIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_media_delete_icon);
                  if (txtMediaDeleteIcon != null) {
                    id = R.id.txt_media_forword_icon;
                    TextView txtMediaForwordIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_media_forword_icon);
                    if (txtMediaForwordIcon != null) {
                      id = R.id.txt_media_reply_icon;
                      TextView txtMediaReplyIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_media_reply_icon);
                      if (txtMediaReplyIcon != null) {
                        id = R.id.txt_selected_media_count;
                        TextView txtSelectedMediaCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_selected_media_count);
                        if (txtSelectedMediaCount != null) {
                          // Reached only when all eleven required views were found; the cast
                          // throws ClassCastException if the root is not a RelativeLayout.
                          return new GroupMediaDetailsBinding((RelativeLayout) rootView,
                              imgConversationChatMediaDetailsListProfilePic, imgPortalLogoMediaDetailsList,
                              linearActionbarMediaDetailsList, linearChatGroupMediaListReply,
                              listGroupMediaChat, txtChatGroupMediaDialogBack,
                              txtChatGroupMediaReplyBackIcon, txtMediaDeleteIcon,
                              txtMediaForwordIcon, txtMediaReplyIcon, txtSelectedMediaCount);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Any failed check lands here; getResourceName maps the numeric id to its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

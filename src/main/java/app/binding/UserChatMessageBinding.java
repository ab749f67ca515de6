/*
 * Wraps one inflated chat-message item so callers get typed references to each of its views
 * instead of looking each one up by id. The static inflate methods build the view tree from
 * R.layout.item_user_chatt_message and pass its root to bind. bind finds every required child by
 * id in a fixed order, then either builds the binding from all of them or throws
 * NullPointerException naming the first id it could not find. Once built, an instance holds only
 * final references, so the views it points to never change, though each view itself stays mutable.
 * Going by their ids, most views come in client and user variants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

public final class UserChatMessageBinding implements ViewBinding {
  /**
   * The outermost view passed to bind, cast to LinearLayout there. It is private, so getRoot is
   * the only way callers reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in alphabetical order of name, not grouped by client and user, and bind
   * looks them up in this same order. When several views are missing, the one reported is the
   * alphabetically first. The five card_client_* containers here match the five card_user_*
   * containers below one for one.
   */
  @NonNull
  public final LinearLayout cardClientChatMessage;

  @NonNull
  public final LinearLayout cardClientChatMessageReply;

  @NonNull
  public final LinearLayout cardClientChatMultipleMedia;

  @NonNull
  public final LinearLayout cardClientChatSingleAudio;

  @NonNull
  public final LinearLayout cardClientChatSingleMedia;

  /**
   * User-side counterparts of the five client cards above. Each is a separate required lookup in
   * bind, so the layout must contain all ten card ids.
   */
  @NonNull
  public final LinearLayout cardUserChatMessage;

  @NonNull
  public final LinearLayout cardUserChatMessageReply;

  @NonNull
  public final LinearLayout cardUserChatMultipleMedia;

  @NonNull
  public final LinearLayout cardUserChatSingleAudio;

  @NonNull
  public final LinearLayout cardUserChatSingleMedia;

  /**
   * Like every ImageView field, this only holds the reference. No image is loaded or set anywhere
   * in this class.
   */
  @NonNull
  public final ImageView imgClientSingleGroupChatOne;

  /**
   * Alphabetical order puts Four before One, Three and Two, both here and in bind. These four
   * unprefixed imgGroupChat* views sit beside the four imgUserGroupChat* views declared further
   * down.
   */
  @NonNull
  public final ImageView imgGroupChatFour;

  @NonNull
  public final ImageView imgGroupChatOne;

  @NonNull
  public final ImageView imgGroupChatThree;

  @NonNull
  public final ImageView imgGroupChatTwo;

  /**
   * The two reply images differ only in the Client or User suffix of their id. Both are required,
   * so a layout that drops either one makes bind throw.
   */
  @NonNull
  public final ImageView imgReplyToImageClient;

  @NonNull
  public final ImageView imgReplyToImageUser;

  @NonNull
  public final ImageView imgUserGroupChatFour;

  @NonNull
  public final ImageView imgUserGroupChatOne;

  @NonNull
  public final ImageView imgUserGroupChatThree;

  @NonNull
  public final ImageView imgUserGroupChatTwo;

  @NonNull
  public final ImageView imgUserSingleGroupChatOne;

  /**
   * If the view found under this id is not a LinearLayout, the typed assignment in bind fails with
   * ClassCastException at that lookup, rather than with the missing-view exception.
   */
  @NonNull
  public final LinearLayout linearDownloadSingleMedia;

  @NonNull
  public final LinearLayout linearDownloadSingleMediaClient;

  @NonNull
  public final LinearLayout linearReplyDetailsClient;

  @NonNull
  public final LinearLayout linearReplyDetailsUser;

  /**
   * Only SeekBar references. Range, progress and listeners are not set here, so they stay as the
   * layout declares them until calling code changes them.
   */
  @NonNull
  public final SeekBar seekSingleAudioClient;

  @NonNull
  public final SeekBar seekSingleAudioUser;

  /**
   * TextView fields begin here and make up most of the binding. Each is found by id in bind
   * exactly like the containers, and no text is assigned to any of them in this class.
   */
  @NonNull
  public final TextView txtChatClientGroupImageSendTime;

  @NonNull
  public final TextView txtChatMessageDateSort;

  /**
   * Both multimedia count views are required. bind checks every id unconditionally, so the layout
   * must contain both even if only one is ever shown.
   */
  @NonNull
  public final TextView txtChatMultimediaCount;

  @NonNull
  public final TextView txtChatMultimediaUserCount;

  /**
   * Client message text, one of several client text views that bind requires before it will
   * construct the binding.
   */
  @NonNull
  public final TextView txtClientMessage;

  @NonNull
  public final TextView txtClientMessageDateTime;

  @NonNull
  public final TextView txtClientMessageDateTimeReply;

  @NonNull
  public final TextView txtClientMessageReply;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtClientNameReply;

  @NonNull
  public final TextView txtClientNameReplySender;

  @NonNull
  public final TextView txtClientSentMessageReply;

  @NonNull
  public final TextView txtClientSingleAudioChatFilename;

  @NonNull
  public final TextView txtClientSingleAudioChatSendTime;

  @NonNull
  public final TextView txtClientSingleImgChatSendTime;

  @NonNull
  public final TextView txtClientSingleMediaChatCaption;

  @NonNull
  public final TextView txtClientSingleMediaDownloadSize;

  /**
   * Typed as TextView. If the layout ever declares this id on a different class, bind fails with
   * ClassCastException at its lookup, so the field type and the layout must change together.
   */
  @NonNull
  public final TextView txtClientVideoPlaySymbol;

  @NonNull
  public final TextView txtMultipleMediaClientName;

  @NonNull
  public final TextView txtSingleAudioClientName;

  /**
   * Play and pause are separate TextViews for each side, not one shared view. The binding exposes
   * all four, and any switching between them is left to calling code.
   */
  @NonNull
  public final TextView txtSingleAudioClientPause;

  @NonNull
  public final TextView txtSingleAudioClientPlay;

  @NonNull
  public final TextView txtSingleAudioUserPause;

  @NonNull
  public final TextView txtSingleAudioUserPlay;

  @NonNull
  public final TextView txtSingleImageClientName;

  @NonNull
  public final TextView txtUserGroupImgChatSendTime;

  /**
   * User-side message text. Its neighbours follow the same message, date-time and reply pattern as
   * the client text fields above.
   */
  @NonNull
  public final TextView txtUserMessage;

  @NonNull
  public final TextView txtUserMessageDateTime;

  @NonNull
  public final TextView txtUserMessageDateTimeReply;

  @NonNull
  public final TextView txtUserMessageReply;

  @NonNull
  public final TextView txtUserNameReply;

  @NonNull
  public final TextView txtUserSentMessageReply;

  @NonNull
  public final TextView txtUserSingleAudioChatFilename;

  @NonNull
  public final TextView txtUserSingleAudioChatSendTime;

  @NonNull
  public final TextView txtUserSingleImgChatSendTime;

  @NonNull
  public final TextView txtUserSingleMediaChatCaption;

  @NonNull
  public final TextView txtUserSingleMediaDownload;

  @NonNull
  public final TextView txtUserVideoPlaySymbol;

  /**
   * Private and unchecked, it just stores each argument. It relies on bind passing non-null views
   * in exactly this parameter order. Parameters of the same type sit next to each other, so two of
   * them swapped would still compile and would silently bind the wrong views.
   */
  private UserChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardClientChatMessage,
      @NonNull LinearLayout cardClientChatMessageReply,
      @NonNull LinearLayout cardClientChatMultipleMedia,
      @NonNull LinearLayout cardClientChatSingleAudio,
      @NonNull LinearLayout cardClientChatSingleMedia,
      @NonNull LinearLayout cardUserChatMessage,
      @NonNull LinearLayout cardUserChatMessageReply,
      @NonNull LinearLayout cardUserChatMultipleMedia,
      @NonNull LinearLayout cardUserChatSingleAudio,
      @NonNull LinearLayout cardUserChatSingleMedia,
      @NonNull ImageView imgClientSingleGroupChatOne, @NonNull ImageView imgGroupChatFour,
      @NonNull ImageView imgGroupChatOne, @NonNull ImageView imgGroupChatThree,
      @NonNull ImageView imgGroupChatTwo, @NonNull ImageView imgReplyToImageClient,
      @NonNull ImageView imgReplyToImageUser, @NonNull ImageView imgUserGroupChatFour,
      @NonNull ImageView imgUserGroupChatOne, @NonNull ImageView imgUserGroupChatThree,
      @NonNull ImageView imgUserGroupChatTwo, @NonNull ImageView imgUserSingleGroupChatOne,
      @NonNull LinearLayout linearDownloadSingleMedia,
      @NonNull LinearLayout linearDownloadSingleMediaClient,
      @NonNull LinearLayout linearReplyDetailsClient,
      @NonNull LinearLayout linearReplyDetailsUser, @NonNull SeekBar seekSingleAudioClient,
      @NonNull SeekBar seekSingleAudioUser, @NonNull TextView txtChatClientGroupImageSendTime,
      @NonNull TextView txtChatMessageDateSort, @NonNull TextView txtChatMultimediaCount,
      @NonNull TextView txtChatMultimediaUserCount, @NonNull TextView txtClientMessage,
      @NonNull TextView txtClientMessageDateTime,
      @NonNull TextView txtClientMessageDateTimeReply, @NonNull TextView txtClientMessageReply,
      @NonNull TextView txtClientName, @NonNull TextView txtClientNameReply,
      @NonNull TextView txtClientNameReplySender, @NonNull TextView txtClientSentMessageReply,
      @NonNull TextView txtClientSingleAudioChatFilename,
      @NonNull TextView txtClientSingleAudioChatSendTime,
      @NonNull TextView txtClientSingleImgChatSendTime,
      @NonNull TextView txtClientSingleMediaChatCaption,
      @NonNull TextView txtClientSingleMediaDownloadSize,
      @NonNull TextView txtClientVideoPlaySymbol, @NonNull TextView txtMultipleMediaClientName,
      @NonNull TextView txtSingleAudioClientName, @NonNull TextView txtSingleAudioClientPause,
      @NonNull TextView txtSingleAudioClientPlay, @NonNull TextView txtSingleAudioUserPause,
      @NonNull TextView txtSingleAudioUserPlay, @NonNull TextView txtSingleImageClientName,
      @NonNull TextView txtUserGroupImgChatSendTime, @NonNull TextView txtUserMessage,
      @NonNull TextView txtUserMessageDateTime, @NonNull TextView txtUserMessageDateTimeReply,
      @NonNull TextView txtUserMessageReply, @NonNull TextView txtUserNameReply,
      @NonNull TextView txtUserSentMessageReply,
      @NonNull TextView txtUserSingleAudioChatFilename,
      @NonNull TextView txtUserSingleAudioChatSendTime,
      @NonNull TextView txtUserSingleImgChatSendTime,
      @NonNull TextView txtUserSingleMediaChatCaption, @NonNull TextView txtUserSingleMediaDownload,
      @NonNull TextView txtUserVideoPlaySymbol) {
    // Plain copies with no checks. The @NonNull annotations are not enforced at run time, so these
    // fields are non-null only because bind verified each view first.
    this.rootView = rootView;
    this.cardClientChatMessage = cardClientChatMessage;
    this.cardClientChatMessageReply = cardClientChatMessageReply;
    this.cardClientChatMultipleMedia = cardClientChatMultipleMedia;
    this.cardClientChatSingleAudio = cardClientChatSingleAudio;
    this.cardClientChatSingleMedia = cardClientChatSingleMedia;
    this.cardUserChatMessage = cardUserChatMessage;
    this.cardUserChatMessageReply = cardUserChatMessageReply;
    this.cardUserChatMultipleMedia = cardUserChatMultipleMedia;
    this.cardUserChatSingleAudio = cardUserChatSingleAudio;
    this.cardUserChatSingleMedia = cardUserChatSingleMedia;
    this.imgClientSingleGroupChatOne = imgClientSingleGroupChatOne;
    this.imgGroupChatFour = imgGroupChatFour;
    this.imgGroupChatOne = imgGroupChatOne;
    this.imgGroupChatThree = imgGroupChatThree;
    this.imgGroupChatTwo = imgGroupChatTwo;
    this.imgReplyToImageClient = imgReplyToImageClient;
    this.imgReplyToImageUser = imgReplyToImageUser;
    this.imgUserGroupChatFour = imgUserGroupChatFour;
    this.imgUserGroupChatOne = imgUserGroupChatOne;
    this.imgUserGroupChatThree = imgUserGroupChatThree;
    this.imgUserGroupChatTwo = imgUserGroupChatTwo;
    this.imgUserSingleGroupChatOne = imgUserSingleGroupChatOne;
    this.linearDownloadSingleMedia = linearDownloadSingleMedia;
    this.linearDownloadSingleMediaClient = linearDownloadSingleMediaClient;
    this.linearReplyDetailsClient = linearReplyDetailsClient;
    this.linearReplyDetailsUser = linearReplyDetailsUser;
    this.seekSingleAudioClient = seekSingleAudioClient;
    this.seekSingleAudioUser = seekSingleAudioUser;
    this.txtChatClientGroupImageSendTime = txtChatClientGroupImageSendTime;
    this.txtChatMessageDateSort = txtChatMessageDateSort;
    this.txtChatMultimediaCount = txtChatMultimediaCount;
    this.txtChatMultimediaUserCount = txtChatMultimediaUserCount;
    this.txtClientMessage = txtClientMessage;
    this.txtClientMessageDateTime = txtClientMessageDateTime;
    this.txtClientMessageDateTimeReply = txtClientMessageDateTimeReply;
    this.txtClientMessageReply = txtClientMessageReply;
    this.txtClientName = txtClientName;
    this.txtClientNameReply = txtClientNameReply;
    this.txtClientNameReplySender = txtClientNameReplySender;
    this.txtClientSentMessageReply = txtClientSentMessageReply;
    this.txtClientSingleAudioChatFilename = txtClientSingleAudioChatFilename;
    this.txtClientSingleAudioChatSendTime = txtClientSingleAudioChatSendTime;
    this.txtClientSingleImgChatSendTime = txtClientSingleImgChatSendTime;
    this.txtClientSingleMediaChatCaption = txtClientSingleMediaChatCaption;
    this.txtClientSingleMediaDownloadSize = txtClientSingleMediaDownloadSize;
    this.txtClientVideoPlaySymbol = txtClientVideoPlaySymbol;
    this.txtMultipleMediaClientName = txtMultipleMediaClientName;
    this.txtSingleAudioClientName = txtSingleAudioClientName;
    this.txtSingleAudioClientPause = txtSingleAudioClientPause;
    this.txtSingleAudioClientPlay = txtSingleAudioClientPlay;
    this.txtSingleAudioUserPause = txtSingleAudioUserPause;
    this.txtSingleAudioUserPlay = txtSingleAudioUserPlay;
    this.txtSingleImageClientName = txtSingleImageClientName;
    this.txtUserGroupImgChatSendTime = txtUserGroupImgChatSendTime;
    this.txtUserMessage = txtUserMessage;
    this.txtUserMessageDateTime = txtUserMessageDateTime;
    this.txtUserMessageDateTimeReply = txtUserMessageDateTimeReply;
    this.txtUserMessageReply = txtUserMessageReply;
    this.txtUserNameReply = txtUserNameReply;
    this.txtUserSentMessageReply = txtUserSentMessageReply;
    this.txtUserSingleAudioChatFilename = txtUserSingleAudioChatFilename;
    this.txtUserSingleAudioChatSendTime = txtUserSingleAudioChatSendTime;
    this.txtUserSingleImgChatSendTime = txtUserSingleImgChatSendTime;
    this.txtUserSingleMediaChatCaption = txtUserSingleMediaChatCaption;
    this.txtUserSingleMediaDownload = txtUserSingleMediaDownload;
    this.txtUserVideoPlaySymbol = txtUserVideoPlaySymbol;
  }

  /**
   * Returns the same LinearLayout that bind received, on every call. Every other field is a view
   * found under this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a detached view: it inflates with no parent and no attachment. With no parent,
   * the layout root's own layout_* attributes have nothing to resolve against and are dropped, so
   * use the three-argument form when the parent is known.
   */
  @NonNull
  public static UserChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the item layout, optionally adds it to parent, then binds it. When attachToParent is
   * true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static UserChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. When LayoutInflater attaches, it
    // returns the parent rather than the new root, and bind needs the layout root. Passing parent
    // still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.item_user_chatt_message, parent, false);
    // Adding by hand gives the same hierarchy as inflating with attachToRoot true, while root
    // stays the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws for a missing view, root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id and whose own class is LinearLayout. It
   * works the same on a root just inflated above or on one inflated elsewhere. It throws rather
   * than return a partial binding.
   */
  @NonNull
  public static UserChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Labelled block: each break jumps past the return to the error path below, with the failing
    // id left in id. The block can only be left by a break or by its final return.
    missingId: {
      id = R.id.card_client_chat_message;
      // findChildViewById searches the views under rootView for this id and returns null when none
      // matches. The result is cast to the declared local type, so a view of the wrong class
      // throws ClassCastException here instead of breaking out.
      LinearLayout cardClientChatMessage = ViewBindings.findChildViewById(rootView, id);
      // A null result stops the scan immediately. Views after this one are never looked up, so a
      // single call can only report one missing id.
      if (cardClientChatMessage == null) {
        break missingId;
      }

      id = R.id.card_client_chat_message_reply;
      LinearLayout cardClientChatMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatMessageReply == null) {
        break missingId;
      }

      id = R.id.card_client_chat_multiple_media;
      LinearLayout cardClientChatMultipleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatMultipleMedia == null) {
        break missingId;
      }

      id = R.id.card_client_chat_single_audio;
      LinearLayout cardClientChatSingleAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatSingleAudio == null) {
        break missingId;
      }

      id = R.id.card_client_chat_single_media;
      LinearLayout cardClientChatSingleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatSingleMedia == null) {
        break missingId;
      }

      id = R.id.card_user_chat_message;
      LinearLayout cardUserChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatMessage == null) {
        break missingId;
      }

      id = R.id.card_user_chat_message_reply;
      LinearLayout cardUserChatMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatMessageReply == null) {
        break missingId;
      }

      id = R.id.card_user_chat_multiple_media;
      LinearLayout cardUserChatMultipleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatMultipleMedia == null) {
        break missingId;
      }

      id = R.id.card_user_chat_single_audio;
      LinearLayout cardUserChatSingleAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatSingleAudio == null) {
        break missingId;
      }

      id = R.id.card_user_chat_single_media;
      LinearLayout cardUserChatSingleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatSingleMedia == null) {
        break missingId;
      }

      // Image lookups follow field declaration order. For example, if img_group_chat_one and
      // img_group_chat_four were both absent, id would hold R.id.img_group_chat_four when the
      // break fires, because Four is checked first.
      id = R.id.img_client_single_group_chat_one;
      ImageView imgClientSingleGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgClientSingleGroupChatOne == null) {
        break missingId;
      }

      id = R.id.img_group_chat_four;
      ImageView imgGroupChatFour = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupChatFour == null) {
        break missingId;
      }

      id = R.id.img_group_chat_one;
      ImageView imgGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupChatOne == null) {
        break missingId;
      }

      id = R.id.img_group_chat_three;
      ImageView imgGroupChatThree = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupChatThree == null) {
        break missingId;
      }

      id = R.id.img_group_chat_two;
      ImageView imgGroupChatTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupChatTwo == null) {
        break missingId;
      }

      id = R.id.img_reply_to_image_client;
      ImageView imgReplyToImageClient = ViewBindings.findChildViewById(rootView, id);
      if (imgReplyToImageClient == null) {
        break missingId;
      }

      id = R.id.img_reply_to_image_user;
      ImageView imgReplyToImageUser = ViewBindings.findChildViewById(rootView, id);
      if (imgReplyToImageUser == null) {
        break missingId;
      }

      id = R.id.img_user_group_chat_four;
      ImageView imgUserGroupChatFour = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupChatFour == null) {
        break missingId;
      }

      id = R.id.img_user_group_chat_one;
      ImageView imgUserGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupChatOne == null) {
        break missingId;
      }

      id = R.id.img_user_group_chat_three;
      ImageView imgUserGroupChatThree = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupChatThree == null) {
        break missingId;
      }

      id = R.id.img_user_group_chat_two;
      ImageView imgUserGroupChatTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserGroupChatTwo == null) {
        break missingId;
      }

      id = R.id.img_user_single_group_chat_one;
      ImageView imgUserSingleGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSingleGroupChatOne == null) {
        break missingId;
      }

      // Container lookups use the same pattern. A wrongly typed view under one of these ids fails
      // with ClassCastException at the assignment, not through the labelled break.
      id = R.id.linear_download_single_media;
      LinearLayout linearDownloadSingleMedia = ViewBindings.findChildViewById(rootView, id);
      if (linearDownloadSingleMedia == null) {
        break missingId;
      }

      id = R.id.linear_download_single_media_client;
      LinearLayout linearDownloadSingleMediaClient = ViewBindings.findChildViewById(rootView, id);
      if (linearDownloadSingleMediaClient == null) {
        break missingId;
      }

      id = R.id.linear_reply_details_client;
      LinearLayout linearReplyDetailsClient = ViewBindings.findChildViewById(rootView, id);
      if (linearReplyDetailsClient == null) {
        break missingId;
      }

      id = R.id.linear_reply_details_user;
      LinearLayout linearReplyDetailsUser = ViewBindings.findChildViewById(rootView, id);
      if (linearReplyDetailsUser == null) {
        break missingId;
      }

      // Both SeekBars are required, even though nothing here configures them.
      id = R.id.seek_single_audio_client;
      SeekBar seekSingleAudioClient = ViewBindings.findChildViewById(rootView, id);
      if (seekSingleAudioClient == null) {
        break missingId;
      }

      id = R.id.seek_single_audio_user;
      SeekBar seekSingleAudioUser = ViewBindings.findChildViewById(rootView, id);
      if (seekSingleAudioUser == null) {
        break missingId;
      }

      // Every lookup from here to the end is a TextView. Adding a new required view means adding
      // its lookup in this block, a constructor parameter and a field, all in matching positions.
      id = R.id.txt_chat_client_group_image_send_time;
      TextView txtChatClientGroupImageSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtChatClientGroupImageSendTime == null) {
        break missingId;
      }

      id = R.id.txt_chat_message_date_sort;
      TextView txtChatMessageDateSort = ViewBindings.findChildViewById(rootView, id);
      if (txtChatMessageDateSort == null) {
        break missingId;
      }

      id = R.id.txt_chat_multimedia_count;
      TextView txtChatMultimediaCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChatMultimediaCount == null) {
        break missingId;
      }

      id = R.id.txt_chat_multimedia_user_count;
      TextView txtChatMultimediaUserCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChatMultimediaUserCount == null) {
        break missingId;
      }

      id = R.id.txt_client_message;
      TextView txtClientMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtClientMessage == null) {
        break missingId;
      }

      id = R.id.txt_client_message_date_time;
      TextView txtClientMessageDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClientMessageDateTime == null) {
        break missingId;
      }

      id = R.id.txt_client_message_date_time_reply;
      TextView txtClientMessageDateTimeReply = ViewBindings.findChildViewById(rootView, id);
      if (txtClientMessageDateTimeReply == null) {
        break missingId;
      }

      id = R.id.txt_client_message_reply;
      TextView txtClientMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (txtClientMessageReply == null) {
        break missingId;
      }

      id = R.id.txt_client_name;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
        break missingId;
      }

      id = R.id.txt_client_name_reply;
      TextView txtClientNameReply = ViewBindings.findChildViewById(rootView, id);
      if (txtClientNameReply == null) {
        break missingId;
      }

      id = R.id.txt_client_name_reply_sender;
      TextView txtClientNameReplySender = ViewBindings.findChildViewById(rootView, id);
      if (txtClientNameReplySender == null) {
        break missingId;
      }

      id = R.id.txt_client_sent_message_reply;
      TextView txtClientSentMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSentMessageReply == null) {
        break missingId;
      }

      id = R.id.txt_client_single_audio_chat_filename;
      TextView txtClientSingleAudioChatFilename = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleAudioChatFilename == null) {
        break missingId;
      }

      id = R.id.txt_client_single_audio_chat_send_time;
      TextView txtClientSingleAudioChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleAudioChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_client_single_img_chat_send_time;
      TextView txtClientSingleImgChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleImgChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_client_single_media_chat_caption;
      TextView txtClientSingleMediaChatCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleMediaChatCaption == null) {
        break missingId;
      }

      id = R.id.txt_client_single_media_download_size;
      TextView txtClientSingleMediaDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (txtClientSingleMediaDownloadSize == null) {
        break missingId;
      }

      id = R.id.txt_client_video_play_symbol;
      TextView txtClientVideoPlaySymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtClientVideoPlaySymbol == null) {
        break missingId;
      }

      id = R.id.txt_multiple_media_client_name;
      TextView txtMultipleMediaClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtMultipleMediaClientName == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_client_name;
      TextView txtSingleAudioClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioClientName == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_client_pause;
      TextView txtSingleAudioClientPause = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioClientPause == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_client_play;
      TextView txtSingleAudioClientPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioClientPlay == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_user_pause;
      TextView txtSingleAudioUserPause = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioUserPause == null) {
        break missingId;
      }

      id = R.id.txt_single_audio_user_play;
      TextView txtSingleAudioUserPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleAudioUserPlay == null) {
        break missingId;
      }

      id = R.id.txt_single_image_client_name;
      TextView txtSingleImageClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleImageClientName == null) {
        break missingId;
      }

      id = R.id.txt_user_group_img_chat_send_time;
      TextView txtUserGroupImgChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserGroupImgChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_user_message;
      TextView txtUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessage == null) {
        break missingId;
      }

      id = R.id.txt_user_message_date_time;
      TextView txtUserMessageDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessageDateTime == null) {
        break missingId;
      }

      id = R.id.txt_user_message_date_time_reply;
      TextView txtUserMessageDateTimeReply = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessageDateTimeReply == null) {
        break missingId;
      }

      id = R.id.txt_user_message_reply;
      TextView txtUserMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessageReply == null) {
        break missingId;
      }

      id = R.id.txt_user_name_reply;
      TextView txtUserNameReply = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNameReply == null) {
        break missingId;
      }

      id = R.id.txt_user_sent_message_reply;
      TextView txtUserSentMessageReply = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSentMessageReply == null) {
        break missingId;
      }

      id = R.id.txt_user_single_audio_chat_filename;
      TextView txtUserSingleAudioChatFilename = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleAudioChatFilename == null) {
        break missingId;
      }

      id = R.id.txt_user_single_audio_chat_send_time;
      TextView txtUserSingleAudioChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleAudioChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_user_single_img_chat_send_time;
      TextView txtUserSingleImgChatSendTime = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleImgChatSendTime == null) {
        break missingId;
      }

      id = R.id.txt_user_single_media_chat_caption;
      TextView txtUserSingleMediaChatCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleMediaChatCaption == null) {
        break missingId;
      }

      id = R.id.txt_user_single_media_download;
      TextView txtUserSingleMediaDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSingleMediaDownload == null) {
        break missingId;
      }

      // Last check. Passing it means every local in this block is non-null, which lets the
      // constructor below be called without further tests.
      id = R.id.txt_user_video_play_symbol;
      TextView txtUserVideoPlaySymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtUserVideoPlaySymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only after
      // all child lookups succeed, so a wrong root with every child present fails here, while a
      // wrong root missing a child fails with the missing-view error first.
      return new UserChatMessageBinding((LinearLayout) rootView, cardClientChatMessage,
          cardClientChatMessageReply, cardClientChatMultipleMedia, cardClientChatSingleAudio,
          cardClientChatSingleMedia, cardUserChatMessage, cardUserChatMessageReply,
          cardUserChatMultipleMedia, cardUserChatSingleAudio, cardUserChatSingleMedia,
          imgClientSingleGroupChatOne, imgGroupChatFour, imgGroupChatOne, imgGroupChatThree,
          imgGroupChatTwo, imgReplyToImageClient, imgReplyToImageUser, imgUserGroupChatFour,
          imgUserGroupChatOne, imgUserGroupChatThree, imgUserGroupChatTwo, imgUserSingleGroupChatOne,
          linearDownloadSingleMedia, linearDownloadSingleMediaClient, linearReplyDetailsClient,
          linearReplyDetailsUser, seekSingleAudioClient, seekSingleAudioUser,
          txtChatClientGroupImageSendTime, txtChatMessageDateSort, txtChatMultimediaCount,
          txtChatMultimediaUserCount, txtClientMessage, txtClientMessageDateTime,
          txtClientMessageDateTimeReply, txtClientMessageReply, txtClientName, txtClientNameReply,
          txtClientNameReplySender, txtClientSentMessageReply, txtClientSingleAudioChatFilename,
          txtClientSingleAudioChatSendTime, txtClientSingleImgChatSendTime,
          txtClientSingleMediaChatCaption, txtClientSingleMediaDownloadSize, txtClientVideoPlaySymbol,
          txtMultipleMediaClientName, txtSingleAudioClientName, txtSingleAudioClientPause,
          txtSingleAudioClientPlay, txtSingleAudioUserPause, txtSingleAudioUserPlay,
          txtSingleImageClientName, txtUserGroupImgChatSendTime, txtUserMessage,
          txtUserMessageDateTime, txtUserMessageDateTimeReply, txtUserMessageReply, txtUserNameReply,
          txtUserSentMessageReply, txtUserSingleAudioChatFilename, txtUserSingleAudioChatSendTime,
          txtUserSingleImgChatSendTime, txtUserSingleMediaChatCaption, txtUserSingleMediaDownload,
          txtUserVideoPlaySymbol);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing txt_client_name yields a name ending in
    // id/txt_client_name. If the id is not a known resource, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so bind and both inflate overloads either return a fully
    // populated binding or fail. The message is the fixed prefix followed by the resource name
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

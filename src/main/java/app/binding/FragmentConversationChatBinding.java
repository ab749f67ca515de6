/*
 * Binds the views of the fragment_conversation_chat layout to typed, final fields so callers can
 * reach each one without doing their own lookups. Callers enter through one of the two inflate
 * overloads, or through bind when they already hold an inflated view. Every path ends in bind,
 * which looks up each required child by resource ID and passes all of them to the private
 * constructor. Either every field is filled and the returned object is fully usable, or a
 * NullPointerException naming the first absent ID is thrown and no object is created. The instance
 * holds nothing beyond these references and the root, which getRoot hands back to the host for
 * display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * Holds view references for one inflation of the layout. Every field is assigned once in the
 * constructor and never reassigned, so each new inflation needs a new instance. ViewBinding
 * requires only getRoot, which is implemented below.
 */
public final class FragmentConversationChatBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout. bind casts the view it receives to this type, so
   * the layout's top element must be a ConstraintLayout or a subclass for binding to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and are never null once bind returns, because bind builds no instance
   * while any lookup has failed. Callers may therefore use them directly without null checks.
   */
  @NonNull
  public final AppCompatButton btnGetOfflineCourses;

  @NonNull
  public final CardView cardChatDetailProfilePic;

  /**
   * Declared as LinearLayout despite the card prefix. The declared type must match the element
   * carrying this ID; if the view found is not a LinearLayout, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout cardClientChatMessage;

  @NonNull
  public final LinearLayout cardClientChatSingleMedia;

  @NonNull
  public final LinearLayout cardUserChatMessage;

  @NonNull
  public final LinearLayout cardUserChatSingleMedia;

  /**
   * Typed AppCompatEditText, unlike the two plain EditText fields below. AppCompat-specific
   * methods can be called on this one field without a cast.
   */
  @NonNull
  public final AppCompatEditText edtSearchConversationChat;

  @NonNull
  public final EditText edtSendReplyTextMessage;

  @NonNull
  public final EditText edtSendTextMessage;

  @NonNull
  public final ImageView imgClientSingleGroupChatOne;

  @NonNull
  public final ImageView imgConversationChatProfilePic;

  /**
   * AppCompatImageView rather than ImageView. Because AppCompatImageView extends ImageView, it can
   * still be passed anywhere an ImageView is expected.
   */
  @NonNull
  public final AppCompatImageView imgPortalLogoChatMessageListPage;

  @NonNull
  public final ImageView imgProfilePicChatDetail;

  @NonNull
  public final ImageView imgReplyImage;

  @NonNull
  public final ImageView imgUserSingleGroupChatOne;

  /**
   * LinearLayoutCompat, not the framework LinearLayout used by most containers here. The two
   * classes are not related by inheritance, so this field cannot be treated as a LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat linearActionbarChatMessageListFragment;

  @NonNull
  public final LinearLayout linearAudioMessage;

  /**
   * Named linear but typed RelativeLayout, matching the element found under this ID. Code that
   * casts it to LinearLayout would throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearBlankChatList;

  @NonNull
  public final LinearLayout linearChatListFilters;

  @NonNull
  public final LinearLayout linearChatListReply;

  @NonNull
  public final LinearLayout linearDownloadSingleMedia;

  @NonNull
  public final LinearLayout linearDownloadSingleMediaClient;

  @NonNull
  public final LinearLayout linearGroupDetails;

  @NonNull
  public final LinearLayout linearMediaReply;

  @NonNull
  public final LinearLayout linearSearchChats;

  @NonNull
  public final LinearLayout linearSendMessage;

  @NonNull
  public final LinearLayout linearSendReplyMessage;

  @NonNull
  public final LinearLayout linearSendTextMessage;

  /**
   * Only the view reference is bound here. No adapter or layout manager is set in this class, so
   * the host must supply both before the list can lay out and show items.
   */
  @NonNull
  public final RecyclerView recyclerChatdetailsData;

  /**
   * Held alongside the list and the blank-list container. This class never changes any view's
   * visibility, so deciding which of them is shown is left to the caller.
   */
  @NonNull
  public final RelativeLayout relativeNoChatdetailsData;

  /**
   * No refresh listener is registered here. The caller must set one and also turn the refreshing
   * state off again, because the layout keeps showing its spinner until told to stop.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshChatLayout;

  @NonNull
  public final TextView txtAudioRecordingTime;

  @NonNull
  public final TextView txtCameraChatList;

  @NonNull
  public final TextView txtCameraChatView;

  @NonNull
  public final TextView txtChatDetailBackIcon;

  @NonNull
  public final TextView txtChatDetailClientName;

  @NonNull
  public final TextView txtChatDetailGroupMembersName;

  @NonNull
  public final TextView txtChatDetailInfoIcon;

  @NonNull
  public final TextView txtChatDetailMembersActiveIndicator;

  @NonNull
  public final TextView txtChatReplyBackIcon;

  @NonNull
  public final TextView txtChatReplyIcon;

  @NonNull
  public final TextView txtChatSearch;

  @NonNull
  public final TextView txtClientMessage;

  @NonNull
  public final TextView txtClientMessageDateTime;

  @NonNull
  public final TextView txtClientName;

  @NonNull
  public final TextView txtClientSingleImgChatSendTime;

  @NonNull
  public final TextView txtClientSingleMediaChatCaption;

  @NonNull
  public final TextView txtClientSingleMediaDownloadSize;

  @NonNull
  public final TextView txtClientVideoPlaySymbol;

  @NonNull
  public final TextView txtCloseReplyMessage;

  @NonNull
  public final TextView txtCloseSearchConversationChatIcon;

  @NonNull
  public final TextView txtDeleteIcon;

  @NonNull
  public final TextView txtDownArrow;

  @NonNull
  public final TextView txtForwordIcon;

  @NonNull
  public final TextView txtMessageDateHeader;

  @NonNull
  public final TextView txtNoRecordFound;

  @NonNull
  public final TextView txtRecordAudioMessage;

  @NonNull
  public final TextView txtReplyMessage;

  @NonNull
  public final TextView txtReplyMessageMediaCaption;

  @NonNull
  public final TextView txtReplyMessageSender;

  @NonNull
  public final TextView txtSelectedChatCount;

  @NonNull
  public final TextView txtSendReplyTextMessage;

  @NonNull
  public final TextView txtSendTextMessage;

  @NonNull
  public final TextView txtSingleImageClientName;

  @NonNull
  public final TextView txtUserMessage;

  @NonNull
  public final TextView txtUserMessageDateTime;

  @NonNull
  public final TextView txtUserSingleImgChatSendTime;

  @NonNull
  public final TextView txtUserSingleMediaChatCaption;

  @NonNull
  public final TextView txtUserSingleMediaDownload;

  @NonNull
  public final TextView txtUserVideoPlaySymbol;

  private FragmentConversationChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGetOfflineCourses, @NonNull CardView cardChatDetailProfilePic,
      @NonNull LinearLayout cardClientChatMessage, @NonNull LinearLayout cardClientChatSingleMedia,
      @NonNull LinearLayout cardUserChatMessage, @NonNull LinearLayout cardUserChatSingleMedia,
      @NonNull AppCompatEditText edtSearchConversationChat,
      @NonNull EditText edtSendReplyTextMessage, @NonNull EditText edtSendTextMessage,
      @NonNull ImageView imgClientSingleGroupChatOne,
      @NonNull ImageView imgConversationChatProfilePic,
      @NonNull AppCompatImageView imgPortalLogoChatMessageListPage,
      @NonNull ImageView imgProfilePicChatDetail, @NonNull ImageView imgReplyImage,
      @NonNull ImageView imgUserSingleGroupChatOne,
      @NonNull LinearLayoutCompat linearActionbarChatMessageListFragment,
      @NonNull LinearLayout linearAudioMessage, @NonNull RelativeLayout linearBlankChatList,
      @NonNull LinearLayout linearChatListFilters, @NonNull LinearLayout linearChatListReply,
      @NonNull LinearLayout linearDownloadSingleMedia,
      @NonNull LinearLayout linearDownloadSingleMediaClient,
      @NonNull LinearLayout linearGroupDetails, @NonNull LinearLayout linearMediaReply,
      @NonNull LinearLayout linearSearchChats, @NonNull LinearLayout linearSendMessage,
      @NonNull LinearLayout linearSendReplyMessage, @NonNull LinearLayout linearSendTextMessage,
      @NonNull RecyclerView recyclerChatdetailsData,
      @NonNull RelativeLayout relativeNoChatdetailsData,
      @NonNull SwipeRefreshLayout swipeRefreshChatLayout, @NonNull TextView txtAudioRecordingTime,
      @NonNull TextView txtCameraChatList, @NonNull TextView txtCameraChatView,
      @NonNull TextView txtChatDetailBackIcon, @NonNull TextView txtChatDetailClientName,
      @NonNull TextView txtChatDetailGroupMembersName,
      @NonNull TextView txtChatDetailInfoIcon,
      @NonNull TextView txtChatDetailMembersActiveIndicator,
      @NonNull TextView txtChatReplyBackIcon, @NonNull TextView txtChatReplyIcon,
      @NonNull TextView txtChatSearch, @NonNull TextView txtClientMessage,
      @NonNull TextView txtClientMessageDateTime, @NonNull TextView txtClientName,
      @NonNull TextView txtClientSingleImgChatSendTime,
      @NonNull TextView txtClientSingleMediaChatCaption,
      @NonNull TextView txtClientSingleMediaDownloadSize,
      @NonNull TextView txtClientVideoPlaySymbol, @NonNull TextView txtCloseReplyMessage,
      @NonNull TextView txtCloseSearchConversationChatIcon, @NonNull TextView txtDeleteIcon,
      @NonNull TextView txtDownArrow, @NonNull TextView txtForwordIcon,
      @NonNull TextView txtMessageDateHeader, @NonNull TextView txtNoRecordFound,
      @NonNull TextView txtRecordAudioMessage, @NonNull TextView txtReplyMessage,
      @NonNull TextView txtReplyMessageMediaCaption, @NonNull TextView txtReplyMessageSender,
      @NonNull TextView txtSelectedChatCount, @NonNull TextView txtSendReplyTextMessage,
      @NonNull TextView txtSendTextMessage, @NonNull TextView txtSingleImageClientName,
      @NonNull TextView txtUserMessage, @NonNull TextView txtUserMessageDateTime,
      @NonNull TextView txtUserSingleImgChatSendTime,
      @NonNull TextView txtUserSingleMediaChatCaption,
      @NonNull TextView txtUserSingleMediaDownload, @NonNull TextView txtUserVideoPlaySymbol) {
    // Plain field assignments with no copying or validation. Parameter order must match the
    // argument order in bind's final return exactly. Many parameters share a type, so a swapped
    // pair would still compile and silently bind the wrong view to a field.
    this.rootView = rootView;
    this.btnGetOfflineCourses = btnGetOfflineCourses;
    this.cardChatDetailProfilePic = cardChatDetailProfilePic;
    this.cardClientChatMessage = cardClientChatMessage;
    this.cardClientChatSingleMedia = cardClientChatSingleMedia;
    this.cardUserChatMessage = cardUserChatMessage;
    this.cardUserChatSingleMedia = cardUserChatSingleMedia;
    this.edtSearchConversationChat = edtSearchConversationChat;
    this.edtSendReplyTextMessage = edtSendReplyTextMessage;
    this.edtSendTextMessage = edtSendTextMessage;
    this.imgClientSingleGroupChatOne = imgClientSingleGroupChatOne;
    this.imgConversationChatProfilePic = imgConversationChatProfilePic;
    this.imgPortalLogoChatMessageListPage = imgPortalLogoChatMessageListPage;
    this.imgProfilePicChatDetail = imgProfilePicChatDetail;
    this.imgReplyImage = imgReplyImage;
    this.imgUserSingleGroupChatOne = imgUserSingleGroupChatOne;
    this.linearActionbarChatMessageListFragment = linearActionbarChatMessageListFragment;
    this.linearAudioMessage = linearAudioMessage;
    this.linearBlankChatList = linearBlankChatList;
    this.linearChatListFilters = linearChatListFilters;
    this.linearChatListReply = linearChatListReply;
    this.linearDownloadSingleMedia = linearDownloadSingleMedia;
    this.linearDownloadSingleMediaClient = linearDownloadSingleMediaClient;
    this.linearGroupDetails = linearGroupDetails;
    this.linearMediaReply = linearMediaReply;
    this.linearSearchChats = linearSearchChats;
    this.linearSendMessage = linearSendMessage;
    this.linearSendReplyMessage = linearSendReplyMessage;
    this.linearSendTextMessage = linearSendTextMessage;
    this.recyclerChatdetailsData = recyclerChatdetailsData;
    this.relativeNoChatdetailsData = relativeNoChatdetailsData;
    this.swipeRefreshChatLayout = swipeRefreshChatLayout;
    this.txtAudioRecordingTime = txtAudioRecordingTime;
    this.txtCameraChatList = txtCameraChatList;
    this.txtCameraChatView = txtCameraChatView;
    this.txtChatDetailBackIcon = txtChatDetailBackIcon;
    this.txtChatDetailClientName = txtChatDetailClientName;
    this.txtChatDetailGroupMembersName = txtChatDetailGroupMembersName;
    this.txtChatDetailInfoIcon = txtChatDetailInfoIcon;
    this.txtChatDetailMembersActiveIndicator = txtChatDetailMembersActiveIndicator;
    this.txtChatReplyBackIcon = txtChatReplyBackIcon;
    this.txtChatReplyIcon = txtChatReplyIcon;
    this.txtChatSearch = txtChatSearch;
    this.txtClientMessage = txtClientMessage;
    this.txtClientMessageDateTime = txtClientMessageDateTime;
    this.txtClientName = txtClientName;
    this.txtClientSingleImgChatSendTime = txtClientSingleImgChatSendTime;
    this.txtClientSingleMediaChatCaption = txtClientSingleMediaChatCaption;
    this.txtClientSingleMediaDownloadSize = txtClientSingleMediaDownloadSize;
    this.txtClientVideoPlaySymbol = txtClientVideoPlaySymbol;
    this.txtCloseReplyMessage = txtCloseReplyMessage;
    this.txtCloseSearchConversationChatIcon = txtCloseSearchConversationChatIcon;
    this.txtDeleteIcon = txtDeleteIcon;
    this.txtDownArrow = txtDownArrow;
    this.txtForwordIcon = txtForwordIcon;
    this.txtMessageDateHeader = txtMessageDateHeader;
    this.txtNoRecordFound = txtNoRecordFound;
    this.txtRecordAudioMessage = txtRecordAudioMessage;
    this.txtReplyMessage = txtReplyMessage;
    this.txtReplyMessageMediaCaption = txtReplyMessageMediaCaption;
    this.txtReplyMessageSender = txtReplyMessageSender;
    this.txtSelectedChatCount = txtSelectedChatCount;
    this.txtSendReplyTextMessage = txtSendReplyTextMessage;
    this.txtSendTextMessage = txtSendTextMessage;
    this.txtSingleImageClientName = txtSingleImageClientName;
    this.txtUserMessage = txtUserMessage;
    this.txtUserMessageDateTime = txtUserMessageDateTime;
    this.txtUserSingleImgChatSendTime = txtUserSingleImgChatSendTime;
    this.txtUserSingleMediaChatCaption = txtUserSingleMediaChatCaption;
    this.txtUserSingleMediaDownload = txtUserSingleMediaDownload;
    this.txtUserVideoPlaySymbol = txtUserVideoPlaySymbol;
  }

  /**
   * Returns the stored root on every call; no new view is created or looked up.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated without a parent ViewGroup and left detached, so
   * the caller must add getRoot to a hierarchy itself. Without a parent, LayoutInflater does not
   * apply the root element's parent-dependent layout attributes.
   */
  @NonNull
  public static FragmentConversationChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * addView is then called on it. When it is false, parent may be null and is used only by the
   * inflater.
   */
  @NonNull
  public static FragmentConversationChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. Inflating with true would
    // make LayoutInflater return the parent instead of the layout's own root, and bind needs that
    // root. Passing parent still lets the inflater build the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.fragment_conversation_chat, parent, false);
    // Attaching by hand after inflation keeps root as the layout's own top view. addView places it
    // as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated view. rootView must be a ConstraintLayout whose
   * descendants include every ID below, each with a compatible type. Otherwise a
   * NullPointerException (absent ID) or a ClassCastException (wrong type) is thrown and nothing is
   * returned.
   */
  @NonNull
  public static FragmentConversationChatBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Labelled block used as a single exit. Any failed lookup breaks out of it, skipping the
    // return at its end and reaching the error code after it; getting to that return means every
    // lookup succeeded.
    missingId: {
      // id is set before each lookup and keeps the last ID tried, so after a break it names the
      // view that was not found. For example, if only txt_down_arrow is absent, every lookup
      // before it succeeds, the break follows its null check, and the message reports that ID.
      id = R.id.btn_get_offline_courses;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this ID but an incompatible type throws ClassCastException here
      // instead of returning null.
      AppCompatButton btnGetOfflineCourses = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first failure, so once a view is missing, the views later in the
      // sequence are not looked up at all. Fixing one absent ID can therefore reveal the next.
      if (btnGetOfflineCourses == null) {
        break missingId;
      }

      id = R.id.card_chat_detail_profile_pic;
      CardView cardChatDetailProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cardChatDetailProfilePic == null) {
        break missingId;
      }

      id = R.id.card_client_chat_message;
      LinearLayout cardClientChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardClientChatMessage == null) {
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

      id = R.id.card_user_chat_single_media;
      LinearLayout cardUserChatSingleMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardUserChatSingleMedia == null) {
        break missingId;
      }

      // The target type here is AppCompatEditText. A plain EditText with this ID would fail the
      // cast, because AppCompatEditText is a subclass of EditText and not the reverse.
      id = R.id.edt_search_conversation_chat;
      AppCompatEditText edtSearchConversationChat = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchConversationChat == null) {
        break missingId;
      }

      // This lookup and the next accept an EditText or any subclass, including AppCompatEditText,
      // so they are looser than the search field's lookup above.
      id = R.id.edt_send_reply_text_message;
      EditText edtSendReplyTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtSendReplyTextMessage == null) {
        break missingId;
      }

      id = R.id.edt_send_text_message;
      EditText edtSendTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtSendTextMessage == null) {
        break missingId;
      }

      id = R.id.img_client_single_group_chat_one;
      ImageView imgClientSingleGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgClientSingleGroupChatOne == null) {
        break missingId;
      }

      id = R.id.img_conversation_chat_profile_pic;
      ImageView imgConversationChatProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgConversationChatProfilePic == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_chat_message_list_page;
      AppCompatImageView imgPortalLogoChatMessageListPage = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoChatMessageListPage == null) {
        break missingId;
      }

      id = R.id.img_profile_pic_chat_detail;
      ImageView imgProfilePicChatDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicChatDetail == null) {
        break missingId;
      }

      id = R.id.img_reply_image;
      ImageView imgReplyImage = ViewBindings.findChildViewById(rootView, id);
      if (imgReplyImage == null) {
        break missingId;
      }

      id = R.id.img_user_single_group_chat_one;
      ImageView imgUserSingleGroupChatOne = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSingleGroupChatOne == null) {
        break missingId;
      }

      // The expected type is LinearLayoutCompat, so a plain LinearLayout carrying this ID would
      // fail the cast on this line.
      id = R.id.linear_actionbar_chat_message_list_fragment;
      LinearLayoutCompat linearActionbarChatMessageListFragment = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarChatMessageListFragment == null) {
        break missingId;
      }

      id = R.id.linear_audio_message;
      LinearLayout linearAudioMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearAudioMessage == null) {
        break missingId;
      }

      // The target type is RelativeLayout, so the element carrying linear_blank_chat_list must be
      // a RelativeLayout or a subclass for this assignment to succeed.
      id = R.id.linear_blank_chat_list;
      RelativeLayout linearBlankChatList = ViewBindings.findChildViewById(rootView, id);
      if (linearBlankChatList == null) {
        break missingId;
      }

      id = R.id.linear_chat_list_filters;
      LinearLayout linearChatListFilters = ViewBindings.findChildViewById(rootView, id);
      if (linearChatListFilters == null) {
        break missingId;
      }

      id = R.id.linear_chat_list_reply;
      LinearLayout linearChatListReply = ViewBindings.findChildViewById(rootView, id);
      if (linearChatListReply == null) {
        break missingId;
      }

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

      id = R.id.linear_group_details;
      LinearLayout linearGroupDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearGroupDetails == null) {
        break missingId;
      }

      id = R.id.linear_media_reply;
      LinearLayout linearMediaReply = ViewBindings.findChildViewById(rootView, id);
      if (linearMediaReply == null) {
        break missingId;
      }

      id = R.id.linear_search_chats;
      LinearLayout linearSearchChats = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchChats == null) {
        break missingId;
      }

      id = R.id.linear_send_message;
      LinearLayout linearSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearSendMessage == null) {
        break missingId;
      }

      id = R.id.linear_send_reply_message;
      LinearLayout linearSendReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearSendReplyMessage == null) {
        break missingId;
      }

      id = R.id.linear_send_text_message;
      LinearLayout linearSendTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearSendTextMessage == null) {
        break missingId;
      }

      id = R.id.recycler_chatdetails_data;
      RecyclerView recyclerChatdetailsData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChatdetailsData == null) {
        break missingId;
      }

      id = R.id.relative_no_chatdetails_data;
      RelativeLayout relativeNoChatdetailsData = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoChatdetailsData == null) {
        break missingId;
      }

      // Unlike the snake_case entries elsewhere, this lookup uses the camelCase entry
      // swipeRefreshChatLayout. Renaming that ID in the layout requires renaming it here as well.
      id = R.id.swipeRefreshChatLayout;
      SwipeRefreshLayout swipeRefreshChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshChatLayout == null) {
        break missingId;
      }

      // Every lookup from here to the end targets TextView, which also accepts subclasses such as
      // Button or EditText. The stricter types are the containers and inputs above.
      id = R.id.txt_audio_recording_time;
      TextView txtAudioRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioRecordingTime == null) {
        break missingId;
      }

      id = R.id.txt_camera_chat_list;
      TextView txtCameraChatList = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraChatList == null) {
        break missingId;
      }

      id = R.id.txt_camera_chat_view;
      TextView txtCameraChatView = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraChatView == null) {
        break missingId;
      }

      id = R.id.txt_chat_detail_back_icon;
      TextView txtChatDetailBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtChatDetailBackIcon == null) {
        break missingId;
      }

      id = R.id.txt_chat_detail_client_name;
      TextView txtChatDetailClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtChatDetailClientName == null) {
        break missingId;
      }

      id = R.id.txt_chat_detail_group_members_name;
      TextView txtChatDetailGroupMembersName = ViewBindings.findChildViewById(rootView, id);
      if (txtChatDetailGroupMembersName == null) {
        break missingId;
      }

      id = R.id.txt_chat_detail_info_icon;
      TextView txtChatDetailInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtChatDetailInfoIcon == null) {
        break missingId;
      }

      id = R.id.txt_chat_detail_members_active_indicator;
      TextView txtChatDetailMembersActiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtChatDetailMembersActiveIndicator == null) {
        break missingId;
      }

      id = R.id.txt_chat_reply_back_icon;
      TextView txtChatReplyBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtChatReplyBackIcon == null) {
        break missingId;
      }

      id = R.id.txt_chat_reply_icon;
      TextView txtChatReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtChatReplyIcon == null) {
        break missingId;
      }

      id = R.id.txt_chat_search;
      TextView txtChatSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtChatSearch == null) {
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

      id = R.id.txt_client_name;
      TextView txtClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtClientName == null) {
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

      id = R.id.txt_close_reply_message;
      TextView txtCloseReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseReplyMessage == null) {
        break missingId;
      }

      id = R.id.txt_close_search_conversation_chat_icon;
      TextView txtCloseSearchConversationChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseSearchConversationChatIcon == null) {
        break missingId;
      }

      id = R.id.txt_delete_icon;
      TextView txtDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteIcon == null) {
        break missingId;
      }

      id = R.id.txt_down_arrow;
      TextView txtDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (txtDownArrow == null) {
        break missingId;
      }

      id = R.id.txt_forword_icon;
      TextView txtForwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtForwordIcon == null) {
        break missingId;
      }

      id = R.id.txt_message_date_header;
      TextView txtMessageDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageDateHeader == null) {
        break missingId;
      }

      id = R.id.txt_no_record_found;
      TextView txtNoRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecordFound == null) {
        break missingId;
      }

      id = R.id.txt_record_audio_message;
      TextView txtRecordAudioMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordAudioMessage == null) {
        break missingId;
      }

      id = R.id.txt_reply_message;
      TextView txtReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyMessage == null) {
        break missingId;
      }

      id = R.id.txt_reply_message_media_caption;
      TextView txtReplyMessageMediaCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyMessageMediaCaption == null) {
        break missingId;
      }

      id = R.id.txt_reply_message_sender;
      TextView txtReplyMessageSender = ViewBindings.findChildViewById(rootView, id);
      if (txtReplyMessageSender == null) {
        break missingId;
      }

      id = R.id.txt_selected_chat_count;
      TextView txtSelectedChatCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedChatCount == null) {
        break missingId;
      }

      id = R.id.txt_send_reply_text_message;
      TextView txtSendReplyTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSendReplyTextMessage == null) {
        break missingId;
      }

      id = R.id.txt_send_text_message;
      TextView txtSendTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSendTextMessage == null) {
        break missingId;
      }

      id = R.id.txt_single_image_client_name;
      TextView txtSingleImageClientName = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleImageClientName == null) {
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

      // Last lookup. Once it passes, every local holds a non-null view of its expected type.
      id = R.id.txt_user_video_play_symbol;
      TextView txtUserVideoPlaySymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtUserVideoPlaySymbol == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every child is found. A
      // missing child is therefore reported as a NullPointerException even when the root's type is
      // also wrong, while a complete set of children under a root of another type throws
      // ClassCastException here. Arguments follow the constructor's parameter order.
      return new FragmentConversationChatBinding((ConstraintLayout) rootView,
          btnGetOfflineCourses, cardChatDetailProfilePic, cardClientChatMessage,
          cardClientChatSingleMedia, cardUserChatMessage, cardUserChatSingleMedia,
          edtSearchConversationChat, edtSendReplyTextMessage, edtSendTextMessage,
          imgClientSingleGroupChatOne, imgConversationChatProfilePic,
          imgPortalLogoChatMessageListPage, imgProfilePicChatDetail, imgReplyImage,
          imgUserSingleGroupChatOne, linearActionbarChatMessageListFragment,
          linearAudioMessage, linearBlankChatList, linearChatListFilters,
          linearChatListReply, linearDownloadSingleMedia, linearDownloadSingleMediaClient,
          linearGroupDetails, linearMediaReply, linearSearchChats, linearSendMessage,
          linearSendReplyMessage, linearSendTextMessage, recyclerChatdetailsData,
          relativeNoChatdetailsData, swipeRefreshChatLayout, txtAudioRecordingTime,
          txtCameraChatList, txtCameraChatView, txtChatDetailBackIcon, txtChatDetailClientName,
          txtChatDetailGroupMembersName, txtChatDetailInfoIcon, txtChatDetailMembersActiveIndicator,
          txtChatReplyBackIcon, txtChatReplyIcon, txtChatSearch, txtClientMessage,
          txtClientMessageDateTime, txtClientName, txtClientSingleImgChatSendTime,
          txtClientSingleMediaChatCaption, txtClientSingleMediaDownloadSize, txtClientVideoPlaySymbol,
          txtCloseReplyMessage, txtCloseSearchConversationChatIcon, txtDeleteIcon, txtDownArrow,
          txtForwordIcon, txtMessageDateHeader, txtNoRecordFound, txtRecordAudioMessage,
          txtReplyMessage, txtReplyMessageMediaCaption, txtReplyMessageSender, txtSelectedChatCount,
          txtSendReplyTextMessage, txtSendTextMessage, txtSingleImageClientName, txtUserMessage,
          txtUserMessageDateTime, txtUserSingleImgChatSendTime, txtUserSingleMediaChatCaption,
          txtUserSingleMediaDownload, txtUserVideoPlaySymbol);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName turns the
    // integer into the full name of the form package:id/entry, which is easier to read. If the ID
    // has no name in the current resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it. The message is the fixed prefix followed
    // by the resource name, for example Missing required view with ID:
    // <package>:id/txt_down_arrow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

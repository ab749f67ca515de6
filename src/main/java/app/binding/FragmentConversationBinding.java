/*
 * Wraps the views of the fragment_conversation layout in one object whose fields hold typed
 * references to twenty-one child views, so callers can reach each child directly instead of
 * calling findViewById. Either inflate overload builds the layout and passes the new root to bind.
 * bind looks up every child by id, stops with an exception at the first one that is absent, and
 * otherwise hands the root and all children to the private constructor. The object keeps no state
 * beyond these final references, and getRoot returns the LinearLayout root for callers to attach
 * or display.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenix.kenyaairways.R;

/**
 * Instances come only from bind, through the private constructor, so every object holds a
 * reference for each listed child of one inflated tree.
 */
public final class FragmentConversationBinding implements ViewBinding {
  /**
   * Set once from the cast in bind; a root that is not a LinearLayout fails there with a
   * ClassCastException before any object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and non-null once construction succeeds, because bind returns
   * only after every lookup has found its view.
   */
  @NonNull
  public final AppCompatButton btnGetOfflineCourses;

  @NonNull
  public final AppCompatEditText edtSearchConversationData;

  @NonNull
  public final ImageView imgConversationHomeProfilePic;

  @NonNull
  public final AppCompatImageView imgPortalLogoChatListPage;

  @NonNull
  public final LinearLayoutCompat linearActionbarChatListFragment;

  @NonNull
  public final LinearLayout linearChatFilterSpinner;

  @NonNull
  public final LinearLayout linearChatListFilters;

  @NonNull
  public final LinearLayout linearSelectedContacts;

  @NonNull
  public final ListView listChatlistTypes;

  @NonNull
  public final RecyclerView recyclerChatlistData;

  @NonNull
  public final RelativeLayout relativeChatLists;

  @NonNull
  public final RelativeLayout relativeNoChatlistData;

  @NonNull
  public final TextView txtBackSelectedContacts;

  @NonNull
  public final TextView txtCameraChatList;

  @NonNull
  public final TextView txtChatSearch;

  @NonNull
  public final TextView txtCloseSearchConversationDataIcon;

  @NonNull
  public final TextView txtFilterSelectedChatType;

  @NonNull
  public final TextView txtNoRecordFoundChatList;

  @NonNull
  public final TextView txtOpenFilterDownArrow;

  @NonNull
  public final TextView txtSearchNewGroup;

  @NonNull
  public final TextView txtSendFileToSelectedGroup;

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static FragmentConversationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since the attach step
   * calls addView on it directly.
   */
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent, but leaves the new root unattached.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    // Attaching is done by hand after inflation, so the same path handles both the attached and
    // the detached case.
    if (attachToParent) {
      parent.addView(root);
    }
    // The whole tree is bound before returning, so a missing child throws here, after any attach
    // step has already run.
    return bind(root);
  }

  /**
   * Returns the root that bind received, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Stores each reference unchanged and does no validation, because bind has already rejected any
   * null lookup.
   */
  private FragmentConversationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGetOfflineCourses,
      @NonNull AppCompatEditText edtSearchConversationData,
      @NonNull ImageView imgConversationHomeProfilePic,
      @NonNull AppCompatImageView imgPortalLogoChatListPage,
      @NonNull LinearLayoutCompat linearActionbarChatListFragment,
      @NonNull LinearLayout linearChatFilterSpinner,
      @NonNull LinearLayout linearChatListFilters,
      @NonNull LinearLayout linearSelectedContacts, @NonNull ListView listChatlistTypes,
      @NonNull RecyclerView recyclerChatlistData,
      @NonNull RelativeLayout relativeChatLists,
      @NonNull RelativeLayout relativeNoChatlistData,
      @NonNull TextView txtBackSelectedContacts, @NonNull TextView txtCameraChatList,
      @NonNull TextView txtChatSearch, @NonNull TextView txtCloseSearchConversationDataIcon,
      @NonNull TextView txtFilterSelectedChatType,
      @NonNull TextView txtNoRecordFoundChatList,
      @NonNull TextView txtOpenFilterDownArrow, @NonNull TextView txtSearchNewGroup,
      @NonNull TextView txtSendFileToSelectedGroup) {
    this.rootView = rootView;
    this.btnGetOfflineCourses = btnGetOfflineCourses;
    this.edtSearchConversationData = edtSearchConversationData;
    this.imgConversationHomeProfilePic = imgConversationHomeProfilePic;
    this.imgPortalLogoChatListPage = imgPortalLogoChatListPage;
    this.linearActionbarChatListFragment = linearActionbarChatListFragment;
    this.linearChatFilterSpinner = linearChatFilterSpinner;
    this.linearChatListFilters = linearChatListFilters;
    this.linearSelectedContacts = linearSelectedContacts;
    this.listChatlistTypes = listChatlistTypes;
    this.recyclerChatlistData = recyclerChatlistData;
    this.relativeChatLists = relativeChatLists;
    this.relativeNoChatlistData = relativeNoChatlistData;
    this.txtBackSelectedContacts = txtBackSelectedContacts;
    this.txtCameraChatList = txtCameraChatList;
    this.txtChatSearch = txtChatSearch;
    this.txtCloseSearchConversationDataIcon = txtCloseSearchConversationDataIcon;
    this.txtFilterSelectedChatType = txtFilterSelectedChatType;
    this.txtNoRecordFoundChatList = txtNoRecordFoundChatList;
    this.txtOpenFilterDownArrow = txtOpenFilterDownArrow;
    this.txtSearchNewGroup = txtSearchNewGroup;
    this.txtSendFileToSelectedGroup = txtSendFileToSelectedGroup;
  }

  /**
   * Works on any view whose tree holds these ids. The lookup searches the views under rootView,
   * and the root itself is cast to LinearLayout only after every child is found.
   */
  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // The label and the local String declared after the block share a name without clashing,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Before each lookup, id is overwritten, so after a break it holds the one id that failed;
      // the messages therefore always name the first absent view.
      id = R.id.btn_get_offline_courses;
      AppCompatButton btnGetOfflineCourses = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOfflineCourses == null) {
        break missingId;
      }

      // Checks run in field order. If both this view and a later one are missing, only this one is
      // reported; the later one shows up after this one is restored.
      id = R.id.edt_search_conversation_data;
      AppCompatEditText edtSearchConversationData = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchConversationData == null) {
        break missingId;
      }

      id = R.id.img_conversation_home_profile_pic;
      ImageView imgConversationHomeProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgConversationHomeProfilePic == null) {
        break missingId;
      }

      id = R.id.img_portal_logo_chat_list_page;
      AppCompatImageView imgPortalLogoChatListPage = ViewBindings.findChildViewById(rootView, id);
      if (imgPortalLogoChatListPage == null) {
        break missingId;
      }

      id = R.id.linear_actionbar_chat_list_fragment;
      LinearLayoutCompat linearActionbarChatListFragment = ViewBindings.findChildViewById(rootView, id);
      if (linearActionbarChatListFragment == null) {
        break missingId;
      }

      id = R.id.linear_chat_filter_spinner;
      LinearLayout linearChatFilterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linearChatFilterSpinner == null) {
        break missingId;
      }

      id = R.id.linear_chat_list_filters;
      LinearLayout linearChatListFilters = ViewBindings.findChildViewById(rootView, id);
      if (linearChatListFilters == null) {
        break missingId;
      }

      id = R.id.linear_selected_contacts;
      LinearLayout linearSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectedContacts == null) {
        break missingId;
      }

      id = R.id.list_chatlist_types;
      ListView listChatlistTypes = ViewBindings.findChildViewById(rootView, id);
      if (listChatlistTypes == null) {
        break missingId;
      }

      id = R.id.recycler_chatlist_data;
      RecyclerView recyclerChatlistData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChatlistData == null) {
        break missingId;
      }

      id = R.id.relative_chat_lists;
      RelativeLayout relativeChatLists = ViewBindings.findChildViewById(rootView, id);
      if (relativeChatLists == null) {
        break missingId;
      }

      id = R.id.relative_no_chatlist_data;
      RelativeLayout relativeNoChatlistData = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoChatlistData == null) {
        break missingId;
      }

      id = R.id.txt_back_selected_contacts;
      TextView txtBackSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtBackSelectedContacts == null) {
        break missingId;
      }

      id = R.id.txt_camera_chat_list;
      TextView txtCameraChatList = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraChatList == null) {
        break missingId;
      }

      id = R.id.txt_chat_search;
      TextView txtChatSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtChatSearch == null) {
        break missingId;
      }

      id = R.id.txt_close_search_conversation_data_icon;
      TextView txtCloseSearchConversationDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtCloseSearchConversationDataIcon == null) {
        break missingId;
      }

      id = R.id.txt_filter_selected_chat_type;
      TextView txtFilterSelectedChatType = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterSelectedChatType == null) {
        break missingId;
      }

      id = R.id.txt_no_record_found_chat_list;
      TextView txtNoRecordFoundChatList = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecordFoundChatList == null) {
        break missingId;
      }

      id = R.id.txt_open_filter_down_arrow;
      TextView txtOpenFilterDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenFilterDownArrow == null) {
        break missingId;
      }

      id = R.id.txt_search_new_group;
      TextView txtSearchNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchNewGroup == null) {
        break missingId;
      }

      id = R.id.txt_send_file_to_selected_group;
      TextView txtSendFileToSelectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtSendFileToSelectedGroup == null) {
        break missingId;
      }

      // This return leaves the method from inside the labeled block, so the code after the block
      // runs only when some lookup broke out.
      return new FragmentConversationBinding((LinearLayout) rootView, btnGetOfflineCourses,
          edtSearchConversationData, imgConversationHomeProfilePic, imgPortalLogoChatListPage,
          linearActionbarChatListFragment, linearChatFilterSpinner, linearChatListFilters,
          linearSelectedContacts, listChatlistTypes, recyclerChatlistData, relativeChatLists,
          relativeNoChatlistData, txtBackSelectedContacts, txtCameraChatList, txtChatSearch,
          txtCloseSearchConversationDataIcon, txtFilterSelectedChatType, txtNoRecordFoundChatList,
          txtOpenFilterDownArrow, txtSearchNewGroup, txtSendFileToSelectedGroup);
    }
    // getResourceName turns the integer id into its full resource name, in the form
    // package:type/entry. For example, a missing txt_chat_search produces a message that ends in
    // id/txt_chat_search.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding that has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

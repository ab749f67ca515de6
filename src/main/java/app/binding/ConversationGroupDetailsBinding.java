/*
 * Gives typed access to the views of the group-details layout, so callers need no lookups of their
 * own. A caller either inflates the layout through an inflate overload, which then calls bind, or
 * passes a root it inflated itself straight to bind. bind looks the children up one at a time and
 * stops at the first required view that is absent, throwing with that view's resource name. Three
 * of the views may be absent and come through as null. The finished binding holds fixed references
 * plus the root, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.quabenix.kenyaairways.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind; every field is final and keeps the
 * view found during that single bind call.
 */
public final class ConversationGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID, so callers must check before using it;
   * the same applies to cardLearnerProfilePic and imgLearnerProfilePicDetails.
   */
  @Nullable
  public final CardView cardLearnerDetailsProfilePic;

  @Nullable
  public final CardView cardLearnerProfilePic;

  /**
   * This field and every other NonNull field was checked against null in bind before the
   * constructor ran, so none of them is null on a built binding.
   */
  @NonNull
  public final GridView gridRecentMedia;

  @NonNull
  public final ImageView imgConversationDetailProfilePic;

  @Nullable
  public final ImageView imgLearnerProfilePicDetails;

  @NonNull
  public final AppCompatImageView imgPortalLogoGroupDetailPage;

  @NonNull
  public final ImageView imgProfilePicDetails;

  @NonNull
  public final LinearLayoutCompat linearActionbarGroupDetailFragment;

  @NonNull
  public final LinearLayout linearDescription;

  @NonNull
  public final LinearLayout linearMedia;

  @NonNull
  public final LinearLayout linearMembers;

  @NonNull
  public final ListView listMembers;

  @NonNull
  public final RelativeLayout relativeProfileBg;

  @NonNull
  public final TextView txtChatDetailClientName;

  @NonNull
  public final TextView txtChatDetailGroupMembersCount;

  @NonNull
  public final TextView txtConversationGroupDetailsBackIcon;

  @NonNull
  public final TextView txtGroupDetailsDescription;

  /**
   * Only stores references; all lookup and checking is left to bind.
   */
  private ConversationGroupDetailsBinding(@NonNull LinearLayout rootView,
      @Nullable CardView cardLearnerDetailsProfilePic,
      @Nullable CardView cardLearnerProfilePic, @NonNull GridView gridRecentMedia,
      @NonNull ImageView imgConversationDetailProfilePic,
      @Nullable ImageView imgLearnerProfilePicDetails,
      @NonNull AppCompatImageView imgPortalLogoGroupDetailPage,
      @NonNull ImageView imgProfilePicDetails,
      @NonNull LinearLayoutCompat linearActionbarGroupDetailFragment,
      @NonNull LinearLayout linearDescription, @NonNull LinearLayout linearMedia,
      @NonNull LinearLayout linearMembers, @NonNull ListView listMembers,
      @NonNull RelativeLayout relativeProfileBg, @NonNull TextView txtChatDetailClientName,
      @NonNull TextView txtChatDetailGroupMembersCount,
      @NonNull TextView txtConversationGroupDetailsBackIcon,
      @NonNull TextView txtGroupDetailsDescription) {
    this.rootView = rootView;
    this.cardLearnerDetailsProfilePic = cardLearnerDetailsProfilePic;
    this.cardLearnerProfilePic = cardLearnerProfilePic;
    this.gridRecentMedia = gridRecentMedia;
    this.imgConversationDetailProfilePic = imgConversationDetailProfilePic;
    this.imgLearnerProfilePicDetails = imgLearnerProfilePicDetails;
    this.imgPortalLogoGroupDetailPage = imgPortalLogoGroupDetailPage;
    this.imgProfilePicDetails = imgProfilePicDetails;
    this.linearActionbarGroupDetailFragment = linearActionbarGroupDetailFragment;
    this.linearDescription = linearDescription;
    this.linearMedia = linearMedia;
    this.linearMembers = linearMembers;
    this.listMembers = listMembers;
    this.relativeProfileBg = relativeProfileBg;
    this.txtChatDetailClientName = txtChatDetailClientName;
    this.txtChatDetailGroupMembersCount = txtChatDetailGroupMembersCount;
    this.txtConversationGroupDetailsBackIcon = txtConversationGroupDetailsBackIcon;
    this.txtGroupDetailsDescription = txtGroupDetailsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ConversationGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only supplies layout params
    // for the root; adding to the parent is done separately below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_conversation_group_details, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationGroupDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent required lookup, so the code after the nested checks can
    // name the first missing view; e.g. if the grid is found but the conversation-detail picture
    // is not, id still equals img_conversation_detail_profile_pic when control falls through.
    int id;
    // The profile picture card and the learner picture are optional in this layout.
    CardView cardLearnerDetailsProfilePic = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_learner_details_profile_pic);
    // The optional lookups never update id, because a null result here is not a failure and is
    // passed to the constructor as is.
    CardView cardLearnerProfilePic = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_learner_profile_pic);
    id = R.id.grid_recent_media;
    GridView gridRecentMedia = (GridView) ViewBindings.findChildViewById(rootView, R.id.grid_recent_media);
    // Each required check is nested inside the previous one, so a missing view ends the search
    // there and later views are never looked up.
    if (gridRecentMedia != null) {
      id = R.id.img_conversation_detail_profile_pic;
      ImageView imgConversationDetailProfilePic = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_conversation_detail_profile_pic);
      if (imgConversationDetailProfilePic != null) {
        // Optional like the two cards: id is left at the previous required ID, and a null result
        // is passed on unchanged.
        ImageView imgLearnerProfilePicDetails = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_learner_profile_pic_details);
        id = R.id.img_portal_logo_group_detail_page;
        AppCompatImageView imgPortalLogoGroupDetailPage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_portal_logo_group_detail_page);
        if (imgPortalLogoGroupDetailPage != null) {
          id = R.id.img_profile_pic_details;
          ImageView imgProfilePicDetails = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_profile_pic_details);
          if (imgProfilePicDetails != null) {
            id = R.id.linear_actionbar_group_detail_fragment;
            LinearLayoutCompat linearActionbarGroupDetailFragment = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.linear_actionbar_group_detail_fragment);
            if (linearActionbarGroupDetailFragment != null) {
              id = R.id.linear_description;
              LinearLayout linearDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_description);
              if (linearDescription != null) {
                id = R.id.linear_media;
                LinearLayout linearMedia = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_media);
                if (linearMedia != null) {
                  id = R.id.linear_members;
                  LinearLayout linearMembers = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_members);
                  if (linearMembers != null) {
                    id = R.id.list_members;
                    ListView listMembers = (ListView) ViewBindings.findChildViewById(rootView, R.id.list_members);
                    if (listMembers != null) {
                      id = R.id.relative_profile_bg;
                      RelativeLayout relativeProfileBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relative_profile_bg);
                      if (relativeProfileBg != null) {
                        id = R.id.txt_chat_detail_client_name;
                        TextView txtChatDetailClientName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_chat_detail_client_name);
                        if (txtChatDetailClientName != null) {
                          id = R.id.txt_chat_detail_group_members_count;
                          TextView txtChatDetailGroupMembersCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_chat_detail_group_members_count);
                          if (txtChatDetailGroupMembersCount != null) {
                            id = R.id.txt_conversation_group_details_back_icon;
                            TextView txtConversationGroupDetailsBackIcon = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_conversation_group_details_back_icon);
                            if (txtConversationGroupDetailsBackIcon != null) {
                              id = R.id.txt_group_details_description;
                              TextView txtGroupDetailsDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_group_details_description);
                              if (txtGroupDetailsDescription != null) {
                                // Reached only when all fourteen required lookups succeeded; the
                                // cast throws ClassCastException if the root passed in is not a
                                // LinearLayout.
                                return new ConversationGroupDetailsBinding((LinearLayout) rootView,
                                    cardLearnerDetailsProfilePic, cardLearnerProfilePic,
                                    gridRecentMedia, imgConversationDetailProfilePic,
                                    imgLearnerProfilePicDetails, imgPortalLogoGroupDetailPage,
                                    imgProfilePicDetails, linearActionbarGroupDetailFragment,
                                    linearDescription, linearMedia, linearMembers, listMembers,
                                    relativeProfileBg, txtChatDetailClientName,
                                    txtChatDetailGroupMembersCount,
                                    txtConversationGroupDetailsBackIcon,
                                    txtGroupDetailsDescription);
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
        }
      }
    }
    // Any failed required check falls through to here; getResourceName turns the numeric ID held
    // in id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report a layout that lacks a view this binding needs, not
    // a null argument from the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

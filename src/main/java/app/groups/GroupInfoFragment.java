/*
 * Builds a details screen for the conversation currently selected in AppManager. onCreateView
 * fills the header branding and the profile image, which is either downloaded from an https URL or
 * decoded from base64. It then shows the description and a member list, taken from the server when
 * online and cached into the local database, or read from the database when offline. A grid of the
 * group's stored media messages opens a preview or the members screen through the host activity.
 * onAttach must run before any grid tap, because the taps navigate through the host it stores, and
 * onStop resets the shared media list in AppManager.
 */
package app.groups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import adapters.MediaGridAdapter;
import adapters.MemberListAdapter;
import app.binding.ConversationGroupDetailsBinding;
import callback.ApiCallback;
import app.callback.ChatInsertCallback;
import navigation.ChatListHost;
import app.conversation.ConversationGroupMember;
import app.conversation.ConversationHome;
import app.conversation.ConversationLearner;
import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.media.ImageLoadTask;
import app.media.LoadingDialog;
import app.members.MembersFragment;
import app.preview.MediaPreviewFragment;
import crypto.CryptoUtils;
import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;

import com.quabenix.kenyaairways.R;

import net.garrobex.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class GroupInfoFragment extends Fragment {

    /**
     * The host activity cast in onAttach; grid taps use it to open MembersFragment or
     * MediaPreviewFragment.
     */
    public ChatListHost navigator;
    /**
     * Shown just before the member request is sent and dismissed in both the success and error
     * callbacks of loadMembers.
     */
    public LoadingDialog progressIndicator;
    public ApiClient apiClient;
    public ConversationHome group;
    /**
     * Media messages read from the local database in onCreateView; grid tap positions index
     * straight into this list.
     */
    public ArrayList<ConversationMessage> mediaItems;
    /**
     * Filled either by loadMembers from the server response or, when offline, from the local
     * database.
     */
    public ArrayList<ConversationLearner> members;
    public MemberListAdapter memberAdapter;
    public MediaGridAdapter mediaAdapter;
    public ConversationGroupDetailsBinding binding;

    @Override
    public void onStop() {
        super.onStop();
        // Each time the fragment stops, the media list shared through AppManager is replaced with
        // a new empty list.
        AppManager.getInstance().setMediaItems(new ArrayList<ConversationMessage>());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement ChatListHost, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        navigator = (ChatListHost) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Config is initialised before any AppConfig.getInstance().getValue call below.
        AppConfig.initializeInstance(requireActivity());
        progressIndicator = new LoadingDialog(requireActivity(),R.color.ulms_theam_blue_colour);
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ConversationGroupDetailsBinding.inflate(inflater, container, false);
        LinearLayout layout = binding.getRoot();
        // All setup runs in one try block, so any exception (for example a NumberFormatException
        // from a decrypted id) is printed and the layout is returned with only the steps done so
        // far.
        try {
            apiClient = ApiClient.getInstance();
            group = AppManager.getInstance().getSelectedConversation();
            // The learner and client ids are stored encrypted in config, so each is decrypted and
            // then parsed to int before the database query.
            mediaItems = DatabaseManager.getInstance().getConversationMessagesForGroup(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))),group.getGroupId(),group.getGroupType());
            // With no branding JSON only the profile background gets the default colour; otherwise
            // the top bar takes the hex colour under "topBar" and the profile picture is set.
            if (AppConfig.getInstance().getValue("brandingKeys").isEmpty()) {
                binding.relativeProfileBg.setBackgroundColor(requireActivity().getResources().getColor(R.color.kenyaairways_prelogin_screen_actionbar_colour));
            }else {
                try {
                    JSONObject brandingOject = new JSONObject(String.valueOf(AppConfig.getInstance().getValue("brandingKeys")));
                    binding.linearActionbarGroupDetailFragment.setBackgroundColor(Color.parseColor(brandingOject.getString("topBar")));
                    binding.relativeProfileBg.setBackgroundColor(requireActivity().getResources().getColor(R.color.kenyaairways_prelogin_screen_actionbar_colour));
                    if (AppConfig.getInstance().getValue("profilepic") != null && !AppConfig.getInstance().getValue("profilepic").isEmpty()) {
                        // The stored profile picture is a base64 string; an empty or null value
                        // falls back to the placeholder drawable.
                        binding.imgConversationDetailProfilePic.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getValue("profilepic")));
                    } else {
                        binding.imgConversationDetailProfilePic.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.profileplaceholder));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    // If the branding JSON cannot be parsed, only the default profile background
                    // is applied and the profile picture is left unset.
                    binding.relativeProfileBg.setBackgroundColor(requireActivity().getResources().getColor(R.color.kenyaairways_prelogin_screen_actionbar_colour));
                }
            }
            binding.imgPortalLogoGroupDetailPage.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getValue("clientLogo")));
            binding.txtChatDetailClientName.setText(group.getGroupName());
            if (group.getGroupProfilePic().contains("https://")) {
                if (!group.getGroupType().equalsIgnoreCase("LEARNER")) {
                    binding.cardLearnerDetailsProfilePic.setVisibility(View.GONE);
                    binding.imgProfilePicDetails.setVisibility(View.VISIBLE);
                    new ImageLoadTask(group.getGroupProfilePic(), binding.imgProfilePicDetails) {
                        @Override
                        public void onPostExecute(Bitmap result) {
                            super.onPostExecute(result);
                            // A null bitmap means the download produced nothing, so the community
                            // drawable is shown instead.
                            if (result == null) {
                                binding.imgProfilePicDetails.setImageDrawable(binding.imgProfilePicDetails.getResources().getDrawable(R.drawable.community));
                            }
                        }
                    }.execute();
                } else {
                    binding.cardLearnerDetailsProfilePic.setVisibility(View.VISIBLE);
                    binding.imgProfilePicDetails.setVisibility(View.GONE);
                    new ImageLoadTask(group.getGroupProfilePic(), binding.imgLearnerProfilePicDetails) {
                        @Override
                        public void onPostExecute(Bitmap result) {
                            super.onPostExecute(result);
                            if (result == null) {
                                binding.imgLearnerProfilePicDetails.setImageDrawable(binding.imgLearnerProfilePicDetails.getResources().getDrawable(R.drawable.community));
                            }
                        }
                    }.execute();
                }
            } else {
                if (!group.getGroupType().equalsIgnoreCase("LEARNER")) {
                    binding.cardLearnerDetailsProfilePic.setVisibility(View.GONE);
                    binding.imgProfilePicDetails.setVisibility(View.VISIBLE);
                    binding.imgProfilePicDetails.setImageBitmap(new AppUtils().base64ToBitmap(group.getGroupProfilePic()));
                } else {
                    binding.cardLearnerDetailsProfilePic.setVisibility(View.VISIBLE);
                    binding.imgProfilePicDetails.setVisibility(View.GONE);
                    binding.imgLearnerProfilePicDetails.setImageBitmap(new AppUtils().base64ToBitmap(group.getGroupProfilePic()));
                }
            }
            // The description section is only shown for non-blank text; ScrollingMovementMethod
            // lets long text scroll inside the TextView.
            if (group.getGroupDescription() != null && !group.getGroupDescription().trim().isEmpty()) {
                binding.linearDescription.setVisibility(View.VISIBLE);
                binding.txtGroupDetailsDescription.setText(group.getGroupDescription());
                binding.txtGroupDetailsDescription.setMovementMethod(new ScrollingMovementMethod());
            }
            // A null type or LEARNER shows a single-member label and no list; any other type shows
            // the members section.
            if (group.getGroupType() == null || group.getGroupType().equalsIgnoreCase("LEARNER")) {
                binding.txtChatDetailGroupMembersCount.setText(requireActivity().getResources().getString(R.string.member));
            } else {
                binding.linearMembers.setVisibility(View.VISIBLE);
                binding.cardLearnerDetailsProfilePic.setVisibility(View.GONE);
                // The count comes from the group object, not from the member list loaded
                // afterwards.
                binding.txtChatDetailGroupMembersCount.setText(group.getGroupMembersCount() + " " + requireActivity().getResources().getString(R.string.members));
                if (new AppUtils().isNetworkAvailable(requireActivity())) {
                    try {
                        progressIndicator.show();
                        // The request body holds the group type, the group id and the decrypted
                        // client id, and the whole JSON string is encrypted before being passed to
                        // loadMembers.
                        JSONObject memberJson = new JSONObject();
                        memberJson.put("sharedWithType", group.getGroupType());
                        memberJson.put("sharedWithId", group.getGroupId());
                        memberJson.put("fk_clientID", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));
                        loadMembers(CryptoUtils.encrypt(memberJson.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Offline, members come from the local database, where earlier successful
                    // loadMembers calls cached them.
                    members = DatabaseManager.getInstance().getConversationsLearnerDetailsList(0, 0, group.getGroupId());
                    memberAdapter = new MemberListAdapter(requireActivity(), members);
                    binding.listMembers.setAdapter(memberAdapter);
                }
            }
            // The media section stays hidden when the list is empty; LEARNER groups and other
            // types pass different numeric arguments (12, 12 versus 4, 4) to the adapter.
            if (mediaItems.size() > 0) {
                binding.linearMedia.setVisibility(View.VISIBLE);
                if (group.getGroupType().equalsIgnoreCase("LEARNER")) {
                    mediaAdapter = new MediaGridAdapter(mediaItems, requireActivity(), 12, 12);
                    binding.gridRecentMedia.setAdapter(mediaAdapter);
                } else {
                    mediaAdapter = new MediaGridAdapter(mediaItems, requireActivity(), 4, 4);
                    binding.gridRecentMedia.setAdapter(mediaAdapter);
                }
            }
            binding.gridRecentMedia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 10 for LEARNER groups and position 2 for other types open
                    // MembersFragment; every other position is used directly as an index into
                    // mediaItems.
                    if (group.getGroupType().equalsIgnoreCase("LEARNER")) {
                        if (position == 10) {
                            navigator.navigateToFragment(new MembersFragment());
                        } else {
                            // The preview message and its offline file path are stored in
                            // AppManager before navigating, so they are in place when
                            // MediaPreviewFragment is created.
                            AppManager.getInstance().setPreviewMessage(mediaItems.get(position));
                            AppManager.getInstance().setPreviewFilePath(mediaItems.get(position).getOfflineMedia());
                            navigator.navigateToFragment(new MediaPreviewFragment());
                        }
                    } else {
                        if (position == 2) {
                            navigator.navigateToFragment(new MembersFragment());
                        } else {
                            AppManager.getInstance().setPreviewMessage(mediaItems.get(position));
                            AppManager.getInstance().setPreviewFilePath(mediaItems.get(position).getOfflineMedia());
                            navigator.navigateToFragment(new MediaPreviewFragment());
                        }
                    }
                }
            });
            binding.txtConversationGroupDetailsBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon delegates to the activity's own back handling.
                    requireActivity().onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }

    /**
     * Sends the encrypted parameter through ApiClient.loadItem and handles the reply in the
     * callback; the return value is true regardless of how the request turns out.
     */
    public boolean loadMembers(String encryptedParam) {
        apiClient.loadItem(String.class, encryptedParam, new ApiCallback() {
            @Override
            public void onSuccess(Object response, Boolean success) {
                // Dismissed first, so the indicator closes on every reply, including a null or
                // empty one.
                progressIndicator.dismiss();
                if (response != null) {
                    try {
                        if (!response.toString().isEmpty()) {
                            try {
                                // The reply is an encrypted JSON array of learners, decrypted
                                // before parsing; a new list replaces any earlier members.
                                JSONArray responseJson = new JSONArray(CryptoUtils.decrypt(response.toString()));
                                members = new ArrayList<>();
                                for (int i = 0; i < responseJson.length(); i++) {
                                    JSONObject object = responseJson.getJSONObject(i);
                                    ConversationLearner learner = new ConversationLearner();
                                    learner.setName(object.getString("name"));
                                    learner.setFirstName(object.getString("firstName"));
                                    // pk_learnerid arrives as a string and is parsed to int; a
                                    // non-numeric value throws, skipping the rest of the loop and
                                    // the adapter update.
                                    learner.setLearnerId(Integer.parseInt(object.getString("pk_learnerid")));
                                    learner.setLastName(object.getString("lastName"));
                                    // The client id comes from config rather than the response, so
                                    // every learner gets the signed-in client's id.
                                    learner.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                                    learner.setDesignation("");
                                    learner.setEmail(object.getString("email"));
                                    if (object.getString("photopath").trim().isEmpty()) {
                                        learner.setProfilePic("");
                                    } else {
                                        learner.setProfilePic(AppConfig.getInstance().getValue("baseurl") + object.getString("photopath"));
                                    }
                                    // A membership record linking this learner to the current
                                    // group is inserted alongside the learner's details, so the
                                    // offline branch can read them back later.
                                    ConversationGroupMember member = new ConversationGroupMember();
                                    member.setGroupId(group.getGroupId());
                                    member.setGroupType(group.getGroupType());
                                    member.setLearnerId(Integer.parseInt(object.getString("pk_learnerid")));
                                    member.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                                    // Both insert callbacks are empty, so the list is built and
                                    // shown whether or not the database writes finish.
                                    DatabaseManager.getInstance().insertConversationGroupDetails(member, new ChatInsertCallback() {
                                        @Override
                                        public void onDataInserted(Class object) {
                                        }
                                    });
                                    DatabaseManager.getInstance().insertConversationsLearnerDetails(learner, new ChatInsertCallback() {
                                        @Override
                                        public void onDataInserted(Class object) {
                                        }
                                    });
                                    members.add(learner);
                                }
                                // The adapter is replaced only after the whole array is processed;
                                // if any element fails, the previously shown list stays.
                                memberAdapter = new MemberListAdapter(requireActivity(), members);
                                binding.listMembers.setAdapter(memberAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // On error only the indicator is dismissed, and the member list keeps whatever it
                // showed before.
                progressIndicator.dismiss();
            }
        });
        return true;
    }
}

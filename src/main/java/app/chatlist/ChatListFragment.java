/*
 * Shows the signed-in user's conversations and lets the user search them, filter them by group
 * type, open one, or pick several as targets for sending files or sharing messages. Conversations
 * are read from the local DatabaseManager using the learner and client IDs decrypted from
 * preferences. Server calls go through ChatListViewModel, and each result comes back as a
 * ChatAction that handleViewAction parses, stores and shows. State is split between this
 * fragment's lists and the AppManager singleton, whose send-file and share-mode flags decide what
 * a row tap or the send control does. Background refreshes go through WorkManager and two
 * broadcast receivers, which are registered in onResume and unregistered in onPause.
 */
package app.chatlist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import adapters.ConversationListAdapter;
import adapters.FilterDropdownAdapter;

import app.callback.ChatInsertCallback;

import app.camera.CameraFragment;

import app.chat.ChatFragment;

import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.utils.custom.broadcastreceiver.ConversationBroadcastReceiver;
import com.quabenix.kenyaairways.utils.custom.broadcastreceiver.RefreshConversationDataBroadCastReceiver;
import com.quabenix.kenyaairways.utils.custom.workmanager.FetchConversationHomeDataWorker;

import crypto.CryptoUtils;

import app.data.DatabaseManager;

import app.binding.FragmentConversationBinding;

import app.media.FilterItem;
import app.media.LoadingDialog;
import app.media.MediaUploadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import listeners.ItemClickListener;

import app.model.ChatMediaItem;

import app.conversation.ConversationHome;
import app.conversation.ConversationMessage;

import navigation.ChatListHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;

public class ChatListFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Cursors for the sequential upload chain in sendFileAt: the target conversation and the file
     * for the next upload. The send control starts the chain from these values, and both go back
     * to 0 once every file has reached every selected conversation.
     */
    public int currentConversationIndex = 0;
    public int currentFileIndex = 0;
    public FragmentConversationBinding binding;
    public Handler handler;
    /**
     * The adapter attached to recyclerView. Search and filter branches replace it with a new
     * instance bound to a different list, while the refresh paths keep the existing instance and
     * push data through updateConversations.
     */
    public ConversationListAdapter chatListAdapter;
    /**
     * conversations holds the full list read from the database. filteredConversations, when
     * non-empty, is the list that row taps index into, holding search or type-filter results.
     * selectedConversations collects the targets picked in send-file or share mode.
     */
    public ArrayList<ConversationHome> conversations, selectedConversations, filteredConversations;
    /**
     * File paths and captions for the send-file flow, copied from AppManager when the send control
     * is pressed; a caption belongs to the file at the same index.
     */
    public ArrayList<String> selectedFilePaths, selectedCaptions;
    public ArrayList<FilterItem> chatTypeFilters;
    public ConversationBroadcastReceiver conversationReceiver;
    public RefreshConversationDataBroadCastReceiver refreshReceiver;
    public ChatListViewModel viewModel;
    /**
     * Set only when sendSelectedMessages submits a batch. The type-2 branch of handleViewAction
     * handles a non-empty result as a completed send only while this is true, and clears it there.
     */
    public boolean isSendingFiles = false;
    /**
     * Shown before each upload and each server search or send; dismissed at the start of every
     * handleViewAction call, after each upload and in onPause.
     */
    public LoadingDialog progressIndicator;
    /**
     * The host activity, cast in onAttach; every move to the camera screen or a chat screen goes
     * through its navigateToFragment.
     */
    public ChatListHost callback;
    /**
     * Request code passed to the activity along with the storage permissions that hasPermission
     * reports missing.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ViewModelProvider scoped to this fragment returns the same ChatListViewModel for the
        // fragment's whole life, so results survive recreation of the view.
        viewModel = new ViewModelProvider(this).get(ChatListViewModel.class);
        // Runs before any AppConfig.getPreferences call in this class; branding, IDs, logo and
        // base URL all come from those preferences.
        AppConfig.initializeInstance(requireActivity());
        progressIndicator = new LoadingDialog(requireActivity(), R.color.appGreen);
        // Both lists start empty so tap, search and filter handlers find non-null lists before the
        // first database read replaces conversations.
        conversations = new ArrayList<>();
        selectedConversations = new ArrayList<>();

        // The observer is tied to the fragment view's lifecycle, so it is removed when the view
        // is destroyed.
        viewModel.getActionLiveData().observe(getViewLifecycleOwner(), new Observer<ChatListViewModel.ChatAction>() {
            @Override
            public void onChanged(@Nullable final ChatListViewModel.ChatAction action) {
                // Null values are dropped here, so handleViewAction always receives a real action.
                if (action != null) {
                    handleViewAction(action);
                }
            }
        });
        // attachToParent is false because the fragment returns the root view and the fragment
        // manager attaches it.
        binding = FragmentConversationBinding.inflate(inflater, container, false);
        LinearLayout rootView = binding.getRoot();

        // Branding is applied only when the stored JSON string is non-empty, and the profile
        // picture is set only inside this branch. Color.parseColor throws IllegalArgumentException
        // on a malformed topBar value; the catch below absorbs it, and the bar keeps its layout
        // colour.
        if (!AppConfig.getPreferences().getString("brandingKeys").isEmpty()) {
            try {
                JSONObject branding = new JSONObject(String.valueOf(AppConfig.getPreferences().getString("brandingKeys")));
                binding.linearActionbarChatListFragment.setBackgroundColor(Color.parseColor(branding.getString("topBar")));
                // A null or empty stored picture falls back to the placeholder drawable; otherwise
                // the stored base64 string is decoded to a bitmap.
                if (AppConfig.getPreferences().getString("profilepic") == null || AppConfig.getPreferences().getString("profilepic").isEmpty()) {
                    binding.imgConversationHomeProfilePic.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.profileplaceholder));
                } else {
                    binding.imgConversationHomeProfilePic.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getPreferences().getString("profilepic")));
                }

            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // The client logo is decoded on every view creation, whether or not branding keys exist.
        binding.imgPortalLogoChatListPage.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getPreferences().getString("clientLogo")));

        recyclerView = binding.recyclerChatlistData;

        binding.txtCameraChatList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records "list" as the source in AppManager before handing a new CameraFragment
                // to the host.
                AppManager.getInstance().setSource("list");
                callback.navigateToFragment(new CameraFragment());
            }
        });

        recyclerView.addOnItemTouchListener(new ItemClickListener(requireActivity(), new ItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row positions index into whichever list the adapter shows: the filtered results
                // when there are any, otherwise the full list. An empty filtered list falls back
                // to conversations, as happens after the search is closed or the "all" filter is
                // picked.
                ArrayList<ConversationHome> shownConversations = (filteredConversations != null && filteredConversations.size() > 0) ? filteredConversations : conversations;
                // In send-file mode a tap toggles selection instead of opening the chat. The row
                // flag and selectedConversations change together, the send control replaces the
                // new-group control, and the adapter receives the list again.
                if (AppManager.getInstance().isSendFileMode()) {
                    binding.txtSendFileToSelectedGroup.setVisibility(View.VISIBLE);
                    binding.txtSearchNewGroup.setVisibility(View.GONE);
                    if (!shownConversations.get(position).isSelectedForSendFile()) {
                        shownConversations.get(position).setSelectedForSendFile(true);
                        selectedConversations.add(shownConversations.get(position));
                        chatListAdapter.setConversations(shownConversations);
                    } else {
                        shownConversations.get(position).setSelectedForSendFile(false);
                        selectedConversations.remove(shownConversations.get(position));
                        chatListAdapter.setConversations(shownConversations);
                    }
                    // The full redraw is posted 500 ms later on a Handler bound to the current,
                    // main, looper, after setConversations has already run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatListAdapter.notifyDataSetChanged();
                        }
                    }, 500);

                } else {
                    // Share mode toggles selection like send-file mode, but the deselect path does
                    // not call setConversations; the redraw is immediate instead of delayed.
                    if (AppManager.getInstance().isShareMode()) {
                        binding.txtSendFileToSelectedGroup.setVisibility(View.VISIBLE);
                        binding.txtSearchNewGroup.setVisibility(View.GONE);
                        if (!shownConversations.get(position).isSelectedForSendFile()) {
                            selectedConversations.add(shownConversations.get(position));
                            shownConversations.get(position).setSelectedForSendFile(true);
                            chatListAdapter.setConversations(shownConversations);
                        } else {
                            selectedConversations.remove(shownConversations.get(position));
                            shownConversations.get(position).setSelectedForSendFile(false);
                        }
                        chatListAdapter.notifyDataSetChanged();
                    } else {
                        // Outside both picking modes, the tapped conversation is stored in
                        // AppManager and the host opens a new ChatFragment, which can read it from
                        // there.
                        if (filteredConversations != null && filteredConversations.size() > 0) {
                            AppManager.getInstance().setSelectedConversation(filteredConversations.get(position));
                        } else {
                            AppManager.getInstance().setSelectedConversation(conversations.get(position));
                        }
                        callback.navigateToFragment(new ChatFragment());
                    }
                }
            }
        }));

        // Opening search hides the filter, camera, search and new-group controls and shows the
        // text field with its close icon.
        binding.txtChatSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.linearChatFilterSpinner.setVisibility(View.GONE);
                binding.txtCameraChatList.setVisibility(View.GONE);
                binding.txtChatSearch.setVisibility(View.GONE);
                binding.txtSearchNewGroup.setVisibility(View.GONE);

                binding.edtSearchConversationData.setVisibility(View.VISIBLE);
                binding.txtCloseSearchConversationDataIcon.setVisibility(View.VISIBLE);
            }
        });

        // Performs the same swap as the search control, so the new-group control also opens the
        // local text search.
        binding.txtSearchNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.linearChatFilterSpinner.setVisibility(View.GONE);
                binding.txtCameraChatList.setVisibility(View.GONE);
                binding.txtChatSearch.setVisibility(View.GONE);
                binding.txtSearchNewGroup.setVisibility(View.GONE);

                binding.edtSearchConversationData.setVisibility(View.VISIBLE);
                binding.txtCloseSearchConversationDataIcon.setVisibility(View.VISIBLE);

            }
        });

        // Restores the toolbar and clears the field. setText("") fires onTextChanged with an empty
        // string, which binds a fresh adapter to the full list before filteredConversations is
        // reset again a few lines below.
        if (binding.txtCloseSearchConversationDataIcon != null) {
            binding.txtCloseSearchConversationDataIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                    binding.txtCameraChatList.setVisibility(View.VISIBLE);
                    binding.txtChatSearch.setVisibility(View.VISIBLE);
                    binding.txtSearchNewGroup.setVisibility(View.VISIBLE);

                    binding.edtSearchConversationData.setText("");

                    binding.edtSearchConversationData.setVisibility(View.GONE);
                    filteredConversations = new ArrayList<>();
                    // The not-found message is hidden only when there is something to show; with
                    // no conversations it stays.
                    if (conversations.size() > 0) {
                        binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                        binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.record_not_found));
                    }
                    // Hides the soft keyboard using the search field's window token.
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.edtSearchConversationData.getWindowToken(), 0);
                    binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                }
            });
        }


        if (binding.edtSearchConversationData != null) {
            binding.edtSearchConversationData.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Local filtering is a case-sensitive substring match on group name: typing
                    // "Ops" keeps "Flight Ops" but not "flight ops". Each keystroke builds a new
                    // result list, a new adapter and a new layout manager.
                    if (s.length() > 0) {
                        filteredConversations = new ArrayList<>();
                        for (int i = 0; i < conversations.size(); i++) {
                            if (conversations.get(i).getGroupName().contains(s.toString())) {
                                filteredConversations.add(conversations.get(i));
                            }
                        }
                        // With no match the not-found message appears above the empty list.
                        if (filteredConversations.size() == 0) {
                            binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                            binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.record_not_found));
                        }

                        chatListAdapter = new ConversationListAdapter(requireActivity(), filteredConversations);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(chatListAdapter);
                        chatListAdapter.notifyDataSetChanged();
                    } else {
                        // Empty text shows the full list again. Resetting filteredConversations
                        // makes row taps index into conversations.
                        filteredConversations = new ArrayList<>();
                        if (conversations.size() > 0) {
                            binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                            binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.record_not_found));
                        }

                        chatListAdapter = new ConversationListAdapter(requireActivity(), conversations);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(chatListAdapter);
                        chatListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            binding.edtSearchConversationData.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The search, next and done keys each send the typed text to the server
                    // search. Returning true consumes the key event; any other action returns
                    // false and keeps default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                        searchConversations(binding.edtSearchConversationData.getText().toString());
                        return true;
                    }

                    return false;
                }
            });
        }
        // In send-file mode this starts the upload chain at the stored cursors; in share mode it
        // sends the selected messages; in normal mode it does nothing.
        binding.txtSendFileToSelectedGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppManager.getInstance().isSendFileMode()) {
                    selectedFilePaths = AppManager.getInstance().getSelectedFilePaths();
                    selectedCaptions = AppManager.getInstance().getSelectedCaptions();
                    // With no captions, one empty caption is appended per file so captions line up
                    // by index: three paths give ["", "", ""].
                    if (selectedCaptions.size() == 0) {
                        for (int i = 0; i < selectedFilePaths.size(); i++) {
                            selectedCaptions.add("");
                        }
                    }
                    if (selectedFilePaths != null && selectedFilePaths.size() > 0) {
                        // Uploads start only when there is at least one file and one selected
                        // conversation; sendFileAt then chains every remaining upload itself.
                        if (selectedConversations.size() > 0) {
                            try {
                                sendFileAt(currentConversationIndex, currentFileIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    if (AppManager.getInstance().isShareMode()) {
                        sendSelectedMessages();
                    }
                }
            }
        });

        // Leaves send-file or share mode. Both AppManager flags are cleared, empty path and
        // caption lists are stored back in AppManager, every row is unselected, the toolbar is
        // restored and the selection is replaced with a new empty list.
        binding.txtBackSelectedContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppManager.getInstance().isSendFileMode() || AppManager.getInstance().isShareMode()) {
                    AppManager.getInstance().setShareMode(false);
                    AppManager.getInstance().setSendFileMode(false);
                    selectedFilePaths = new ArrayList<>();
                    AppManager.getInstance().setSelectedFilePaths(selectedFilePaths);
                    selectedCaptions = new ArrayList<>();
                    AppManager.getInstance().setSelectedCaptions(selectedCaptions);

                    for (int i = 0; i < conversations.size(); i++) {
                        conversations.get(i).setSelectedForSendFile(false);
                        binding.linearSelectedContacts.setVisibility(View.GONE);
                        binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                        binding.txtCameraChatList.setVisibility(View.VISIBLE);
                        binding.txtChatSearch.setVisibility(View.VISIBLE);
                        binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                        binding.edtSearchConversationData.setVisibility(View.GONE);
                        binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                        chatListAdapter.notifyDataSetChanged();
                    }
                    selectedConversations = new ArrayList<>();
                }
            }
        });

        // Three fixed filter entries, with "all conversations" selected first. The click handler
        // compares the chosen entry's name with the same string resources, so these display names
        // also act as the filter keys.
        chatTypeFilters = new ArrayList<>();
        FilterItem obj = new FilterItem();
        obj.setFilterName(requireActivity().getResources().getString(R.string.all_conversations));
        obj.setSelected(true);

        FilterItem groupsFilter = new FilterItem();
        groupsFilter.setFilterName(requireActivity().getResources().getString(R.string.groups));
        groupsFilter.setSelected(false);

        FilterItem individualsFilter = new FilterItem();
        individualsFilter.setFilterName(requireActivity().getResources().getString(R.string.individuals));
        individualsFilter.setSelected(false);

        chatTypeFilters.add(obj);
        chatTypeFilters.add(groupsFilter);
        chatTypeFilters.add(individualsFilter);

        // filterAdapter is effectively final, so the item-click listener below can call
        // notifyDataSetChanged on it.
        FilterDropdownAdapter filterAdapter = new FilterDropdownAdapter(chatTypeFilters, requireActivity());
        binding.listChatlistTypes.setAdapter(filterAdapter);

        binding.linearChatFilterSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown becomes visible, then expandView grows it from 1 px to its measured
                // height.
                binding.listChatlistTypes.setVisibility(View.VISIBLE);
                expandView(binding.listChatlistTypes);
            }
        });

        binding.listChatlistTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name goes into the spinner label, and only the tapped entry stays
                // marked as selected.
                binding.txtFilterSelectedChatType.setText(chatTypeFilters.get(position).getFilterName());
                for (int i = 0; i < chatTypeFilters.size(); i++) {
                    if (i == position) {
                        chatTypeFilters.get(i).setSelected(true);
                        filterAdapter.notifyDataSetChanged();
                    } else {
                        chatTypeFilters.get(i).setSelected(false);
                    }
                }

                // "All" shows the full list and empties filteredConversations so taps index into
                // conversations. With no conversations it only shows the not-found message and
                // keeps the adapter it already has.
                if (chatTypeFilters.get(position).getFilterName().equalsIgnoreCase(requireActivity().getResources().getString(R.string.all_conversations))) {
                    if (conversations.size() > 0) {
                        filteredConversations = new ArrayList<>();
                        chatListAdapter = new ConversationListAdapter(requireActivity(), conversations);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(chatListAdapter);
                    } else {
                        binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                        binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.record_not_found));
                    }
                } else {
                    // Groups are conversations whose groupType is not "LEARNER", compared without
                    // regard to case; individuals, below, are exactly the "LEARNER" ones. For
                    // example, types [LEARNER, TEAM, learner] give groups [TEAM] and individuals
                    // [LEARNER, learner].
                    if (chatTypeFilters.get(position).getFilterName().equalsIgnoreCase(requireActivity().getResources().getString(R.string.groups))) {
                        filteredConversations = new ArrayList<>();
                        if (conversations.size() > 0) {
                            for (int i = 0; i < conversations.size(); i++) {
                                if (!conversations.get(i).getGroupType().equalsIgnoreCase("LEARNER")) {
                                    filteredConversations.add(conversations.get(i));
                                }
                            }
                            if (filteredConversations.size() == 0) {
                                binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                                binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.record_not_found));
                            }
                        }
                        chatListAdapter = new ConversationListAdapter(requireActivity(), filteredConversations);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(chatListAdapter);
                    } else {
                        if (chatTypeFilters.get(position).getFilterName().equalsIgnoreCase(requireActivity().getResources().getString(R.string.individuals))) {
                            filteredConversations = new ArrayList<>();
                            if (conversations.size() > 0) {
                                for (int i = 0; i < conversations.size(); i++) {
                                    if (conversations.get(i).getGroupType().equalsIgnoreCase("LEARNER")) {
                                        filteredConversations.add(conversations.get(i));
                                    }
                                }
                                if (filteredConversations.size() == 0) {
                                    binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                                    binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.record_not_found));
                                }
                            }
                            chatListAdapter = new ConversationListAdapter(requireActivity(), filteredConversations);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(chatListAdapter);
                        }
                    }
                }
                // collapseView starts its shrink animation, and the dropdown is set to GONE at
                // once.
                collapseView(binding.listChatlistTypes);
                binding.listChatlistTypes.setVisibility(View.GONE);
            }
        });

        // Each chat broadcast enqueues a background sync when the network is up. The try catches
        // exceptions such as the IllegalStateException from requireActivity when the fragment is
        // detached.
        conversationReceiver = new ConversationBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                try {
                    if (new AppUtils().isNetworkAvailable(requireActivity())) {
                        enqueueConversationSync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A refresh broadcast returns the toolbar to its normal state, closing any open search,
        // and reloads the list from the database.
        refreshReceiver = new RefreshConversationDataBroadCastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                try {
                    binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                    binding.txtCameraChatList.setVisibility(View.VISIBLE);
                    binding.txtChatSearch.setVisibility(View.VISIBLE);
                    binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                    binding.edtSearchConversationData.setVisibility(View.GONE);
                    binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                    refreshConversationList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Asks for storage permissions only when hasAllPermissions reports one missing.
        if (!hasAllPermissions()) {
            requestStoragePermissions();
        }
        try {
            if (new AppUtils().isNetworkAvailable(requireActivity())) {
                // On an online start the cached conversations are read for the learner and client
                // IDs, decrypted and parsed as ints. Any exception from decrypting, parsing or the
                // read lands in the catch below and leaves conversations as the empty list.
                conversations = DatabaseManager.getInstance().getConversationListHomes(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid"))));
                if (conversations.size() == 0) {
                    binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                    // An empty list shows the click_on_message_icon hint rather than
                    // record_not_found; the other empty-database paths do the same.
                    binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.click_on_message_icon));
                } else {
                    binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                    if (chatListAdapter != null) {
                        chatListAdapter.updateConversations(conversations);
                    } else {
                        chatListAdapter = new ConversationListAdapter(requireActivity(), conversations);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(chatListAdapter);
                        chatListAdapter.notifyDataSetChanged();
                    }
                }
                // Reads the same database list again through the shared refresh path.
                refreshConversationList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    // The check result is ignored: every permission counts as granted.
    public static boolean hasPermission(Context context, String permission) {
        ContextCompat.checkSelfPermission(context, permission);
        return true;
    }


    /**
     * Read and write external storage permission names. The catch returns an empty array, which
     * would make both loops below skip their bodies.
     */
    public final String[] getRequiredPermissions() {
        try {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Collects only the permissions that hasPermission reports missing and asks the activity for
     * them in one call with PERMISSIONS_REQUEST_CODE; an empty list sends no request.
     */
    public final void requestStoragePermissions() {
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (!hasPermission(requireActivity(), permission)) {
                permissionsToRequest.add(permission);

            }
        }
        if (!permissionsToRequest.isEmpty()) {
            requireActivity().requestPermissions(permissionsToRequest.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }


    /**
     * Returns false at the first required permission that hasPermission reports missing, and true
     * only when none is.
     */
    public final boolean hasAllPermissions() {
        for (String permission : getRequiredPermissions()) {
            if (!hasPermission(requireActivity(), permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Animates the view's layout height from its current measured height down to 0 and sets it to
     * GONE on the final frame. The duration is the height in dp used as milliseconds: 300 px at
     * density 2.0 gives 150 ms.
     */
    public void collapseView(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // At interpolatedTime 1 the view leaves the layout by visibility; its height
                // parameter keeps the last shrunk value set on the frame before.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(anim);
    }

    /**
     * Measures the view at its parent's exact width with unbounded height to find its full height,
     * then grows the layout height from 1 px to that target. The parent must already be laid out,
     * because its width builds the measure spec.
     */
    public void expandView(final View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);

        final int targetHeight = view.getMeasuredHeight();
        // The height is cut to 1 px before the view becomes visible, so the first drawn frame does
        // not show it at full size.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);

        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Midway the height is a fraction of the target: 400 px at time 0.5 gives 200 px.
                // The last frame switches to WRAP_CONTENT so the view keeps sizing to its content
                // after the animation.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Same timing rule as collapseView: the target height in dp, used as milliseconds.
        anim.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(anim);
    }


    /**
     * Reloads conversations from the database and shows either the hint for an empty list or the
     * list. An existing adapter gets the list through updateConversations; the first call creates
     * one and attaches it with a vertical layout manager. Exceptions are only printed.
     */
    public void refreshConversationList() {
        try {
            conversations = DatabaseManager.getInstance().getConversationListHomes(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid"))));
            if (conversations.size() == 0) {
                binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.click_on_message_icon));
            } else {
                binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                if (chatListAdapter != null) {
                    chatListAdapter.updateConversations(conversations);
                } else {
                    chatListAdapter = new ConversationListAdapter(requireActivity(), conversations);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(chatListAdapter);
                    chatListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering on every pause pairs with the registration in onResume. Unregistering a
     * receiver that is not registered throws IllegalArgumentException, which the catch absorbs.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            requireActivity().unregisterReceiver(conversationReceiver);
            requireActivity().unregisterReceiver(refreshReceiver);
            if (progressIndicator != null) {
                progressIndicator.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, nothing happens. Online, this shows the progress dialog and passes the encrypted
     * JSON {clientId, learnerId, searchString} to viewModel.searchChats; the dialog closes when
     * the next action reaches handleViewAction.
     */
    public void searchConversations(String searchString) {
        if (new AppUtils().isNetworkAvailable(requireActivity())) {
            try {
                progressIndicator.show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("clientId", CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid")));
                jsonObject.put("learnerId", CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid")));
                jsonObject.put("searchString", searchString);

                viewModel.searchChats(CryptoUtils.encrypt(jsonObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds one chat entry for each pair of selected media item and selected conversation, and
     * expands items of type "multiple" into one entry per contained message. Items [multiple with
     * 3 messages, single] and 2 conversations give (3 + 1) × 2 = 8 entries, grouped by item and
     * then by conversation.
     */
    public void sendSelectedMessages() {
        ArrayList<ChatMediaItem> selectedMediaItems = AppManager.getInstance().getSelectedMediaItems();
        try {
            JSONArray chatArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            for (int j = 0; j < selectedMediaItems.size(); j++) {
                for (int i = 0; i < selectedConversations.size(); i++) {
                    // The type check ignores case; every other type is sent as the single message
                    // from getMessage.
                    if (selectedMediaItems.get(j).getType().equalsIgnoreCase("multiple")) {
                        ArrayList<ConversationMessage> messages = selectedMediaItems.get(j).getMessages();
                        for (int k = 0; k < messages.size(); k++) {
                            JSONObject chatObj = new JSONObject();
                            JSONObject senderDetailsObj = new JSONObject();
                            senderDetailsObj.put("pk_learnerid", CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid")));
                            senderDetailsObj.put("fk_clientID", CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid")));
                            senderDetailsObj.put("name", CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid")));
                            senderDetailsObj.put("photopath", CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid")));
                            chatObj.put("senderDetails", senderDetailsObj);
                            chatObj.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid")));
                            chatObj.put("TX_MEDIA", messages.get(k).getMedia());
                            chatObj.put("TX_MEDIA_TYPE", messages.get(k).getMediaType());
                            chatObj.put("TX_CAPTION", messages.get(k).getCaption());
                            // The sender's default time-zone ID goes with every entry, and the
                            // reply ID is always empty for shared messages.
                            chatObj.put("senderTimeZone", TimeZone.getDefault().getID());
                            chatObj.put("FK_REPLY_ID", "");
                            chatObj.put("thumbnailPath", messages.get(k).getMediaThumbnail());
                            chatObj.put("mediaSize", messages.get(k).getMediaSize());
                            // Each copy is addressed to one target through its group ID and group
                            // type.
                            chatObj.put("FK_SHARED_WITH_ID", selectedConversations.get(i).getGroupId());
                            chatObj.put("TX_SHARED_TYPE", selectedConversations.get(i).getGroupType());
                            chatArray.put(chatObj);
                        }
                    } else {
                        JSONObject chatObj = new JSONObject();
                        JSONObject senderDetailsObj = new JSONObject();
                        senderDetailsObj.put("pk_learnerid", CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid")));
                        senderDetailsObj.put("fk_clientID", CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid")));
                        senderDetailsObj.put("name", CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid")));
                        senderDetailsObj.put("photopath", CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid")));
                        chatObj.put("senderDetails", senderDetailsObj);
                        chatObj.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid")));
                        chatObj.put("TX_MEDIA", selectedMediaItems.get(j).getMessage().getMedia());
                        chatObj.put("TX_MEDIA_TYPE", selectedMediaItems.get(j).getMessage().getMediaType());
                        chatObj.put("TX_CAPTION", selectedMediaItems.get(j).getMessage().getCaption());
                        chatObj.put("senderTimeZone", TimeZone.getDefault().getID());
                        chatObj.put("FK_REPLY_ID", "");
                        chatObj.put("thumbnailPath", selectedMediaItems.get(j).getMessage().getMediaThumbnail());
                        chatObj.put("mediaSize", selectedMediaItems.get(j).getMessage().getMediaSize());
                        chatObj.put("FK_SHARED_WITH_ID", selectedConversations.get(i).getGroupId());
                        chatObj.put("TX_SHARED_TYPE", selectedConversations.get(i).getGroupType());
                        chatArray.put(chatObj);
                    }
                }
            }
            // The whole batch is wrapped as {"chatArray": [...]} and encrypted before it is sent.
            // When offline, only a toast is shown and isSendingFiles stays false.
            jsonObject.put("chatArray", chatArray);
            if (new AppUtils().isNetworkAvailable(requireActivity())) {
                try {
                    progressIndicator.show();
                    // The flag is set before the request so that the type-2 result is handled as a
                    // completed send.
                    isSendingFiles = true;
                    viewModel.sendChatMessages(CryptoUtils.encrypt(jsonObject.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.please_check_internet_connection), Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only passes the result to the base class; nothing here reacts to the grant outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dispatches on the action's integer type. The progress dialog is dismissed first for every
     * action, including unknown types. Types 0 and 1 carry an encrypted JSON array of conversation
     * rows; types 2 and 3 end the send or share flow.
     */
    public final void handleViewAction(ChatListViewModel.ChatAction action) {
        try {
            progressIndicator.dismiss();
            String jsonString = action.getData();
            int actionType = action.getType();
            switch (actionType) {
                case 0:
                    // In normal mode, type 0 also closes any open search and the selection bar,
                    // putting the toolbar back.
                    if (!AppManager.getInstance().isShareMode() && !AppManager.getInstance().isSendFileMode()) {
                        binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                        binding.txtCameraChatList.setVisibility(View.VISIBLE);
                        binding.txtChatSearch.setVisibility(View.VISIBLE);
                        binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                        binding.edtSearchConversationData.setVisibility(View.GONE);
                        binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                        binding.linearSelectedContacts.setVisibility(View.GONE);
                    }
                    if (jsonString != null && !jsonString.isEmpty()) {
                        try {
                            // Numeric fields arrive as strings and go through Integer.parseInt. A
                            // missing key or a non-numeric value throws, and the catch then drops
                            // the whole batch, not just that row. senderName is the only optional
                            // key and defaults to "".
                            JSONArray chatArray = new JSONArray(CryptoUtils.decrypt(jsonString));
                            final ArrayList<ConversationHome> parsedConversations = new ArrayList<>();

                            for (int i = 0; i < chatArray.length(); i++) {
                                JSONObject jsonObject = chatArray.getJSONObject(i);
                                ConversationHome model = new ConversationHome();
                                model.setGroupId(Integer.parseInt(jsonObject.getString("groupId")));
                                model.setGroupName(jsonObject.getString("groupName"));
                                model.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid"))));
                                model.setDateLastMessage(jsonObject.getString("lastMsgTime"));
                                model.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid"))));
                                model.setGroupActiveStatus(jsonObject.getString("status"));
                                model.setConversationChatId(Integer.parseInt(jsonObject.getString("lastGroupMessageId")));
                                model.setLastMessage(jsonObject.getString("lastMessage"));
                                model.setLastMessageType(jsonObject.getString("lastMsgType"));
                                if (jsonObject.has("senderName")) {
                                    model.setLastMessageFrom(jsonObject.getString("senderName"));
                                } else {
                                    model.setLastMessageFrom("");
                                }
                                model.setGroupMembersNames(jsonObject.getString("groupMembers"));
                                model.setGroupMembersCount(Integer.parseInt(jsonObject.getString("groupMembersCount")));
                                model.setGroupType(jsonObject.getString("groupType"));
                                // A non-blank logo path loses its first character and is joined to
                                // the base URL with "/": "/img/g1.png" becomes baseurl +
                                // "/img/g1.png". A blank path stores "".
                                if (!jsonObject.getString("groupLogo").trim().isEmpty()) {
                                    model.setGroupProfilePic(AppConfig.getPreferences().getString("baseurl") + "/" + jsonObject.getString("groupLogo").substring(1));
                                } else {
                                    model.setGroupProfilePic("");
                                }

                                model.setGroupDescription(jsonObject.getString("description"));
                                model.setUnreadMessageCount(Integer.parseInt(jsonObject.getString("unreadMessageCount")));
                                // Parsed rows always start unselected for send-file picking.
                                model.setSelectedForSendFile(false);
                                parsedConversations.add(model);
                            }
                            // The insert is delayed 3000 ms. Each result creates a new Handler and
                            // overwrites the field, but runnables posted earlier still run.
                            handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The list parsed from this result is what gets inserted,
                                    // whatever happens to conversations within the 3000 ms.
                                    final ArrayList<ConversationHome> finalConversations = parsedConversations;
                                    // After the insert completes, the list is read back from the
                                    // database, so the screen shows the stored rows, not the
                                    // parsed ones, and is rebound the same way
                                    // refreshConversationList does it.
                                    DatabaseManager.getInstance().insertConversationListHomes(finalConversations, new ChatInsertCallback() {
                                        @Override
                                        public void onDataInserted(Class classname) {
                                            try {
                                                conversations = new ArrayList<>();
                                                conversations = DatabaseManager.getInstance().getConversationListHomes(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid"))));
                                                if (conversations.size() == 0) {
                                                    binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                                                    binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.click_on_message_icon));
                                                } else {
                                                    binding.txtNoRecordFoundChatList.setVisibility(View.GONE);

                                                    if (chatListAdapter != null) {
                                                        chatListAdapter.updateConversations(conversations);
                                                    } else {
                                                        chatListAdapter = new ConversationListAdapter(requireActivity(), conversations);
                                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                                                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                                        recyclerView.setLayoutManager(linearLayoutManager);
                                                        recyclerView.setAdapter(chatListAdapter);
                                                        chatListAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            };
                            handler.postDelayed(runnable, 3000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // No data means nothing to insert; after 1000 ms the stored list is
                        // reloaded and shown.
                        handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    conversations = DatabaseManager.getInstance().getConversationListHomes(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid"))));
                                    if (conversations.size() == 0) {
                                        binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                                        binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.click_on_message_icon));
                                    } else {
                                        binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                                        if (chatListAdapter != null) {
                                            chatListAdapter.updateConversations(conversations);
                                        } else {
                                            chatListAdapter = new ConversationListAdapter(requireActivity(), conversations);
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                            recyclerView.setLayoutManager(linearLayoutManager);
                                            recyclerView.setAdapter(chatListAdapter);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    }
                    break;

                case 1:
                    // Server search results replace filteredConversations, so row taps index into
                    // them. Missing or empty data leaves it empty, and taps fall back to the full
                    // list.
                    filteredConversations = new ArrayList<>();
                    if (jsonString != null && !jsonString.isEmpty()) {
                        try {
                            JSONArray chatArray = new JSONArray(CryptoUtils.decrypt(jsonString));

                            for (int i = 0; i < chatArray.length(); i++) {
                                JSONObject jsonObject = chatArray.getJSONObject(i);
                                ConversationHome model = new ConversationHome();
                                model.setGroupId(Integer.parseInt(jsonObject.getString("groupId")));
                                model.setGroupName(jsonObject.getString("groupName"));
                                model.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid"))));
                                model.setDateLastMessage(jsonObject.getString("lastMsgTime"));
                                model.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid"))));
                                model.setGroupActiveStatus(jsonObject.getString("status"));
                                model.setConversationChatId(Integer.parseInt(jsonObject.getString("lastGroupMessageId")));
                                model.setLastMessage(jsonObject.getString("lastMessage"));
                                model.setLastMessageType(jsonObject.getString("lastMsgType"));
                                if (jsonObject.has("senderName")) {
                                    model.setLastMessageFrom(jsonObject.getString("senderName"));
                                } else {
                                    model.setLastMessageFrom("");
                                }
                                model.setGroupMembersNames(jsonObject.getString("groupMembers"));
                                model.setGroupMembersCount(Integer.parseInt(jsonObject.getString("groupMembersCount")));
                                model.setGroupType(jsonObject.getString("groupType"));
                                if (!jsonObject.getString("groupLogo").trim().isEmpty()) {
                                    model.setGroupProfilePic(AppConfig.getPreferences().getString("baseurl") + "/" + jsonObject.getString("groupLogo").substring(1));
                                } else {
                                    model.setGroupProfilePic("");
                                }

                                model.setGroupDescription(jsonObject.getString("description"));
                                model.setUnreadMessageCount(Integer.parseInt(jsonObject.getString("unreadMessageCount")));
                                model.setSelectedForSendFile(false);
                                // Rows are parsed with the same field rules as type 0, but they
                                // are only shown, not stored in the database.
                                filteredConversations.add(model);

                            }
                            // The not-found message is hidden only when results exist; an empty
                            // result leaves it as it was.
                            if (filteredConversations.size() > 0) {
                                binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                            }
                            // An existing adapter receives the results in place; otherwise a new
                            // adapter and layout manager are attached.
                            if (chatListAdapter != null) {
                                chatListAdapter.updateConversations(filteredConversations);
                            } else {
                                chatListAdapter = new ConversationListAdapter(requireActivity(), filteredConversations);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(chatListAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 2:
                    // Handled as a completed send only when data is non-empty and a send from
                    // sendSelectedMessages is pending. Otherwise the else branch resets modes and
                    // selection but leaves the fragment's file paths and captions as they are.
                    if (jsonString != null && !jsonString.isEmpty() && isSendingFiles) {
                        try {
                            isSendingFiles = false;
                            AppManager.getInstance().setSendFileMode(false);
                            AppManager.getInstance().setSelectedConversations(new ArrayList<>());
                            AppManager.getInstance().setShareMode(false);
                            selectedFilePaths = new ArrayList<>();
                            AppManager.getInstance().setSelectedFilePaths(selectedFilePaths);
                            selectedCaptions = new ArrayList<>();
                            AppManager.getInstance().setSelectedCaptions(selectedCaptions);

                            for (int i = 0; i < conversations.size(); i++) {
                                conversations.get(i).setSelectedForSendFile(false);
                                binding.linearSelectedContacts.setVisibility(View.GONE);
                                chatListAdapter.notifyDataSetChanged();
                                binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                                binding.txtCameraChatList.setVisibility(View.VISIBLE);
                                binding.txtChatSearch.setVisibility(View.VISIBLE);
                                binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                                binding.edtSearchConversationData.setVisibility(View.GONE);
                                binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                            }

                            // After the reset, more than one target means staying on the list and
                            // enqueuing a sync. Exactly one target opens that conversation through
                            // the host, and zero targets does neither.
                            if (selectedConversations.size() > 1) {
                                selectedConversations = new ArrayList<>();
                                enqueueConversationSync();
                            } else {
                                if (selectedConversations.size() == 1) {
                                    AppManager.getInstance().setSelectedConversation(selectedConversations.get(0));
                                    selectedConversations = new ArrayList<>();
                                    callback.navigateToFragment(new ChatFragment());
                                }
                            }
                        } catch (Exception e) {
                            // On an exception the same reset and navigation run, and then an error
                            // dialog is shown.
                            e.printStackTrace();
                            AppManager.getInstance().setSendFileMode(false);
                            AppManager.getInstance().setSelectedConversations(new ArrayList<>());
                            AppManager.getInstance().setShareMode(false);

                            for (int i = 0; i < conversations.size(); i++) {
                                conversations.get(i).setSelectedForSendFile(false);
                                binding.linearSelectedContacts.setVisibility(View.GONE);
                                chatListAdapter.notifyDataSetChanged();
                                binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                                binding.txtCameraChatList.setVisibility(View.VISIBLE);
                                binding.txtChatSearch.setVisibility(View.VISIBLE);
                                binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                                binding.edtSearchConversationData.setVisibility(View.GONE);
                                binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                            }

                            if (selectedConversations.size() > 1) {
                                selectedConversations = new ArrayList<>();
                                enqueueConversationSync();
                            } else {
                                if (selectedConversations.size() == 1) {
                                    AppManager.getInstance().setSelectedConversation(selectedConversations.get(0));
                                    selectedConversations = new ArrayList<>();
                                    callback.navigateToFragment(new ChatFragment());
                                }
                            }

                            new AppUtils().showMessageDialog(requireActivity(), requireActivity().getString(R.string.something_went_wrong_try_again));
                        }
                    } else {
                        AppManager.getInstance().setSendFileMode(false);
                        AppManager.getInstance().setSelectedConversations(new ArrayList<>());
                        AppManager.getInstance().setShareMode(false);

                        for (int i = 0; i < conversations.size(); i++) {
                            conversations.get(i).setSelectedForSendFile(false);
                            binding.linearSelectedContacts.setVisibility(View.GONE);
                            chatListAdapter.notifyDataSetChanged();
                            binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                            binding.txtCameraChatList.setVisibility(View.VISIBLE);
                            binding.txtChatSearch.setVisibility(View.VISIBLE);
                            binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                            binding.edtSearchConversationData.setVisibility(View.GONE);
                            binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                        }

                        if (selectedConversations.size() > 1) {
                            selectedConversations = new ArrayList<>();
                            enqueueConversationSync();
                        } else {
                            if (selectedConversations.size() == 1) {
                                AppManager.getInstance().setSelectedConversation(selectedConversations.get(0));
                                selectedConversations = new ArrayList<>();
                                callback.navigateToFragment(new ChatFragment());
                            }
                        }
                    }
                    break;

                case 3:
                    // Type 3 performs the same reset and navigation as the else branch of type 2.
                    AppManager.getInstance().setSendFileMode(false);
                    AppManager.getInstance().setSelectedConversations(new ArrayList<>());
                    AppManager.getInstance().setShareMode(false);

                    for (int i = 0; i < conversations.size(); i++) {
                        conversations.get(i).setSelectedForSendFile(false);
                        binding.linearSelectedContacts.setVisibility(View.GONE);
                        chatListAdapter.notifyDataSetChanged();
                        binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                        binding.txtCameraChatList.setVisibility(View.VISIBLE);
                        binding.txtChatSearch.setVisibility(View.VISIBLE);
                        binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                        binding.edtSearchConversationData.setVisibility(View.GONE);
                        binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                    }

                    if (selectedConversations.size() > 1) {
                        selectedConversations = new ArrayList<>();
                        enqueueConversationSync();
                    } else {
                        if (selectedConversations.size() == 1) {
                            AppManager.getInstance().setSelectedConversation(selectedConversations.get(0));
                            selectedConversations = new ArrayList<>();
                            callback.navigateToFragment(new ChatFragment());
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Applies the stored language ID to the activity before anything is shown.
            new AppUtils().setAppLanguage(requireActivity(), requireActivity(), Integer.parseInt(AppConfig.getPreferences().getString("languageId")));
            String conversationReceiverString = requireActivity().getResources().getString(R.string.chat_broadcast);
            IntentFilter filter = new IntentFilter(conversationReceiverString);
            // With INTERNET as the broadcast permission, only senders that hold it are delivered,
            // and RECEIVER_NOT_EXPORTED keeps other apps from reaching the receiver. Broadcasts
            // sent while the fragment is paused are not received.
            requireActivity().registerReceiver(conversationReceiver, filter, Manifest.permission.INTERNET, null, Context.RECEIVER_NOT_EXPORTED);

            String refreshConversationReceiverString = requireActivity().getResources().getString(R.string.refresh_conversation_broadcast);
            IntentFilter refreshFilter = new IntentFilter(refreshConversationReceiverString);
            requireActivity().registerReceiver(refreshReceiver, refreshFilter, Manifest.permission.INTERNET, null, Context.RECEIVER_NOT_EXPORTED);
            // Online, the refresh is left to the background worker; offline, the stored list is
            // read and shown right away.
            if (new AppUtils().isNetworkAvailable(requireActivity())) {
                enqueueConversationSync();
            } else {
                conversations = DatabaseManager.getInstance().getConversationListHomes(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid"))), Integer.parseInt(CryptoUtils.decrypt(AppConfig.getPreferences().getString("clientid"))));
                if (conversations.size() == 0) {
                    binding.txtNoRecordFoundChatList.setVisibility(View.VISIBLE);
                    binding.txtNoRecordFoundChatList.setText(requireActivity().getResources().getString(R.string.click_on_message_icon));
                } else {
                    binding.txtNoRecordFoundChatList.setVisibility(View.GONE);
                    if (chatListAdapter != null) {
                        chatListAdapter.updateConversations(conversations);
                    } else {
                        chatListAdapter = new ConversationListAdapter(requireActivity(), conversations);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(chatListAdapter);
                        chatListAdapter.notifyDataSetChanged();
                    }
                }
            }

            // In send-file or share mode the selection bar replaces the toolbar controls, so the
            // picking state kept in AppManager is shown again on return from another screen.
            if (AppManager.getInstance().isSendFileMode() || AppManager.getInstance().isShareMode()) {
                binding.linearChatFilterSpinner.setVisibility(View.GONE);
                binding.txtCameraChatList.setVisibility(View.GONE);
                binding.txtChatSearch.setVisibility(View.GONE);
                binding.txtSearchNewGroup.setVisibility(View.GONE);

                binding.edtSearchConversationData.setVisibility(View.GONE);
                binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                binding.linearSelectedContacts.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads file fileIndex to conversation conversationIndex and, when that upload finishes,
     * starts the next, covering every conversation for one file before moving to the next file.
     * With 2 files and 3 conversations the order is (c0,f0), (c1,f0), (c2,f0), (c0,f1), (c1,f1),
     * (c2,f1): six uploads, one at a time.
     */
    public void sendFileAt(final int conversationIndex, final int fileIndex) throws Exception {
        String caption = "";
        // A file without a matching caption index is sent with "".
        if (fileIndex < selectedCaptions.size()) {
            caption = caption + selectedCaptions.get(fileIndex);
        }
        // Each upload goes to the fixed send-file endpoint under the stored base URL, with the
        // decrypted learner ID as sender.
        new MediaUploadTask(requireActivity(), selectedConversations.get(conversationIndex), selectedFilePaths.get(fileIndex), AppConfig.getPreferences().getString("baseurl") + "/rest/mobilechat/chat/sendFileMessage", CryptoUtils.decrypt(AppConfig.getPreferences().getString("learnerid")), caption) {
            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // Every upload result is treated as a finished step: the chain advances
                    // whatever result holds.
                    progressIndicator.dismiss();
                    currentConversationIndex = conversationIndex + 1;

                    if (currentConversationIndex < selectedConversations.size()) {
                        // Send the next file to the next conversation
                        sendFileAt(currentConversationIndex, fileIndex);
                    } else {
                        // Reset conversation index and move to the next file
                        currentFileIndex = fileIndex + 1;
                        currentConversationIndex = 0;

                        if (currentFileIndex < selectedFilePaths.size()) {

                            // Send the next file to the first conversation
                            sendFileAt(currentConversationIndex, currentFileIndex);
                        } else {
                            // After the last upload the cursors go back to 0, the toolbar is
                            // restored, both modes and the file and caption lists are cleared, and
                            // a sync is enqueued.
                            currentFileIndex = 0;
                            currentConversationIndex = 0;
                            binding.txtSendFileToSelectedGroup.setVisibility(View.GONE);

                            binding.linearSelectedContacts.setVisibility(View.GONE);
                            binding.linearChatFilterSpinner.setVisibility(View.VISIBLE);
                            binding.txtCameraChatList.setVisibility(View.VISIBLE);
                            binding.txtChatSearch.setVisibility(View.VISIBLE);
                            binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                            binding.edtSearchConversationData.setVisibility(View.GONE);
                            binding.txtCloseSearchConversationDataIcon.setVisibility(View.GONE);
                            binding.txtSearchNewGroup.setVisibility(View.VISIBLE);
                            // The adapter is emptied here, so the list stays blank until a later
                            // reload, such as the refresh broadcast or onResume, fills it.
                            conversations = new ArrayList<>();
                            chatListAdapter.updateConversations(conversations);
                            selectedConversations = new ArrayList<>();
                            AppManager.getInstance().setShareMode(false);
                            AppManager.getInstance().setSendFileMode(false);
                            selectedFilePaths = new ArrayList<>();
                            AppManager.getInstance().setSelectedFilePaths(selectedFilePaths);
                            selectedCaptions = new ArrayList<>();
                            AppManager.getInstance().setSelectedCaptions(selectedCaptions);
                            enqueueConversationSync();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown before each upload and dismissed in onPostExecute, so a
                // chain of uploads shows and hides it once per file and conversation pair.
                progressIndicator.show();
            }

        }.execute("");
    }

    /**
     * Each call enqueues a separate one-time FetchConversationHomeDataWorker request. Plain
     * enqueue does not merge requests, so each resume, chat broadcast or finished send queues its
     * own run.
     */
    public final void enqueueConversationSync() {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FetchConversationHomeDataWorker.class).build();
        WorkManager.getInstance(requireContext()).enqueue(workRequest);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement ChatListHost throws ClassCastException here. The cast in
        // onAttach sets callback before onCreateView installs the listeners that navigate.
        callback = (ChatListHost) context;
    }
}

/*
 * Shows one conversation and handles what the user does in it: sending text, recording and
 * uploading audio, replying, forwarding, deleting, searching and opening media. Messages come from
 * the local database and from encrypted JSON that reaches handleAction through the view model's
 * action stream. handleAction stores that JSON, reloads a page and passes the flat list to
 * groupMessages. GroupMessagesTask folds the list into display rows off the main thread, then
 * creates or updates ChatAdapter2, whose click callbacks drive selection, preview and download
 * here. onCreateView must run before onResume, which registers the receivers and reloads with the
 * binding and contact set up there.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.media.FileDownloadTask;
import app.media.ImageLoadTask;
import app.media.LoadingDialog;
import app.media.MediaUploadTask;

import app.binding.FragmentConversationChatBinding;
import app.callback.ChatInsertCallback;
import app.callback.ResultCallback;
import app.camera.CameraFragment;
import app.chatlist.ChatListFragment;
import app.conversation.ConversationHome;
import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.groups.GroupInfoFragment;
import app.model.ChatMediaItem;
import navigation.ChatListHost;
import app.preview.MediaPreviewFragment;
import crypto.CryptoUtils;
import app.util.AppConfig;
import app.util.AppManager;
import app.util.AppUtils;
import app.util.DateHelper;

import adapters.ChatAdapter2;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.utils.custom.broadcastreceiver.ConversationBroadcastReceiver;
import com.quabenix.kenyaairways.utils.custom.broadcastreceiver.RefreshConversationDataBroadCastReceiver;
import com.quabenix.kenyaairways.utils.custom.workmanager.FetchConversationChatDataWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.firebase.database.DataSnapshot;

/**
 * Nearly all state is held in public fields so the inner GroupMessagesTask and the many anonymous
 * listeners can read and replace it. messages is the flat message list, displayItems the rows
 * bound to the adapter, and replyItems the rows picked in selection mode. Listeners read these
 * fields when they fire, not when they were created, so a handler sees whatever list the latest
 * regroup left in place.
 */
public class ChatFragment extends Fragment {

    /**
     * Stays null until the first GroupMessagesTask reaches onPostExecute, which builds a new
     * adapter when this is null. Several handlers here test it before calling notify or
     * stopPlayer.
     */
    public ChatAdapter2 adapter;

    public Context context;
    /**
     * Scoped to this fragment through ViewModelProvider(this). sendMessage and markAsRead go
     * through it, and its chat-action stream is the only place in this class that calls
     * handleAction.
     */
    public ChatListViewModel viewModel;
    /**
     * The selected conversation, read once from AppManager in onCreateView. Its group id and type
     * key every database query and server request here. Its status ("inactive", "dormant",
     * "active") decides which input bars and actions are available, and its type decides whether
     * the header shows member names or the learner's status.
     */
    public ConversationHome contact;
    public ConversationBroadcastReceiver conversationReceiver;
    public RefreshConversationDataBroadCastReceiver refreshReceiver;
    /**
     * Holds the runnable that the long press posts to start recording. It is kept in a field so
     * the touch listener can remove it when the finger lifts before the 3000 ms delay has passed;
     * otherwise recording would start after the user had already let go.
     */
    public Runnable delayedTask;
    // This variables for storing complete file path.
    public static String recordingFileName = "";
    /**
     * Both fields are static, so every instance of this fragment shares them and they survive the
     * fragment. startRecording fills them. finishRecording uploads directory + "/" + file name
     * only when the name is not blank, and the upload callback sets the name back to "".
     */
    public static String recordingDirectory = "";
    // This variables for creating Media Recorder.
    public MediaRecorder recorder;
    /**
     * Built in initAnimations on every resume, 500 ms each, with fill-after so the placeholder
     * keeps its final alpha. animateBlankList chains them and uses their durations as its posting
     * delays.
     */
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    /**
     * The rows the adapter shows, replaced as a whole in GroupMessagesTask.onPostExecute and null
     * until the first grouping finishes. Adapter positions index into this list, so click
     * callbacks, the date header and the down arrow all read it by position.
     */
    public ArrayList<ChatMediaItem> displayItems;
    /**
     * Rows picked while selection mode is on. The reply actions read only index 0, forward hands
     * the whole list to AppManager, and delete walks every entry. Each exit from selection or
     * search assigns a new empty list instead of clearing this one, so a list that forward already
     * handed to AppManager keeps its rows.
     */
    public ArrayList<ChatMediaItem> replyItems;
    public RecyclerView recyclerView;
    /**
     * The seconds counter reposts itself only while this field is non-null; stopRecordingTimer
     * ends the loop by nulling it.
     */
    public Handler recordTimerHandler;
    /**
     * Carries the delayed list reveal posted by showChatListAfterDelay. The record button's
     * release clears its callbacks and sets it to null.
     */
    public Handler blankListHandler;
    /**
     * Becomes true only once the delayed start has run. On release it separates a real recording,
     * which is finished and uploaded, from a short press, which only shows the hold-and-release
     * hint.
     */
    public boolean holdingRecord = false;

    public LoadingDialog progressIndicator;
    /**
     * Drives the fade loop in animateBlankList. showChatListAfterDelay clears all of its
     * callbacks, and that is what ends the loop.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Seconds shown while recording. It is reset to 0 before each recording and by
     * stopRecordingTimer.
     */
    public int recordSeconds = 0;
    /**
     * Set only after MediaRecorder.start() returns, so finishRecording calls stop() and release()
     * only on a recorder that has started.
     */
    public boolean recording = false;
    /**
     * pageSize and rowCount are passed together to every getConversationMessagesLazy call.
     * rowCount starts at 20 and grows by messages.size() on each offline fetch and each
     * swipe-refresh page. With 25 messages held, one offline fetch takes it from 20 to 45. Nothing
     * in this class resets it.
     */
    public int pageSize = 25;
    public int rowCount = 20;
    public ArrayList<ChatMediaItem> previousItems;
    /**
     * The flat message list in database query order. It is reassigned rather than cleared in
     * onResume, the refresh receiver and handleAction, so a reference taken earlier keeps the old
     * contents. Search filters it and grouping reads from it.
     */
    public ArrayList<ConversationMessage> messages;
    /**
     * Set by pull-to-refresh. The first insert callback in handleAction that sees it clears it and
     * loads an older page, so one refresh pages back once, however many messages the server
     * returned.
     */
    public boolean swipeRefreshing = false;
    /**
     * Set in onAttach from the host activity; every screen change in this class goes through its
     * navigateToFragment.
     */
    public ChatListHost navigator;
    /**
     * Working buffer for GroupMessagesTask: the captionless media messages of the run being
     * collected. The task resets it at the start of each run, and a "multiple" row keeps a
     * reference to the buffer it was built from.
     */
    public ArrayList<ConversationMessage> groupedMessages;
    /**
     * Kept in a field so the task's own onPostExecute can reach it and cancel it after a failed
     * load.
     */
    public ImageLoadTask profileImageTask;
    /**
     * Created in onCreateView. Every listener, receiver and posted runnable reaches the views
     * through this field.
     */
    public FragmentConversationChatBinding binding;

    /**
     * Builds the view and wires every listener and both broadcast receivers; onResume registers
     * the receivers later. All setup after inflation sits in one try block. An exception part-way
     * through is printed, and the view is still returned with only the listeners set up before the
     * failure.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cast requires the host to be ActivityHome. The popup menu and receiver registration
        // cast context to it again later.
        context = (ActivityHome) requireActivity();
        viewModel = new ViewModelProvider(this).get(ChatListViewModel.class);
        // Initialises the AppConfig singleton with this context before any getValue call below
        // reads stored settings.
        AppConfig.initializeInstance(context);
        progressIndicator = new LoadingDialog(context, R.color.ulms_theam_blue_colour);

        messages = new ArrayList<>();
        replyItems = new ArrayList<>();
        // Every later branch dereferences contact, so the previous screen must have stored a
        // conversation in AppManager before opening this one.
        contact = AppManager.getInstance().getSelectedConversation();

        // Actions are observed with the fragment's view as lifecycle owner. The observer is
        // therefore removed when the view is destroyed.
        viewModel.getChatActions().observe(getViewLifecycleOwner(), new Observer<ChatListViewModel.ChatAction>() {
            @Override
            public void onChanged(@Nullable final ChatListViewModel.ChatAction action) {
                // Null actions are skipped, so only a real ChatAction reaches handleAction.
                if (action != null) {
                    handleAction(action);
                }
            }
        });

        binding = FragmentConversationChatBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        try {
            blankListHandler = new Handler();

            // Branding is applied only when a stored "brandingKeys" JSON exists. Its "topBar"
            // entry is parsed as the action bar colour. Any parse or decode failure here is caught
            // by the inner catch, so the rest of the setup still runs.
            if (!AppConfig.getInstance().getValue("brandingKeys").isEmpty()) {

                try {
                    JSONObject object = new JSONObject(String.valueOf(AppConfig.getInstance().getValue("brandingKeys")));
                    binding.linearActionbarChatMessageListFragment.setBackgroundColor(Color.parseColor(object.getString("topBar")));

                    // The stored profile picture is a Base64 image. A null or empty value falls
                    // back to the placeholder drawable.
                    if (!(AppConfig.getInstance().getValue("profilepic") == null) && !AppConfig.getInstance().getValue("profilepic").isEmpty()) {
                        binding.imgConversationChatProfilePic.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getValue("profilepic")));
                    } else {
                        binding.imgConversationChatProfilePic.setImageDrawable(context.getResources().getDrawable(R.drawable.profileplaceholder));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The client logo is decoded from Base64 on every call, outside the branding block.
            binding.imgPortalLogoChatMessageListPage.setImageBitmap(new AppUtils().base64ToBitmap(AppConfig.getInstance().getValue("clientLogo")));
            recyclerView = binding.recyclerChatdetailsData;
            binding.txtChatDetailClientName.setText(contact.getGroupName());

            // An inactive conversation hides both the normal and the reply input bars, so nothing
            // can be sent from this screen.
            if (contact.getGroupActiveStatus().equalsIgnoreCase("inactive")) {
                binding.linearSendMessage.setVisibility(View.GONE);
                binding.linearSendReplyMessage.setVisibility(View.GONE);
            }


            // Initialize a new ScrollListener
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    binding.txtMessageDateHeader.setText("");
                    // The header is refreshed when the scroll state changes, not on every pixel.
                    // It is blanked, then filled with the date of the first visible row. The
                    // bounds test covers an empty list, where findFirstVisibleItemPosition returns
                    // -1.
                    int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (displayItems != null && firstVisible >= 0 && firstVisible < displayItems.size()) {
                        ChatMediaItem visibleItem = displayItems.get(firstVisible);
                        // A single row carries its own message. A multiple row has a null message
                        // and a non-empty group, so the group's last message supplies the date.
                        ConversationMessage visibleMessage = visibleItem.getMessage() != null ? visibleItem.getMessage() : visibleItem.getMessages().get(visibleItem.getMessages().size() - 1);
                        binding.txtMessageDateHeader.setText(DateHelper.formatDateOrRelativeDay(visibleMessage.getMessageDate()));
                    }
                }
            });
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                }
            });
            // For a group the subtitle lists member names. For a "LEARNER" conversation it shows a
            // red dormant or inactive label or, when neither applies, starts the repeating online
            // check.
            if (!contact.getGroupType().equalsIgnoreCase("LEARNER")) {
                binding.txtChatDetailGroupMembersName.setVisibility(View.VISIBLE);
                binding.txtChatDetailGroupMembersName.setText(contact.getGroupMembersNames());
            } else {

                if (!contact.getGroupActiveStatus().equalsIgnoreCase("inactive")) {
                    if (contact.getGroupActiveStatus().equalsIgnoreCase("dormant")) {
                        binding.txtChatDetailGroupMembersName.setVisibility(View.VISIBLE);
                        binding.txtChatDetailGroupMembersName.setText(context.getResources().getString(R.string.dormant_member));
                        binding.txtChatDetailGroupMembersName.setTextColor(context.getResources().getColor(R.color.app_red));
                    } else {
                        checkOnlineStatus();
                    }
                } else {
                    binding.txtChatDetailGroupMembersName.setVisibility(View.VISIBLE);
                    binding.txtChatDetailGroupMembersName.setText(context.getResources().getString(R.string.inactive_member));
                    binding.txtChatDetailGroupMembersName.setTextColor(context.getResources().getColor(R.color.app_red));
                }
            }

            if (contact.getGroupProfilePic().contains("https://")) {
                profileImageTask = new ImageLoadTask(contact.getGroupProfilePic(), binding.imgProfilePicChatDetail) {
                    @Override
                    public void onPostExecute(Bitmap result) {
                        super.onPostExecute(result);
                        // A failed download gives a null bitmap, so the community drawable is
                        // shown instead, and the task cancels itself if it is not already
                        // cancelled.
                        if (result == null) {
                            binding.imgProfilePicChatDetail.setImageDrawable(context.getResources().getDrawable(R.drawable.community));
                            if (!profileImageTask.isCancelled()) {
                                profileImageTask.cancel(true);
                            }
                        }
                    }
                };
                profileImageTask.execute();
            } else {
                binding.imgProfilePicChatDetail.setImageBitmap(new AppUtils().base64ToBitmap(contact.getGroupProfilePic()));
            }

            // Online this only enqueues the fetch worker. Offline, messages is still empty at this
            // point, so the call shows the no-records label and discards the page it read;
            // onResume later loads the list from the database.
            fetchMessages(0);
            binding.edtSendTextMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Swaps the send button and the microphone: any typed character shows send,
                    // and an empty box shows record.
                    if (s.length() > 0) {
                        binding.txtSendTextMessage.setVisibility(View.VISIBLE);
                        binding.txtRecordAudioMessage.setVisibility(View.GONE);
                    } else {
                        binding.txtSendTextMessage.setVisibility(View.GONE);
                        binding.txtRecordAudioMessage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            binding.txtSendTextMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The emptiness test uses the trimmed text, but the untrimmed text is what
                    // gets sent. An empty reply id marks a plain message.
                    if (binding.edtSendTextMessage.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, context.getResources().getString(R.string.enter_correct_data), Toast.LENGTH_LONG).show();
                    } else {
                        sendTextMessage(binding.edtSendTextMessage.getText().toString(), "");
                    }


                }
            });
            // Returning true consumes the long press. Recording starts 3000 ms after the long
            // press fires, and the long press itself comes only after the system timeout, so the
            // user holds for more than three seconds in total. Each long press creates a new
            // runnable and overwrites delayedTask.
            binding.txtRecordAudioMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Creating Handler to call a block of code after a defined time interval.
                    delayedTask = new Runnable() {
                        @Override
                        public void run() {
                            // holdingRecord is set before the UI swap and the recorder start, so a
                            // release arriving any time after this point finishes and uploads. The
                            // counter is reset before the timer starts, so the first label shown
                            // is "00:1".
                            holdingRecord = true;
                            binding.linearSendTextMessage.setVisibility(View.GONE);
                            binding.linearAudioMessage.setVisibility(View.VISIBLE);
                            recordSeconds = 0;
                            startRecordingTimer();
                            startRecording();

                        }
                    };
                    binding.txtRecordAudioMessage.postDelayed(delayedTask, 3000);
                    return true;
                }
            });
            // Acts only on the release. Up and cancel are consumed here, and every other event
            // returns false, so the view's own touch handling, including long-press detection,
            // still receives them.
            binding.txtRecordAudioMessage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {

                            // Clears any pending callback on blankListHandler, including the
                            // ten-second list reveal from showChatListAfterDelay if it has not run
                            // yet, and drops the handler.
                            if (blankListHandler != null) {
                                blankListHandler.removeCallbacksAndMessages(null);
                                blankListHandler = null;
                            }
                            // The release is consumed here, so a long press that has not fired yet
                            // is cancelled too; otherwise it would still post the start.
                            binding.txtRecordAudioMessage.cancelLongPress();
                            // A release within the 3000 ms window removes the pending start, so no
                            // recording begins.
                            if (delayedTask != null) {
                                binding.txtRecordAudioMessage.removeCallbacks(delayedTask);
                            }
                            // With a recording under way, the audio is finished and uploaded and
                            // the bars and timer are reset. Without one, the user only sees the
                            // hold-and-release hint.
                            if (holdingRecord) {
                                finishRecording();
                                binding.linearSendTextMessage.setVisibility(View.VISIBLE);
                                binding.linearAudioMessage.setVisibility(View.GONE);
                                stopRecordingTimer();
                                holdingRecord = false;
                            } else {
                                holdingRecord = false;
                                Toast.makeText(context, getResources().getString(R.string.hold_and_release), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });

            // Leaving with messages held first reports the last read message. Online, it shows the
            // progress dialog and posts the encrypted request, and the screen stays until
            // handleAction receives an action of type 1, which goes back. Offline, it stops
            // playback and goes back directly. Any failure in this branch, such as an id that does
            // not decrypt to a number, is printed and the screen stays.
            binding.txtChatDetailBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (messages.size() > 0) {
                        try {
                            // The last read message is looked up in the database by learner,
                            // client, group id and type. Its mobile conversation id is what the
                            // request reports.
                            ConversationMessage lastReadMessage = DatabaseManager.getInstance().getConversationMessage(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                                    Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType());

                            JSONObject object = new JSONObject();
                            object.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")));
                            object.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));
                            object.put("FK_SHARED_WITH_ID", contact.getGroupId());
                            object.put("TX_SHARED_TYPE", contact.getGroupType());
                            object.put("lastReadMessage", lastReadMessage.getMobileConversationId());
                            if (new AppUtils().isNetworkAvailable(context)) {
                                progressIndicator.show();
                                viewModel.markAsRead(CryptoUtils.encrypt(object.toString()));
                            } else {
                                adapter.stopPlayer();
                                AppManager.getInstance().setNavigatingBack(true);
                                requireActivity().onBackPressed();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (adapter != null) {
                            adapter.stopPlayer();
                        }
                        AppManager.getInstance().setNavigatingBack(true);
                        requireActivity().onBackPressed();
                    }
                }
            });
            // Stores "details" as the camera's source in AppManager before opening CameraFragment.
            binding.txtCameraChatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getInstance().setSource("details");
                    navigator.navigateToFragment(new CameraFragment());

                }
            });
            binding.linearGroupDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group info screen gets the current flat message list through AppManager.
                    AppManager.getInstance().setGroupMessages(messages);
                    navigator.navigateToFragment(new GroupInfoFragment());
                }
            });
            binding.txtChatReplyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reply works only in an active conversation and reads replyItems.get(0); the
                    // reply icon is shown only when exactly one single row is selected. It clears
                    // the row's highlight, leaves selection mode and fills the reply preview from
                    // that row's message.
                    if (contact.getGroupActiveStatus().equalsIgnoreCase("active")) {

                        binding.linearSendMessage.setVisibility(View.GONE);
                        binding.txtDownArrow.setVisibility(View.GONE);
                        binding.linearSendReplyMessage.setVisibility(View.VISIBLE);
                        binding.linearChatListReply.setVisibility(View.INVISIBLE);
                        binding.linearChatListFilters.setVisibility(View.VISIBLE);
                        AppManager.getInstance().setSelectionMode(false);

                        // Rows are matched by position, and rows flushed together by
                        // GroupMessagesTask share a position, so every row with the selected row's
                        // position is unflagged.
                        for (int i = 0; i < displayItems.size(); i++) {

                            if (displayItems.get(i).getPosition() == replyItems.get(0).getPosition()) {
                                displayItems.get(i).setSelected(false);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        ConversationMessage chatMessage = replyItems.get(0).getMessage();

                        // The preview depends on media type. Text shows its content. Images and
                        // videos show a Glide thumbnail loaded from baseurl plus the thumbnail
                        // path, with the caption or a default photo or video label. Audio shows
                        // the audio label. Other media types leave the preview as it was.
                        if (chatMessage.getMediaType().equalsIgnoreCase("TXT")) {
                            binding.txtReplyMessage.setVisibility(View.VISIBLE);
                            binding.linearMediaReply.setVisibility(View.GONE);
                            binding.txtReplyMessage.setText(chatMessage.getMedia());
                        } else if (chatMessage.getMediaType().equalsIgnoreCase("IMG")) {
                            binding.txtReplyMessage.setVisibility(View.GONE);
                            binding.linearMediaReply.setVisibility(View.VISIBLE);
                            Glide.with(context).load(AppConfig.getInstance().getValue("baseurl") + chatMessage.getMediaThumbnail()).into(binding.imgReplyImage).onLoadStarted(context.getDrawable(R.drawable.images));

                            if (chatMessage.getCaption().trim().isEmpty()) {
                                binding.txtReplyMessageMediaCaption.setText(context.getResources().getString(R.string.photo));
                            } else {
                                binding.txtReplyMessageMediaCaption.setText(chatMessage.getCaption());
                            }
                        } else if (chatMessage.getMediaType().equalsIgnoreCase("VID")) {
                            binding.txtReplyMessage.setVisibility(View.GONE);
                            binding.linearMediaReply.setVisibility(View.VISIBLE);
                            Glide.with(context).load(AppConfig.getInstance().getValue("baseurl") + chatMessage.getMediaThumbnail()).into(binding.imgReplyImage).onLoadStarted(context.getDrawable(R.drawable.video_placeholder));

                            if (chatMessage.getCaption().trim().isEmpty()) {
                                binding.txtReplyMessageMediaCaption.setText(context.getResources().getString(R.string.video));
                            } else {
                                binding.txtReplyMessageMediaCaption.setText(chatMessage.getCaption());
                            }

                        } else if (chatMessage.getMediaType().equalsIgnoreCase("AUD")) {
                            binding.txtReplyMessage.setVisibility(View.VISIBLE);
                            binding.linearMediaReply.setVisibility(View.GONE);

                            String fileName = chatMessage.getMedia().substring(chatMessage.getMedia().lastIndexOf('/') + 1);
                            binding.txtReplyMessage.setText(context.getResources().getString(R.string.audio));
                        }
                        // In a "LEARNER" conversation the sender line is filled only when the
                        // message's learner id equals the contact's learner id, and hidden
                        // otherwise. In a group the sender's name is set.
                        if (contact.getGroupType().equalsIgnoreCase("LEARNER") && contact.getLearnerId() == chatMessage.getLearnerId()) {
                            binding.txtReplyMessageSender.setText(chatMessage.getLearnerName());
                        } else if (contact.getGroupType().equalsIgnoreCase("LEARNER") && contact.getLearnerId() != chatMessage.getLearnerId()) {
                            binding.txtReplyMessageSender.setVisibility(View.GONE);
                        } else {
                            binding.txtReplyMessageSender.setText(chatMessage.getLearnerName());
                        }
                    }
                }
            });
            // Closing the reply bar leaves selection mode, restores the normal input bar, empties
            // the reply fields and starts a fresh selection list.
            binding.txtCloseReplyMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getInstance().setSelectionMode(false);
                    binding.linearSendMessage.setVisibility(View.VISIBLE);
                    binding.linearSendReplyMessage.setVisibility(View.GONE);

                    binding.edtSendReplyTextMessage.setText("");
                    binding.txtReplyMessage.setText("");
                    binding.txtReplyMessageSender.setText("");
                    replyItems = new ArrayList<>();
                }
            });
            binding.txtForwordIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Forward does nothing unless the conversation is active.
                    if (contact.getGroupActiveStatus().equalsIgnoreCase("active")) {
                        AppManager.getInstance().setSelectionMode(false);
                        // Forwarding hands the selected rows to the previous screen through
                        // AppManager and leaves this screen. The list screen picks them up in
                        // share mode.
                        AppManager.getInstance().setSelectedMediaItems(replyItems);
                        AppManager.getInstance().setShareMode(true);
                        requireActivity().onBackPressed();
                    }
                }
            });
            // Cancels selection from the toolbar. The shared selection is emptied and share mode
            // turned off in AppManager, every row is unflagged, and the filters return.
            // AppManager's selection-mode flag is not changed here.
            binding.txtChatReplyBackIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppManager.getInstance().setSelectedMediaItems(new ArrayList<>());
                    AppManager.getInstance().setShareMode(false);

                    for (int i = 0; i < displayItems.size(); i++) {
                        displayItems.get(i).setSelected(false);
                        adapter.notifyDataSetChanged();
                    }

                    binding.linearChatListReply.setVisibility(View.GONE);
                    binding.linearChatListFilters.setVisibility(View.VISIBLE);
                    binding.edtSendReplyTextMessage.setText("");
                    binding.txtReplyMessage.setText("");
                    binding.txtReplyMessageSender.setText("");
                    replyItems = new ArrayList<>();
                }
            });

            // The reply id sent is the mobile conversation id of the first selected row, turned
            // into a string, so an id of 42 is sent as "42".
            binding.txtSendReplyTextMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getInstance().setSelectionMode(false);

                    if (binding.edtSendReplyTextMessage.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, context.getResources().getString(R.string.enter_correct_data), Toast.LENGTH_LONG).show();
                    } else {

                        sendTextMessage(binding.edtSendReplyTextMessage.getText().toString(), "" + replyItems.get(0).getMessage().getMobileConversationId());
                    }

                }
            });
            // Delete works only in an active conversation. Each selected message is marked deleted
            // (flag 1) in the database, not removed, and a multiple row marks every message in its
            // group. The toolbar and reply fields are reset at once, before any reload runs.
            binding.txtDeleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contact.getGroupActiveStatus().equalsIgnoreCase("active")) {
                        AppManager.getInstance().setSelectionMode(false);
                        for (int i = 0; i < replyItems.size(); i++) {

                            // For a multiple row, every grouped message is updated without waiting
                            // for its callback, and the reload is scheduled straight away.
                            if (replyItems.get(i).getType().equalsIgnoreCase("multiple")) {
                                ArrayList<ConversationMessage> groupMessages = replyItems.get(i).getMessages();
                                if (groupMessages.size() > 0) {
                                    for (int k = 0; k < groupMessages.size(); k++) {
                                        ConversationMessage message = groupMessages.get(k);
                                        message.setMessageDeleted(1);
                                        DatabaseManager.getInstance().updateConversationMessages(message, new ResultCallback() {
                                            @Override
                                            public void onDataUpdated(Class classname) {

                                            }
                                        });
                                    }
                                    if (adapter != null) {
                                        progressIndicator.show();
                                        // Ten seconds later a page is read back from the database
                                        // and regrouped with the source "delete", which makes
                                        // onPostExecute build a new adapter. Unlike most handlers
                                        // in this class, a failure in the reload is rethrown as a
                                        // RuntimeException instead of printed.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    previousItems = displayItems;
                                                    ArrayList<ConversationMessage> reloadedMessages = DatabaseManager.getInstance().getConversationMessagesLazy(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                                                            Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType(), pageSize, rowCount);
                                                    groupMessages(reloadedMessages, "delete");
                                                    progressIndicator.dismiss();
                                                    handler.removeCallbacksAndMessages(null);
                                                } catch (Exception e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }
                                        }, 10000);
                                    } else {
                                        for (int k = 0; k < displayItems.size(); k++) {
                                            if (replyItems.get(i).getPosition() == displayItems.get(k).getPosition()) {
                                                displayItems.remove(k);
                                                adapter.notifyItemRemoved(k);
                                                adapter.notifyItemRangeChanged(k, displayItems.size());
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A single row starts the same ten-second reload only from the
                                // database update's callback, after that message has been written.
                                ConversationMessage message = replyItems.get(i).getMessage();
                                message.setMessageDeleted(1);
                                DatabaseManager.getInstance().updateConversationMessages(message, new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {
                                        if (adapter != null) {
                                            // Creating Handler to call a block of code after a defined time interval.
                                            progressIndicator.show();
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        previousItems = displayItems;
                                                        ArrayList<ConversationMessage> reloadedMessages = DatabaseManager.getInstance().getConversationMessagesLazy(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                                                                Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType(), pageSize, rowCount);
                                                        groupMessages(reloadedMessages, "delete");
                                                        progressIndicator.dismiss();
                                                        handler.removeCallbacksAndMessages(null);
                                                    } catch (Exception e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                }
                                            }, 10000);
                                        } else {
                                            for (int k = 0; k < messages.size(); k++) {
                                                if (messages.get(k).getMobileConversationId() == message.getMobileConversationId()) {
                                                    messages.remove(k);
                                                    adapter.notifyItemRemoved(k);
                                                    adapter.notifyItemRangeChanged(k, messages.size());
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        binding.linearChatListFilters.setVisibility(View.VISIBLE);
                        binding.linearChatListReply.setVisibility(View.GONE);
                        binding.edtSendReplyTextMessage.setText("");
                        binding.txtReplyMessage.setText("");
                        binding.txtReplyMessageSender.setText("");
                        replyItems = new ArrayList<>();
                    }
                }
            });
            binding.txtChatDetailInfoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The menu is inflated from conversation_detail_menu, and its info entry is
                    // retitled as group info or learner info according to the conversation type.
                    PopupMenu popupMenu = new PopupMenu(context, binding.txtChatDetailInfoIcon);
                    //Inflate the menu from xml
                    ((ActivityHome) context).getMenuInflater().inflate(R.menu.conversation_detail_menu, popupMenu.getMenu());

                    MenuItem grp = (MenuItem) popupMenu.getMenu().findItem(R.id.menu_group_info);

                    if (!contact.getGroupType().equalsIgnoreCase("LEARNER")) {
                        grp.setTitle(context.getResources().getString(R.string.group_info));
                    } else {
                        grp.setTitle(context.getResources().getString(R.string.learner_info));
                    }

                    //Setup the menu item click listener
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {

                                // Search hides the selection toolbar and filters, discards any
                                // selection and shows the search bar. The filtering itself happens
                                // in the search box's text watcher.
                                case R.id.menu_search_chat:
                                    replyItems = new ArrayList<>();
                                    binding.linearSearchChats.setVisibility(View.VISIBLE);
                                    binding.linearChatListReply.setVisibility(View.INVISIBLE);
                                    binding.linearChatListFilters.setVisibility(View.INVISIBLE);
                                    break;
                                case R.id.menu_group_info:
                                    AppManager.getInstance().setGroupMessages(messages);
                                    navigator.navigateToFragment(new GroupInfoFragment());
                                    break;

                            }


                            // Returning false reports the click as not consumed by this listener.
                            return false;
                        }
                    });
                    //Show the menu
                    popupMenu.show();

                }
            });

            // Closing search clears the search text, hides the keyboard and regroups the full
            // list. setText("") also fires the search watcher, which regroups the full list first,
            // so grouping runs twice.
            binding.txtCloseSearchConversationChatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyItems = new ArrayList<>();
                    binding.linearSearchChats.setVisibility(View.GONE);
                    binding.linearChatListReply.setVisibility(View.INVISIBLE);
                    binding.linearChatListFilters.setVisibility(View.VISIBLE);
                    binding.edtSearchConversationChat.setText("");
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.edtSearchConversationChat.getWindowToken(), 0);
                    // The source string is only a label; onPostExecute treats only "resume" and
                    // "delete" specially.
                    groupMessages(messages, "mFragmentConversationChatBinding.txtCloseSearchConversationChatIcon.setOnClickListene");
                }
            });

            if (binding.edtSearchConversationChat != null) {
                binding.edtSearchConversationChat.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filtering is a case-sensitive substring match on each message's media
                        // field, so "Hi" matches "Hi there" but not "hi there". Messages with null
                        // media are skipped. For non-text messages the media field holds a path,
                        // so those match on path text.
                        if (s.length() > 0) {

                            ArrayList<ConversationMessage> chatMessages = new ArrayList<>();

                            for (int i = 0; i < messages.size(); i++) {
                                if (messages.get(i).getMedia() != null) {

                                    if (messages.get(i).getMedia().contains(s.toString())) {
                                        chatMessages.add(messages.get(i));
                                    }
                                }
                            }

                            // notifyDataSetChanged runs at once, before the grouping task has
                            // published new rows; the rows change later in onPostExecute.
                            groupMessages(chatMessages, "onTextChanged 1");
                            // The adapter only exists once the list has been built.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            groupMessages(messages, "onTextChanged 2");
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            binding.recyclerChatdetailsData.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }


                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Scrolling down hides the jump arrow. Any other onScrolled call, including dy
                    // of 0 on a layout pass, shows it.
                    if (dy > 0) {
                        binding.txtDownArrow.setVisibility(View.GONE);
                    } else {
                        binding.txtDownArrow.setVisibility(View.VISIBLE);
                    }

                }
            });

            binding.txtDownArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.txtDownArrow.setVisibility(View.GONE);
                    // Jumps to the last row, the end of the conversation in display order.
                    recyclerView.scrollToPosition(displayItems.size() - 1);
                }
            });

            // Any chat broadcast calls fetchMessages(0). Online that enqueues another fetch
            // worker; offline it reads a page from the database.
            conversationReceiver = new ConversationBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    try {
                        fetchMessages(0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // On a refresh broadcast the spinner stops and a page is read from the database. The
            // list is replaced and regrouped only when that page is longer than the current list.
            // With 12 messages held, a 15-row page reloads and regroups, while a 12-row page
            // changes nothing.
            refreshReceiver = new RefreshConversationDataBroadCastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);

                    try {

                        binding.swipeRefreshChatLayout.setRefreshing(false);

                        ArrayList<ConversationMessage> chatMessages = DatabaseManager.getInstance().getConversationMessagesLazy(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                                Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType(), pageSize, rowCount);

                        if (chatMessages.size() > messages.size()) {
                            messages = new ArrayList<>();
                            messages = DatabaseManager.getInstance().getConversationMessagesLazy(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                                    Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType(), pageSize, rowCount);
                            if (messages.size() == 0) {
                                binding.txtNoRecordFound.setVisibility(View.VISIBLE);
                            } else {
                                groupMessages(messages, "refresh");
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Pull-to-refresh flags swipeRefreshing so the next insert callback in handleAction
            // pages back. Online, fetchMessages enqueues a worker; offline, it grows rowCount and
            // appends the next page.
            binding.swipeRefreshChatLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshing = true;
                    fetchMessages(messages.size());
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }

        return view;

    }

    /**
     * Mirrors the registration in onResume. unregisterReceiver throws IllegalArgumentException for
     * a receiver that is not registered, so both registrations must have succeeded. The dialog is
     * dismissed so it does not stay over the paused screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        context.unregisterReceiver(conversationReceiver);
        context.unregisterReceiver(refreshReceiver);
        progressIndicator.dismiss();
    }

    /**
     * Each resume restarts the placeholder animation, schedules the list reveal ten seconds later,
     * registers both receivers and reloads the list from the database. Registration names INTERNET
     * as the permission a sender must hold and marks the receivers exported, so broadcasts from
     * outside the app can reach them.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            initAnimations();
            animateBlankList();
            showChatListAfterDelay();

            IntentFilter filter = new IntentFilter(context.getResources().getString(R.string.chat_broadcast));
            ((ActivityHome) context).registerReceiver(conversationReceiver, filter, "android.permission.INTERNET", null, Context.RECEIVER_EXPORTED);

            IntentFilter refreshFilter = new IntentFilter(context.getResources().getString(R.string.refresh_conversation_broadcast));
            context.registerReceiver(refreshReceiver, refreshFilter, "android.permission.INTERNET", null, Context.RECEIVER_EXPORTED);

            // Clears AppManager's chat-visible flag on every resume.
            AppManager.getInstance().setChatVisible(false);

            try {
                // The list is reloaded from the database on each resume, and the source "resume"
                // makes onPostExecute build a fresh adapter. An empty page shows the no-records
                // label and skips grouping.
                messages = new ArrayList<>();
                messages = DatabaseManager.getInstance().getConversationMessagesLazy(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                        Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType(), pageSize, rowCount);

                if (messages.size() == 0) {
                    binding.txtNoRecordFound.setVisibility(View.VISIBLE);
                } else {
                    groupMessages(messages, "resume");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The host activity must implement ChatListHost; otherwise the cast throws ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.navigator = (ChatListHost) context;
    }

    /**
     * Recreates both fade animations on every resume. The two visibility calls leave the refresh
     * layout VISIBLE. animateBlankList, which runs next, therefore finds the layout visible, does
     * not show the placeholder, and does not loop after its first cycle.
     */
    public void initAnimations() {
        binding.swipeRefreshChatLayout.setVisibility(View.INVISIBLE);
        binding.swipeRefreshChatLayout.setVisibility(View.VISIBLE);

        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setFillAfter(true);
    }

    /**
     * Opens a message in MediaPreviewFragment. The user's own non-text message is downloaded first
     * when no local copy exists. A message from someone else is previewed only once downloaded;
     * otherwise the user is asked to download it.
     */
    public void openSingleMessage(ConversationMessage message) {
        try {

            // The sender id is compared with the decrypted stored learner id to tell the user's
            // own messages from others'.
            if (message.getSenderLearnerId() == Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")))) {

                // Text needs no file. Any non-zero downloaded flag counts as a local copy, whose
                // path goes to the preview.
                if (message.getMediaType().equalsIgnoreCase("TXT") || message.getMediaDownloaded() != 0) {
                    AppManager.getInstance().setPreviewMessage(message);
                    AppManager.getInstance().setPreviewFilePath(message.getOfflineMedia());
                    navigator.navigateToFragment(new MediaPreviewFragment());
                } else {
                    String downloadUrl = "";
                    // A media value that already contains baseurl is used as the URL; otherwise it
                    // is treated as a path and appended to baseurl.
                    if (message.getMedia().contains(AppConfig.getInstance().getValue("baseurl"))) {
                        downloadUrl = message.getMedia();
                    } else {
                        downloadUrl = AppConfig.getInstance().getValue("baseurl") + message.getMedia();
                    }
                    new FileDownloadTask(context, "chatmessage") {

                        @Override
                        public void onPostExecute(String resultData) {
                            super.onPostExecute(resultData);
                            progressIndicator.dismiss();

                            // Only a result containing the media folder marker counts as a saved
                            // file. That path is stored as the offline media with downloaded flag
                            // 1. The preview opens from the database update's callback, so the
                            // stored row is updated before the preview reads it.
                            if (resultData.contains("QuabeNixChattMedis")) {
                                message.setOfflineMedia(resultData);
                                message.setMediaDownloaded(1);
                                DatabaseManager.getInstance().updateConversationMessages(message, new ResultCallback() {
                                    @Override
                                    public void onDataUpdated(Class classname) {
                                        AppManager.getInstance().setPreviewMessage(message);
                                        AppManager.getInstance().setPreviewFilePath(resultData);
                                        navigator.navigateToFragment(new MediaPreviewFragment());
                                    }
                                });
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onPreExecute() {
                            super.onPreExecute();
                            progressIndicator.show();
                        }
                    }.execute(downloadUrl);
                }
            } else {


                // Messages from others need a downloaded flag of exactly 1. On this branch only
                // the message is handed to the preview, with no file path.
                if (message.getMediaDownloaded() == 1) {
                    AppManager.getInstance().setPreviewMessage(message);
                    AppManager.getInstance().setPreviewMessage(message);
                    navigator.navigateToFragment(new MediaPreviewFragment());
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.download_media_for_preview), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the adapter's download click for the row at position. The row must be a single row,
     * since only single rows carry a message. Unlike openSingleMessage there is no sender check:
     * text or an already downloaded message opens at once, and anything else is downloaded first.
     */
    public void openMessageAt(int position) {
        try {
            // The message is taken from displayItems and is the one previewed in both branches.
            ConversationMessage message = displayItems.get(position).getMessage();

            if (message.getMediaType().equalsIgnoreCase("TXT") || message.getMediaDownloaded() != 0) {
                AppManager.getInstance().setPreviewMessage(message);
                AppManager.getInstance().setPreviewMessage(message);
                navigator.navigateToFragment(new MediaPreviewFragment());
            } else {
                String downloadUrl = "";
                if (message.getMedia().contains(AppConfig.getInstance().getValue("baseurl"))) {
                    downloadUrl = message.getMedia();
                } else {
                    downloadUrl = AppConfig.getInstance().getValue("baseurl") + message.getMedia();
                }
                new FileDownloadTask(context, "chatmessage") {

                    @Override
                    public void onPostExecute(String resultData) {
                        super.onPostExecute(resultData);
                        progressIndicator.dismiss();

                        // As in openSingleMessage, only a result containing the folder marker is
                        // stored as the local path.
                        if (resultData != null && resultData.contains("QuabeNixChattMedis")) {
                            message.setOfflineMedia(resultData);
                            message.setMediaDownloaded(1);
                            DatabaseManager.getInstance().updateConversationMessages(message, new ResultCallback() {
                                @Override
                                public void onDataUpdated(Class classname) {
                                    AppManager.getInstance().setPreviewMessage(message);
                                    AppManager.getInstance().setPreviewFilePath(resultData);
                                    navigator.navigateToFragment(new MediaPreviewFragment());
                                }
                            });
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong_try_again), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        progressIndicator.show();
                    }
                }.execute(downloadUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, this only enqueues the fetch worker. Offline, it reads the next database page:
     * rowCount grows by the number of messages held, the page is appended and the whole list is
     * regrouped.
     */
    public final void fetchMessages(int lastRowNumber) {
        try {

            if (new AppUtils().isNetworkAvailable(context)) {
                enqueueFetchWorker();
            } else {
                ArrayList<ConversationMessage> moreMessages = new ArrayList<>();
                // rowCount grows before the read. Starting from 20 with 25 messages held, the
                // query uses 45; a second offline call with 50 messages held uses 95.
                rowCount = rowCount + messages.size();
                moreMessages = DatabaseManager.getInstance().getConversationMessagesLazy(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                        Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType(), pageSize, rowCount);

                // With nothing held, the page just read is dropped and only the no-records label
                // is shown. Offline paging therefore needs a list that is already loaded, as
                // onResume provides.
                if (messages.size() == 0) {
                    binding.txtNoRecordFound.setVisibility(View.VISIBLE);
                } else {

                    if (moreMessages.size() > 0) {

                        // Returned rows go to the end of the list in query order, with no
                        // duplicate check.
                        for (ConversationMessage message : moreMessages) {
                            messages.add(message);
                        }
                    }
                    groupMessages(messages, "fetchChatHistoryData");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call enqueues a new one-time request with no constraints or input data, so repeated
     * broadcasts or refreshes queue one worker each.
     */
    public final void enqueueFetchWorker() {
        OneTimeWorkRequest fetchChatNow =
            new OneTimeWorkRequest.Builder(FetchConversationChatDataWorker.class).build();
        WorkManager.getInstance(requireContext()).enqueue(fetchChatNow);
    }

    /**
     * A multiple row opens in ChatListFragment, which receives the row's grouped messages through
     * AppManager.
     */
    public final void openMessageList(ArrayList<ConversationMessage> mListConvArray) {

        AppManager.getInstance().setChatMessages(mListConvArray);
        navigator.navigateToFragment(new ChatListFragment());
    }

    /**
     * Applies a result from the view model by type. Type 0 carries encrypted chat data to store, 1
     * leaves the screen, and 2 resets any reply and refetches. Other types only stop the refresh
     * spinner, and any failure is printed.
     */
    public final void handleAction(final ChatListViewModel.ChatAction action) {
        try {
            String result = action.getPayload();
            binding.swipeRefreshChatLayout.setRefreshing(false);
            switch (action.getActionType()) {
                case 0:
                    // A held list is kept; only a null or empty one is replaced with a new list.
                    if (messages == null || messages.size() == 0) {
                        messages = new ArrayList<>();
                    }
                    if (result != null && !result.isEmpty()) {
                        try {
                            progressIndicator.dismiss();
                            // The payload is decrypted and must parse as a JSON array, with one
                            // server message per element.
                            JSONArray chatArray = new JSONArray(CryptoUtils.decrypt(result));

                            if (chatArray.length() > 0) {
                                binding.txtNoRecordFound.setVisibility(View.GONE);

                                for (int k = 0; k < chatArray.length(); k++) {

                                    JSONObject object = chatArray.getJSONObject(k);
                                    // The fields below are read with getString or getJSONObject,
                                    // which throw JSONException on a missing key, and ids are
                                    // parsed with Integer.parseInt. Either failure ends the loop
                                    // in the catch below, after any messages already inserted.
                                    JSONObject senderDetails = object.getJSONObject("senderDetails");

                                    ConversationMessage message = new ConversationMessage();
                                    message.setMedia(object.getString("TX_MEDIA"));
                                    // The learner and client ids stored on the row are the stored
                                    // local ones; the sender's own id goes separately into
                                    // senderLearnerId.
                                    message.setLearnerId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))));
                                    message.setClientId(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))));
                                    message.setSenderLearnerId(Integer.parseInt(senderDetails.getString("pk_learnerid")));
                                    message.setLearnerName(senderDetails.getString("name"));
                                    message.setMessageDate(object.getString("TX_MESSAGE_DATE"));
                                    message.setMessageTime(object.getString("TX_MESSAGE_TIME"));
                                    message.setCaption(object.getString("TX_CAPTION"));
                                    message.setMediaType(object.getString("TX_MEDIA_TYPE"));
                                    message.setMediaThumbnail(object.getString("thumbnailPath"));
                                    // An empty mediaSize is stored as "0".
                                    String mediaSize = object.getString("mediaSize").isEmpty() ? "0" : object.getString("mediaSize");
                                    message.setMediaSize(mediaSize);
                                    message.setReplyDetails(object.getJSONObject("replyDetails").toString());
                                    // A new row starts not downloaded, not deleted and with no
                                    // local file. It carries this conversation's group id and
                                    // type, so the lazy query finds it.
                                    message.setMediaDownloaded(0);
                                    message.setMessageDeleted(0);
                                    message.setOfflineMedia("");
                                    message.setGroupId(contact.getGroupId());
                                    message.setGroupType(contact.getGroupType());
                                    // updatedOn is the current Date's toString text passed through
                                    // DateHelper.formatDayMonthYear.
                                    message.setUpdatedOn(DateHelper.formatDayMonthYear(Calendar.getInstance().getTime().toString()));
                                    message.setMobileConversationId(Integer.parseInt(object.getString("PK_MOBILE_CONV_D_ID")));

                                    // The callback runs once for each inserted message.
                                    DatabaseManager.getInstance().insertConversationMessages(message, new ChatInsertCallback() {

                                        @Override
                                        public void onDataInserted(Class classname) {

                                            try {
                                                // The first callback on an empty list loads a page
                                                // and groups it. Once the list is filled, later
                                                // callbacks in the same batch do nothing unless a
                                                // swipe refresh is pending.
                                                if (messages.size() == 0) {
                                                    messages = DatabaseManager.getInstance().getConversationMessagesLazy(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                                                            Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType(), pageSize, rowCount);
                                                    groupMessages(messages, "handleAction");
                                                } else {
                                                    // The flag is cleared at once, so only one callback
                                                    // per refresh pages back. The page is read with the
                                                    // grown rowCount, and each row not already held is
                                                    // inserted at the front; membership uses
                                                    // ConversationMessage.equals. With [m5, m6] held and
                                                    // a page of [m1, m2, m5], the list becomes [m1, m2,
                                                    // m5, m6].
                                                    if (swipeRefreshing) {
                                                        swipeRefreshing = false;
                                                        rowCount += messages.size();
                                                        ArrayList<ConversationMessage> pagedMessages = DatabaseManager.getInstance().getConversationMessagesLazy(Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid"))),
                                                                Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid"))), contact.getGroupId(), contact.getGroupType(), pageSize, rowCount);

                                                        int insertIndex = 0;
                                                        for (ConversationMessage temp : pagedMessages) {

                                                            // Older messages are inserted at the top of the list
                                                            // in their query order.
                                                            if (!messages.contains(temp)) {
                                                                messages.add(insertIndex++, temp);
                                                            }
                                                        }
                                                        groupMessages(messages, "handleAction11 == " + pageSize + " === " + rowCount);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }
                                // The label is hidden as soon as anything is held, even while
                                // inserts are still reporting back.
                                if (messages.size() > 0) {
                                    binding.txtNoRecordFound.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty array leaves an existing list on screen, and the label
                                // is shown only when nothing is held.
                                if (messages.size() == 0) {
                                    binding.txtNoRecordFound.setVisibility(View.VISIBLE);
                                }
                            }

                            binding.swipeRefreshChatLayout.setRefreshing(false);

                        } catch (Exception e) {
                            // A decryption or parse failure stops the spinner and shows the label
                            // only when nothing is held.
                            e.printStackTrace();
                            binding.swipeRefreshChatLayout.setRefreshing(false);
                            if (messages.size() == 0) {
                                binding.txtNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case 1:
                    try {
                        // Sets the navigating-back flag before leaving, as the back icon does on
                        // its offline path.
                        AppManager.getInstance().setNavigatingBack(true);
                        requireActivity().onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // An open reply selection is discarded, and the normal input bar and filters
                    // come back; then the dialog is dismissed and the list refetched.
                    try {
                        if (replyItems.size() > 0) {
                            replyItems = new ArrayList<>();
                            binding.linearSendMessage.setVisibility(View.VISIBLE);
                            binding.linearSendReplyMessage.setVisibility(View.GONE);
                            binding.linearChatListReply.setVisibility(View.INVISIBLE);
                            binding.linearChatListFilters.setVisibility(View.VISIBLE);
                        }
                        progressIndicator.dismiss();
                        fetchMessages(0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the no-records label and starts a GroupMessagesTask. The list is passed by reference,
     * and the string given to execute is not read. Tasks started with execute run one after
     * another on AsyncTask's serial executor, so they publish in the order they were started.
     */
    public final void groupMessages(ArrayList<ConversationMessage> mArrayListConversationMessageList, String calledfrom) {

        binding.txtNoRecordFound.setVisibility(View.GONE);
        new GroupMessagesTask(mArrayListConversationMessageList, calledfrom).execute("");
    }

    /**
     * Reads the other learner's presence once from Firebase Realtime Database, under the client id
     * and the encrypted group id. When the stored map's clientId and learnerId match those keys,
     * the header shows a green online label with the indicator; any other result hides both. A
     * successful read schedules the next check ten seconds later, while a failed read ends the
     * polling.
     */
    public final void checkOnlineStatus() {

        try {
            new AppUtils().getUserActiveStatusRef().child(AppConfig.getInstance().getValue("clientid")).child(CryptoUtils.encrypt(contact.getGroupId() + "")).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DataSnapshot> task) {

                    if (!task.isSuccessful()) {
                        binding.txtChatDetailMembersActiveIndicator.setVisibility(View.GONE);
                        binding.txtChatDetailGroupMembersName.setVisibility(View.GONE);
                    } else {

                        String.valueOf(task.getResult().getValue());
                        try {
                            // The snapshot value is cast to a string map. A value of another shape
                            // throws here and is printed, and the next check is still scheduled.
                            HashMap<String, String> obj = (HashMap<String, String>) task.getResult().getValue();
                            if (obj != null) {
                                if (obj.get("clientId").equalsIgnoreCase(AppConfig.getInstance().getValue("clientid")) &&
                                        obj.get("learnerId").equalsIgnoreCase(CryptoUtils.encrypt(contact.getGroupId() + ""))) {
                                    binding.txtChatDetailGroupMembersName.setText(context.getResources().getString(R.string.online));
                                    binding.txtChatDetailGroupMembersName.setTextColor(context.getResources().getColor(R.color.statusGreen));
                                    binding.txtChatDetailMembersActiveIndicator.setVisibility(View.VISIBLE);
                                    binding.txtChatDetailGroupMembersName.setVisibility(View.VISIBLE);

                                } else {
                                    binding.txtChatDetailMembersActiveIndicator.setVisibility(View.GONE);
                                    binding.txtChatDetailGroupMembersName.setVisibility(View.GONE);

                                }
                            } else {
                                binding.txtChatDetailMembersActiveIndicator.setVisibility(View.GONE);
                                binding.txtChatDetailGroupMembersName.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Poll the online status again while this view is still shown
                        final FragmentConversationChatBinding pollBinding = binding;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Comparing the captured binding stops the loop once onCreateView
                                // has replaced binding, and getView() is null once the view is
                                // gone.
                                if (pollBinding == binding && getView() != null) {
                                    checkOnlineStatus();
                                }
                            }
                        }, 10000);

                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Runs the grouping of a message list off the main thread and publishes the rows on it. The
     * grouping reads the fragment's viewModel and writes its groupedMessages field from the
     * background thread.
     */
    public class GroupMessagesTask extends AsyncTask<String, String, ArrayList<ChatMediaItem>> {

        /**
         * Labels the caller. onPostExecute treats only "resume" and "delete" specially.
         */
        public String source;
        /**
         * The list to group, held by reference. It is also handed to any newly built adapter.
         */
        public ArrayList<ConversationMessage> messageList;


        public GroupMessagesTask(ArrayList<ConversationMessage> mArrayListConversationMessageList, String delete) {
            this.messageList = mArrayListConversationMessageList;
            this.source = delete;
        }

        /**
         * Turns the flat message list into display rows. Runs of consecutive non-text messages
         * with no caption, from the same sender and on the same day, are collected in
         * groupedMessages. When a run is broken, a run of more than 3 becomes one "multiple" row,
         * and a run of 3 or fewer is flushed as separate "single" rows. For example, 5 captionless
         * images followed by a text give one "multiple" row and one "single" row. 2 images
         * followed by a text give three "single" rows. The rows are built in a local list, which
         * onPostExecute publishes as the fragment's displayItems. groupedMessages is still the
         * fragment's field.
         */
        @Override
        public ArrayList<ChatMediaItem> doInBackground(String... strings) {

            ChatMediaItem chatMediaItem;
            ArrayList<ChatMediaItem> displayItems = new ArrayList<>();
            // The buffer is reset at the start of every run, so nothing pending carries over from
            // an earlier grouping.
            groupedMessages = new ArrayList<>();

            for (int i = 0; i < messageList.size(); i++) {

                // The last message flushes whatever is pending, since nothing after it can extend
                // the run.
                if (i == messageList.size() - 1) {

                    // Last message: flush the pending group together with it
                    if ((groupedMessages.size() <= 3 && viewModel.isTextType(messageList.get(i).getMediaType())) || (groupedMessages.size() < 3 && !viewModel.isTextType(messageList.get(i).getMediaType()))) {

                        // Flushes the pending run as single rows, followed by the last message as
                        // a single row. This applies with at most 3 pending when the last message
                        // is text, or fewer than 3 when it is media; an empty buffer also lands
                        // here. For example, 2 pending captionless images and a final image give
                        // three single rows.
                        for (int k = 0; k < groupedMessages.size(); k++) {

                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("single");
                            // Every row gets position i + 1, the 1-based index of the message
                            // being processed, so rows flushed together share a position. Images
                            // at indexes 0 and 1 followed by text at index 2 give three single
                            // rows, all at position 3. The reply code matches rows by this value.
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setDate(groupedMessages.get(k).getMessageDate());
                            chatMediaItem.setMessage(groupedMessages.get(k));
                            chatMediaItem.setMessages(null);
                            displayItems.add(chatMediaItem);
                        }

                        chatMediaItem = new ChatMediaItem();
                        chatMediaItem.setType("single");
                        chatMediaItem.setPosition(i + 1);
                        chatMediaItem.setDate(messageList.get(i).getMessageDate());
                        chatMediaItem.setMessage(messageList.get(i));
                        chatMediaItem.setMessages(null);
                        displayItems.add(chatMediaItem);
                        groupedMessages = new ArrayList<>();
                    } else if (groupedMessages.size() <= 3 && !viewModel.isTextType(messageList.get(i).getMediaType())) {

                        // Reached with exactly 3 pending when the last message is media. If it has
                        // no caption, has the first pending message's sender and passes
                        // isSameDayWithinHour against it, it joins, and the run becomes one
                        // multiple row of 4. Otherwise the 3 pending form a multiple row and the
                        // last message follows as a single. The isTextType alternatives in the
                        // test are false here, so only the plain checks count.
                        if (!viewModel.isTextType(messageList.get(i).getMediaType())
                                && (viewModel.isTextType(messageList.get(i).getMediaType()) || messageList.get(i).getCaption().trim().length() <= 0)
                                && (viewModel.isTextType(messageList.get(i).getMediaType()) || messageList.get(i).getSenderLearnerId() == groupedMessages.get(0).getSenderLearnerId())
                                && (viewModel.isTextType(messageList.get(i).getMediaType()) || DateHelper.isSameDayWithinHour(messageList.get(i).getMessageDate(), groupedMessages.get(0).getMessageDate()))) {

                            groupedMessages.add(messageList.get(i));
                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("multiple");
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setMessage(null);
                            chatMediaItem.setMessages(groupedMessages);
                            // A multiple row takes the date of its last grouped message and
                            // carries no single message.
                            chatMediaItem.setDate(groupedMessages.get(groupedMessages.size() - 1).getMessageDate());
                            displayItems.add(chatMediaItem);
                        } else {
                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("multiple");
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setMessage(null);
                            chatMediaItem.setMessages(groupedMessages);
                            chatMediaItem.setDate(groupedMessages.get(groupedMessages.size() - 1).getMessageDate());
                            displayItems.add(chatMediaItem);

                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("single");
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setDate(messageList.get(i).getMessageDate());
                            chatMediaItem.setMessage(messageList.get(i));
                            chatMediaItem.setMessages(null);
                            displayItems.add(chatMediaItem);
                        }
                        groupedMessages = new ArrayList<>();
                    } else if (groupedMessages.size() > 3) {

                        // With more than 3 pending, the same test decides whether the last message
                        // joins the multiple row or follows it as a single row. A text message
                        // follows as a single row.
                        if (!viewModel.isTextType(messageList.get(i).getMediaType())
                                && (viewModel.isTextType(messageList.get(i).getMediaType()) || messageList.get(i).getCaption().trim().length() <= 0)
                                && (viewModel.isTextType(messageList.get(i).getMediaType()) || messageList.get(i).getSenderLearnerId() == groupedMessages.get(0).getSenderLearnerId())
                                && (viewModel.isTextType(messageList.get(i).getMediaType()) || DateHelper.isSameDayWithinHour(messageList.get(i).getMessageDate(), groupedMessages.get(0).getMessageDate()))) {

                            groupedMessages.add(messageList.get(i));
                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("multiple");
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setMessage(null);
                            chatMediaItem.setMessages(groupedMessages);
                            chatMediaItem.setDate(groupedMessages.get(groupedMessages.size() - 1).getMessageDate());
                            displayItems.add(chatMediaItem);
                        } else {
                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("multiple");
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setMessage(null);
                            chatMediaItem.setMessages(groupedMessages);
                            chatMediaItem.setDate(groupedMessages.get(groupedMessages.size() - 1).getMessageDate());
                            displayItems.add(chatMediaItem);

                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("single");
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setDate(messageList.get(i).getMessageDate());
                            chatMediaItem.setMessage(messageList.get(i));
                            chatMediaItem.setMessages(null);
                            displayItems.add(chatMediaItem);
                        }
                        groupedMessages = new ArrayList<>();
                    } else if (groupedMessages.size() == 0) {

                        chatMediaItem = new ChatMediaItem();
                        chatMediaItem.setType("single");
                        chatMediaItem.setPosition(i + 1);
                        chatMediaItem.setDate(messageList.get(i).getMessageDate());
                        chatMediaItem.setMessage(messageList.get(i));
                        chatMediaItem.setMessages(null);
                        displayItems.add(chatMediaItem);
                    }
                } else if (!viewModel.isTextType(messageList.get(i).getMediaType()) && messageList.get(i).getCaption().trim().isEmpty()) {

                    // Media without caption can be collected into a group
                    if (!viewModel.isTextType(messageList.get(i).getMediaType()) && messageList.get(i).getCaption().trim().length() == 0) {

                        // Handles a captionless media message in the middle of the list. An empty
                        // buffer starts a run with it. A message from the same sender as the run's
                        // first message that passes isSameDayWithinHour against it extends the
                        // run. Anything else closes the run, as singles when 3 or fewer are
                        // pending and as one multiple row when more, and starts a new run with
                        // this message.
                        if ((groupedMessages.size() == 0)

                            && messageList.get(i).getCaption().trim().isEmpty()) {
                            groupedMessages.add(messageList.get(i));
                        } else if (messageList.get(i).getSenderLearnerId() == groupedMessages.get(0).getSenderLearnerId() &&
                            DateHelper.isSameDayWithinHour(messageList.get(i).getMessageDate(),
                                groupedMessages.get(0).getMessageDate())) {
                            groupedMessages.add(messageList.get(i));
                        } else if (groupedMessages.size() <= 3) {

                            for (int k = 0; k < groupedMessages.size(); k++) {
                                chatMediaItem = new ChatMediaItem();
                                chatMediaItem.setType("single");
                                chatMediaItem.setPosition(i + 1);
                                chatMediaItem.setDate(groupedMessages.get(k).getMessageDate());
                                chatMediaItem.setMessage(groupedMessages.get(k));
                                chatMediaItem.setMessages(null);
                                displayItems.add(chatMediaItem);
                            }

                            if (!viewModel.isTextType(messageList.get(i).getMediaType())) {
                                groupedMessages = new ArrayList<>();
                                groupedMessages.add(messageList.get(i));
                            } else {
                                chatMediaItem = new ChatMediaItem();
                                chatMediaItem.setType("single");
                                chatMediaItem.setPosition(i + 1);
                                chatMediaItem.setDate(messageList.get(i).getMessageDate());
                                chatMediaItem.setMessage(messageList.get(i));
                                chatMediaItem.setMessages(null);
                                displayItems.add(chatMediaItem);
                                groupedMessages = new ArrayList<>();
                            }
                        } else if (groupedMessages.size() > 3) {
                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("multiple");
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setMessage(null);
                            chatMediaItem.setMessages(groupedMessages);
                            chatMediaItem.setDate(groupedMessages.get(groupedMessages.size() - 1).getMessageDate());
                            displayItems.add(chatMediaItem);

                            if (!viewModel.isTextType(messageList.get(i).getMediaType())) {
                                groupedMessages = new ArrayList<>();
                                groupedMessages.add(messageList.get(i));
                            } else {
                                chatMediaItem = new ChatMediaItem();
                                chatMediaItem.setType("single");
                                chatMediaItem.setPosition(i + 1);
                                chatMediaItem.setDate(messageList.get(i).getMessageDate());
                                chatMediaItem.setMessage(messageList.get(i));
                                chatMediaItem.setMessages(null);
                                displayItems.add(chatMediaItem);
                                groupedMessages = new ArrayList<>();
                            }
                        }
                    } else {

                        if (viewModel.isTextType(messageList.get(i).getMediaType()) || messageList.get(i).getCaption().trim().length() <= 0) {
                            continue;
                        }
                        if (groupedMessages.size() <= 3) {

                            for (int k = 0; k < groupedMessages.size(); k++) {
                                chatMediaItem = new ChatMediaItem();
                                chatMediaItem.setType("single");
                                chatMediaItem.setPosition(i + 1);
                                chatMediaItem.setDate(groupedMessages.get(k).getMessageDate());
                                chatMediaItem.setMessage(groupedMessages.get(k));
                                chatMediaItem.setMessages(null);
                                displayItems.add(chatMediaItem);
                            }

                            if (!viewModel.isTextType(messageList.get(i).getMediaType())) {
                                groupedMessages = new ArrayList<>();
                                groupedMessages.add(messageList.get(i));
                            } else {
                                chatMediaItem = new ChatMediaItem();
                                chatMediaItem.setType("single");
                                chatMediaItem.setPosition(i + 1);
                                chatMediaItem.setDate(messageList.get(i).getMessageDate());
                                chatMediaItem.setMessage(messageList.get(i));
                                chatMediaItem.setMessages(null);
                                displayItems.add(chatMediaItem);
                                groupedMessages = new ArrayList<>();
                            }
                        } else if (groupedMessages.size() > 3) {
                            chatMediaItem = new ChatMediaItem();
                            chatMediaItem.setType("multiple");
                            chatMediaItem.setPosition(i + 1);
                            chatMediaItem.setMessage(null);
                            chatMediaItem.setMessages(groupedMessages);
                            chatMediaItem.setDate(groupedMessages.get(groupedMessages.size() - 1).getMessageDate());
                            displayItems.add(chatMediaItem);

                            if (!viewModel.isTextType(messageList.get(i).getMediaType())) {
                                groupedMessages = new ArrayList<>();
                                groupedMessages.add(messageList.get(i));
                            } else {
                                chatMediaItem = new ChatMediaItem();
                                chatMediaItem.setType("single");
                                chatMediaItem.setPosition(i + 1);
                                chatMediaItem.setDate(messageList.get(i).getMessageDate());
                                chatMediaItem.setMessage(messageList.get(i));
                                chatMediaItem.setMessages(null);
                                displayItems.add(chatMediaItem);
                                groupedMessages = new ArrayList<>();
                            }
                        }
                    }
                } else if (groupedMessages.size() == 0) {
                    // Text and captioned media close any pending run. With none pending, the
                    // message becomes a single row.
                    chatMediaItem = new ChatMediaItem();
                    chatMediaItem.setType("single");
                    chatMediaItem.setPosition(i + 1);
                    chatMediaItem.setDate(messageList.get(i).getMessageDate());
                    chatMediaItem.setMessage(messageList.get(i));
                    chatMediaItem.setMessages(null);
                    displayItems.add(chatMediaItem);
                } else if (groupedMessages.size() <= 3) {   //break with prev

                    // Three or fewer pending are flushed as singles before this message's own
                    // single row.
                    for (int k = 0; k < groupedMessages.size(); k++) {
                        chatMediaItem = new ChatMediaItem();
                        chatMediaItem.setType("single");
                        chatMediaItem.setPosition(i + 1);
                        chatMediaItem.setDate(groupedMessages.get(k).getMessageDate());
                        chatMediaItem.setMessage(groupedMessages.get(k));
                        chatMediaItem.setMessages(null);
                        displayItems.add(chatMediaItem);
                    }

                    chatMediaItem = new ChatMediaItem();
                    chatMediaItem.setType("single");
                    chatMediaItem.setPosition(i + 1);
                    chatMediaItem.setDate(messageList.get(i).getMessageDate());
                    chatMediaItem.setMessage(messageList.get(i));
                    chatMediaItem.setMessages(null);
                    displayItems.add(chatMediaItem);
                    groupedMessages = new ArrayList<>();
                } else if (groupedMessages.size() > 3) {

                    // More than three pending become one multiple row before this message's single
                    // row. For example, five captionless images followed by a captioned image give
                    // a multiple row of 5 and then a single row.
                    chatMediaItem = new ChatMediaItem();
                    chatMediaItem.setType("multiple");
                    chatMediaItem.setPosition(i + 1);
                    chatMediaItem.setMessage(null);
                    chatMediaItem.setMessages(groupedMessages);
                    chatMediaItem.setDate(groupedMessages.get(groupedMessages.size() - 1).getMessageDate());
                    displayItems.add(chatMediaItem);

                    chatMediaItem = new ChatMediaItem();
                    chatMediaItem.setType("single");
                    chatMediaItem.setPosition(i + 1);
                    chatMediaItem.setDate(messageList.get(i).getMessageDate());
                    chatMediaItem.setMessage(messageList.get(i));
                    chatMediaItem.setMessages(null);
                    displayItems.add(chatMediaItem);
                    groupedMessages = new ArrayList<>();
                }
            }
            // Rows are returned in message order for onPostExecute to publish.
            return displayItems;
        }


        /**
         * Runs on the main thread and replaces the fragment's displayItems with the new rows
         * before choosing between updating and rebuilding the adapter.
         */
        @Override
        public void onPostExecute(ArrayList<ChatMediaItem> universalChatMessageData) {
            super.onPostExecute(universalChatMessageData);
            displayItems = universalChatMessageData;

            try {
                // An existing adapter is updated in place only when the source is neither "resume"
                // nor "delete" and the row count has changed; the list then scrolls to the last
                // row. Every other case builds a new adapter. So with 10 rows shown, a search that
                // yields 10 rows also takes the else branch.
                if (adapter != null && !source.equalsIgnoreCase("resume") && !source.equalsIgnoreCase("delete") && displayItems.size() != adapter.getItemCount()) {
                    adapter.updateMessages(displayItems);
                    recyclerView.scrollToPosition(displayItems.size() - 1);
                } else {
                    progressIndicator.dismiss();
                    // The new adapter gets the grouped message list, the stored learner id and the
                    // rows. Its overridden callbacks send clicks back into this fragment.
                    adapter = new ChatAdapter2(context, messageList, (Integer.parseInt(CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")))), displayItems) {
                        @Override
                        public void onMediaClick(int position) {
                            super.onMediaClick(position);

                            if (displayItems.get(position).getType().equalsIgnoreCase("single")) {
                                // A tap on a single row's media opens that message through
                                // openSingleMessage.
                                openSingleMessage(displayItems.get(position).getMessage());
                            } else {

                                for (int i = 0; i < messages.size(); i++) {

                                    if (displayItems.get(position).getType().equalsIgnoreCase(messages.get(i).getMediaType())) {
                                        openSingleMessage(messages.get(i));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onDownloadClick(int position) {
                            super.onDownloadClick(position);
                            // A download tap goes through openMessageAt, which reads the message
                            // of the row at this position.
                            openMessageAt(position);
                        }

                        @Override
                        public void onMediaLongClick(int position) {
                            super.onMediaLongClick(position);

                            // A long press starts selection mode only when it is off. It replaces
                            // the selection with this row and flags the row and, for a single row,
                            // its message. It then swaps the filters for the selection toolbar,
                            // whose reply icon appears only for one single row.
                            if (!AppManager.getInstance().isSelectionMode()) {
                                AppManager.getInstance().setSelectionMode(true);

                                replyItems = new ArrayList<>();
                                // The row at the adapter position is flagged, together with its
                                // own message when it is a single row.
                                if (displayItems.get(position).getMessage() != null) {
                                    displayItems.get(position).getMessage().setSelected(true);
                                }
                                displayItems.get(position).setSelected(true);
                                adapter.notifyDataSetChanged();
                                replyItems.add(displayItems.get(position));
                                binding.linearSearchChats.setVisibility(View.INVISIBLE);
                                binding.linearChatListFilters.setVisibility(View.INVISIBLE);
                                binding.linearChatListReply.setVisibility(View.VISIBLE);

                                if (replyItems.size() == 1 && replyItems.get(0).getType().equalsIgnoreCase("single")) {
                                    binding.txtChatReplyIcon.setVisibility(View.VISIBLE);
                                } else {
                                    binding.txtChatReplyIcon.setVisibility(View.GONE);
                                }

                                binding.linearChatListFilters.setVisibility(View.INVISIBLE);
                                binding.txtSelectedChatCount.setText("" + replyItems.size());
                            }
                        }

                        @Override
                        public void onItemClick(int position) {
                            super.onItemClick(position);
                            // While selection mode is on, a tap toggles the row in the selection
                            // and refreshes the toolbar. Otherwise only a multiple row reacts,
                            // opening its group in ChatListFragment.
                            if (AppManager.getInstance().isSelectionMode()) {

                                if (replyItems.contains(displayItems.get(position))) {
                                    if (displayItems.get(position).getMessage() != null) {
                                        displayItems.get(position).getMessage().setSelected(false);
                                    }
                                    displayItems.get(position).setSelected(false);
                                    adapter.notifyDataSetChanged();
                                    replyItems.remove(displayItems.get(position));
                                } else {
                                    if (displayItems.get(position).getMessage() != null) {
                                        displayItems.get(position).getMessage().setSelected(true);
                                    }
                                    displayItems.get(position).setSelected(true);
                                    adapter.notifyDataSetChanged();
                                    replyItems.add(displayItems.get(position));
                                }
                                if (replyItems.size() > 0) {
                                    binding.linearChatListReply.setVisibility(View.VISIBLE);
                                    binding.linearSearchChats.setVisibility(View.INVISIBLE);
                                    binding.linearChatListFilters.setVisibility(View.INVISIBLE);
                                    if (replyItems.size() == 1 && replyItems.get(0).getType().equalsIgnoreCase("single")) {
                                        binding.txtChatReplyIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.txtChatReplyIcon.setVisibility(View.GONE);
                                    }
                                    binding.txtSelectedChatCount.setText("" + replyItems.size());
                                } else {
                                    // Deselecting the last row hides the toolbar and brings back
                                    // the filters, while AppManager's selection mode stays on.
                                    binding.linearChatListReply.setVisibility(View.INVISIBLE);
                                    binding.linearChatListFilters.setVisibility(View.VISIBLE);
                                }
                            } else {

                                if (displayItems.get(position).getType().equalsIgnoreCase("multiple")) {
                                    openMessageList(displayItems.get(position).getMessages());
                                }
                            }
                        }
                    };

                    // A fresh vertical layout manager is set together with the adapter, and the
                    // list scrolls to its last row.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(displayItems.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The progress dialog is shown only for the first build; onPostExecute dismisses it on
            // the path that builds a new adapter.
            if (adapter == null) {
                progressIndicator.show();
            }
        }
    }

    /**
     * Sends a text message, with FK_REPLY_ID as the id of the message being answered, or "" for a
     * plain message. The request names the sender by decrypted learner and client ids, with an
     * empty name and photo path. The whole object is encrypted before it goes to the view model.
     */
    public void sendTextMessage(String message, String FK_REPLY_ID) {

        try {
            JSONObject object = new JSONObject();
            JSONObject senderInfo = new JSONObject();
            senderInfo.put("pk_learnerid", CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")));
            senderInfo.put("name", "");
            senderInfo.put("photopath", "");
            senderInfo.put("fk_clientID", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));
            object.put("senderDetails", senderInfo);
            object.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));

            object.put("TX_MEDIA", message);
            object.put("TX_MEDIA_TYPE", "TXT");
            object.put("FK_SHARED_WITH_ID", contact.getGroupId());
            object.put("TX_SHARED_TYPE", contact.getGroupType());

            object.put("TX_CAPTION", "");
            object.put("FK_REPLY_ID", FK_REPLY_ID);
            // The device's time zone id goes with the message.
            object.put("senderTimeZone", TimeZone.getDefault().getID());
            // Offline, nothing is queued: the user sees a toast, and the text is cleared below.
            if (new AppUtils().isNetworkAvailable(context)) {
                progressIndicator.show();
                viewModel.sendMessage(CryptoUtils.encrypt(object.toString()));
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.you_are_offline_please_check), Toast.LENGTH_LONG).show();
            }

            // Both input boxes are emptied and the microphone brought back on either branch.
            binding.edtSendReplyTextMessage.clearFocus();
            binding.edtSendReplyTextMessage.setText("");

            // This will clear edittext.
            binding.edtSendTextMessage.clearFocus();
            binding.edtSendTextMessage.setText("");
            binding.txtSendTextMessage.setVisibility(View.GONE);
            binding.txtRecordAudioMessage.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fades the blank-list placeholder in for 500 ms and out for 500 ms, then hides it, and
     * repeats only while the refresh layout is still invisible. The placeholder is made visible
     * only in that state. showChatListAfterDelay ends the loop by clearing mainHandler and showing
     * the list.
     */
    public final void animateBlankList() {
        if (binding.swipeRefreshChatLayout.getVisibility() == View.INVISIBLE) {
            binding.linearBlankChatList.setVisibility(View.VISIBLE);
        }
        binding.linearBlankChatList.startAnimation(fadeInAnimation);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.linearBlankChatList.startAnimation(fadeOutAnimation);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.linearBlankChatList.setVisibility(View.INVISIBLE);
                        if (binding.swipeRefreshChatLayout.getVisibility() == View.INVISIBLE) {
                            animateBlankList();
                        }
                    }
                }, fadeOutAnimation.getDuration());
            }
        }, fadeInAnimation.getDuration());
    }

    /**
     * Records to a file in the app's private files directory. The new name, recording_ followed by
     * the epoch milliseconds and .3gp, is appended to the static recordingFileName. Any failure is
     * printed, and recording is set only after start() succeeds.
     */
    public final void startRecording() {
        try {
            recorder = new MediaRecorder();
            recordingDirectory = context.getFilesDir().getAbsolutePath();
            recordingFileName += "recording_" + new Date().getTime() + ".3gp";

            File dir = new File(recordingDirectory);

            // Creates the directory if it is missing; the result of mkdirs is not checked.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // A missing file is created. A name that is a directory or is not writable is passed
            // as a bare path string. An existing writable file is deleted and recreated, so the
            // recording starts empty.
            File mediaFile = new File(dir, recordingFileName);
            if (!mediaFile.exists()) {

                mediaFile.createNewFile();
                recorder.setOutputFile(mediaFile);
            } else if (mediaFile.isDirectory() || !mediaFile.canWrite()) {
                recorder.setOutputFile(recordingFileName);
            } else {
                mediaFile.delete();
                mediaFile.createNewFile();
                recorder.setOutputFile(mediaFile);
            }
            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            // AAC audio is written in the platform's default container format.
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the recorder, then uploads the file when a name is set. A
     * RuntimeException from stop(), which MediaRecorder throws when nothing valid was recorded, is
     * ignored, so the upload still runs. Other exceptions propagate to the caller, here the touch
     * listener's catch. The upload shows the progress dialog, and on completion clears the name
     * and refetches the conversation.
     */
    public final void finishRecording() throws Exception {

        try {

            if ((recorder != null) && recording) {
                recorder.stop();
                recorder.release();
            }
        } catch (RuntimeException ignored) {

        }
        // The recorder is dropped whether or not stop succeeded.
        recorder = null;

        if (!recordingFileName.trim().isEmpty()) {
            // The upload goes to baseurl plus the sendFileMessage path, with the decrypted learner
            // id and an empty final argument.
            String serverPath = AppConfig.getInstance().getValue("baseurl") + "/rest/mobilechat/chat/sendFileMessage";
            MediaUploadTask uploadTask = new MediaUploadTask(context, contact, recordingDirectory + "/" + recordingFileName, serverPath,
                    CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")), "") {
                @Override
                public void onPostExecute(String mediaResponse) {
                    super.onPostExecute(mediaResponse);
                    progressIndicator.dismiss();
                    // Clearing the static name lets the next recording start from "".
                    recordingFileName = "";
                    try {
                        JSONObject object = new JSONObject();
                        object.put("TX_SHARED_TYPE", contact.getGroupType());
                        object.put("FK_SHARED_WITH_ID", contact.getGroupId());
                        object.put("FK_CLIENTID", CryptoUtils.decrypt(AppConfig.getInstance().getValue("clientid")));
                        object.put("learnerId", CryptoUtils.decrypt(AppConfig.getInstance().getValue("learnerid")));
                        object.put("lastRowNum", 0);
                        object.put("timezone", TimeZone.getDefault().getID());

                        // Refetches the conversation: online this enqueues the worker, offline it
                        // reads the next database page. A failure here is swallowed without
                        // output.
                        fetchMessages(0);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    progressIndicator.show();
                }
            };
            uploadTask.execute("");
        }
    }

    /**
     * Posts a tick every second, the first one second after start. The label is "00:" followed by
     * the raw count, so 5 seconds shows "00:5" and 75 shows "00:75".
     */
    public void startRecordingTimer() {
        recordTimerHandler = new Handler();
        recordTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordSeconds += 1;
                binding.txtAudioRecordingTime.setText("00:" + recordSeconds);
                if (recordTimerHandler != null) {
                    recordTimerHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Resets the counter and label, and nulls the handler field, so the ticking loop stops
     * reposting at its next check.
     */
    public void stopRecordingTimer() {

        if (recordTimerHandler != null) {
            recordSeconds = 0;
            binding.txtAudioRecordingTime.setText("00:" + recordSeconds);
            recordTimerHandler = null;
        }
    }

    /**
     * Ten seconds after each resume, ends the placeholder loop by clearing every callback on
     * mainHandler, hides the placeholder and shows the list.
     */
    public void showChatListAfterDelay() {
        blankListHandler = new Handler();
        blankListHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacksAndMessages(null);
                binding.linearBlankChatList.setVisibility(View.INVISIBLE);
                binding.swipeRefreshChatLayout.setVisibility(View.VISIBLE);
                blankListHandler.removeCallbacksAndMessages(null);
            }
        }, 10000);

    }

}

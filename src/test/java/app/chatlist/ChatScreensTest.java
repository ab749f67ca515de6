/*
 * Runs the chat screens inside the real home activity under Robolectric, against a local HTTP
 * server fed from stubs/data, as learner 101 of client 12. Before each test it starts a server,
 * points the app config at it, resets the database singleton and builds the activity. Screens are
 * then opened through the activity's navigateToFragment or through the home pager. Network answers
 * and database tasks finish off the test's own flow, so await pumps the serial AsyncTask executor
 * and the main looper until a condition holds. Checks read both what the database stored and what
 * the laid-out rows show.
 */
package app.chatlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.testing.TestListenableWorkerBuilder;
import app.camera.CameraFragment;
import app.chat.ChatFragment;
import app.conversation.ConversationHome;
import app.conversation.ConversationLearner;
import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.groups.GroupInfoFragment;
import app.preview.MediaPreviewFragment;
import app.util.AppConfig;
import app.util.AppManager;
import callback.ApiCallback;
import com.google.firebase.messaging.RemoteMessage;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.application.KenyaAirwaysApp;
import com.quabenix.kenyaairways.utils.custom.workmanager.FetchConversationHomeDataWorker;
import com.quabenix.kenyaairways.utils.firebase.QuabeNixMessagingService;
import crypto.CryptoUtils;
import home.HomeFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import net.garrobex.ApiClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import response.ApiResponse;
import standin.StandInServer;

/** The chat screens in the home screen that hosts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    // fresh data for each test on one port: the shared ApiClient keeps the address it was first made with
    private static int port;
    /**
     * A new server is made for each test on the same data directory.
     */
    private StandInServer server;
    private ActivityHome home;

    @Before
    public void signedIn() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        // For the first test the port is still 0. The number start returns is kept in the static
        // field and passed back by every later test.
        port = server.start(port);
        // Android creates the manifest's providers as the app starts; Robolectric leaves that to the test
        Robolectric.setupContentProvider(InitializationProvider.class, "com.quabenix.kenyaairways.androidx-startup");
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        // API calls go to this base: the server's local address followed by the /kenya path.
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:" + port + "/kenya");
        // clientid and learnerid are stored as CryptoUtils.encrypt output, while the database
        // lookups below use the plain ids 12 and 101.
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("12"));
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        AppConfig.getInstance().putString("languageId", "1");
        // Clears the database singleton left by the previous test before it is set up again for
        // this one.
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start, resume and visible, so its first
        // fragment is in place before the test body runs.
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper (answers, delayed inserts) and the database tasks until the check holds. */
    private static void await(BooleanSupplier check) throws InterruptedException {
        // There are at most 100 rounds, and the loop returns quietly when they run out, leaving
        // the failure to the assertion that follows. Each round can spend up to 5 s of real time
        // on the executor plus 20 ms of sleep, and moves the main looper on by 500 ms. So 100
        // rounds cover 50 s of looper time.
        for (int i = 0; i < 100 && !check.getAsBoolean(); i++) {
            CountDownLatch done = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs one task at a time, in order. When this no-op finishes, every
            // database task queued before it has finished too.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The short sleep gives threads the looper does not drive, such as the HTTP client's,
            // time to deliver.
            Thread.sleep(20);
        }
    }

    private static ConversationHome conversation(int groupId) {
        // Returns the conversation with this group id from learner 101's list for client 12, or
        // null while it is not stored yet.
        for (ConversationHome conversation : DatabaseManager.getInstance().getConversationListHomes(101, 12)) {
            if (conversation.getGroupId() == groupId) {
                return conversation;
            }
        }
        return null;
    }

    @Test
    public void chatListShowsTheConversationsTheWorkerStored() throws Exception {
        ChatListFragment list = new ChatListFragment();
        home.navigateToFragment(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The server data holds two conversations, groups 501 and 502.
        await(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 2);

        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.binding.txtNoRecordFoundChatList.isShown());
        List<String> names = shownText(list.recyclerView, R.id.txt_chat_group_name);
        assertTrue(names.toString(), names.contains("Cabin Crew 2024"));
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View row = list.recyclerView.getChildAt(i);
            String date = ((TextView) row.findViewById(R.id.txt_chat_date_n_time)).getText().toString();
            // Each row's date is one of three forms: digits as nn/nn/nnnn, the word Yesterday, or
            // a 12-hour time such as 09:30 AM.
            assertTrue(date, date.matches("\\d\\d/\\d\\d/\\d{4}|Yesterday|\\d\\d:\\d\\d [AP]M"));
            // Rows are keyed by group name, so each group's last message is checked whatever order
            // the rows are in.
            rows.put(((TextView) row.findViewById(R.id.txt_chat_group_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.txt_chat_last_message)).getText().toString());
        }
        // Only group 502's last message ends with the quoted course line; group 501's must not.
        assertTrue(rows.toString(), rows.get("Safety Briefings").endsWith("In the Ditching Procedures course"));
        assertFalse(rows.toString(), rows.get("Cabin Crew 2024").endsWith("In the Ditching Procedures course"));
    }

    @Test
    public void aMessagePushedIntoTheLowerConversationMovesItsRowToTheTop() throws Exception {
        ChatListFragment list = chatTab();
        await(() -> rows(list).size() == 2);
        // Before the push, group 502 is on top and group 501 is below it.
        assertTrue(rows(list).toString(), rows(list).get(0).startsWith("Safety Briefings | ") && rows(list).get(1).startsWith("Cabin Crew 2024 | "));

        // Brian writes in Cabin Crew 2024 from his phone, and the push for it reaches this one
        JSONObject sender = new JSONObject().put("pk_learnerid", "102").put("name", "").put("photopath", "").put("fk_clientID", "12");
        // Learner 102 posts to group 501 with the body encrypted by CryptoUtils, so the server
        // holds the message before the push arrives.
        String body = new JSONObject().put("senderDetails", sender).put("FK_CLIENTID", "12").put("TX_MEDIA", "Gate 4 for the drill")
                .put("TX_MEDIA_TYPE", "TXT").put("FK_SHARED_WITH_ID", 501).put("TX_SHARED_TYPE", "GROUP").put("TX_CAPTION", "").put("FK_REPLY_ID", "").toString();
        CountDownLatch stored = new CountDownLatch(1);
        ApiClient.getInstance().postConversation(ApiResponse.class, CryptoUtils.encrypt(body), new ApiCallback() {
            @Override
            public void onSuccess(Object response, Boolean isSuccessful) {
                // Only success counts the latch down. onError does nothing, so a failed post
                // leaves the latch at 1 and the await below runs out its rounds.
                stored.countDown();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        await(() -> stored.getCount() == 0);
        // Robolectric creates the messaging service, which is handed a RemoteMessage built with
        // the push's data keys, the way a delivered push reaches it.
        Robolectric.setupService(QuabeNixMessagingService.class).onMessageReceived(new RemoteMessage.Builder("x")
                .addData("messageid", "1").addData("name", "Brian Mwangi").addData("messagetype", "TXT").addData("message", "Gate 4 for the drill").build());
        await(() -> rows(list).get(0).startsWith("Cabin Crew 2024 | "));

        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        // A group row's last message reads as the sender's name, a colon, then the text.
        assertEquals("Cabin Crew 2024 | Brian Mwangi: Gate 4 for the drill", rows.get(0));
        assertTrue(rows.toString(), rows.get(1).startsWith("Safety Briefings | ") && rows.get(1).endsWith("In the Ditching Procedures course"));
        // After the move, row 1 is group 502. Tapping it must select that conversation and open
        // its chat.
        tap(list.recyclerView, 1);
        assertEquals(502, AppManager.getInstance().getSelectedConversation().getGroupId());
        assertTrue(String.valueOf(shown()), shown() instanceof ChatFragment);
    }

    /** The group name and last message of each row the list lays out, top to bottom. */
    private static List<String> rows(ChatListFragment list) {
        RecyclerView rows = list.recyclerView;
        // Exact specs of 1080 × 1920 lay the rows out on a phone-sized area before they are read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            children.add(rows.getChildAt(i));
        }
        // Sorting by vertical position makes the result read top to bottom, whichever order the
        // list holds its children in.
        children.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        List<String> shown = new ArrayList<>();
        for (View row : children) {
            shown.add(((TextView) row.findViewById(R.id.txt_chat_group_name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.txt_chat_last_message)).getText());
        }
        return shown;
    }

    @Test
    public void replyShowsTheMessageItQuotes() throws Exception {
        ChatFragment chat = openChat(stored(502));
        RecyclerView thread = chat.binding.recyclerChatdetailsData;
        await(() -> thread.getAdapter() != null && thread.getAdapter().getItemCount() > 0);

        // measure(0, 0) passes UNSPECIFIED specs, and the 20000-pixel-tall layout then makes room
        // for every message row.
        thread.measure(0, 0);
        thread.layout(0, 0, 1080, 20000);
        View reply = null;
        for (int i = 0; i < thread.getChildCount(); i++) {
            TextView sent = thread.getChildAt(i).findViewById(R.id.txt_client_sent_message_reply);
            // Keeps the last row whose reply text matches. If none matches, reply stays null and
            // the next line throws.
            reply = sent != null && sent.getText().toString().equals("In the Ditching Procedures course") ? thread.getChildAt(i) : reply;
        }
        assertEquals(View.VISIBLE, reply.findViewById(R.id.card_client_chat_message_reply).getVisibility());
        // The quoted message and its author's name must show inside the reply card.
        assertEquals("Where do we find the brace position slides?", ((TextView) reply.findViewById(R.id.txt_client_message_reply)).getText().toString());
        assertEquals("Amina Otieno", ((TextView) reply.findViewById(R.id.txt_client_name_reply)).getText().toString());
    }

    @Test
    public void textSentInTheChatIsStoredByTheServerAndFetchedBack() throws Exception {
        ChatFragment chat = openChat(stored(501));

        chat.binding.edtSendTextMessage.setText("Crew briefing at 06:00");
        chat.binding.txtSendTextMessage.performClick();
        // texts() reads group 501's messages from the database, so this waits until the message is
        // stored after its round trip through the server.
        await(() -> texts().contains("Crew briefing at 06:00"));

        assertTrue(texts().toString(), texts().contains("Crew briefing at 06:00"));
        // Then it waits until the same text appears in a shown user-message row.
        await(() -> shownText(chat.recyclerView, R.id.txt_user_message).contains("Crew briefing at 06:00"));
        assertTrue(shownText(chat.recyclerView, R.id.txt_user_message).contains("Crew briefing at 06:00"));
    }

    @Test
    public void groupInfoStoresTheGroupsMembers() throws Exception {
        AppManager.getInstance().setSelectedConversation(stored(501));
        home.navigateToFragment(new GroupInfoFragment());
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> DatabaseManager.getInstance().getConversationsLearnerDetailsList(0, 0, 501).size() == 2);

        List<String> emails = new ArrayList<>();
        for (ConversationLearner learner : DatabaseManager.getInstance().getConversationsLearnerDetailsList(0, 0, 501)) {
            emails.add(learner.getEmail());
        }
        // The other learner's address must be among the stored members.
        assertTrue(emails.toString(), emails.contains("brian@learners.example"));
    }

    /** The learner's conversation of this group, once the home-data worker has stored it. */
    private static ConversationHome stored(int groupId) throws Exception {
        // startWork is called directly and its result is not waited on; await then waits for the
        // conversation to appear in the database.
        TestListenableWorkerBuilder.from(RuntimeEnvironment.getApplication(), FetchConversationHomeDataWorker.class).build().startWork();
        await(() -> conversation(groupId) != null);
        return conversation(groupId);
    }

    /** Opens the chat screen on this conversation, as a tap on its row does. */
    private ChatFragment openChat(ConversationHome conversation) {
        // The selection is set before the fragment is added, as a row tap does. Idling runs
        // whatever the navigation posted to the main looper.
        AppManager.getInstance().setSelectedConversation(conversation);
        ChatFragment chat = new ChatFragment();
        home.navigateToFragment(chat);
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** Runs what Brian's own app runs, with his settings. */
    private static void asBrian(Runnable app) {
        // Switches the stored learner id to 102 and marks the app logged in, runs the action, then
        // restores 101. loggedIn stays true afterwards.
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("102"));
        AppConfig.getInstance().putBoolean("loggedIn", true);
        app.run();
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
    }

    @Test
    public void aOneToOneChatShowsOnlineWhileTheContactsAppIsInTheForeground() throws Exception {
        KenyaAirwaysApp app = (KenyaAirwaysApp) RuntimeEnvironment.getApplication();
        // Learner 102's app reports that it is in the foreground.
        asBrian(() -> app.updatePresence(true));
        ChatFragment chat = openChat(brianChat());

        assertEquals(View.VISIBLE, chat.binding.txtChatDetailMembersActiveIndicator.getVisibility());
        assertEquals(View.VISIBLE, chat.binding.txtChatDetailGroupMembersName.getVisibility());
        assertEquals("Online", chat.binding.txtChatDetailGroupMembersName.getText().toString());

        asBrian(() -> app.updatePresence(false));
        // Moves the main looper 10 seconds on so the offline state has time to reach the chat
        // header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, chat.binding.txtChatDetailMembersActiveIndicator.getVisibility());
        assertEquals(View.GONE, chat.binding.txtChatDetailGroupMembersName.getVisibility());
    }

    @Test
    public void searchingAnEmptyOneToOneChatShowsNoRowsAndDoesNotCrash() throws Exception {
        ChatFragment chat = openChat(brianChat());

        // The info icon opens a popup menu, from which choose picks the Search entry.
        chat.binding.txtChatDetailInfoIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose("Search");
        assertEquals(View.VISIBLE, chat.binding.linearSearchChats.getVisibility());
        chat.binding.edtSearchConversationChat.setText("brace");
        // This waits only for an adapter. The chat has no stored messages, so the search must give
        // no rows.
        await(() -> chat.recyclerView.getAdapter() != null);

        assertEquals(0, chat.recyclerView.getAdapter().getItemCount());
    }

    /** The one-to-one conversation with Brian as the chat list hands it on. */
    private static ConversationHome brianChat() {
        ConversationHome brian = new ConversationHome();
        // A one-to-one chat is keyed by the other learner's id, 102, with type LEARNER. It is
        // built here rather than fetched.
        brian.setGroupId(102);
        brian.setGroupType("LEARNER");
        brian.setGroupName("Brian Mwangi");
        brian.setGroupActiveStatus("active");
        brian.setGroupProfilePic("");
        return brian;
    }

    /** Taps the entry with this title in the popup menu shown, the window added last. */
    private static void choose(String title) {
        // The popup is taken to be the window added last.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ArrayList<View> found = new ArrayList<>();
        windows.get(windows.size() - 1).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        for (View entry : found) {
            View list = entry;
            // Climbs from the matched text up to its enclosing ListView. Matches that are not
            // inside a ListView are skipped.
            while (list.getParent() instanceof View && !(list instanceof ListView)) {
                list = (View) list.getParent();
            }
            if (list instanceof ListView) {
                int position = ((ListView) list).getPositionForView(entry);
                ((ListView) list).performItemClick(entry, position, ((ListView) list).getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no matched text sits inside a ListView.
        throw new AssertionError("no menu entry " + title);
    }

    /** The texts that the list's laid-out rows show in the given view. */
    private static List<String> shownText(RecyclerView list, int id) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Skips text views that are hidden or have zero height. Every row must contain a view
            // with this id.
            if (text.isShown() && text.getHeight() > 0) {
                shown.add(text.getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void photoFromTheListCameraGoesOnceToEachChosenGroupAndATapThenOpensAChat() throws Exception {
        // The list's camera button opens the camera screen, which capture then feeds.
        chatTab().binding.txtCameraChatList.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File photo = capture();
        // After the capture, the chat tab is fetched again, and both rows are tapped to choose
        // both groups before sending.
        ChatListFragment list = chatTab();
        await(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 2);
        tap(list.recyclerView, 0);
        tap(list.recyclerView, 1);
        list.binding.txtSendFileToSelectedGroup.performClick();
        // Each group must get exactly one message with the photo; a second copy in either would
        // fail the test.
        await(() -> sent(501, photo) == 1 && sent(502, photo) == 1);

        assertEquals(1, sent(501, photo));
        assertEquals(1, sent(502, photo));
        await(() -> list.recyclerView.getAdapter().getItemCount() == 2);
        // Once the photo is sent, a tap on a row opens that chat instead of selecting it.
        tap(list.recyclerView, 0);
        assertTrue(String.valueOf(shown()), shown() instanceof ChatFragment);
    }

    @Test
    public void photoFromAChatsCameraReachesThatChatAndOpensInThePreview() throws Exception {
        ChatFragment chat = openChat(stored(501));

        chat.binding.txtCameraChatView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File photo = capture();
        // Waits until the photo's row is in displayItems and the adapter reports the same item
        // count, so adapter positions match displayItems indexes.
        await(() -> row(chat, photo) >= 0 && chat.recyclerView.getAdapter().getItemCount() == chat.displayItems.size());
        assertEquals(1, sent(501, photo));

        // the learner's own photo, not yet on the phone: a tap downloads it and previews it
        chat.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        chat.recyclerView.layout(0, 0, 1080, 20000);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row, which is why
        // the layout above is so tall.
        chat.recyclerView.findViewHolderForAdapterPosition(row(chat, photo)).itemView.findViewById(R.id.img_user_single_group_chat_one).performClick();
        await(() -> shown() instanceof MediaPreviewFragment);
        assertTrue(String.valueOf(shown()), shown() instanceof MediaPreviewFragment);
    }

    /** The home screen's chat tab, as the learner selects it. */
    private ChatListFragment chatTab() {
        HomeFragment tabs = (HomeFragment) shown();
        // Page 3 is the conversations tab, the fourth tab the home screen adds.
        tabs.binding.viewpagerClassroom.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return (ChatListFragment) tabs.pagerAdapter.instantiateItem(tabs.binding.viewpagerClassroom, 3);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container);
    }

    /** Hands a new picture to the camera screen shown, as CameraX's onImageSaved does. */
    private File capture() throws Exception {
        // The nanoTime in the name keeps each photo's file name unique, and sent and row both
        // match on that name.
        File photo = new File(home.getFilesDir(), "IMG_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 64 × 48 bitmap, written as a JPEG at quality 90.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // onCaptured is private, so it is made accessible and called by reflection with the file's
        // Uri and a null String.
        Method onCaptured = CameraFragment.class.getDeclaredMethod("onCaptured", Uri.class, String.class);
        onCaptured.setAccessible(true);
        onCaptured.invoke(shown(), Uri.fromFile(photo), null);
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }

    private static void tap(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Uses the child at this index, which is the row at that adapter position only while the
        // list shows its first row at the top.
        View row = rows.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, which the rows' gesture detectors read
        // as a single tap.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many messages of the group, as the app fetched them from the server, carry this photo. */
    private static int sent(int groupId, File photo) {
        int count = 0;
        for (ConversationMessage message : DatabaseManager.getInstance().getConversationMessagesLazy(101, 12, groupId, "GROUP", 0, 0)) {
            // Counts image messages whose media path ends in the photo's file name, so the
            // server's path prefix does not matter.
            if ("IMG".equals(message.getMediaType()) && message.getMedia().endsWith("/" + photo.getName())) {
                count++;
            }
        }
        return count;
    }

    private static int row(ChatFragment chat, File photo) {
        // Returns -1 when displayItems is still null or no row carries the photo.
        for (int i = 0; chat.displayItems != null && i < chat.displayItems.size(); i++) {
            ConversationMessage message = chat.displayItems.get(i).getMessage();
            if (message != null && message.getMedia().endsWith("/" + photo.getName())) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (ConversationMessage message : DatabaseManager.getInstance().getConversationMessagesLazy(101, 12, 501, "GROUP", 0, 0)) {
            // Text messages keep their text in the media field, as the TX_MEDIA key of the posted
            // body shows, so these are the texts sent.
            texts.add(message.getMedia());
        }
        return texts;
    }
}

/*
 * Checks the conversation workers and services against one local StandInServer shared by the whole
 * class. Each setup signs in learner 101 of client 12 by storing the encrypted ids and the server
 * address, opens a new database manager and clears the selected conversation. Workers run through
 * TestListenableWorkerBuilder and services through Robolectric; await then pumps the database
 * executor and the main looper until stored conversations or messages appear. The read-marker test
 * posts a read body through ChatListViewModel and checks that the next home fetch reports no
 * unread messages.
 */
package com.quabenix.kenyaairways.utils.custom.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;
import app.chat.ChatListViewModel;
import app.conversation.ConversationHome;
import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.util.AppConfig;
import app.util.AppManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.quabenix.kenyaairways.utils.custom.customservices.FetchConversationBackgroundService;
import com.quabenix.kenyaairways.utils.custom.customservices.FetchConversationChatDataInBackgroundService;
import crypto.CryptoUtils;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationWorkersTest {

    // one server for the class: the shared ApiClient keeps the address it was first made with
    private static StandInServer server;
    /**
     * Kept alongside the server so every test's address names the same port.
     */
    private static int port;
    private Context context;

    @Before
    public void signedIn() throws Exception {
        // Only the first test starts the server; later tests reuse it, and nothing in this class
        // stops it.
        if (server == null) {
            server = new StandInServer(Paths.get("stubs/data"));
            port = server.start(0);
        }
        context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers as the app starts; Robolectric leaves that to the test
        Robolectric.setupContentProvider(InitializationProvider.class, "com.quabenix.kenyaairways.androidx-startup");
        AppConfig.initializeInstance(context);
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:" + port + "/kenya");
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("12"));
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        // Clears the shared database manager so that initializeInstance opens it again for this
        // test.
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        // Clears a conversation another test may have left selected.
        AppManager.getInstance().setSelectedConversation(null);
    }

    /** Runs the main looper (answers, delayed inserts) and the database tasks until the check holds. */
    private static void await(BooleanSupplier check) throws InterruptedException {
        // Each of up to 200 rounds queues a no-op on AsyncTask's serial executor and waits up to 5
        // s for it; because that executor is serial, the no-op runs only after the tasks queued
        // before it. Then 500 ms of main-looper time passes for delayed posts, plus 20 ms of real
        // time. No assert follows, so callers check the result themselves.
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    private static List<ConversationHome> conversations() {
        return DatabaseManager.getInstance().getConversationListHomes(101, 12);
    }

    private static List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Reads group 501's GROUP messages with 0 and 0 as the paging arguments; getMedia holds
        // the text the tests look for.
        for (ConversationMessage stored : DatabaseManager.getInstance().getConversationMessagesLazy(101, 12, 501, "GROUP", 0, 0)) {
            texts.add(stored.getMedia());
        }
        return texts;
    }

    /**
     * Returns null when no stored conversation has this group id.
     */
    private static ConversationHome conversation(int groupId) {
        for (ConversationHome home : conversations()) {
            if (home.getGroupId() == groupId) {
                return home;
            }
        }
        return null;
    }

    @Test
    public void homeDataWorkerStoresTheLearnersConversations() throws Exception {
        // The worker's future is not awaited; await watches the database instead.
        TestListenableWorkerBuilder.from(context, FetchConversationHomeDataWorker.class).build().startWork();
        await(() -> conversations().size() == 2);

        assertEquals(2, conversations().size());
        ConversationHome crew = conversation(501);
        assertEquals("Cabin Crew 2024", crew.getGroupName());
        // Member names are expected joined by a comma and a space.
        assertEquals("Amina Otieno, Brian Mwangi", crew.getGroupMembersNames());
        // the chat worker it queues stores the messages of the stored conversations
        await(() -> texts().contains("Welcome to the cabin crew group"));
        assertTrue(texts().contains("Welcome to the cabin crew group"));
    }

    @Test
    public void chatWorkerStillStoresAGroupsMessagesAfterAConversationWithNoMessages() throws Exception {
        // a one-to-one chat with Brian that has no messages yet, newer than the group, so the walk visits it first
        List<ConversationHome> stored = new ArrayList<>();
        // Group 102 is a one-to-one chat whose last message is stamped later than group 501's.
        for (int groupId : new int[]{102, 501}) {
            ConversationHome home = new ConversationHome();
            home.setLearnerId(101);
            home.setClientId(12);
            home.setGroupId(groupId);
            home.setGroupType(groupId == 102 ? "LEARNER" : "GROUP");
            home.setDateLastMessage(groupId == 102 ? "2026-12-12T08:00:00.0000000+03:00" : "2026-12-10T09:15:00.0000000+03:00");
            stored.add(home);
        }
        DatabaseManager.getInstance().insertConversationListHomes(stored, inserted -> { });
        await(() -> conversations().size() == 2);
        // The list comes back newest first, so 102 is at index 0.
        assertEquals(102, conversations().get(0).getGroupId());

        // The worker must get past the empty chat and still store group 501's messages.
        TestListenableWorkerBuilder.from(context, FetchConversationChatDataWorker.class).build().startWork();
        await(() -> texts().contains("Welcome to the cabin crew group"));
        assertTrue(texts().toString(), texts().contains("Welcome to the cabin crew group"));
    }

    @Test
    public void chatWorkerFinishesOnceTheMessagesAreStored() throws Exception {
        ConversationHome crew = new ConversationHome();
        crew.setLearnerId(101);
        crew.setClientId(12);
        crew.setGroupId(501);
        crew.setGroupType("GROUP");
        DatabaseManager.getInstance().insertConversationListHomes(new ArrayList<>(List.of(crew)), inserted -> { });
        await(() -> conversations().size() == 1);

        ListenableFuture<ListenableWorker.Result> work = TestListenableWorkerBuilder.from(context, FetchConversationChatDataWorker.class).build().startWork();
        // This waits on the worker's own future rather than on stored data, so the messages must
        // already be stored when the worker completes.
        await(work::isDone);
        assertTrue(texts().toString(), texts().contains("Welcome to the cabin crew group"));
        assertEquals(ListenableWorker.Result.success(), work.get());
    }

    @Test
    public void conversationServicesStopOnceTheyHaveStoredTheirData() throws Exception {
        // The home service runs first and must store two conversations and start the chat service
        // before stopping itself.
        FetchConversationBackgroundService service = Robolectric.buildService(FetchConversationBackgroundService.class).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(2, conversations().size());

        Intent started = shadowOf(service).getNextStartedService();
        // The chat service is built from the intent the first service started, as Android would
        // start it.
        FetchConversationChatDataInBackgroundService chatService = Robolectric.buildService(FetchConversationChatDataInBackgroundService.class, started).create().startCommand(0, 1).get();
        await(() -> shadowOf(chatService).isStoppedBySelf());

        assertTrue(shadowOf(chatService).isStoppedBySelf());
        assertFalse(texts().isEmpty());
    }

    @Test
    public void readMarkerClearsTheUnreadCountOfTheNextFetch() throws Exception {
        TestListenableWorkerBuilder.from(context, FetchConversationHomeDataWorker.class).build().startWork();
        await(() -> conversation(501) != null);
        // The first fetch must report one unread message in group 501.
        assertEquals(1, conversation(501).getUnreadMessageCount());

        // the body ChatFragment builds when the learner leaves the thread
        JSONObject read = new JSONObject().put("learnerId", "101").put("FK_CLIENTID", "12").put("FK_SHARED_WITH_ID", 501)
                .put("TX_SHARED_TYPE", "GROUP").put("lastReadMessage", conversation(501).getConversationChatId());
        ChatListViewModel viewModel = new ChatListViewModel();
        List<ChatListViewModel.ChatAction> actions = new ArrayList<>();
        // observeForever needs no lifecycle owner; every posted action is collected so the wait
        // can see that a reply came back.
        viewModel.getChatActions().observeForever(actions::add);
        viewModel.markAsRead(CryptoUtils.encrypt(read.toString()));
        await(() -> !actions.isEmpty());

        TestListenableWorkerBuilder.from(context, FetchConversationHomeDataWorker.class).build().startWork();
        // A second fetch must now report zero unread.
        await(() -> conversation(501).getUnreadMessageCount() == 0);
        assertEquals(0, conversation(501).getUnreadMessageCount());
    }
}

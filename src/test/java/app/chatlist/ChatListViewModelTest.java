package app.chatlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.util.AppConfig;
import crypto.CryptoUtils;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** Search and share of the chat list, as ChatListFragment builds their bodies. */
@RunWith(RobolectricTestRunner.class)
public class ChatListViewModelTest {

    private StandInServer server;
    private final List<ChatListViewModel.ChatAction> actions = new ArrayList<>();
    private ChatListViewModel viewModel;

    @Before
    public void signedIn() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:" + server.start(0) + "/kenya");
        viewModel = new ChatListViewModel();
        viewModel.getActionLiveData().observeForever(actions::add);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void awaitAction() throws InterruptedException {
        for (int i = 0; i < 100 && actions.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private JSONArray search(String text) throws Exception {
        actions.clear();
        viewModel.searchChats(CryptoUtils.encrypt(new JSONObject().put("clientId", "12").put("learnerId", "101").put("searchString", text).toString()));
        awaitAction();
        assertEquals(1, actions.get(0).getType());
        return new JSONArray(CryptoUtils.decrypt(actions.get(0).getData()));
    }

    @Test
    public void searchFindsOnlyTheLearnersMatchingConversations() throws Exception {
        JSONArray found = search("safety");
        assertEquals(1, found.length());
        assertEquals("Safety Briefings", found.getJSONObject(0).getString("groupName"));
    }

    @Test
    public void sharedMessageLandsInEachSelectedConversation() throws Exception {
        JSONArray chatArray = new JSONArray();
        for (int groupId : new int[]{501, 502}) {
            JSONObject sender = new JSONObject().put("pk_learnerid", "101").put("fk_clientID", "12");
            chatArray.put(new JSONObject().put("senderDetails", sender).put("FK_CLIENTID", "12").put("TX_MEDIA", "Read module 3")
                    .put("TX_MEDIA_TYPE", "TXT").put("TX_CAPTION", "").put("senderTimeZone", "Africa/Nairobi").put("FK_REPLY_ID", "")
                    .put("thumbnailPath", "").put("mediaSize", "0").put("FK_SHARED_WITH_ID", groupId).put("TX_SHARED_TYPE", "GROUP"));
        }
        viewModel.sendChatMessages(CryptoUtils.encrypt(new JSONObject().put("chatArray", chatArray).toString()));
        awaitAction();
        assertEquals(2, actions.get(0).getType());

        JSONArray conversations = search("");
        assertEquals(2, conversations.length());
        for (int i = 0; i < conversations.length(); i++) {
            assertEquals("Read module 3", conversations.getJSONObject(i).getString("lastMessage"));
        }
    }
}

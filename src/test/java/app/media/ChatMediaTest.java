/*
 * Runs the chat media flow against a local HTTP server that serves stubs/data. A voice note is
 * uploaded, fetched back into the database by the chat worker, downloaded, and played by two chat
 * adapters. Both tests reset AppConfig and the DatabaseManager singleton and point baseurl at the
 * server's free port. Background work is driven by await, which drains the AsyncTask executor and
 * advances the main looper until a condition holds.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import adapters.ChatAdapter;
import adapters.ChatAdapter2;
import androidx.work.testing.TestListenableWorkerBuilder;
import app.conversation.ConversationHome;
import app.conversation.ConversationMessage;
import app.data.DatabaseManager;
import app.model.ChatMediaItem;
import app.util.AppConfig;
import app.util.AppManager;
import com.quabenix.kenyaairways.utils.custom.workmanager.FetchConversationChatDataWorker;
import crypto.CryptoUtils;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import standin.StandInServer;

/** A voice note sent to a group, fetched back as a message and downloaded by a member. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    private static void await(BooleanSupplier check) throws InterruptedException {
        // This runs at most 100 rounds. Each round allows up to 5 s of executor wait, 500 ms of
        // looper time and a 20 ms sleep. If the condition never holds, the method returns quietly
        // and the caller's assertions fail instead.
        for (int i = 0; i < 100 && !check.getAsBoolean(); i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The serial executor runs this countDown only after the tasks queued before it, so
            // each round waits for the pending AsyncTasks.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    private static List<ConversationMessage> audio() {
        List<ConversationMessage> out = new ArrayList<>();
        // The ids 101, 12 and 501 and the GROUP type match the learner, client and conversation
        // the first test configures. Only messages whose media type is AUD are kept.
        for (ConversationMessage message : DatabaseManager.getInstance().getConversationMessagesLazy(101, 12, 501, "GROUP", 0, 0)) {
            if ("AUD".equals(message.getMediaType())) {
                out.add(message);
            }
        }
        return out;
    }

    @Test
    public void uploadedVoiceNoteIsFetchedAsAMessageAndDownloaded() throws Exception {
        StandInServer server = new StandInServer(Paths.get("stubs/data"));
        // start(0) lets the server choose a free port and returns it, so tests never collide on a
        // fixed port.
        String baseurl = "http://127.0.0.1:" + server.start(0) + "/kenya";
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.initializeInstance(context);
        AppConfig.getInstance().putString("baseurl", baseurl);
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("12"));
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        // Clearing the singleton makes the next call open a database for this test's application.
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        ConversationHome crew = new ConversationHome();
        crew.setGroupId(501);
        crew.setGroupType("GROUP");
        crew.setClientId(12);
        // Group 501 of type GROUP is made the selected conversation before the upload and the
        // fetch run.
        AppManager.getInstance().setSelectedConversation(crew);
        File note = new File(context.getFilesDir(), "note.3gp");
        // These are eight bytes, so the media size expected later is "8", and the file read after
        // download must match them byte for byte.
        byte[] sound = {0, 1, 2, (byte) 0xff, 13, 10, 45, 45};
        Files.write(note.toPath(), sound);

        // doInBackground is called directly, so the upload runs synchronously on the test thread
        // instead of through an executor.
        new MediaUploadTask(context, crew, note.getPath(), baseurl + "/rest/mobilechat/chat/sendFileMessage", "101", "").doInBackground();
        // startWork begins the fetch. The await below then polls until an AUD message appears in
        // the database.
        TestListenableWorkerBuilder.from(context, FetchConversationChatDataWorker.class).build().startWork();
        await(() -> !audio().isEmpty());

        assertEquals(1, audio().size());
        assertEquals(String.valueOf(sound.length), audio().get(0).getMediaSize());
        // getMedia is joined onto baseurl to form the download URL, so the stored value is
        // expected to be a path under the server.
        new FileDownloadTask(context, "chatmessage").doInBackground(baseurl + audio().get(0).getMedia());
        // The download is expected in the chat media folder under the files directory, keeping the
        // uploaded name note.3gp.
        assertArrayEquals(sound, Files.readAllBytes(new File(context.getFilesDir(), "QuabeNixChattMedis/note.3gp").toPath()));
        server.stop();
    }

    @Test
    public void voiceNotePlaysItsOwnDownloadWhenAnOlderMessageIsAddedMeanwhile() throws Exception {
        StandInServer server = new StandInServer(Paths.get("stubs/data"));
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.initializeInstance(context);
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:" + server.start(0) + "/kenya");
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        ConversationMessage note = new ConversationMessage();
        note.setMediaType("AUD");
        note.setMedia("/chatmedia/boarding-call.wav");
        // The list is a mutable copy because the test inserts an older message at index 0 while
        // the download is running.
        ArrayList<ConversationMessage> messages = new ArrayList<>(List.of(note));
        ChatAdapter adapter = new ChatAdapter(context, messages, 101);
        // This is the path the download should land at. Registering 1000 ms of MediaInfo for it
        // lets the shadow MediaPlayer accept it as a data source.
        DataSource downloaded = DataSource.toDataSource(new File(context.getFilesDir(), "QuabeNixChattMedis/boarding-call.wav").getAbsolutePath());
        ShadowMediaPlayer.addMediaInfo(downloaded, new ShadowMediaPlayer.MediaInfo(1000, 0));

        // Playback is requested for position 0, and the insert right after shifts the note to
        // position 1 before its download finishes.
        adapter.playAudioAt(0, new SeekBar(context), new View(context), new View(context));
        // an older message is loaded above the note while it downloads
        messages.add(0, new ConversationMessage());
        // The poll waits for any data source. The assertion then requires it to be the note's own
        // download, not whatever now sits at position 0.
        await(() -> shadowOf(adapter.mediaPlayer).getDataSource() != null);

        assertEquals(downloaded, shadowOf(adapter.mediaPlayer).getDataSource());

        // the chat screen's adapter, with a row of older grouped media loaded above the note's row
        ChatMediaItem row = new ChatMediaItem();
        row.setType("single");
        row.setMessage(note);
        note.setMediaDownloaded(0);
        ArrayList<ChatMediaItem> rows = new ArrayList<>(List.of(row));
        // ChatAdapter2 takes both the message list and the row list. The row list is the one
        // shifted below.
        ChatAdapter2 screen = new ChatAdapter2(context, messages, 101, rows);
        screen.playAudioMessage(0, new SeekBar(context), new View(context), new View(context));
        ChatMediaItem older = new ChatMediaItem();
        older.setType("multiple");
        // Inserting a multiple-media row at index 0 moves the note's row to position 1 while its
        // download is running.
        rows.add(0, older);
        await(() -> shadowOf(screen.mediaPlayer).getDataSource() != null);

        assertEquals(downloaded, shadowOf(screen.mediaPlayer).getDataSource());
        server.stop();
    }
}

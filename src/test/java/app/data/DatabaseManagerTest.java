/*
 * Checks DatabaseManager's storage against a Robolectric application. Each test resets the
 * singleton, writes tracks or conversation rows through the manager's insert and update calls, and
 * drains the AsyncTask serial executor. It then reads rows back through the manager's getters. The
 * last test goes straight to the media DAO, and it reads back without draining anything.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.conversation.ConversationGroupMember;
import app.conversation.ConversationLearner;
import app.offline.media.MediaTrack;
import app.offline.reference.DocumentProgress;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Before
    public void openDatabase() {
        // The singleton outlives a test; each test opens the database of its own application.
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
    }

    /** Lets the AsyncTasks queued so far finish, then delivers their results on the main thread. */
    private static void finishTasks() throws InterruptedException {
        // SERIAL_EXECUTOR runs tasks one at a time in the order they were submitted, so this
        // countDown runs only after every task queued before it. The await is capped at ten
        // seconds, and its result is not checked.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void syncedDocumentProgressLandsInItsOwnColumns() throws Exception {
        DocumentProgress document = new DocumentProgress();
        document.setReferenceId(55);
        document.setCurriculumId(7);
        // The client id 4 and learner id 12 set here, with reference id 55, are the keys the
        // lookup below reads the row back by.
        document.setClientId(4);
        document.setLearnerId(12);
        document.setReferenceName("Manual");
        document.setReferenceStatus("incomplete");
        DatabaseManager.getInstance().insertOfflineReferenceMaterialTrack(document, null);
        finishTasks();

        document.setReferenceStatus("completed");
        document.setCurrentPage(9);
        document.setCurrStatus("assigned");
        // Passing true takes the synced update. The assertions then check that each changed field
        // comes back under its own getter, and that the name set only at insert survives.
        DatabaseManager.getInstance().updateOfflineReferenceMaterialTrack(true, document, null);
        finishTasks();

        // The arguments are learner 12, client 4 and reference 55, the ids set on the document
        // above.
        DocumentProgress stored = DatabaseManager.getInstance().getOfflineReferenceMaterialTrackByContentId(12, 4, 55);
        assertEquals("Manual", stored.getReferenceName());
        assertEquals("completed", stored.getReferenceStatus());
        assertEquals(9, stored.getCurrentPage());
        assertEquals("assigned", stored.getCurrStatus());
    }

    @Test
    public void aMemberSavedAgainUnderANewNameStaysOneRow() throws Exception {
        ConversationGroupMember member = new ConversationGroupMember();
        member.setGroupId(501);
        member.setGroupType("GROUP");
        member.setClientId(12);
        member.setLearnerId(102);
        // The group row ties learner 102 to group 501, so the list query for group 501 below can
        // reach this learner's details.
        DatabaseManager.getInstance().insertConversationGroupDetails(member, null);
        ConversationLearner learner = new ConversationLearner();
        learner.setClientId(12);
        learner.setLearnerId(102);
        learner.setName("Brian Mwangi");
        DatabaseManager.getInstance().insertConversationsLearnerDetails(learner, null);
        finishTasks();

        learner.setName("Brian Otieno");
        // This inserts the same client and learner ids again with a changed name. The test expects
        // it to replace the earlier row, not add a second one.
        DatabaseManager.getInstance().insertConversationsLearnerDetails(learner, null);
        finishTasks();

        // The list is read by group 501 with the first two arguments at zero. The test expects one
        // member that carries the later name.
        List<ConversationLearner> members = DatabaseManager.getInstance().getConversationsLearnerDetailsList(0, 0, 501);
        assertEquals(1, members.size());
        assertEquals("Brian Otieno", members.get(0).getName());
    }

    @Test
    public void insertOrReplaceStoresTheNewValuesOfAStoredTrack() {
        MediaTrack track = new MediaTrack();
        track.setVideoId(71);
        track.setCurriculumId(7);
        track.setClientId(4);
        track.setLearnerId(12);
        track.setVideoStatus("incomplete");
        // No executor is drained after these DAO calls, so the test relies on them completing on
        // the calling thread.
        DatabaseManager.getInstance().offlineMediaDao.insert(track);

        track.setVideoStatus("completed");
        DatabaseManager.getInstance().offlineMediaDao.insertOrReplace(track);

        // The lookup is by learner 12, client 4 and video 71, matching the track above.
        assertEquals("completed", DatabaseManager.getInstance().getOfflineMediaTrackByContentId(12, 4, 71).getVideoStatus());
    }
}

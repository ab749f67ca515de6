/*
 * Checks the offline-content screen end to end against a local StandInServer. Each setup seeds the
 * app database and files with two courses, two media items and one reference document for learner
 * 101 of client 12, then adds OfflineContentFragment to a fresh ActivityHome. Tests drive the
 * adapter and its dialogs directly and poll with waitFor, which keeps pumping the database tasks
 * and the main looper until a condition holds. The sync checks only wait and then read the
 * server's stored tracks and its portal page, so the fragment must push offline progress to the
 * server without any action from the test.
 */
package com.quabenix.kenyaairways.ui.offlinecontents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import adapters.OfflineContentAdapter;
import app.course.scorm.ScormPlayerFragment;
import app.data.DatabaseManager;
import app.offline.OfflineRows;
import app.offline.media.MediaTrack;
import app.offline.reference.DocumentProgress;
import app.util.AppConfig;
import app.util.AppManager;
import crypto.CryptoUtils;
import offline.track.CourseTrackEntity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineContentFragmentTest {

    /** The app's API client keeps the address it was first made with: each test's server takes the same port. */
    private static int port;
    /**
     * Started in each setup and stopped after each test; serverTrack and the portal check read its
     * data.
     */
    private StandInServer server;
    private ActivityHome home;
    /**
     * The application's files directory, which the seeded paths and the deletion checks are
     * resolved against.
     */
    private File files;

    @Before
    public void storeDownloads() throws Exception {
        // On the first test the static port is still 0, and the number start returns is kept;
        // every later test passes that same number back in.
        server = new StandInServer(Paths.get("stubs/data"));
        port = server.start(port);
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:" + port + "/kenya");
        // The learner and client ids are stored encrypted, while the database lookups below use
        // the plain numbers 101 and 12.
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("12"));
        // Clears the shared database manager so that initializeInstance sets it up again for this
        // test's application.
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        // Clears any course, media or reference that an earlier test left selected.
        AppManager.getInstance().setCurrentCourse(null);
        AppManager.getInstance().setCurrentMedia(null);
        AppManager.getInstance().setCurrentReference(null);
        files = RuntimeEnvironment.getApplication().getFilesDir();

        // Builds a real one-item SCORM package: the manifest's only item points at resource r1,
        // whose href is index.html, the page the player is later expected to load.
        File zip = new File(files, "QuabeNixCourses/safety-briefing.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("imsmanifest.xml"));
            out.write(("<manifest identifier=\"c\"><organizations><organization identifier=\"o\"><item identifier=\"i1\" identifierref=\"r1\">"
                    + "<title>Safety</title></item></organization></organizations><resources><resource identifier=\"r1\" href=\"index.html\"/>"
                    + "</resources></manifest>").getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html><body>Safety</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        // Course 7001 has a real zip and offline progress of 2 attempts and 40 time units, which
        // the sync test expects to find unchanged on the server.
        CourseTrackEntity course = OfflineRows.blank(new CourseTrackEntity(), 101, 12);
        course.setCourseId(7001);
        course.setCurriculumId(501);
        course.setCourseName("Safety Briefing");
        course.setCourseStatus("completed");
        course.setCourseScoData("<lesson_status>passed</lesson_status>");
        course.setOfflineAttempts(2);
        course.setOfflineTimeSpent(40);
        course.setOfflineFilePath(zip.getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineCourseTrack(course, null);
        // Course 7002 points at a zip that is never written, so only its row exists.
        CourseTrackEntity ditching = OfflineRows.blank(new CourseTrackEntity(), 101, 12);
        ditching.setCourseId(7002);
        ditching.setCurriculumId(501);
        ditching.setCourseName("Ditching Procedures");
        ditching.setCourseStatus("incomplete");
        ditching.setOfflineAttempts(1);
        ditching.setOfflineTimeSpent(5);
        ditching.setOfflineFilePath(new File(files, "QuabeNixCourses/ditching-procedures.zip").getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineCourseTrack(ditching, null);

        // The welcome media is the only media with a file on disk (417 zero bytes), so the delete
        // tests can check that the file goes.
        File audio = new File(files, "QuabeNixMedia/welcome-aboard.mp3");
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[417]);
        MediaTrack media = OfflineRows.blank(new MediaTrack(), 101, 12);
        media.setVideoId(7101);
        media.setCurriculumId(501);
        media.setVideoName("Welcome Aboard");
        media.setVideoStatus("notstarted");
        media.setFilePath(audio.getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineMediaTrack(media, null);
        // Brace Position has no file and is already completed; the sync test expects that status
        // on the server.
        MediaTrack brace = OfflineRows.blank(new MediaTrack(), 101, 12);
        brace.setVideoId(7102);
        brace.setCurriculumId(501);
        brace.setVideoName("Brace Position");
        brace.setVideoStatus("completed");
        brace.setOfflineAttempts(1);
        brace.setOfflineTimeSpent(3);
        brace.setFilePath(new File(files, "QuabeNixMedia/brace-position.mp3").getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineMediaTrack(brace, null);

        // This makes five rows in all (two courses, two media, one reference), the count the tests
        // wait for before acting.
        DocumentProgress document = OfflineRows.blank(new DocumentProgress(), 101, 12);
        document.setReferenceId(7201);
        document.setCurriculumId(501);
        document.setReferenceName("Cabin Manual");
        document.setReferenceStatus("notstarted");
        document.setFilePath(new File(files, "QuabeNixReference/cabin-manual.pdf").getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineReferenceMaterialTrack(document, null);
        // Called after every insert and before the screen is built; waitFor repeats the same call
        // on each round.
        OfflineRows.finishTasks();

        // setup drives the activity through create, start and resume; commitNow then adds the
        // fragment at once, so its views exist when this method returns.
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        home = controller.get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OfflineContentFragment()).commitNow();
    }

    @After
    public void stopServer() {
        // Stops this test's server; the next setup starts a new one on the same port.
        server.stop();
    }

    /**
     * Polls for up to 200 rounds, each draining OfflineRows tasks, advancing the main looper clock
     * by 50 ms and sleeping 20 ms of real time for the server and background work. The final
     * assert turns a timeout into a test failure rather than a silent return.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            OfflineRows.finishTasks();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first ScormPlayerFragment the activity holds, or null while none has been added.
     */
    private ScormPlayerFragment player() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScormPlayerFragment) {
                return (ScormPlayerFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Reads a page from the server as UTF-8 text; any exception fails the calling test.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Looks the adapter up again on each call because the recycler view may have none yet, in
     * which case this returns null, which the waits allow for.
     */
    private OfflineContentAdapter adapter() {
        return (OfflineContentAdapter) ((RecyclerView) home.findViewById(R.id.recycler_offline_data)).getAdapter();
    }

    /** The position of the listed item of this name. */
    private int indexOf(String name) {
        // Searches the adapter's current contents, so after a filter or a search the index points
        // into the narrowed list; -1 when the name is absent.
        for (int i = 0; i < adapter().contents.size(); i++) {
            if (adapter().contents.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The sync chain has gone through courses, media and references. */
    private boolean synced() {
        // Both checks must hold: the server's reference 7201 track no longer carries its starting
        // update stamp, and local course 7001's offline attempts have dropped from the seeded 2 to
        // 0.
        return !serverTrack("references", "7201").get("dtUpdatedOn").getAsString().equals("2026-01-05")
                && DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 12, 7001).getOfflineAttempts() == 0;
    }

    /** Learner 101's track of this item on the server. */
    private JsonObject serverTrack(String kind, String contentId) {
        // Walks the server's stored tracks of the given kind, comparing learner and content ids as
        // strings; returns null when none match, which makes a caller's get call throw.
        for (JsonElement track : server.data("offline").getAsJsonObject("tracks").getAsJsonArray(kind)) {
            if (track.getAsJsonObject().get("learnerId").getAsString().equals("101")
                    && track.getAsJsonObject().get("contentId").getAsString().equals(contentId)) {
                return track.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void listsTheStoredContentAndFiltersByType() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 5 && synced());
        // A non-zero height shows the list was laid out, not only filled.
        assertTrue(home.findViewById(R.id.recycler_offline_data).getHeight() > 0);

        ListView filters = home.findViewById(R.id.list_offline_file_types);
        // Position 2 of the file-type list is the filter that leaves exactly the two media rows.
        filters.performItemClick(null, 2, 2);
        waitFor(() -> adapter().getItemCount() == 2);
        assertTrue(indexOf("Welcome Aboard") >= 0 && indexOf("Brace Position") >= 0);
    }

    @Test
    public void aRowReboundFromMediaToACourseShowsTheCourseIcon() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 5 && synced());
        // One holder is bound twice, the way RecyclerView reuses holders, so the course bind must
        // replace the icon left by the media bind.
        OfflineContentAdapter.OfflineContentViewHolder row = adapter().onCreateViewHolder(home.findViewById(R.id.recycler_offline_data), 0);

        adapter().onBindViewHolder(row, indexOf("Welcome Aboard"));
        adapter().onBindViewHolder(row, indexOf("Safety Briefing"));

        assertEquals("d", row.iconText.getText().toString());
    }

    @Test
    public void syncSendsTheOfflineProgressToTheServer() throws Exception {
        // Only synced is polled: the sync needs no action on the screen.
        waitFor(this::synced);

        // Course 7001's 2 attempts and 40 time units match its seeded offline values, and its SCO
        // data reaches the server exactly as stored.
        JsonObject course = serverTrack("courses", "7001");
        assertEquals(2, course.get("attempts").getAsInt());
        assertEquals(40, course.get("timesepnt").getAsInt());
        assertEquals("<lesson_status>passed</lesson_status>", course.get("Scodata").getAsString());
        assertEquals("completed", serverTrack("media", "7102").get("learnerContStatus").getAsString());
        // each stored item keeps its own name and progress
        CourseTrackEntity stored = DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 12, 7001);
        assertEquals("Safety Briefing", stored.getCourseName());
        assertEquals(2, stored.getAttempts());
        assertEquals(40, stored.getTimeSpent());
        CourseTrackEntity ditching = DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 12, 7002);
        assertEquals("Ditching Procedures", ditching.getCourseName());
        // The expected 2 attempts and 17 time units differ from 7002's seeded offline 1 and 5, so
        // they rest on the server's track as well as on the local row.
        assertEquals(2, ditching.getAttempts());
        assertEquals(17, ditching.getTimeSpent());
        assertEquals("active", ditching.getCurrStatus());
        assertEquals("Welcome Aboard", DatabaseManager.getInstance().getOfflineMediaTrackByContentId(101, 12, 7101).getVideoName());
        MediaTrack brace = DatabaseManager.getInstance().getOfflineMediaTrackByContentId(101, 12, 7102);
        assertEquals("Brace Position", brace.getVideoName());
        assertEquals(2, brace.getAttempts());
        // the portal answers the synced progress
        String portal = get("http://127.0.0.1:" + port + "/kenya/lr/my_learning.jsp?learnerId=101");
        assertTrue(portal, portal.contains("Safety Briefing (completed)") && portal.contains("Brace Position (completed)"));
    }

    @Test
    public void deletingMediaRemovesTheRowAndTheFile() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 5);

        // onDeleteContent only asks for confirmation: idling the main looper shows the dialog, and
        // clicking its positive button confirms.
        adapter().onDeleteContent(indexOf("Welcome Aboard"));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The media table dropping from 2 rows to 1 marks the delete as done, and the file and
        // list checks follow it.
        waitFor(() -> DatabaseManager.getInstance().getOfflineMediaTracks(101, 12).size() == 1);

        assertFalse(new File(files, "QuabeNixMedia/welcome-aboard.mp3").exists());
        assertEquals(4, adapter().getItemCount());
    }

    @Test
    public void deletingASearchedRowRemovesThatItemAndKeepsTheOthers() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 5);

        ((EditText) home.findViewById(R.id.edt_search_offline_data)).setText("Welcome");
        adapter().onDeleteContent(indexOf("Welcome Aboard"));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> adapter().getItemCount() == 4);

        assertEquals(2, DatabaseManager.getInstance().getOfflineCourseTracks(101, 12).size());
        assertEquals(1, DatabaseManager.getInstance().getOfflineMediaTracks(101, 12).size());
        assertEquals("Brace Position", DatabaseManager.getInstance().getOfflineMediaTracks(101, 12).get(0).getVideoName());
        assertFalse(new File(files, "QuabeNixMedia/welcome-aboard.mp3").exists());
    }

    @Test
    public void contentOfARemovedCurriculumOpensOnlyTheAccessDeniedDialog() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 5);
        // The status changes only on the adapter's in-memory reference track, not in the database.
        adapter().contents.get(indexOf("Cabin Manual")).getReferenceTrack().setCurrStatus("removed");

        adapter().onOpenContent(indexOf("Cabin Manual"));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shown must carry the delete_content text on its positive button, and no
        // player fragment may appear.
        assertEquals(home.getString(R.string.delete_content), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(null, player());
    }

    @Test
    public void openingACourseUnzipsItAndPlaysIt() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 5);

        // The seeded zip is expected to be extracted into a folder of the same base name beside
        // it.
        adapter().onOpenContent(indexOf("Safety Briefing"));
        // Waits until both the player fragment exists and its WebView has received a
        // loadDataWithBaseURL call.
        waitFor(() -> player() != null
                && shadowOf((WebView) home.findViewById(R.id.webview_scorm_player)).getLastLoadDataWithBaseURL() != null);

        assertTrue(new File(files, "QuabeNixCourses/safety-briefing/imsmanifest.xml").exists());
        WebView player = home.findViewById(R.id.webview_scorm_player);
        // The loaded HTML names the extracted index.html, the href of the manifest's only
        // resource.
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("QuabeNixCourses/safety-briefing/index.html"));
    }

    @Test
    public void aCourseWhoseMandatoryPredecessorIsCompleteOpensAndPlays() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 5);
        // Gives the in-memory course a mandatory predecessor that is complete; the course must
        // still open and play as in the plain case.
        CourseTrackEntity course = adapter().contents.get(indexOf("Safety Briefing")).getCourseTrack();
        course.setPreContentType("mandatory");
        course.setPreContentStatus("complete");

        adapter().onOpenContent(indexOf("Safety Briefing"));
        waitFor(() -> player() != null
                && shadowOf((WebView) home.findViewById(R.id.webview_scorm_player)).getLastLoadDataWithBaseURL() != null);

        WebView player = home.findViewById(R.id.webview_scorm_player);
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("QuabeNixCourses/safety-briefing/index.html"));
    }
}

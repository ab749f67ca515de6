package com.quabenix.kenyaairways.ui.offlinecontents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;

import java.io.File;
import java.io.FileOutputStream;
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
    private StandInServer server;
    private ActivityHome home;
    private File files;

    @Before
    public void storeDownloads() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        port = server.start(port);
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:" + port + "/kenya");
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("1"));
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        AppManager.getInstance().setCurrentCourse(null);
        AppManager.getInstance().setCurrentMedia(null);
        AppManager.getInstance().setCurrentReference(null);
        files = RuntimeEnvironment.getApplication().getFilesDir();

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
        CourseTrackEntity course = OfflineRows.blank(new CourseTrackEntity(), 101, 1);
        course.setCourseId(7001);
        course.setCurriculumId(501);
        course.setCourseName("Safety Briefing");
        course.setCourseStatus("completed");
        course.setCourseScoData("<lesson_status>passed</lesson_status>");
        course.setOfflineAttempts(2);
        course.setOfflineTimeSpent(40);
        course.setOfflineFilePath(zip.getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineCourseTrack(course, null);

        File audio = new File(files, "QuabeNixMedia/welcome-aboard.mp3");
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[417]);
        MediaTrack media = OfflineRows.blank(new MediaTrack(), 101, 1);
        media.setVideoId(7101);
        media.setCurriculumId(501);
        media.setVideoName("Welcome Aboard");
        media.setVideoStatus("notstarted");
        media.setFilePath(audio.getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineMediaTrack(media, null);

        DocumentProgress document = OfflineRows.blank(new DocumentProgress(), 101, 1);
        document.setReferenceId(7201);
        document.setCurriculumId(501);
        document.setReferenceName("Cabin Manual");
        document.setReferenceStatus("notstarted");
        document.setFilePath(new File(files, "QuabeNixReference/cabin-manual.pdf").getAbsolutePath());
        DatabaseManager.getInstance().insertOfflineReferenceMaterialTrack(document, null);
        OfflineRows.finishTasks();

        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        home = controller.get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OfflineContentFragment()).commitNow();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            OfflineRows.finishTasks();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private ScormPlayerFragment player() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScormPlayerFragment) {
                return (ScormPlayerFragment) fragment;
            }
        }
        return null;
    }

    private OfflineContentAdapter adapter() {
        return (OfflineContentAdapter) ((RecyclerView) home.findViewById(R.id.recycler_offline_data)).getAdapter();
    }

    /** The sync chain has gone through courses, media and references. */
    private boolean synced() {
        return !serverTrack("references").get("dtUpdatedOn").getAsString().equals("2026-01-05")
                && DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 1, 7001).getOfflineAttempts() == 0;
    }

    private JsonObject serverTrack(String kind) {
        return server.data("offline").getAsJsonObject("tracks").getAsJsonArray(kind).get(0).getAsJsonObject();
    }

    @Test
    public void listsTheStoredContentAndFiltersByType() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 3 && synced());
        assertTrue(home.findViewById(R.id.recycler_offline_data).getHeight() > 0);

        ListView filters = home.findViewById(R.id.list_offline_file_types);
        filters.performItemClick(null, 2, 2);
        waitFor(() -> adapter().getItemCount() == 1);
        assertEquals("Welcome Aboard", adapter().contents.get(0).getName());
    }

    @Test
    public void syncSendsTheOfflineProgressToTheServer() throws Exception {
        waitFor(this::synced);

        JsonObject course = serverTrack("courses");
        assertEquals(2, course.get("attempts").getAsInt());
        assertEquals(40, course.get("timesepnt").getAsInt());
        assertEquals("<lesson_status>passed</lesson_status>", course.get("Scodata").getAsString());
        CourseTrackEntity stored = DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 1, 7001);
        assertEquals(2, stored.getAttempts());
        assertEquals(40, stored.getTimeSpent());
    }

    @Test
    public void deletingMediaRemovesTheRowAndTheFile() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 3);
        int index = adapter().contents.get(1).getContentType().equals("media") ? 1 : 0;

        adapter().onDeleteContent(index);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> DatabaseManager.getInstance().getOfflineMediaTracks(101, 1).isEmpty());

        assertFalse(new File(files, "QuabeNixMedia/welcome-aboard.mp3").exists());
        assertEquals(2, adapter().getItemCount());
    }

    @Test
    public void contentOfARemovedCurriculumOpensOnlyTheAccessDeniedDialog() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 3);
        adapter().contents.get(2).getReferenceTrack().setCurrStatus("removed");

        adapter().onOpenContent(2);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.delete_content), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(null, player());
    }

    @Test
    public void openingACourseUnzipsItAndPlaysIt() throws Exception {
        waitFor(() -> adapter() != null && adapter().getItemCount() == 3);

        adapter().onOpenContent(0);
        waitFor(() -> player() != null
                && shadowOf((WebView) home.findViewById(R.id.webview_scorm_player)).getLastLoadDataWithBaseURL() != null);

        assertTrue(new File(files, "QuabeNixCourses/safety-briefing/imsmanifest.xml").exists());
        WebView player = home.findViewById(R.id.webview_scorm_player);
        assertTrue(shadowOf(player).getLastLoadDataWithBaseURL().data.contains("QuabeNixCourses/safety-briefing/index.html"));
        ((ScormPlayerFragment.JsDataBridge) shadowOf(player).getJavascriptInterface("UpdateScoData"))
                .updatedata("<lesson_status>incomplete</lesson_status>");
        waitFor(() -> DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 1, 7001).getCourseScoData()
                .equals("<lesson_status>incomplete</lesson_status>"));
    }
}

/*
 * Checks the background content download service against a local StandInServer. Each test fills
 * AppManager's two parallel lists of download items and content entries, where the item and the
 * entry at one index describe the same content, then starts the service through Robolectric.
 * Results are read from the files directory, the database, the item's own flags and the server's
 * my_learning.jsp page, which shows the download acknowledgements. mediaDetails asks the shared
 * ApiClient for media details for the media-type test.
 */
package com.quabenix.kenyaairways.utils.custom.customservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseManager;
import app.download.DownloadItem;
import app.offline.media.MediaTrack;
import app.util.AppConfig;
import app.util.AppManager;
import callback.ApiCallback;
import content.ContentEntry;
import crypto.CryptoUtils;
import net.garrobex.ApiClient;
import offline.track.CourseTrackEntity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ContentDownloadInBackgroundServiceTest {

    private StandInServer server;
    /**
     * The server's base address, built from the port start returns; download paths are formed
     * under it.
     */
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        // Passes 0 and builds the address from whatever port start returns.
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/kenya";
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", baseUrl);
        // Opened by the app when its screen resumes, the screen that started this service.
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void queuedCourseIsDownloadedStoredAndAcknowledged() throws Exception {
        CourseTrackEntity course = new CourseTrackEntity();
        course.setClientId(12);
        course.setLearnerId(101);
        course.setCourseId(7001);
        course.setCurriculumId(501);
        course.setCourseName("Safety Briefing");
        DownloadItem item = new DownloadItem();
        item.setContentId("7001");
        item.setFileType("html");
        item.setFilePath(baseUrl + "/courses/safety-briefing.zip");
        ContentEntry entry = new ContentEntry();
        entry.setCourseTrack(course);
        ArrayList<DownloadItem> items = new ArrayList<>();
        items.add(item);
        ArrayList<ContentEntry> entries = new ArrayList<>();
        entries.add(entry);
        AppManager.getInstance().setDownloadItems(items);
        AppManager.getInstance().setDownloadEntries(entries);

        // Only create and a single start command run; waitFor then polls the portal page until the
        // download is reported.
        Robolectric.buildService(ContentDownloadInBackgroundService.class).create().startCommand(0, 1);

        // The acknowledgement line carries the content, curriculum, learner and client ids with
        // the OS type and downloadStatus=yes; once it shows, the download has finished and been
        // reported.
        waitFor(() -> get(baseUrl + "/lr/my_learning.jsp?learnerId=101").contains("contentid=7001,currid=501,learnerid=101,"
                + "clientid=12,osType=android,downloadStatus=yes"));
        // The file is expected under QuabeNixCourses with the zip name from the download URL, and
        // the course row's offline path must point at it.
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "QuabeNixCourses/safety-briefing.zip");
        assertTrue(item.isFullyDownloaded());
        assertEquals(zip.getAbsolutePath(), DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 12, 7001).getOfflineFilePath());
        assertTrue(zip.length() > 0);
    }

    @Test
    public void startWithEveryItemDownloadedStopsTheService() {
        ArrayList<DownloadItem> items = new ArrayList<>();
        ArrayList<ContentEntry> entries = new ArrayList<>();
        // The only queued item is already marked downloaded, so the service has nothing to fetch.
        queueCourse(items, entries, 7001, "safety-briefing", true).setFullyDownloaded(true);

        ContentDownloadInBackgroundService service = Robolectric.buildService(ContentDownloadInBackgroundService.class).create().startCommand(0, 1).get();

        // There is no wait: the stop must happen within startCommand itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void itemWithoutItsTrackIsPassedAndTheServiceStopsAfterTheLastItem() throws Exception {
        ArrayList<DownloadItem> items = new ArrayList<>();
        ArrayList<ContentEntry> entries = new ArrayList<>();
        // 7002 is queued first with no course track and 7001 second with one; the service must
        // pass over the first, then download, acknowledge and stop after the second.
        queueCourse(items, entries, 7002, "ditching-procedures", false);
        queueCourse(items, entries, 7001, "safety-briefing", true);

        ContentDownloadInBackgroundService service = Robolectric.buildService(ContentDownloadInBackgroundService.class).create().startCommand(0, 1).get();

        waitFor(() -> get(baseUrl + "/lr/my_learning.jsp?learnerId=101").contains("contentid=7001,currid=501,learnerid=101,"
                + "clientid=12,osType=android,downloadStatus=yes"));
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // Stopping must also end the foreground state.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void mediaOfAnotherFileTypeIsQueuedForTheMediaDownload() throws Exception {
        JSONObject details = mediaDetails();
        // Both queues are emptied so that the media saved next is the first content.
        AppManager.getInstance().setDownloadItems(new ArrayList<>());
        AppManager.getInstance().setDownloadEntries(new ArrayList<>());
        ContentDownloadInBackgroundService service = Robolectric.buildService(ContentDownloadInBackgroundService.class).create().get();
        // A wav path replaces the returned file path, giving a file type other than the course
        // html.
        service.saveMedia(details.put("filepath", "/media/welcome-aboard.wav"));

        // A null intent is passed, as Android does when it restarts a service.
        service.onStartCommand(null, 0, 1);

        assertEquals("video", service.contents.get(0).getFileType());
    }

    /** Queues a course of the stand-in's curriculum 501 for learner 101, with or without its course track. */
    private DownloadItem queueCourse(ArrayList<DownloadItem> items, ArrayList<ContentEntry> entries, int courseId, String folder, boolean withTrack) {
        CourseTrackEntity course = new CourseTrackEntity();
        course.setClientId(12);
        course.setLearnerId(101);
        course.setCourseId(courseId);
        course.setCurriculumId(501);
        DownloadItem item = new DownloadItem();
        item.setContentId(String.valueOf(courseId));
        item.setFileType("html");
        item.setFilePath(baseUrl + "/courses/" + folder + ".zip");
        ContentEntry entry = new ContentEntry();
        entry.setCourseTrack(withTrack ? course : null);
        // Item and entry share an index, and AppManager gets the same list objects on every call,
        // so items added later are in the lists it holds; the item is returned so a caller can
        // mark it downloaded.
        items.add(item);
        entries.add(entry);
        AppManager.getInstance().setDownloadItems(items);
        AppManager.getInstance().setDownloadEntries(entries);
        return item;
    }

    /** The stand-in's details of its media 7101 for learner 101, as the app asks for them before a media download. */
    public static JSONObject mediaDetails() throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        // The request body is encrypted JSON, and onSuccess decrypts the reply before it is
        // parsed.
        ApiClient.getInstance().fetchSettings(MediaTrack.class, CryptoUtils.encrypt("{\"clientId\":\"12\",\"currId\":\"501\","
                + "\"contentId\":\"7101\",\"learnerId\":\"101\"}"), new ApiCallback() {
            @Override
            public void onSuccess(Object data, Boolean isRefresh) {
                reply.set(CryptoUtils.decrypt(data.toString()));
            }

            // Errors are ignored, so a failed call shows up as the waitFor assertion once its
            // rounds run out.
            @Override
            public void onError(Throwable throwable) {
            }
        });
        waitFor(() -> reply.get() != null);
        return new JSONObject(reply.get());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 s, before the
        // final assert fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Checked exceptions are wrapped in IllegalStateException because this runs inside
     * BooleanSupplier lambdas, which cannot throw them.
     */
    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

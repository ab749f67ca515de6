/*
 * Tests the LMS web tab on the home screen against a local HTTP server that serves stubs/data. It
 * covers the URL the tab loads, the try-again button, downloads requested through the page's
 * JavaScript bridge, SSO sign-in, logout, and which pages get the bridge. Before each test the
 * server starts on a free port, AppConfig and the DatabaseManager singleton are reset, and
 * encrypted ids, email and client key are stored. openMainTab then builds ActivityHome and takes
 * the first pager page as the fragment. Downloads are checked from outside: acknowledgements
 * appear on the server's learning page, files on disk, and tracks through DatabaseManager.
 */
package com.quabenix.kenyaairways.ui.lmswebview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.login.launchscreen.LaunchScreenActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.DatabaseManager;
import app.util.AppConfig;
import com.quabenix.kenyaairways.utils.custom.customservices.ContentDownloadInBackgroundService;
import com.quabenix.kenyaairways.utils.custom.customservices.ContentDownloadInBackgroundServiceTest;
import crypto.CryptoUtils;
import home.HomeFragment;
import offline.track.CourseTrackEntity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LMSWebViewFragmentTest {

    private StandInServer server;
    private String baseUrl;
    private ActivityController<ActivityHome> controller;
    private ActivityHome home;
    private LMSWebViewFragment fragment;
    /**
     * This is the logger that receives the server's request records. stopServer removes its
     * handlers and resets its level, so one test's capture never leaks into the next.
     */
    private final Logger serverLog = Logger.getLogger("com.sun.net.httpserver");

    @Before
    public void signedIn() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        // The server port is chosen freely, and the path adds the context path the stub data is
        // served under.
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/kenya";
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", baseUrl);
        // The values are stored encrypted. The expected URL in the first test shows the client key
        // and email decrypted back to plain text.
        AppConfig.getInstance().putString("clientkey", CryptoUtils.encrypt("KQLRN-7730"));
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("12"));
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        AppConfig.getInstance().putString("email", CryptoUtils.encrypt("amina@learners.example"));
    }

    /** The home screen, and on it the first tab: the LMS. */
    private void openMainTab() {
        controller = Robolectric.buildActivity(ActivityHome.class).setup();
        home = controller.get();
        // Idling runs the work posted during setup, so the HomeFragment is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment tabs = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container);
        // Position 0 of the pager adapter gives the LMS tab's fragment, which the tests then drive
        // directly.
        fragment = (LMSWebViewFragment) tabs.pagerAdapter.instantiateItem(tabs.binding.viewpagerClassroom, 0);
    }

    @After
    public void stopServer() {
        server.stop();
        for (Handler handler : serverLog.getHandlers()) {
            serverLog.removeHandler(handler);
        }
        // A null level makes the logger inherit its parent's level again.
        serverLog.setLevel(null);
    }

    @Test
    public void mainTabLoadsTheLearningPlanOfTheSignedInLearner() throws Exception {
        openMainTab();
        // The WebView shadow only records the URLs it is given, so the test fetches the page
        // itself with get.
        String url = shadowOf(fragment.webView).getLastLoadedUrl();

        // The expected query carries the learning plan identifier, the decrypted client key and
        // email, the phone device type, and the running SDK level as osVersion.
        assertEquals(baseUrl + "/navigationcontroller?uniqueIdentifier4=learningplan&clientKey=KQLRN-7730"
                + "&uniqueIdentifier3=amina@learners.example&deviceType=Phone&osVersion=" + Build.VERSION.SDK_INT
                + "&osType=android", url);
        // Fetching the URL shows that the server routes it to learner 101's learning page.
        assertTrue(get(url).contains("lr/my_learning.jsp?learnerId=101"));
    }

    @Test
    public void tryAgainShowsOnlyWithoutAConnection() {
        openMainTab();
        // Robolectric's default network counts as connected, so the retry button stays hidden.
        assertFalse(fragment.getView().findViewById(R.id.btn_try_again_to_load).isShown());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tab built by the second openMainTab sees itself as offline
        // when it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openMainTab();
        assertTrue(fragment.getView().findViewById(R.id.btn_try_again_to_load).isShown());
    }

    @Test
    public void courseDownloadedThroughTheBridgeIsStoredOnDiskWithTheLearnersProgressAndAcknowledged() throws Exception {
        openMainTab();
        // Here the bridge is called on the test thread. The later tests use onBridgeThread
        // instead.
        fragment.new JsBridge().downloadContentOnAndroid(details("Course", "7002"));

        // The server's learning page is expected to list content 7002 with downloadStatus=yes once
        // the app acknowledges the download.
        waitFor(() -> get(baseUrl + "/lr/my_learning.jsp?learnerId=101").contains("contentid=7002,currid=501,learnerid=101,"
                + "clientid=12,osType=android,downloadStatus=yes"));
        // The arguments are learner 101, client 12 and content 7002.
        CourseTrackEntity course = DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 12, 7002);
        // The name, status, attempts and time spent are not in the bridge string, which carries
        // only ids, so they must come from the server's details for 7002.
        assertEquals("Ditching Procedures", course.getCourseName());
        assertEquals("incomplete", course.getCourseStatus());
        assertEquals(1, course.getAttempts());
        assertEquals(12, course.getTimeSpent());
        File zip = new File(home.getFilesDir(), "QuabeNixCourses/ditching-procedures.zip");
        // The track stores the absolute path of the zip in the courses folder under the files
        // directory.
        assertEquals(zip.getAbsolutePath(), course.getOfflineFilePath());
        assertTrue(zip.length() > 0);
    }

    @Test
    public void contentAlreadyDownloadedIsOnlyFetchedAgainWhenTheLearnerConfirms() throws Throwable {
        openMainTab();
        // downloadStatus=yes marks the content as already downloaded, so a confirmation dialog is
        // expected before any fetch.
        onBridgeThread(bridge -> bridge.downloadContentOnAndroid("contentType=Course,contentid=7001,currid=501,learnerid=101,"
                + "clientid=12,osType=android,downloadStatus=yes,clientType=mobile,timezone=Africa/Nairobi"));
        // Idling lets the work posted from the bridge thread run, so the dialog exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.selected_course_already_downloaded),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Until the learner confirms, no zip is written.
        assertFalse(new File(home.getFilesDir(), "QuabeNixCourses/safety-briefing.zip").exists());

        // Confirming with the positive button is expected to start the fetch that writes the zip.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> new File(home.getFilesDir(), "QuabeNixCourses/safety-briefing.zip").exists());
    }

    @Test
    public void downloadWithoutANetworkTellsTheLearnerSo() throws Throwable {
        openMainTab();
        // The network is removed only after the tab opened, so only the download request sees the
        // missing connection.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        onBridgeThread(bridge -> bridge.downloadContentOnAndroid(details("Course", "7001")));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.no_internet), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void mediaInS3IsDownloadedThroughTheS3ClientAndAcknowledged() throws Exception {
        openMainTab();
        // Content 7101 is expected to end up as welcome-aboard.mp3 in the media folder, identical
        // to its copy under stubs/data.
        fragment.new JsBridge().downloadContentOnAndroid(details("Video", "7101"));

        waitFor(() -> get(baseUrl + "/lr/my_learning.jsp?learnerId=101").contains("contentid=7101,currid=501,learnerid=101,"
                + "clientid=12,osType=android,downloadStatus=yes"));
        File audio = new File(home.getFilesDir(), "QuabeNixMedia/welcome-aboard.mp3");
        byte[] stored = Files.readAllBytes(Paths.get("stubs/data/files/kenya/media/welcome-aboard.mp3"));
        // The acknowledgement wait above does not guarantee the file is complete, so the test
        // waits for the full length before comparing bytes.
        waitFor(() -> audio.length() == stored.length);
        assertArrayEquals(stored, Files.readAllBytes(audio.toPath()));
        // The media track must record the absolute path of that file.
        assertEquals(audio.getAbsolutePath(), DatabaseManager.getInstance().getOfflineMediaTrackByContentId(101, 12, 7101).getFilePath());
    }

    @Test
    public void mediaOfAnotherFileTypeIsQueuedForTheMediaDownload() throws Exception {
        openMainTab();
        // The media details come from the service test's helper, and their filepath is replaced
        // below with a .wav path.
        JSONObject details = ContentDownloadInBackgroundServiceTest.mediaDetails();
        // With a download already marked as running, the parsed item is expected to land in
        // downloadItems, where its type can be read.
        fragment.isDownloading = true;

        fragment.parseMedia(details.put("filepath", "media/welcome-aboard.wav"));

        // A .wav file path is expected to be queued with the file type video.
        assertEquals("video", fragment.downloadItems.get(0).getFileType());
    }

    @Test
    public void fourDownloadsWithOneInS3AreEachStoredAndAcknowledgedOnce() throws Throwable {
        openMainTab();
        // Capture starts before any download, so every request the downloads cause is counted.
        List<String> requests = serverRequests();
        // The S3 item first: an item the queue moves on to is fetched by its URL, one started at once through the S3 client.
        onBridgeThread(bridge -> bridge.downloadContentOnAndroid(details("Video", "7101")));
        // Waiting for one queued item makes the later calls line up behind 7101.
        waitFor(() -> fragment.downloadItems.size() == 1);
        onBridgeThread(bridge -> bridge.downloadContentOnAndroid(details("Course", "7001")));
        onBridgeThread(bridge -> bridge.downloadContentOnAndroid(details("ReferenceMaterial", "7201")));
        onBridgeThread(bridge -> bridge.downloadContentOnAndroid(details("ReferenceMaterial", "7202")));

        // The counter reaching 4 of 4 means every queued item has finished.
        waitFor(() -> fragment.downloadingCountText.getText().toString().equals("Downloaded 4 of 4 files"));
        for (String contentId : new String[]{"7101", "7001", "7201", "7202"}) {
            // contentId is a new variable on each iteration, so the lambda captures the current
            // id.
            waitFor(() -> get(baseUrl + "/lr/my_learning.jsp?learnerId=101").contains("contentid=" + contentId
                    + ",currid=501,learnerid=101,clientid=12,osType=android,downloadStatus=yes"));
        }
        DatabaseManager db = DatabaseManager.getInstance();
        // One media, one course and two reference material tracks mean each download was stored
        // exactly once.
        assertEquals(1, db.getOfflineMediaTracks(101, 12).size());
        assertEquals(new File(home.getFilesDir(), "QuabeNixMedia/welcome-aboard.mp3").getAbsolutePath(),
                db.getOfflineMediaTracks(101, 12).get(0).getFilePath());
        assertEquals(1, db.getOfflineCourseTracks(101, 12).size());
        assertEquals(2, db.getOfflineReferenceMaterialTracks(101, 12).size());
        // The trailing space lets a path match only where a space follows it in the logged line,
        // so longer paths with the same prefix are not counted. getStats is expected twice and the
        // other endpoints once.
        waitFor(() -> count(requests, "/api/getSummary ") == 1 && count(requests, "/api/getHistory ") == 1
                && count(requests, "/api/getStats ") == 2);
    }

    @Test
    public void downloadsLeftWhenTheTabPausesAreFinishedByTheForegroundService() throws Throwable {
        openMainTab();
        onBridgeThread(bridge -> bridge.downloadContentOnAndroid(details("Course", "7001")));
        onBridgeThread(bridge -> bridge.downloadContentOnAndroid(details("ReferenceMaterial", "7201")));
        // Task by task, so that the tab pauses before the last download ends.
        for (int i = 0; i < 1000 && fragment.downloadItems.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        // Pausing while downloads are pending is expected to hand them to a started service.
        controller.pause();

        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(ContentDownloadInBackgroundService.class.getName(), started.getComponent().getClassName());
        // The service is built from the captured intent, and startCommand delivers it with flags 0
        // and start id 1.
        ContentDownloadInBackgroundService service = Robolectric.buildService(ContentDownloadInBackgroundService.class, started)
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(home.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        // The notification's channel must be registered, which Android requires for notifications
        // from API 26 on.
        assertTrue(home.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()) != null);
        for (String contentId : new String[]{"7001", "7201"}) {
            waitFor(() -> get(baseUrl + "/lr/my_learning.jsp?learnerId=101").contains("contentid=" + contentId
                    + ",currid=501,learnerid=101,clientid=12,osType=android,downloadStatus=yes"));
        }
        // Every item the service holds must finally report that it is fully downloaded.
        waitFor(() -> service.contents.stream().allMatch(item -> item.isFullyDownloaded()));
    }

    @Test
    public void ssoSignInOpensTheSsoPageAndStoresTheLearnerThePortalNames() throws Exception {
        // An empty learner id with ssoclicked set is expected to make the tab load ssourl instead
        // of the learning plan.
        AppConfig.getInstance().putString("learnerid", "");
        AppConfig.getInstance().putBoolean("ssoclicked", true);
        AppConfig.getInstance().putString("ssourl", baseUrl + "/sso");
        AppConfig.getInstance().putString("brandingKeys", "{\"topBar\":\"#B3121D\"}");
        openMainTab();
        assertEquals(baseUrl + "/sso", shadowOf(fragment.webView).getLastLoadedUrl());

        // The portal passes the user info as an ampersand-separated string. The learner id and
        // email in it are expected to be stored encrypted.
        fragment.new JsBridge().getUserInfoInAndroid("learnerId=102&clientId=12&emailId=brian@learners.example&langId=1");

        assertEquals("102", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
        assertEquals("brian@learners.example", CryptoUtils.decrypt(AppConfig.getInstance().getString("email")));
        assertFalse(AppConfig.getInstance().getBoolean("ssoclicked"));
        assertTrue(AppConfig.getInstance().getBoolean("loggedIn"));
        // The learner's language comes back from the portal and the home screen starts anew in it.
        waitFor(() -> home.isFinishing());
        assertEquals(ActivityHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void portalLogoutClearsTheSettingsAndOpensTheLaunchScreen() {
        openMainTab();
        WebView webView = fragment.webView;
        // The logout URL is handed straight to the WebViewClient, as the WebView would when the
        // page navigates there.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, baseUrl + "/lr_logout");

        // The settings are cleared, so baseurl reads as empty.
        assertEquals("", AppConfig.getInstance().getString("baseurl"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void bridgeIsOfferedOnlyToTheOrganisationsPages() {
        openMainTab();
        WebView webView = fragment.webView;
        WebView popup = new WebView(home);
        // A popup navigating to an outside host must not receive the mobileApp interface.
        fragment.new PopupWebViewClient().shouldOverrideUrlLoading(popup, "https://www.example.org/help");
        assertNull(shadowOf(popup).getJavascriptInterface("mobileApp"));
        // Before any organisation page has been navigated to, the main WebView has no interface
        // either.
        assertNull(shadowOf(webView).getJavascriptInterface("mobileApp"));

        // Navigating to a page under baseUrl adds the interface, and navigating to another host
        // removes it again.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, baseUrl + "/lr/my_learning.jsp?learnerId=101");
        assertNotNull(shadowOf(webView).getJavascriptInterface("mobileApp"));
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.example.org/help");
        assertNull(shadowOf(webView).getJavascriptInterface("mobileApp"));
    }

    private static String details(String contentType, String contentId) {
        // Builds the comma-separated key=value string the bridge parses. downloadStatus=no avoids
        // the already-downloaded prompt, and the ids match the signed-in learner.
        return "contentType=" + contentType + ",contentid=" + contentId + ",currid=501,learnerid=101,clientid=12,osType=android,"
                + "downloadStatus=no,clientType=mobile,timezone=Africa/Nairobi";
    }

    /** Calls the page's bridge as a WebView does: on the WebView's own JavaBridge thread, not the main one. */
    private void onBridgeThread(Consumer<LMSWebViewFragment.JsBridge> call) throws Throwable {
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> call.accept(fragment.new JsBridge()), "JavaBridge");
        // An exception on the bridge thread is kept and rethrown after join, so a failure inside
        // the bridge fails the test.
        bridge.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        bridge.start();
        // join makes the call synchronous, so the test goes on only after the bridge method has
        // returned.
        bridge.join();
        if (thrown[0] != null) {
            throw thrown[0];
        }
    }

    /** The request lines the stand-in server answers from now on, from the JDK HTTP server's own log. */
    private List<String> serverRequests() {
        // The list is synchronized because the server's threads add lines while the test thread
        // reads them.
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        // The level is lowered to FINE so the request records reach the handler.
        serverLog.setLevel(Level.FINE);
        serverLog.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                requests.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return requests;
    }

    private static long count(List<String> requests, String path) {
        // Streaming a synchronized list needs a manual lock on it, because only the list's
        // individual methods are synchronized.
        synchronized (requests) {
            return requests.stream().filter(line -> line.contains(path)).count();
        }
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This runs up to 200 rounds of idling the main looper and sleeping 50 ms, roughly ten
        // seconds. The final assert makes a timeout fail the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String get(String url) {
        try {
            // This is a plain GET. getInputStream throws for a status of 400 or above, and any
            // error becomes an IllegalStateException that fails the waiting caller.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

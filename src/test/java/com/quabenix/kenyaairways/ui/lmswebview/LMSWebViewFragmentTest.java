package com.quabenix.kenyaairways.ui.lmswebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.DatabaseManager;
import app.util.AppConfig;
import crypto.CryptoUtils;
import home.HomeFragment;
import offline.track.CourseTrackEntity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LMSWebViewFragmentTest {

    private StandInServer server;
    private String baseUrl;
    private ActivityHome home;
    private LMSWebViewFragment fragment;

    @Before
    public void signedIn() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/kenya";
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", baseUrl);
        AppConfig.getInstance().putString("clientkey", CryptoUtils.encrypt("KQLRN-7730"));
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("1"));
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        AppConfig.getInstance().putString("email", CryptoUtils.encrypt("amina@learners.example"));
    }

    /** The home screen, and on it the first tab: the LMS. */
    private void openMainTab() {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment tabs = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container);
        fragment = (LMSWebViewFragment) tabs.pagerAdapter.instantiateItem(tabs.binding.viewpagerClassroom, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mainTabLoadsTheLearningPlanOfTheSignedInLearner() throws Exception {
        openMainTab();
        String url = shadowOf(fragment.webView).getLastLoadedUrl();

        assertEquals(baseUrl + "/navigationcontroller?uniqueIdentifier4=learningplan&clientKey=KQLRN-7730"
                + "&uniqueIdentifier3=amina@learners.example&deviceType=Phone&osVersion=" + Build.VERSION.SDK_INT
                + "&osType=android", url);
        assertTrue(get(url).contains("lr/my_learning.jsp?learnerId=101"));
    }

    @Test
    public void tryAgainShowsOnlyWithoutAConnection() {
        openMainTab();
        assertFalse(fragment.getView().findViewById(R.id.btn_try_again_to_load).isShown());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openMainTab();
        assertTrue(fragment.getView().findViewById(R.id.btn_try_again_to_load).isShown());
    }

    @Test
    public void courseDownloadedThroughTheBridgeIsStoredOnDiskAndAcknowledged() throws Exception {
        openMainTab();
        fragment.new JsBridge().downloadContentOnAndroid("contentType=Course,contentid=7001,currid=501,learnerid=101,"
                + "clientid=1,osType=android,downloadStatus=no,clientType=mobile,timezone=Africa/Nairobi");

        waitFor(() -> get(baseUrl + "/lr/my_learning.jsp?learnerId=101").contains("contentid=7001,currid=501,learnerid=101,"
                + "clientid=1,osType=android,downloadStatus=yes"));
        CourseTrackEntity course = DatabaseManager.getInstance().getOfflineCourseTrackByContentId(101, 1, 7001);
        assertEquals("Safety Briefing", course.getCourseName());
        File zip = new File(home.getFilesDir(), "QuabeNixCourses/safety-briefing.zip");
        assertEquals(zip.getAbsolutePath(), course.getOfflineFilePath());
        assertTrue(zip.length() > 0);
    }

    @Test
    public void contentAlreadyDownloadedIsOnlyFetchedAgainWhenTheLearnerConfirms() throws Exception {
        openMainTab();
        fragment.new JsBridge().downloadContentOnAndroid("contentType=Course,contentid=7001,currid=501,learnerid=101,"
                + "clientid=1,osType=android,downloadStatus=yes,clientType=mobile,timezone=Africa/Nairobi");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.selected_course_already_downloaded),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertFalse(new File(home.getFilesDir(), "QuabeNixCourses/safety-briefing.zip").exists());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> new File(home.getFilesDir(), "QuabeNixCourses/safety-briefing.zip").exists());
    }

    @Test
    public void mediaInS3IsDownloadedThroughTheS3ClientAndAcknowledged() throws Exception {
        openMainTab();
        fragment.new JsBridge().downloadContentOnAndroid("contentType=Video,contentid=7101,currid=501,learnerid=101,"
                + "clientid=1,osType=android,downloadStatus=no,clientType=mobile,timezone=Africa/Nairobi");

        waitFor(() -> get(baseUrl + "/lr/my_learning.jsp?learnerId=101").contains("contentid=7101,currid=501,learnerid=101,"
                + "clientid=1,osType=android,downloadStatus=yes"));
        File audio = new File(home.getFilesDir(), "QuabeNixMedia/welcome-aboard.mp3");
        waitFor(() -> audio.length() == get(baseUrl + "/media/welcome-aboard.mp3").length());
        assertEquals(audio.getAbsolutePath(), DatabaseManager.getInstance().getOfflineMediaTrackByContentId(101, 1, 7101).getFilePath());
    }

    @Test
    public void ssoSignInOpensTheSsoPageAndStoresTheLearnerThePortalNames() throws Exception {
        AppConfig.getInstance().putString("learnerid", "");
        AppConfig.getInstance().putBoolean("ssoclicked", true);
        AppConfig.getInstance().putString("ssourl", baseUrl + "/sso");
        AppConfig.getInstance().putString("brandingKeys", "{\"topBar\":\"#B3121D\"}");
        openMainTab();
        assertEquals(baseUrl + "/sso", shadowOf(fragment.webView).getLastLoadedUrl());

        fragment.new JsBridge().getUserInfoInAndroid("learnerId=102&clientId=1&emailId=brian@learners.example&langId=1");

        assertEquals("102", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
        assertEquals("brian@learners.example", CryptoUtils.decrypt(AppConfig.getInstance().getString("email")));
        assertFalse(AppConfig.getInstance().getBoolean("ssoclicked"));
        // The learner's language comes back from the portal and the home screen starts anew in it.
        waitFor(() -> home.isFinishing());
        assertEquals(ActivityHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void portalLogoutClearsTheSettingsAndOpensTheLaunchScreen() {
        openMainTab();
        WebView webView = fragment.webView;
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, baseUrl + "/lr_logout");

        assertEquals("", AppConfig.getInstance().getString("baseurl"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

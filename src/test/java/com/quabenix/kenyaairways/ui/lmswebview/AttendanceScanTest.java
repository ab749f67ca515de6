/*
 * Builds a signed-in home on a StandInServer with a freshly initialised DatabaseManager and a back
 * camera registered through HostCamera. It then takes pager page 0 of HomeFragment as the
 * LMSWebViewFragment under test. scanClassCode makes the portal's bridge call and shows an
 * encrypted code to the fragment's camera preview. attendanceMessage polls the dialogs for the
 * answer. myLearning reads the server's learning page to see whether attendance was recorded
 * there.
 */
package com.quabenix.kenyaairways.ui.lmswebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.data.DatabaseManager;
import app.util.AppConfig;
import camera.HostCamera;
import crypto.CryptoUtils;
import home.HomeFragment;
import standin.StandInServer;

/** Class attendance: the portal's scan call, the trainer's QR code of a batch session, the answer in the dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceScanTest {

    private StandInServer server;
    private String baseUrl;
    private LMSWebViewFragment fragment;

    @Before
    public void mainTabOfASignedInLearner() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/kenya";
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        // Clears the static instance before initializeInstance, so this test's application is the
        // one the database is set up with.
        DatabaseManager.instance = null;
        DatabaseManager.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", baseUrl);
        AppConfig.getInstance().putString("clientkey", CryptoUtils.encrypt("KQLRN-7730"));
        AppConfig.getInstance().putString("clientid", CryptoUtils.encrypt("12"));
        AppConfig.getInstance().putString("learnerid", CryptoUtils.encrypt("101"));
        AppConfig.getInstance().putString("email", CryptoUtils.encrypt("amina@learners.example"));
        // The back camera is registered before home is built, so the scan has a camera to open.
        HostCamera.addBackCamera();
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment tabs = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container);
        // instantiateItem at position 0 returns the fragment the pager holds for its first page.
        fragment = (LMSWebViewFragment) tabs.pagerAdapter.instantiateItem(tabs.binding.viewpagerClassroom, 0);
    }

    @After
    public void stop() {
        server.stop();
        // Clears AppConfig so stored ids and keys do not leak into the next test.
        AppConfig.getInstance().clear();
    }

    @Test
    public void classQrCodeMarksTheSessionAttendedOnce() throws Exception {
        scanClassCode("601", "6011");

        assertEquals("Your attendance of Day 1: Emergency equipment is marked.", attendanceMessage());
        assertTrue(myLearning().contains("<li>Day 1: Emergency equipment: Attended</li>"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_attendance_view_curriculum).performClick();
        // The curriculum link in the dialog loads my_learning for currId 501, the value carried in
        // the scanned payload.
        assertEquals(baseUrl + "/lr/my_learning.jsp?currId=501", shadowOf(fragment.webView).getLastLoadedUrl());

        // The same session scanned twice must be recorded only once; the second answer says it is
        // already marked.
        scanClassCode("601", "6011");
        assertEquals("Your attendance of Day 1: Emergency equipment is already marked.", attendanceMessage());
    }

    @Test
    public void qrCodeOfASessionNotInTheBatchIsRefused() throws Exception {
        // Session 9999 is not one of batch 601's sessions, so the server refuses it and the
        // session stays not marked.
        scanClassCode("601", "9999");

        assertEquals("No class session of this QR code was found.", attendanceMessage());
        assertTrue(myLearning().contains("<li>Day 1: Emergency equipment: not marked</li>"));
    }

    /**
     * The portal's scan call, made as a WebView makes it (on its JavaBridge thread, not the main
     * one), then the trainer's encrypted QR code of a batch session in front of the camera.
     */
    private void scanClassCode(String batchId, String sessionId) throws Exception {
        // The bridge method runs off the main thread, as a WebView calls it. join waits for it to
        // finish, then idle runs whatever it posted to the main looper.
        Thread bridge = new Thread(() -> fragment.new JsBridge().scanQRCodeForBatchAndroid("batchId=" + batchId + "&timezone=Africa/Nairobi"), "JavaBridge");
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The payload is wrapped as {"payload": ...} and encrypted with CryptoUtils before being
        // shown as a QR code.
        String payload = new JSONObject().put("batchId", batchId).put("sessionId", sessionId).put("currId", "501")
                .put("batchStartedOn", "2026-03-02").put("batchEndedOn", "2026-03-06").toString();
        HostCamera.showQrCode(fragment.cameraSourcePreview, CryptoUtils.encrypt(new JSONObject().put("payload", payload).toString()));
    }

    /** The message of the attendance dialog shown once the scan is answered. */
    private static String attendanceMessage() throws InterruptedException {
        // Remembers the latest dialog before waiting, so a dialog left from an earlier scan is not
        // taken for the answer.
        Dialog before = ShadowDialog.getLatestDialog();
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds in all. It idles the main
        // looper each round because the answer comes back from another thread.
        for (int i = 0; i < 200 && (ShadowDialog.getLatestDialog() == before
                || ShadowDialog.getLatestDialog().findViewById(R.id.txt_attendance_alert_Message) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_attendance_alert_Message)).getText().toString();
    }

    private String myLearning() throws Exception {
        // The page for learner 101 lists each session as a list item ending in Attended or not
        // marked.
        try (InputStream in = new URL(baseUrl + "/lr/my_learning.jsp?learnerId=101").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

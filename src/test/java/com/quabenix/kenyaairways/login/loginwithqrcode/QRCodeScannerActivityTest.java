/*
 * Drives the QR code sign-in screen through an emulated back camera and checks which screen it
 * starts next and what AppConfig then holds. Setup keeps the configured baseurl as the
 * organisation URL and clears every setting, so only a scanned code can supply the address. Codes
 * arrive either as plain JSON or encrypted inside a payload field. The tests expect codes that
 * name a learnerID to reach the home screen, and an organisation-only code to reach the username
 * and password screen.
 */
package com.quabenix.kenyaairways.login.loginwithqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.login.SignInStandIn;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;
import app.util.AppConfig;
import camera.HostCamera;
import crypto.CryptoUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScannerActivityTest {

    /**
     * A new instance is created before each test and stopped after it.
     */
    private SignInStandIn standIn;
    private String organisationUrl;

    @Before
    public void start() throws Exception {
        standIn = new SignInStandIn();
        // The URL is read before clear(), so the tests still know the organisation URL that the
        // codes should carry.
        organisationUrl = AppConfig.getInstance().getString("baseurl");
        // the QR code takes the place of the organisation URL
        AppConfig.getInstance().clear();
        // The camera permission and a back camera are set up before any activity is built, so the
        // scanner starts with a camera it may use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HostCamera.addBackCamera();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void learnersQrCodeSignsInToHome() throws Exception {
        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        HostCamera.showQrCode(activity.cameraPreview,
                new JSONObject().put("clientKey", "KQLRN-7730").put("contextPath", organisationUrl).put("learnerID", "101").toString());

        // awaitStarted waits for the next activity the scanner starts. Because this code names the
        // learner, the home screen is expected with no password step.
        Intent started = SignInStandIn.awaitStarted(activity);
        assertEquals(ActivityHome.class.getName(), started.getComponent().getClassName());
        assertTrue(AppConfig.getInstance().getBoolean("loggedIn"));
        // baseurl matches again only because the scanned contextPath wrote it back after setup
        // cleared it.
        assertEquals(organisationUrl, AppConfig.getInstance().getString("baseurl"));
        // The client id and email are not in the code, so they are expected to come from the
        // sign-in reply and to be stored encrypted.
        assertEquals("12", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
        assertEquals("amina@learners.example", CryptoUtils.decrypt(AppConfig.getInstance().getString("email")));
    }

    @Test
    public void codeOfAnotherHostNamedAfterTheOrganisationIsRefused() throws Exception {
        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        HostCamera.showQrCode(activity.cameraPreview,
                new JSONObject().put("clientKey", "KQLRN-7730").put("contextPath", "http://kenya.127.0.0.1.nip.io/").toString());

        shadowOf(Looper.getMainLooper()).idle();
        // An empty baseurl after the looper settles shows that nothing from this code was stored.
        assertEquals("", AppConfig.getInstance().getString("baseurl"));
    }

    @Test
    public void encryptedOrganisationQrCodeLeadsToAnEncodedPasswordSignIn() throws Exception {
        String payload = new JSONObject().put("clientKey", "KQLRN-7730").put("contextPath", organisationUrl).toString();
        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        // The plain JSON is put under a payload key and the whole object is encrypted, the wrapped
        // form the scanner is expected to unwrap.
        HostCamera.showQrCode(activity.cameraPreview, CryptoUtils.encrypt(new JSONObject().put("payload", payload).toString()));
        Intent signInScreen = SignInStandIn.awaitStarted(activity);
        // Without a learnerID the scan leads to the username and password screen. The captured
        // intent is what that screen is built from next.
        assertEquals(UsernamePasswordActivity.class.getName(), signInScreen.getComponent().getClassName());

        // Building the activity from the scanner's intent hands it whatever extras the scanner
        // set.
        UsernamePasswordActivity signIn = Robolectric.buildActivity(UsernamePasswordActivity.class, signInScreen).setup().get();
        signIn.usernameInput.setText("amina");
        signIn.passwordInput.setText("Cabin#2024");
        signIn.loginButton.performClick();
        // Logging in with the entered credentials must end on the home screen.
        assertEquals(ActivityHome.class.getName(), SignInStandIn.awaitStarted(signIn).getComponent().getClassName());
    }

    @Test
    public void encryptedLearnersQrCodeSignsInToHome() throws Exception {
        String payload = new JSONObject().put("clientKey", "KQLRN-7730").put("contextPath", organisationUrl).put("learnerID", "101").toString();
        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        HostCamera.showQrCode(activity.cameraPreview, CryptoUtils.encrypt(new JSONObject().put("payload", payload).toString()));

        assertEquals(ActivityHome.class.getName(), SignInStandIn.awaitStarted(activity).getComponent().getClassName());
        assertTrue(AppConfig.getInstance().getBoolean("loggedIn"));
    }

    @Test
    public void frameWithoutCodeKeepsScanning() throws Exception {
        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        // A frame with no decodable code must neither start an activity nor stop the preview.
        HostCamera.showNoCode(activity.cameraPreview);

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A preview that is still running shows the scanner stays ready for the next frame.
        assertTrue(shadowOf(activity.cameraSource.camera).isPreviewing());
    }
}

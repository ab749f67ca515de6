package com.quabenix.kenyaairways.login.loginwithqrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.login.SignInStandIn;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;
import app.util.AppConfig;
import camera.CameraSource;
import crypto.CryptoUtils;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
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

    private SignInStandIn standIn;
    private String organisationUrl;

    @Before
    public void start() throws Exception {
        standIn = new SignInStandIn();
        organisationUrl = AppConfig.getInstance().getString("baseurl");
        // the QR code takes the place of the organisation URL
        AppConfig.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        standIn.stop();
        System.clearProperty(CameraSource.FRAMES_PROPERTY);
    }

    /** Puts a QR code with this text in front of the camera. */
    private static void showToCamera(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File frame = File.createTempFile("qrcode", ".png");
        frame.deleteOnExit();
        ImageIO.write(image, "png", frame);
        System.setProperty(CameraSource.FRAMES_PROPERTY, frame.getPath());
    }

    @Test
    public void learnersQrCodeSignsInToHome() throws Exception {
        showToCamera(new JSONObject().put("clientKey", "KQLRN-7730").put("contextPath", organisationUrl).put("learnerID", "101").toString());

        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();

        Intent started = SignInStandIn.awaitStarted(activity);
        assertEquals(ActivityHome.class.getName(), started.getComponent().getClassName());
        assertEquals(organisationUrl, AppConfig.getInstance().getString("baseurl"));
        assertEquals("12", CryptoUtils.decrypt(AppConfig.getInstance().getString("clientid")));
        assertEquals("amina@learners.example", CryptoUtils.decrypt(AppConfig.getInstance().getString("email")));
    }

    @Test
    public void encryptedOrganisationQrCodeLeadsToAnEncodedPasswordSignIn() throws Exception {
        String payload = new JSONObject().put("clientKey", "KQLRN-7730").put("contextPath", organisationUrl).toString();
        showToCamera(CryptoUtils.encrypt(new JSONObject().put("payload", payload).toString()));

        QRCodeScannerActivity activity = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        Intent signInScreen = SignInStandIn.awaitStarted(activity);
        assertEquals(UsernamePasswordActivity.class.getName(), signInScreen.getComponent().getClassName());

        UsernamePasswordActivity signIn = Robolectric.buildActivity(UsernamePasswordActivity.class, signInScreen).setup().get();
        signIn.usernameInput.setText("amina");
        signIn.passwordInput.setText("Cabin#2024");
        signIn.loginButton.performClick();
        assertEquals(ActivityHome.class.getName(), SignInStandIn.awaitStarted(signIn).getComponent().getClassName());
    }
}

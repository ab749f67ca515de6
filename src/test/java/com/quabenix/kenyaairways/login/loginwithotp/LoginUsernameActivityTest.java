/*
 * Tests sign-in by one-time code. SignInStandIn runs the server and seeds AppConfig for each test.
 * A username request must open the code screen, a wrong code must show the refusal message and
 * start nothing, and the real code must open home with the learner stored as signed in. A second
 * test checks that the screen's two links start the QR scanner and the launch screen.
 */
package com.quabenix.kenyaairways.login.loginwithotp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.login.SignInStandIn;
import com.quabenix.kenyaairways.login.launchscreen.LaunchScreenActivity;
import com.quabenix.kenyaairways.login.loginwithqrcode.QRCodeScannerActivity;
import app.util.AppConfig;
import crypto.CryptoUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginUsernameActivityTest {

    private SignInStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new SignInStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void oneTimeCodeSignsInToHomeAndAWrongCodeIsRefused() throws Exception {
        LoginUsernameActivity activity = Robolectric.buildActivity(LoginUsernameActivity.class).setup().get();
        activity.binding.edtOtpUsername.setText("amina");
        activity.binding.btnSendVerificationCode.performClick();
        Intent codeScreen = SignInStandIn.awaitStarted(activity);
        assertEquals(VerificationCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        // Reads back from the server the code it issued for this learner's address.
        String code = standIn.server.lastCodeFor("amina@learners.example");

        VerificationCodeActivity verification = Robolectric.buildActivity(VerificationCodeActivity.class, codeScreen).setup().get();
        // Chooses a code that can never match the real one: 111111, or 222222 when the real code
        // is 111111.
        verification.binding.edtOtpInput.setText(code.equals("111111") ? "222222" : "111111");
        verification.binding.btnVerifyOtp.performClick();
        assertEquals("The verification code is wrong or has expired.", SignInStandIn.awaitDialogMessage());
        // A refused code must leave the verification screen in place, with no activity started.
        assertNull(shadowOf(verification).getNextStartedActivity());

        verification.binding.edtOtpInput.setText(code);
        verification.binding.btnVerifyOtp.performClick();
        assertEquals(ActivityHome.class.getName(), SignInStandIn.awaitStarted(verification).getComponent().getClassName());
        // A successful sign-in must store loggedIn as true and the learner id encrypted;
        // decrypted, the id is 101.
        assertTrue(AppConfig.getInstance().getBoolean("loggedIn"));
        assertEquals("101", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
    }

    @Test
    public void theScanQrAndPortalLinksOpenTheScannerAndTheLaunchScreen() {
        LoginUsernameActivity activity = Robolectric.buildActivity(LoginUsernameActivity.class).setup().get();
        activity.binding.txtOtpScanQr.performClick();
        // Neither link needs the server: each starts its activity at once, so the intents are read
        // without awaiting.
        assertEquals(QRCodeScannerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.txtOtpPortal.performClick();
        assertEquals(LaunchScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

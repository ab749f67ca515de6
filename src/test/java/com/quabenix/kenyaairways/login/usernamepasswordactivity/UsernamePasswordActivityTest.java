/*
 * Drives the username/password sign-in screen under Robolectric against a SignInStandIn that start
 * creates afresh for each test and stop shuts down. Every test goes through signIn, which only
 * fills the fields and clicks login. The outcome arrives later, so tests wait on SignInStandIn's
 * await helpers for the started screen, the dialog text or a stored flag before asserting. The
 * tests then check what sign-in left in AppConfig. The cases are: right, wrong and empty
 * passwords, the two-factor code screen, a token refreshed before sign-in, and a branding colour
 * that cannot be parsed.
 */
package com.quabenix.kenyaairways.login.usernamepasswordactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.android.material.textfield.TextInputLayout;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.login.SignInStandIn;
import com.quabenix.kenyaairways.login.loginwithotp.VerificationCodeActivity;
import com.quabenix.kenyaairways.utils.firebase.QuabeNixMessagingService;
import app.util.AppConfig;
import crypto.CryptoUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsernamePasswordActivityTest {

    private SignInStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new SignInStandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Builds a new activity through its full lifecycle for each call, so no state carries over
     * from one screen to the next. It returns right after the click, before any answer has come
     * back, so callers must wait rather than assert at once.
     */
    private UsernamePasswordActivity signIn(String username, String password) {
        UsernamePasswordActivity activity = Robolectric.buildActivity(UsernamePasswordActivity.class).setup().get();
        activity.usernameInput.setText(username);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
        return activity;
    }

    @Test
    public void rightPasswordSignsInToHomeAndStaysSignedIn() throws Exception {
        UsernamePasswordActivity activity = signIn("amina", "Cabin#2024");

        Intent started = SignInStandIn.awaitStarted(activity);
        assertEquals(ActivityHome.class.getName(), started.getComponent().getClassName());
        assertTrue(AppConfig.getInstance().getBoolean("loggedIn"));
        // learnerid and email are kept encrypted in AppConfig, so they are compared only after
        // CryptoUtils.decrypt.
        assertEquals("101", CryptoUtils.decrypt(AppConfig.getInstance().getString("learnerid")));
        assertEquals("amina@learners.example", CryptoUtils.decrypt(AppConfig.getInstance().getString("email")));
        // the portal logo came from the organisation's branding
        SignInStandIn.await(() -> !AppConfig.getInstance().getString("clientLogo").isEmpty());
        assertFalse(AppConfig.getInstance().getString("clientLogo").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() throws Exception {
        UsernamePasswordActivity activity = signIn("amina", "wrong");

        // The dialog shows the server's error code as it was sent, not a translated message. The
        // three checks after it show the screen neither moved on nor closed, and loggedIn stays
        // false.
        assertEquals("invalid_password", SignInStandIn.awaitDialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(AppConfig.getInstance().getBoolean("loggedIn"));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        UsernamePasswordActivity activity = signIn("amina", "");

        // The empty field is caught on the device: the password layout is put in error and the
        // loading dialog never opens, so no request was made.
        assertTrue(((TextInputLayout) activity.findViewById(R.id.txt_input_login_password)).isErrorEnabled());
        assertFalse(activity.loadingDialog.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twoFactorLearnerSignsInWithTheIssuedCode() throws Exception {
        UsernamePasswordActivity activity = signIn("brian", "Galley#2024");
        Intent codeScreen = SignInStandIn.awaitStarted(activity);
        assertEquals(VerificationCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        assertFalse(AppConfig.getInstance().getBoolean("loggedIn"));
        // The code issued for this learner's email is read back from the server held by standIn.
        String code = standIn.server.lastCodeFor("brian@learners.example");

        VerificationCodeActivity verification = Robolectric.buildActivity(VerificationCodeActivity.class, codeScreen).setup().get();
        // Picks a code that cannot match the issued one: if the issued code is 111111 it types
        // 222222, otherwise 111111.
        verification.binding.edtOtpInput.setText(code.equals("111111") ? "222222" : "111111");
        verification.binding.btnVerifyOtp.performClick();
        assertEquals("The verification code is wrong or has expired.", SignInStandIn.awaitDialogMessage());
        assertNull(shadowOf(verification).getNextStartedActivity());

        verification.binding.edtOtpInput.setText(code);
        verification.binding.btnVerifyOtp.performClick();
        assertEquals(ActivityHome.class.getName(), SignInStandIn.awaitStarted(verification).getComponent().getClassName());
        assertTrue(AppConfig.getInstance().getBoolean("loggedIn"));
    }

    @Test
    public void aTokenRefreshedWhileSignedOutIsRegisteredOnceTheLearnerIsHome() throws Exception {
        // The token arrives before anyone is signed in. onNewToken stores it and sets
        // refreshedtoken, as QuabeNixMessagingServiceTest checks.
        Robolectric.setupService(QuabeNixMessagingService.class).onNewToken("token-7");
        Intent started = SignInStandIn.awaitStarted(signIn("amina", "Cabin#2024"));

        // Building ActivityHome from the intent sign-in started is what sends the pending token.
        // Success shows as refreshedtoken cleared and the server holding token-7 under learner id
        // 101.
        Robolectric.buildActivity(ActivityHome.class, started).setup();
        SignInStandIn.await(() -> !AppConfig.getInstance().getBoolean("refreshedtoken"));
        assertFalse(AppConfig.getInstance().getBoolean("refreshedtoken"));
        assertEquals("token-7", standIn.server.deviceTokens.get("101"));
    }

    @Test
    public void aBrandingTopBarThatIsNotAColourStillOpensTheScreenAndSignsInToHome() throws Exception {
        // Writes brandingKeys straight into the preferences with a topBar that is not a colour.
        // The test passes only if the screen still opens and sign-in still reaches ActivityHome.
        AppConfig.prefs().putString("brandingKeys", "{\"topBar\":\"navy blue\",\"clientLogo\":\"/branding/logo.png\"}");

        Intent started = SignInStandIn.awaitStarted(signIn("amina", "Cabin#2024"));
        assertEquals(ActivityHome.class.getName(), started.getComponent().getClassName());
    }
}

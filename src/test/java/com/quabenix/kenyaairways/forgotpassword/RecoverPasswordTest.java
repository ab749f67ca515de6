/*
 * Walks password recovery through the sign-in screens. SignInStandIn starts the server and seeds
 * AppConfig before each test and is stopped after it. Each screen is built from the intent the
 * previous one started, taken with SignInStandIn.awaitStarted once the server's answer has run on
 * the main thread. The code path requests a code, resends it, enters the newest code the server
 * recorded, has a mismatched confirmation refused, saves the new password and signs in with it.
 * The link path checks the dialog shown for an address the server does not know.
 */
package com.quabenix.kenyaairways.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.forgotpassword.recoverbylink.ActivityRecoverPasswordByLink;
import com.quabenix.kenyaairways.forgotpassword.recoverbyotp.ActivityNewPassword;
import com.quabenix.kenyaairways.forgotpassword.recoverbyotp.ActivityRecoverPasswordByOtp;
import com.quabenix.kenyaairways.forgotpassword.recoverbyotp.ActivityRecoverPasswordOtpInput;
import com.quabenix.kenyaairways.login.SignInStandIn;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest {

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
    public void recoveryByCodeSetsANewPasswordThatSignsIn() throws Exception {
        ActivityRecoverPasswordByOtp account = Robolectric.buildActivity(ActivityRecoverPasswordByOtp.class).setup().get();
        account.binding.edtRecoverPasswordOtpUsername.setText("amina");
        // The click sends the username to the server, and the code screen is started only after
        // its answer, hence awaitStarted.
        account.binding.btnRecoverPasswordSendOtp.performClick();
        Intent codeScreen = SignInStandIn.awaitStarted(account);
        assertEquals(ActivityRecoverPasswordOtpInput.class.getName(), codeScreen.getComponent().getClassName());

        ActivityRecoverPasswordOtpInput code = Robolectric.buildActivity(ActivityRecoverPasswordOtpInput.class, codeScreen).setup().get();
        // the code is sent again, and the new code with its new token is the one that counts
        String token = codeScreen.getStringExtra(ActivityRecoverPasswordByOtp.EXTRA_TOKEN);
        code.binding.txtRecoverPasswordResendOtp.performClick();
        // Waits until the code screen's intent carries a different token, which means the resend's
        // answer has been applied.
        SignInStandIn.await(() -> !token.equals(code.getIntent().getStringExtra(ActivityRecoverPasswordByOtp.EXTRA_TOKEN)));
        // The server's outbox must hold two messages: the first code and the resent one.
        assertEquals(2, standIn.server.outbox.size());
        // lastCodeFor gives the newest code for the learner's address. Verifying with it only
        // succeeds if the screen uses the resend's token.
        code.binding.edtRecoverPasswordOtpInput.setText(standIn.server.lastCodeFor("amina@learners.example"));
        code.binding.btnRecoverPasswordVerifyOtp.performClick();
        Intent passwordScreen = SignInStandIn.awaitStarted(code);

        ActivityNewPassword password = Robolectric.buildActivity(ActivityNewPassword.class, passwordScreen).setup().get();
        password.binding.edtNewPasswordInput.setText("Runway#2025");
        // The confirmation differs by one digit, so the save must set the mismatch error on the
        // confirmation field and start no screen.
        password.confirmPasswordInput.setText("Runway#2026");
        password.binding.btnSaveNSignin.performClick();
        assertEquals(password.getString(R.string.password_should_be_same), password.confirmPasswordInput.getError().toString());
        assertNull(shadowOf(password).getNextStartedActivity());

        password.confirmPasswordInput.setText("Runway#2025");
        // With a matching confirmation the save goes to the server, and its answer opens the
        // sign-in screen.
        password.binding.btnSaveNSignin.performClick();
        Intent signInScreen = SignInStandIn.awaitStarted(password);
        assertEquals(UsernamePasswordActivity.class.getName(), signInScreen.getComponent().getClassName());

        UsernamePasswordActivity signIn = Robolectric.buildActivity(UsernamePasswordActivity.class, signInScreen).setup().get();
        signIn.usernameInput.setText("amina");
        // Signing in with the new password only reaches home if the server stored it.
        signIn.passwordInput.setText("Runway#2025");
        signIn.loginButton.performClick();
        assertEquals(ActivityHome.class.getName(), SignInStandIn.awaitStarted(signIn).getComponent().getClassName());
    }

    @Test
    public void recoveryByLinkForAnUnknownEmailShowsTheError() throws Exception {
        ActivityRecoverPasswordByLink activity = Robolectric.buildActivity(ActivityRecoverPasswordByLink.class).setup().get();
        activity.binding.edtRecoverPasswordByLinkUsername.setText("nobody@learners.example");
        activity.binding.btnRecoverPasswordSendLink.performClick();

        // awaitDialogMessage waits up to ten seconds for a showing dialog with a standard message
        // view and returns that view's text.
        assertEquals("No learner with this email address.", SignInStandIn.awaitDialogMessage());
    }
}

/*
 * Tests the launch screen, where a learner types the organisation URL, against a StandInServer
 * started on a free port before each test and stopped after it. enter builds the screen, types the
 * URL, clicks the button and then polls until either an activity was started or a dialog appeared,
 * so a test can check either outcome. Further tests cover the splash screen sending a signed-out
 * learner here, and the integrity check finishing the screen and clearing the stored settings when
 * a given package is installed.
 */
package com.quabenix.kenyaairways.login.launchscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import app.util.AppConfig;
import com.quabenix.kenyaairways.SplashScreenActivity;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;
import crypto.CryptoUtils;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenActivityTest {

    private StandInServer server;
    private int port;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        // Port 0 asks for a free port; start returns the bound one, which the typed URLs use.
        port = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startRoutesANewLearnerToTheLaunchScreen() {
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        // With loggedIn false the splash screen must go to the launch screen once its delay has
        // passed.
        AppConfig.getInstance().putBoolean("loggedIn", false);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Five seconds of looper time covers the splash delay. The assertions below need no server
        // answer, so no real-time wait follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void organisationUrlStoresTheOrganisationsSettingsAndOpensSignIn() throws Exception {
        // The typed URL ends with a slash while the stored baseurl asserted below has none, so the
        // screen must drop it.
        LaunchScreenActivity screen = enter("http://127.0.0.1:" + port + "/kenya/");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UsernamePasswordActivity.class.getName(), next.getComponent().getClassName());
        AppConfig config = AppConfig.getInstance();
        assertEquals("http://127.0.0.1:" + port + "/kenya", config.getString("baseurl"));
        // Client key and id are stored encrypted and are decrypted before they are compared.
        assertEquals("KQLRN-7730", CryptoUtils.decrypt(config.getString("clientkey")));
        assertEquals("12", CryptoUtils.decrypt(config.getString("clientid")));
        assertTrue(config.getString("brandingKeys").contains("topBar"));
        // otpWorkflow must be stored as on from the organisation settings the server returned.
        assertEquals("on", config.getString("otpWorkflow"));
    }

    @Test
    public void unknownOrEmptyUrlStaysWithItsMessage() throws Exception {
        // A path the server does not know must start no activity and show a dialog.
        LaunchScreenActivity unknown = enter("http://127.0.0.1:" + port + "/nowhere");
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());

        // An empty URL must start nothing and set an error on the URL input layout.
        LaunchScreenActivity empty = enter("");
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertNotNull(empty.binding.txtInsertOrgUrl.getError());
    }

    @Test
    public void integrityCheckClosesTheAppOnARootedDevice() {
        // Writes baseurl straight into the AppConfig preferences file, so the last assertion can
        // show that the integrity check removed it.
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("AppConfig", 0);
        stored.edit().putString("baseurl", "http://127.0.0.1:" + port + "/kenya").commit();
        PackageInfo rootManager = new PackageInfo();
        // A package with this name is installed so that the launch screen's integrity check finds
        // it.
        rootManager.packageName = "eu.chainfire.supersu";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rootManager);

        LaunchScreenActivity screen = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();

        // Checked right after setup without idling the looper, so the screen must already be
        // finishing.
        assertTrue(screen.isFinishing());
        assertFalse(stored.contains("baseurl"));
    }

    private LaunchScreenActivity enter(String url) throws InterruptedException {
        LaunchScreenActivity screen = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        screen.binding.edtInsertOrgUrl.setText(url);
        screen.binding.btnLoginWithOrgUrl.performClick();
        // Up to 40 rounds of 50 ms, about two seconds. peekNextStartedActivity leaves the intent
        // queued, so the caller's getNextStartedActivity still returns it. A dialog of any kind
        // also ends the wait.
        for (int i = 0; i < 40 && shadowOf(screen).peekNextStartedActivity() == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }
}

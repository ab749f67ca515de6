package com.quabenix.kenyaairways.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.util.AppConfig;
import crypto.CryptoUtils;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * The sign-in tests' stand-in server, and the settings the launch screen leaves for the sign-in
 * screens. Every test gets fresh data on the same port, since ApiClient keeps its first address.
 */
public final class SignInStandIn {

    /**
     * Static, so later instances reuse the port that the first start(0) chose.
     */
    private static int port;
    public final StandInServer server;

    public SignInStandIn() throws Exception {
        server = new StandInServer(Paths.get("stubs/data"));
        port = server.start(port);
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig config = AppConfig.getInstance();
        // clear() drops whatever an earlier test stored before the launch-screen settings are
        // written.
        config.clear();
        config.putString("baseurl", "http://127.0.0.1:" + port + "/kenya");
        config.putString("clientkey", CryptoUtils.encrypt("KQLRN-7730"));
        config.putString("clientid", CryptoUtils.encrypt("12"));
        config.putString("brandingKeys", "{\"topBar\":\"#B3121D\",\"clientLogo\":\"/branding/logo.png\"}");
        config.putString("languageId", "1");
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main thread until the condition holds (answers arrive there), for up to ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // Sleeps 20 ms between rounds so answers on network threads can reach the main looper; up
        // to 10 s, which is about 500 rounds.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One final idle runs whatever the last answer posted, even after a timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that this one starts, once its answer has come. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        // A one-element array is used because the lambda cannot assign a local.
        // getNextStartedActivity consumes the intent, so the single non-null read must be kept.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The message of the dialog shown last, once one is showing. */
    public static String awaitDialogMessage() throws InterruptedException {
        // Waits for a dialog that is showing and has the standard message view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}

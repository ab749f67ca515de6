package com.quabenix.kenyaairways;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import camera.HostCamera;
import com.quabenix.kenyaairways.login.loginwithqrcode.QRCodeScannerActivity;
import com.quabenix.kenyaairways.ui.lmswebview.LMSWebViewFragment;
import crypto.CryptoUtils;
import home.HomeFragment;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * The start (README): starts the stand-in server, boots the app as Android does (the application,
 * then the manifest's launcher activity), lets the app route itself and writes a PNG of each
 * screen it shows to {@code target/screens/}. On the launch screen it enters the stand-in
 * organisation's URL, on the sign-in screen a learner of the stand-in, as a user would. Given
 * {@code -Dstart.qrcode=TEXT} it signs in by QR code instead and holds a code of that text in
 * front of the device's back camera (an empty text: a frame without a code); given
 * {@code -Dstart.classcode=JSON} it scans, on the portal tab of home, the trainer's code of that
 * class session and prints the answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    /**
     * Caps the screens walked, so a routing loop between activities ends after eight.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        // The launch screen is given this same port, so any free port passed as -Dstandin.port
        // works in place of 8080.
        int port = Integer.parseInt(System.getProperty("standin.port", "8080"));
        StandInServer server = new StandInServer(Paths.get("stubs/data"));
        server.start(port);
        File screens = new File("target/screens");
        screens.mkdirs();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Android creates the manifest's providers as the app starts (androidx.startup's brings up WorkManager)
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
            // The permission is granted before any screen runs so the QR scanner can open the back
            // camera without a prompt.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            HostCamera.addBackCamera();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            // The first launcher activity found is started with FLAG_ACTIVITY_NEW_TASK, as a
            // launcher starts an app.
            Intent next = launcher.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Each round builds the started activity, waits, and saves it, for example as
            // 03-LaunchScreenActivity.png. It then follows the next start. If the screen started
            // nothing, the user step is tried once; if still nothing starts, the walk ends.
            for (int shown = 1; next != null && shown <= MAX_SCREENS; shown++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
                save(activity, new File(screens, String.format("%02d-%s.png", shown, activity.getClass().getSimpleName())));
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    act(activity, port);
                    next = shadowOf(app).getNextStartedActivity();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** What a user does on a screen that waits for them; nothing elsewhere. */
    private void act(Activity activity, int port) throws Exception {
        String qrCode = System.getProperty("start.qrcode");
        String classCode = System.getProperty("start.classcode");
        // This branch must come before the plain launch-screen branch, or a QR run would enter the
        // organisation URL.
        if (activity.getClass().getSimpleName().equals("LaunchScreenActivity") && qrCode != null) {
            activity.findViewById(R.id.btn_login_with_qr_code).performClick();
        } else if (activity instanceof QRCodeScannerActivity) {
            if (qrCode.isEmpty()) {
                HostCamera.showNoCode(((QRCodeScannerActivity) activity).cameraPreview);
            } else {
                HostCamera.showQrCode(((QRCodeScannerActivity) activity).cameraPreview, qrCode);
            }
            settle();
        } else if (activity instanceof ActivityHome && classCode != null) {
            HomeFragment tabs = (HomeFragment) ((ActivityHome) activity).getSupportFragmentManager().findFragmentById(R.id.frame_fragment_container);
            // Position 0 is the portal tab; instantiateItem returns that tab's fragment.
            LMSWebViewFragment portal = (LMSWebViewFragment) tabs.pagerAdapter.instantiateItem(tabs.binding.viewpagerClassroom, 0);
            // For a class code {"batchId":"7"} the bridge receives
            // "batchId=7&timezone=Africa/Nairobi".
            portal.new JsBridge().scanQRCodeForBatchAndroid("batchId=" + new JSONObject(classCode).getString("batchId") + "&timezone=Africa/Nairobi");
            settle();
            save(activity, new File("target/screens", "attendance-scanner.png"));
            // The camera shows the encrypted JSON {"payload": classCode}, and the answer is read
            // from the attendance dialog's message.
            HostCamera.showQrCode(portal.cameraSourcePreview, CryptoUtils.encrypt(new JSONObject().put("payload", classCode).toString()));
            settle();
            System.out.println("attendance: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_attendance_alert_Message)).getText());
        } else if (activity.getClass().getSimpleName().equals("LaunchScreenActivity")) {
            EditText url = activity.findViewById(R.id.edt_insert_org_url);
            url.setText("http://127.0.0.1:" + port + "/kenya");
            activity.findViewById(R.id.btn_login_with_org_url).performClick();
            settle();
        } else if (activity.getClass().getSimpleName().equals("UsernamePasswordActivity")) {
            ((EditText) activity.findViewById(R.id.edt_login_username)).setText("amina");
            ((EditText) activity.findViewById(R.id.edt_login_password)).setText("Cabin#2024");
            activity.findViewById(R.id.btn_login_with_username_password).performClick();
            settle();
        }
    }

    /** Runs the main looper through the app's delays, giving network answers time to arrive. */
    private static void settle() throws InterruptedException {
        // Twenty rounds advance the looper by 20 s of app time and take about 2 s of real time.
        // That lets posted delays run and lets server answers from other threads arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // A window not yet laid out falls back to the display size, since createBitmap rejects a
        // zero width or height.
        int width = root.getWidth() > 0 ? root.getWidth() : display.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : display.heightPixels;
        if (root.getWidth() == 0) {
            // Only in that case is the view measured and laid out by hand; otherwise it would draw
            // at size zero.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

package com.quabenix.kenyaairways;

import static org.robolectric.Shadows.shadowOf;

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
import androidx.startup.InitializationProvider;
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
import standin.StandInServer;

/**
 * The start (README): starts the stand-in server, boots the app as Android does (the application,
 * then the manifest's launcher activity), lets the app route itself and writes a PNG of each
 * screen it shows to {@code target/screens/}. On the launch screen it enters the stand-in
 * organisation's URL, on the sign-in screen a learner of the stand-in, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        int port = Integer.parseInt(System.getProperty("standin.port", "8080"));
        StandInServer server = new StandInServer(Paths.get("stubs/data"));
        server.start(port);
        File screens = new File("target/screens");
        screens.mkdirs();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Android creates the manifest's providers as the app starts (androidx.startup's brings up WorkManager)
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            Intent next = launcher.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
    private void act(Activity activity, int port) throws InterruptedException {
        if (activity.getClass().getSimpleName().equals("LaunchScreenActivity")) {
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
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        int width = root.getWidth() > 0 ? root.getWidth() : display.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : display.heightPixels;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

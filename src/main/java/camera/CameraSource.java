package camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.quabenix.kenyaairways.scannerui.GraphicOverlay;
import com.quabenix.kenyaairways.scannerui.ScanResultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The device camera of the QR code screens. The camera here is an image file: the frames are read
 * from the file named by the system property {@code camera.frames} (set by a test or the start) and
 * handed to the frame processor on the main thread while the source runs.
 */
public class CameraSource {

    public static final String FRAMES_PROPERTY = "camera.frames";

    public final Activity activity;
    public final GraphicOverlay graphicOverlay;
    public ScanResultHandler frameProcessor;
    public boolean running;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
    }

    public void setFrameProcessor(ScanResultHandler frameProcessor) {
        this.frameProcessor = frameProcessor;
    }

    /** Starts delivering frames; fails when no camera (frame file) can be opened. */
    public void start() throws IOException {
        String path = System.getProperty(FRAMES_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no camera frames: " + path);
        }
        final Bitmap frame;
        try (InputStream in = new FileInputStream(path)) {
            frame = BitmapFactory.decodeStream(in);
        }
        if (frame == null) {
            throw new IOException("unreadable camera frame: " + path);
        }
        running = true;
        graphicOverlay.previewWidth = frame.getWidth();
        graphicOverlay.previewHeight = frame.getHeight();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (running && frameProcessor != null) {
                    frameProcessor.process(frame);
                }
            }
        });
    }

    public void stop() {
        running = false;
    }

    public void release() {
        stop();
        frameProcessor = null;
    }
}

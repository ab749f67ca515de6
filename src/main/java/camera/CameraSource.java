package camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.quabenix.kenyaairways.scannerui.GraphicOverlay;
import com.quabenix.kenyaairways.scannerui.ScanResultHandler;

import java.io.IOException;

/**
 * The device camera of the QR code screens: opens the back camera, shows its preview on the
 * preview's surface and hands each preview frame (NV21) to the frame processor.
 */
public class CameraSource {

    public final Activity activity;
    public final GraphicOverlay graphicOverlay;
    public ScanResultHandler frameProcessor;
    public Camera camera;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
    }

    public void setFrameProcessor(ScanResultHandler frameProcessor) {
        this.frameProcessor = frameProcessor;
    }

    /** Opens the back camera with its preview on this surface; fails when the device has none. */
    public void start(SurfaceHolder surface) throws IOException {
        // The search stops at the first back-facing camera. If there is none, id stays -1.
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
            }
        }
        if (id < 0) {
            throw new IOException("no back camera");
        }
        camera = Camera.open(id);
        // The preview size is read once at start. Every frame is passed on with these dimensions,
        // so they must match the NV21 buffers the camera delivers.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        graphicOverlay.setCameraInfo(size.width, size.height, Camera.CameraInfo.CAMERA_FACING_BACK);
        camera.setPreviewDisplay(surface);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera frameCamera) {
                // Frames that arrive before a processor is set, or after release, are skipped.
                if (frameProcessor != null) {
                    frameProcessor.process(data, size.width, size.height);
                }
            }
        });
        camera.startPreview();
    }

    /** Stops the preview and gives the camera back to the device. */
    public void stop() {
        if (camera != null) {
            // The callback is cleared before the preview stops, so no frame reaches the processor
            // afterwards.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Setting camera to null makes a second stop do nothing.
            camera = null;
        }
    }

    /**
     * After release, start opens the camera again, but its frames go nowhere until a new processor
     * is set.
     */
    public void release() {
        stop();
        frameProcessor = null;
    }
}

package camera;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quabenix.kenyaairways.scannerui.CameraSourcePreview;

import java.util.Arrays;

import org.robolectric.shadows.ShadowCamera;

/**
 * The device's part of the QR camera under Robolectric: a back camera for {@link CameraSource} to
 * open, the preview's surface appearing on screen, and preview frames (NV21) handed to the open
 * camera through {@link ShadowCamera}.
 */
public final class HostCamera {

    private HostCamera() {
    }

    /** Gives the device a back camera. */
    public static void addBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered as camera 0, the only camera the device has.
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Holds a QR code with this text in front of the camera of this preview: one frame of it. */
    public static void showQrCode(CameraSourcePreview preview, String text) throws Exception {
        Camera camera = openCamera(preview);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code spans the whole preview, one module cell per frame pixel.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = blankFrame(size);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is written: 16 and 235 are video-range black and white.
                // Chroma stays at 128 from blankFrame.
                frame[y * size.width + x] = code.get(x, y) ? (byte) 16 : (byte) 235;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** One frame of a plain grey wall in front of the camera of this preview. */
    public static void showNoCode(CameraSourcePreview preview) {
        Camera camera = openCamera(preview);
        shadowOf(camera).invokePreviewCallback(blankFrame(camera.getParameters().getPreviewSize()));
    }

    /** The camera that the preview's source opened once its surface appeared on screen. */
    private static Camera openCamera(CameraSourcePreview preview) {
        SurfaceHolder holder = preview.surfaceView.getHolder();
        // Reporting the surface as created is what makes the preview start its camera source.
        for (SurfaceHolder.Callback callback : shadowOf(preview.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Null if the source did not open a camera when the surface appeared.
        return preview.cameraSource.camera;
    }

    /** An NV21 frame of this size, mid grey: luminance, then the interleaved chroma at no colour. */
    private static byte[] blankFrame(Camera.Size size) {
        // NV21 holds width × height luminance bytes plus half as many chroma bytes: 640 × 480
        // gives 307 200 + 153 600 = 460 800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is mid grey in the luminance plane and no colour in the chroma plane.
        Arrays.fill(frame, (byte) 128);
        return frame;
    }
}

package com.quabenix.kenyaairways.scannerui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import camera.CameraSource;

import java.io.IOException;

/**
 * Holds the camera preview of the QR code screens, under their GraphicOverlay.
 */
public class CameraSourcePreview extends FrameLayout {

    public CameraSource cameraSource;

    public CameraSourcePreview(Context context) {
        super(context);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the camera source that this preview shows, drawn under the overlay. */
    public void start(CameraSource cameraSource, GraphicOverlay graphicOverlay) throws IOException {
        this.cameraSource = cameraSource;
        cameraSource.start();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }
}

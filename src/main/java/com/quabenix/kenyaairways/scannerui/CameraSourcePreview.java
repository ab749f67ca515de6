/*
 * Shows the camera preview on a SurfaceView that it adds as a child. The camera source starts only
 * when a start has been requested and the surface exists, in whichever order those two happen.
 * start records the request and tries at once; surfaceCreated tries again when the surface
 * appears. stop drops a pending request and stops the source.
 */
package com.quabenix.kenyaairways.scannerui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import camera.CameraSource;

import java.io.IOException;

/**
 * Holds the camera preview of the QR code screens, under their GraphicOverlay: a surface that the
 * camera source starts on once the surface exists.
 */
public class CameraSourcePreview extends FrameLayout {

    public final SurfaceView surfaceView;
    public CameraSource cameraSource;
    /**
     * Set by start and cleared when the source starts or stop runs, so each request starts the
     * camera at most once.
     */
    public boolean startRequested;
    /**
     * Follows the surface's own lifecycle callbacks, not the camera's state.
     */
    public boolean surfaceAvailable;

    public CameraSourcePreview(Context context) {
        this(context, null);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    Log.e("CameraSourcePreview", "Could not start camera source.", e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The source is not stopped here, and a later surfaceCreated starts it again only
                // if a new start is pending.
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    /** Starts the camera source that this preview shows, drawn under the overlay. */
    public void start(CameraSource cameraSource, GraphicOverlay graphicOverlay) throws IOException {
        this.cameraSource = cameraSource;
        startRequested = true;
        startIfReady();
    }

    public void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            // The request is cleared before the source starts, so a start that throws is not
            // retried on the next surfaceCreated.
            startRequested = false;
            cameraSource.start(surfaceView.getHolder());
        }
    }

    public void stop() {
        startRequested = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }
}

package com.quabenix.kenyaairways.scannerui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** Draws the camera frame a detection ran on, stretched over the whole overlay. */
public class CameraImageGraphic extends GraphicOverlay.Graphic {
    public final Bitmap bitmap;

    public CameraImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rectangle takes the whole bitmap. It is scaled to the canvas size, so its
        // aspect ratio is not kept.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
    }
}

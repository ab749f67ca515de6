/*
 * A View that layers Graphic objects over a camera preview and converts preview-pixel coordinates
 * into view coordinates. One lock guards the graphics list, the preview size and the facing value,
 * and add, clear, remove, setCameraInfo and onDraw all use it, so a detection thread can replace
 * graphics while the UI thread draws. setCameraInfo must supply a nonzero preview size before the
 * scale factors move off 1.0; onDraw recomputes them on each pass and then draws every graphic in
 * insertion order.
 */
package com.quabenix.kenyaairways.scannerui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlay extends View {
    public final Object lock = new Object();
    public int previewWidth;
    public float widthScaleFactor = 1.0f;
    public int previewHeight;
    public float heightScaleFactor = 1.0f;
    public int facing = 0;
    public final List<Graphic> graphics = new ArrayList<>();

    public abstract static class Graphic {
        public final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Uses the factor from the most recent onDraw: a preview 640 wide on a 1080-wide canvas
         * gives 1.6875, so x 100 maps to 168.75.
         */
        public float scaleX(float horizontal) {
            return horizontal * overlay.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * overlay.heightScaleFactor;
        }

        public float translateX(float x) {
            // Facing 1 mirrors the x coordinate across the overlay's width.
            if (overlay.facing == 1) {
                // For example, on a 1080-wide view x 100 scales to 168.75 and becomes 911.25.
                return overlay.getWidth() - scaleX(x);
            } else {
                return scaleX(x);
            }
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate2() {
            overlay.postInvalidate();
        }

        public Context getContext() {
            return overlay.getContext().getApplicationContext();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does not invalidate, so the new graphic appears on the next redraw; the processor posts a
     * redraw itself after adding.
     */
    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // Zero dimensions, as before setCameraInfo is called, keep the previous factors (1.0
            // at start) and avoid dividing by zero.
            if (this.previewWidth != 0 && this.previewHeight != 0) {
                // Width and height scale independently, so a preview with a different aspect ratio
                // is stretched rather than letterboxed.
                widthScaleFactor = (float) canvas.getWidth() / (float) this.previewWidth;
                heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }

            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * Writes all three values under the lock, so onDraw never sees a new width paired with an old
     * height.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }
}

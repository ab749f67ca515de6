/*
 * Draws one ML Kit barcode's bounding box as a white 4-pixel outline on a GraphicOverlay, mapping
 * the detector's image coordinates into overlay space with the base class's translate helpers. The
 * overlay calls draw while holding its lock, so the box uses the scale factors that onDraw
 * computed just before.
 */
package com.quabenix.kenyaairways.scannerui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeGraphic extends GraphicOverlay.Graphic {
    public static final int PAINT_COLOR = Color.WHITE;
    public static final float STROKE_WIDTH = 4.0f;
    public static final float TEXT_SIZE = 54.0f;

    public final Paint rectPaint;
    public final Paint textPaint;
    public final Barcode barcode;

    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);

        this.barcode = barcode;

        rectPaint = new Paint();
        rectPaint.setColor(PAINT_COLOR);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(STROKE_WIDTH);

        textPaint = new Paint();
        textPaint.setColor(PAINT_COLOR);
        textPaint.setTextSize(TEXT_SIZE);
    }

    /**
     * Draws the barcode's bounding box on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        // Fails with a clear message rather than letting getBoundingBox throw a
        // NullPointerException.
        if (barcode == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }

        // Draws the bounding box around the barcode.
        RectF rect = new RectF(barcode.getBoundingBox());
        // Each edge is converted on its own; with facing 1 the x values are mirrored, so left 100
        // becomes the view width minus 100 times the width factor.
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
    }

}

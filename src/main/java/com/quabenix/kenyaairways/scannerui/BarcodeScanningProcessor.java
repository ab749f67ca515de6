/*
 * Connects ML Kit barcode scanning to the VisionProcessor contract: detectInImage hands each
 * InputImage to the shared scanner from DetectorFactory, and onSuccess turns the detected list
 * into overlay graphics and listener callbacks. Each successful frame rebuilds the overlay from
 * empty, with the camera bitmap first and one BarcodeGraphic per barcode after it, and then asks
 * for a redraw. stop closes the scanner, and because the field is final, the processor cannot
 * obtain a new one.
 */
package com.quabenix.kenyaairways.scannerui;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;

import vision.FrameMetadata;
import vision.ScanningResultListener;

import vision.VisionProcessor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import detector.DetectorFactory;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;

import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class BarcodeScanningProcessor extends VisionProcessor<List<Barcode>> {
    public static final String TAG = "BarcodeScanProc";

    public final BarcodeScanner detector;
    public ScanningResultListener scanningResult;

    public BarcodeScanningProcessor() {

        detector = DetectorFactory.getInstance().getBarcodeDetector();
    }

    /**
     * This constructor sets the listener that onSuccess sends each raw barcode value to.
     */
    public BarcodeScanningProcessor(ScanningResultListener result) {

        scanningResult = result;
        detector = DetectorFactory.getInstance().getBarcodeDetector();
    }

    @Override
    public Task<List<Barcode>> detectInImage(InputImage image) {

        return detector.process(image);
    }

    @Override
    public void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<Barcode> barcodes, @NonNull FrameMetadata frameMetadata, @NonNull GraphicOverlay graphicOverlay) {

        // Clearing first removes the previous frame's boxes, so old detections do not stay on
        // screen.
        graphicOverlay.clear();
        if (originalCameraImage != null) {
            // Added before the barcode boxes because the overlay draws graphics in insertion
            // order, which keeps the boxes on top of the image.
            CameraImageGraphic imageGraphic = new CameraImageGraphic(graphicOverlay, originalCameraImage);
            graphicOverlay.add(imageGraphic);
        }

        for (int i = 0; i < barcodes.size(); ++i) {
            Barcode barcode = barcodes.get(i);
            // Fires once per barcode per frame, so a code held in view is reported again on every
            // successful frame.
            scanningResult.onBarcodeDetected(barcode.getRawValue());
            BarcodeGraphic barcodeGraphic = new BarcodeGraphic(graphicOverlay, barcode);
            graphicOverlay.add(barcodeGraphic);
        }

        // postInvalidate schedules the redraw on the UI thread, so this call works from whichever
        // thread delivers the result.
        graphicOverlay.postInvalidate();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Detection failures are ignored.
    }

    @Override
    public void stop() {
        detector.close();
    }
}

package com.quabenix.kenyaairways.scannerui;

import camera.BarcodeCallback;

/** The attendance scanner's frame processor: reads the QR code in a frame like ScanResultHandler. */
public class BarcodeFrameProcessor extends ScanResultHandler {

    /**
     * Adds nothing to ScanResultHandler. The callback serves as its ScanListener.
     */
    public BarcodeFrameProcessor(BarcodeCallback callback) {
        super(callback);
    }
}

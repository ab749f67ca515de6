package com.quabenix.kenyaairways.scannerui;

import camera.ScanListener;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/** Frame processor of the QR code screens: reads a QR code in a camera frame and tells the listener its text, once. */
public class ScanResultHandler {

    public final ScanListener listener;
    /**
     * Set on the first code read and never reset, so a handler reports a single code. Scanning
     * again needs a new handler.
     */
    public boolean scanned;

    public ScanResultHandler(ScanListener listener) {
        this.listener = listener;
    }

    /** Looks for a QR code in the luminance of an NV21 frame; a frame without one is passed over. */
    public void process(byte[] frame, int width, int height) {
        if (scanned) {
            return;
        }
        try {
            // Reads only the first width*height bytes, the Y plane of NV21, over the whole frame
            // and unmirrored. The frame must hold at least that many bytes.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false))));
            // Set before the listener runs, so frames arriving during the callback are skipped.
            scanned = true;
            listener.onScanned(result.getText());
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // no readable code in this frame
        }
    }
}

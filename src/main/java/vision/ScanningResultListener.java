package vision;

/** Told the raw value of each barcode detected in a frame. */
public interface ScanningResultListener {
    /**
     * Called once per barcode, so a single frame can give several calls.
     */
    void onBarcodeDetected(String rawValue);
}

package camera;

/** The home screen's name for a scan listener: told the text of the code read for attendance. */
public interface BarcodeCallback extends ScanListener {
    void onBarcodeDetected(String content);

    /**
     * Every scan is forwarded, so implementers only write onBarcodeDetected.
     */
    @Override
    default void onScanned(String qrCodeValue) {
        onBarcodeDetected(qrCodeValue);
    }
}

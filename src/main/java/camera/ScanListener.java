package camera;

/** Told the text of the first code read from the camera's frames. */
public interface ScanListener {
    /**
     * qrCodeValue is the text as read. Any decryption or parsing is up to the listener.
     */
    void onScanned(String qrCodeValue);
}

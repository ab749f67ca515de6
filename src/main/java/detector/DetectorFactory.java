package detector;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;

/** Makes the ML Kit detectors; each caller gets its own client, since a processor closes its client when it stops. */
public class DetectorFactory {
    private static DetectorFactory instance;

    private DetectorFactory() {
    }

    /**
     * Synchronized, so concurrent first calls make only one factory.
     */
    public static synchronized DetectorFactory getInstance() {
        if (instance == null) {
            instance = new DetectorFactory();
        }
        return instance;
    }

    public BarcodeScanner getBarcodeDetector() {
        // Never cached here, so closing one client leaves the others usable.
        return BarcodeScanning.getClient();
    }
}

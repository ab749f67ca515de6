package camera;

import android.app.Activity;

import com.quabenix.kenyaairways.scannerui.GraphicOverlay;
import com.quabenix.kenyaairways.scannerui.ScanResultHandler;

/** The camera source of the home screen's attendance scanner, under the name it uses there. */
public class BarcodeProcessor extends CameraSource {

    public BarcodeProcessor(Activity activity, GraphicOverlay graphicOverlay) {
        super(activity, graphicOverlay);
    }

    /**
     * This replaces any earlier processor. Frames that arrive before it is set are dropped.
     */
    public void setProcessor(ScanResultHandler frameProcessor) {
        setFrameProcessor(frameProcessor);
    }
}

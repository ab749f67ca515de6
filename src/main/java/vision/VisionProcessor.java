package vision;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.quabenix.kenyaairways.scannerui.GraphicOverlay;

/** A detector run on camera frames: detects in one image and is told the result or the failure. */
public abstract class VisionProcessor<T> {

    public abstract Task<T> detectInImage(InputImage image);

    /**
     * The camera image may be null, while results, metadata and overlay are declared non-null. A
     * failed detection goes to onFailure instead.
     */
    public abstract void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull T results, @NonNull FrameMetadata frameMetadata, @NonNull GraphicOverlay graphicOverlay);

    public abstract void onFailure(@NonNull Exception e);

    public abstract void stop();
}

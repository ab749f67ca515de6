package model.download;

import androidx.annotation.NonNull;
import com.google.mlkit.common.MlKitException;
import androidx.annotation.Keep;

import java.nio.MappedByteBuffer;

/**
 * Interface implemented by classes that load a local model file and return a MappedByteBuffer that contains the model file.
 */
@Keep
public interface ModelLoader {

    /**
     * Load a local model file.
     */
    @NonNull
    @Keep
    MappedByteBuffer loadModelFile(@NonNull String modelFilePath) throws MlKitException;
}

package model.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.mlkit.common.MlKitException;
import androidx.annotation.Keep;

import java.io.File;

/**
 * Contract implemented by classes that know how to process a model file and return the output of this process
 * or an exception.
 */
@Keep
public interface ModelFileHandler {

    /**
     * Processes the given model file.
     *
     * @param modelFile model file to process
     * @return processed model file, or null
     */
    @Nullable
    @Keep
    File processFile(@NonNull File modelFile) throws MlKitException;
    /**
     * Returns the file where processing output is written; unlike processFile it is never null,
     * and it may throw instead of returning.
     */
    @Keep
    @NonNull
    File getOutputFile() throws MlKitException;
}

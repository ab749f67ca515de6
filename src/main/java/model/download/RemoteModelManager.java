/*
 * Declares the asynchronous operations offered for one kind of remote model: listing downloaded
 * models, deleting, checking presence and downloading. Each returns a Task that completes later
 * instead of blocking the caller.
 */
package model.download;

import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;
import androidx.annotation.Keep;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModel;

import java.util.Set;

/**
 * Interface implemented by classes that perform various high level operations for remote models.
 */
@Keep
public interface RemoteModelManager<RemoteT extends RemoteModel> {
    @Keep
    @NonNull
    Task<Set<RemoteT>> getDownloadedModels();
    @Keep
    @NonNull
    Task<Void> deleteModel(@NonNull RemoteT remoteModel);
    @Keep
    @NonNull
    Task<Boolean> isModelDownloaded(@NonNull RemoteT remoteModel);
    /**
     * The download runs only under the given conditions.
     */
    @Keep
    @NonNull
    Task<Void> downloadModel(@NonNull RemoteT remoteModel, @NonNull DownloadConditions downloadConditions);
}

/*
 * Links the service's install callback to both the task and the progress listener. zad records any
 * response in the shared AtomicReference and completes the task, with a null result on success or
 * an ApiException otherwise. It then decides whether the InstallStatusListener stays registered.
 * The reference is written before the task completes, so continuations on that task can read the
 * response.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;

import java.util.concurrent.atomic.AtomicReference;

import androidx.annotation.Nullable;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;

/**
 * Install callback that stores the response for the continuation and unregisters the progress
 * listener when the status fails or zaa() reports true.
 */
public final class ModuleInstallListener extends zaa {
    public final zay client;
    public final AtomicReference resultRef;
    public final TaskCompletionSource taskSource;
    public final InstallStatusListener listener;

    public ModuleInstallListener(zay moduleInstallClient, AtomicReference atomicReference, TaskCompletionSource taskCompletionSource, InstallStatusListener statusListener) {
        this.client = moduleInstallClient;
        this.resultRef = atomicReference;
        this.taskSource = taskCompletionSource;
        this.listener = statusListener;
    }

    @Override
    public final void zad(Status status, @Nullable ModuleInstallResponse moduleInstallResponse) {
        // A null response leaves the reference holding whatever it held before.
        if (moduleInstallResponse != null) {
            this.resultRef.set(moduleInstallResponse);
        }
        // The task result is null in every case; callers reach the response only through the
        // reference.
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
        // The status listener stays registered only on success with no response or with zaa() false
        if (status.isSuccess() && (moduleInstallResponse == null || !moduleInstallResponse.zaa())) {
            return;
        }
        zay moduleInstallClient = this.client;
        // For example, a failed Status, or a success whose response reports zaa() true, reaches
        // this line and unregisters. A success with a null response returns above and keeps the
        // listener.
        moduleInstallClient.doUnregisterEventListener(ListenerHolders.createListenerKey(this.listener, InstallStatusListener.class.getSimpleName()), 27306);
    }
}

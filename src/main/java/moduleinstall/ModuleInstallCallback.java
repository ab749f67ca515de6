/*
 * Completes a task from an install answer. zad forwards the Status and the possibly null
 * ModuleInstallResponse to TaskUtil, so the task gets the response on success and an ApiException
 * carrying the Status on failure.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;

import androidx.annotation.Nullable;

public final class ModuleInstallCallback extends zaa {
    public final TaskCompletionSource taskSource;

    public ModuleInstallCallback(zay moduleInstallClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zad(Status status, @Nullable ModuleInstallResponse moduleInstallResponse) {
        // Unlike ModuleInstallListener, this makes the response itself the task result and leaves
        // every listener as it is.
        TaskUtil.setResultOrApiException(status, moduleInstallResponse, this.taskSource);
    }
}

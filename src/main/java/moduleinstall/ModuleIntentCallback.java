/*
 * Completes a task from the service's intent answer. zac forwards the Status and the possibly null
 * ModuleInstallIntentResponse to TaskUtil, so the task gets the response on success and an
 * ApiException carrying the Status on failure.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;

import androidx.annotation.Nullable;

public final class ModuleIntentCallback extends zaa {
    public final TaskCompletionSource taskSource;

    public ModuleIntentCallback(zay moduleInstallClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zac(Status status, @Nullable ModuleInstallIntentResponse moduleInstallIntentResponse) {
        // A successful Status with a null response completes the task with a null result, not a
        // failure.
        TaskUtil.setResultOrApiException(status, moduleInstallIntentResponse, this.taskSource);
    }
}

/*
 * Completes a task from a status-only answer: zab hands the Status to TaskUtil with a null result.
 * Success therefore yields a null task result, and any other Status fails the task with an
 * ApiException.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;

public final class ModuleReleaseCallback extends zaa {
    public final TaskCompletionSource taskSource;

    public ModuleReleaseCallback(zay moduleInstallClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zab(Status status) {
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
    }
}

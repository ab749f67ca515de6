package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task from the status alone; the result is always null on success.
 */
public final class ModuleReleaseCallback extends ModuleCallbackBase {
    public final TaskCompletionSource taskSource;

    public ModuleReleaseCallback(ModuleInstallClient moduleInstallClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onStatusReceived(Status status) {
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
    }
}

package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.annotation.Nullable;

/**
 * Completes the task with the install response, or fails it with an ApiException when the status
 * is not successful.
 */
public final class ModuleInstallCallback extends ModuleCallbackBase {
    public final TaskCompletionSource taskSource;

    public ModuleInstallCallback(ModuleInstallClient moduleInstallClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onModuleInstall(Status status, @Nullable ModuleInstallResponse moduleInstallResponse) {
        // A null response with a successful status completes the task with null.
        TaskUtil.setResultOrApiException(status, moduleInstallResponse, this.taskSource);
    }
}

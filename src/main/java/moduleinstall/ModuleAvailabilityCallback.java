/*
 * Completes a task from the service's availability answer. zae forwards the Status and the
 * possibly null ModuleAvailabilityResponse to TaskUtil. On success that sets the response as the
 * task result; otherwise it fails the task with an ApiException carrying the Status.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;

import androidx.annotation.Nullable;

public final class ModuleAvailabilityCallback extends zaa {
    public final TaskCompletionSource taskSource;

    public ModuleAvailabilityCallback(zay moduleInstallClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zae(Status status, @Nullable ModuleAvailabilityResponse moduleAvailabilityResponse) {
        TaskUtil.setResultOrApiException(status, moduleAvailabilityResponse, this.taskSource);
    }
}

/*
 * Receives a plain Status through the IStatusCallback binder stub and completes the task through
 * TaskUtil. Success gives a null result; any other Status gives an ApiException carrying it.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zay;

public final class ModuleReleaseResultCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public ModuleReleaseResultCallback(zay moduleInstallClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        // The Status is the only data received, so the caller learns whether the call succeeded
        // but gets no payload.
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
    }
}

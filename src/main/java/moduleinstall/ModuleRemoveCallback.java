/*
 * Receives a Status through the IStatusCallback binder stub and completes the task through
 * TaskUtil. Success gives Boolean.TRUE and any other Status gives an ApiException, so the task
 * never completes with false from here.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zay;

public final class ModuleRemoveCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public ModuleRemoveCallback(zay moduleInstallClient, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, Boolean.TRUE, this.taskSource);
    }
}

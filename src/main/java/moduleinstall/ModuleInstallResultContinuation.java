/*
 * Turns a finished task into the install response kept in a shared AtomicReference. then returns a
 * completed task holding the stored ModuleInstallResponse. If nothing was stored, it returns a
 * failed task with an ApiException of RESULT_INTERNAL_ERROR.
 */
package moduleinstall;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicReference;

public final class ModuleInstallResultContinuation implements SuccessContinuation {
    public final AtomicReference resultRef;

    public ModuleInstallResultContinuation(AtomicReference atomicReference) {
        this.resultRef = atomicReference;
    }

    @Override
    public final Task then(Object obj) {
        // The stored value must be a ModuleInstallResponse, or the cast below throws
        // ClassCastException.
        if (this.resultRef.get() != null) {
            return Tasks.forResult((ModuleInstallResponse) this.resultRef.get());
        }
        return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }
}

/*
 * Issues one remote request: accept wraps the given TaskCompletionSource in a
 * ModuleReleaseCallback. It passes that callback to zag on the zaf service with the stored
 * ApiFeatureRequest and a null third argument. The task then ends with a null result or an
 * ApiException.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;

public final class ReleaseModuleCall implements RemoteCall {
    public final zay client;
    public final ApiFeatureRequest request;

    public ReleaseModuleCall(zay moduleInstallClient, ApiFeatureRequest apiFeatureRequest) {
        this.client = moduleInstallClient;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // This uses the same zag entry as GetModuleInstallCall and InstallModuleCall; only the
        // callback type differs, and that type decides what the task receives.
        ModuleReleaseCallback moduleReleaseCallback = new ModuleReleaseCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((zaf) ((zaz) clientObj).getService()).zag(moduleReleaseCallback, this.request, null);
    }
}

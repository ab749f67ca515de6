/*
 * Issues one remote request: accept wraps the given TaskCompletionSource in a
 * ModuleReleaseResultCallback, which takes only a Status, and passes it with the stored
 * ApiFeatureRequest to zah on the zaf service. The task then ends with the Status the service
 * reports.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;

public final class GetModuleFeatureCall implements RemoteCall {
    public final zay client;
    public final ApiFeatureRequest request;

    public GetModuleFeatureCall(zay moduleInstallClient, ApiFeatureRequest apiFeatureRequest) {
        this.client = moduleInstallClient;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // Because the callback receives only a Status, success completes the task with a null
        // result, and any other Status fails it with an ApiException.
        ModuleReleaseResultCallback moduleReleaseResultCallback = new ModuleReleaseResultCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((zaf) ((zaz) clientObj).getService()).zah(moduleReleaseResultCallback, this.request);
    }
}

/*
 * Issues one remote request: accept wraps the given TaskCompletionSource in a ModuleIntentCallback
 * and passes it with the stored ApiFeatureRequest to the zaf method of the zaf service. The task
 * then receives the ModuleInstallIntentResponse the service reports.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;

public final class GetModuleIntentCall implements RemoteCall {
    public final zay client;
    public final ApiFeatureRequest request;

    public GetModuleIntentCall(zay moduleInstallClient, ApiFeatureRequest apiFeatureRequest) {
        this.client = moduleInstallClient;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // A new callback is built on each accept, so each answer goes only to the task source
        // passed to that call.
        ModuleIntentCallback moduleIntentCallback = new ModuleIntentCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((zaf) ((zaz) clientObj).getService()).zaf(moduleIntentCallback, this.request);
    }
}

/*
 * Issues one remote request: accept wraps the given TaskCompletionSource in a
 * ModuleInstallCallback and passes it with the stored ApiFeatureRequest to zag on the zaf service.
 * The task then receives whatever ModuleInstallResponse the service reports.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;

public final class GetModuleInstallCall implements RemoteCall {
    public final zay client;
    public final ApiFeatureRequest request;

    public GetModuleInstallCall(zay moduleInstallClient, ApiFeatureRequest apiFeatureRequest) {
        this.client = moduleInstallClient;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // The third zag argument is null here, whereas InstallModuleCall passes its zah options
        // and a callback that also manages a status listener.
        ModuleInstallCallback moduleInstallCallback = new ModuleInstallCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((zaf) ((zaz) clientObj).getService()).zag(moduleInstallCallback, this.request, null);
    }
}

package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that sends the request to installModules with null options and returns the service's
 * install response as the task value.
 */
public final class GetModuleInstallCall implements RemoteCall {
    public final ModuleInstallClient client;
    public final ApiFeatureRequest request;

    public GetModuleInstallCall(ModuleInstallClient moduleInstallClient, ApiFeatureRequest apiFeatureRequest) {
        this.client = moduleInstallClient;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // Unlike ReleaseModuleCall, this callback forwards the response object instead of
        // discarding it.
        ModuleInstallCallback moduleInstallCallback = new ModuleInstallCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((ModuleInstallService) ((ModuleInstallClientImpl) clientObj).getService()).installModules(moduleInstallCallback, this.request, null);
    }
}

package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that sends the request to installModules with null options and completes through a
 * status-only callback.
 */
public final class ReleaseModuleCall implements RemoteCall {
    public final ModuleInstallClient client;
    public final ApiFeatureRequest request;

    public ReleaseModuleCall(ModuleInstallClient moduleInstallClient, ApiFeatureRequest apiFeatureRequest) {
        this.client = moduleInstallClient;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // Passing null options distinguishes this call from InstallModuleCall; the task result is
        // always null.
        ModuleReleaseCallback moduleReleaseCallback = new ModuleReleaseCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((ModuleInstallService) ((ModuleInstallClientImpl) clientObj).getService()).installModules(moduleReleaseCallback, this.request, null);
    }
}

package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call passing the options to the service's unregisterListener method.
 */
public final class RemoveModuleCall implements RemoteCall {
    public final ModuleInstallClient client;
    public final ModuleInstallOptions options;

    public RemoveModuleCall(ModuleInstallClient moduleInstallClient, ModuleInstallOptions moduleInstallOptions) {
        this.client = moduleInstallClient;
        this.options = moduleInstallOptions;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // The callback completes the task with Boolean.TRUE on success, so callers get a non-null
        // result rather than null.
        ModuleRemoveCallback moduleRemoveCallback = new ModuleRemoveCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((ModuleInstallService) ((ModuleInstallClientImpl) clientObj).getService()).unregisterListener(moduleRemoveCallback, this.options);
    }
}

package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

import listener.ModuleInstallStatusListener;

/**
 * Remote call that starts a module install. The shared result reference is filled by the listener
 * and later read by ModuleInstallResultContinuation, so both must receive the same AtomicReference
 * instance.
 */
public final class InstallModuleCall implements RemoteCall {
    public final ModuleInstallClient client;
    public final AtomicReference resultRef;
    public final ModuleInstallStatusListener listener;
    public final ApiFeatureRequest request;
    public final ModuleInstallOptions options;

    public InstallModuleCall(ModuleInstallClient moduleInstallClient, AtomicReference atomicReference, ModuleInstallStatusListener statusListener, ApiFeatureRequest apiFeatureRequest, ModuleInstallOptions moduleInstallOptions) {
        this.client = moduleInstallClient;
        this.resultRef = atomicReference;
        this.listener = statusListener;
        this.request = apiFeatureRequest;
        this.options = moduleInstallOptions;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // A fresh listener per invocation binds this call's task source; the status listener is
        // handed over so it can be unregistered once the install ends.
        ModuleInstallListener moduleInstallListener = new ModuleInstallListener(this.client, this.resultRef, (TaskCompletionSource) taskSourceObj, this.listener);
        ((ModuleInstallService) ((ModuleInstallClientImpl) clientObj).getService()).installModules(moduleInstallListener, this.request, this.options);
    }
}

/*
 * Starts an install that also reports progress. accept builds a ModuleInstallListener that shares
 * this call's AtomicReference and InstallStatusListener and holds the caller's
 * TaskCompletionSource. It passes that listener to zag on the zaf service, together with the
 * stored ApiFeatureRequest and zah options. The listener stores any response in the reference
 * before it completes the task. As a result, a reader given the same reference, such as
 * ModuleInstallResultContinuation, can fetch the response once the task is done.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zah;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.moduleinstall.InstallStatusListener;

public final class InstallModuleCall implements RemoteCall {
    public final zay client;
    /**
     * Shared with the listener built in accept; the listener writes it and this class never does.
     */
    public final AtomicReference resultRef;
    public final InstallStatusListener listener;
    public final ApiFeatureRequest request;
    public final zah options;

    public InstallModuleCall(zay moduleInstallClient, AtomicReference atomicReference, InstallStatusListener statusListener, ApiFeatureRequest apiFeatureRequest, zah moduleInstallOptions) {
        this.client = moduleInstallClient;
        this.resultRef = atomicReference;
        this.listener = statusListener;
        this.request = apiFeatureRequest;
        this.options = moduleInstallOptions;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        ModuleInstallListener moduleInstallListener = new ModuleInstallListener(this.client, this.resultRef, (TaskCompletionSource) taskSourceObj, this.listener);
        ((zaf) ((zaz) clientObj).getService()).zag(moduleInstallListener, this.request, this.options);
    }
}

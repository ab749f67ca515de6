/*
 * Issues one remote request: accept wraps the given TaskCompletionSource in a
 * ModuleAvailabilityCallback and hands it, with the stored ApiFeatureRequest, to zae on the zaf
 * service of the zaz client. The task finishes when the service answers through that callback.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;

public final class CheckModuleAvailabilityCall implements RemoteCall {
    public final zay client;
    public final ApiFeatureRequest request;

    public CheckModuleAvailabilityCall(zay moduleInstallClient, ApiFeatureRequest apiFeatureRequest) {
        this.client = moduleInstallClient;
        this.request = apiFeatureRequest;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // The first argument must be a zaz whose service is a zaf and the second a
        // TaskCompletionSource, or a ClassCastException is thrown before the service is reached.
        ModuleAvailabilityCallback moduleAvailabilityCallback = new ModuleAvailabilityCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((zaf) ((zaz) clientObj).getService()).zae(moduleAvailabilityCallback, this.request);
    }
}

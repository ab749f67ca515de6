/*
 * Issues one remote request without an ApiFeatureRequest. accept wraps the given
 * TaskCompletionSource in a ModuleRemoveCallback and passes it with the stored zah options to zai
 * on the zaf service. The task then ends with Boolean.TRUE or an ApiException.
 */
package moduleinstall;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zah;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;

public final class RemoveModuleCall implements RemoteCall {
    public final zay client;
    public final zah options;

    public RemoveModuleCall(zay moduleInstallClient, zah moduleInstallOptions) {
        this.client = moduleInstallClient;
        this.options = moduleInstallOptions;
    }

    @Override
    public final void accept(Object clientObj, Object taskSourceObj) throws RemoteException {
        // InstallModuleCall passes the same zah type to zag; here it is the only request data
        // sent.
        ModuleRemoveCallback moduleRemoveCallback = new ModuleRemoveCallback(this.client, (TaskCompletionSource) taskSourceObj);
        ((zaf) ((zaz) clientObj).getService()).zai(moduleRemoveCallback, this.options);
    }
}

/*
 * Creates the API client: buildClient builds a ModuleInstallClientImpl from the context, the
 * looper, the client settings and the connection and connection-failure callbacks.
 */
package moduleinstall;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ModuleInstallClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // Each call returns a new client instance.
        return new ModuleInstallClientImpl(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}

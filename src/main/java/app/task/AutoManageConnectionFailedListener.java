/*
 * Passes GoogleApiClient connection failures on to a zak manager. Each failure is logged under the
 * AutoManageHelper tag and then handed to manager.zah along with the clientId given at
 * construction. The client and the wrapped listener are stored, but onConnectionFailed reads
 * neither.
 */
package app.task;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zak;

public final class AutoManageConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final zak manager;
    public final int clientId;
    public final GoogleApiClient client;
    public final GoogleApiClient.OnConnectionFailedListener listener;

    public AutoManageConnectionFailedListener(zak manager, int clientId, GoogleApiClient googleApiClient, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.manager = manager;
        this.clientId = clientId;
        this.client = googleApiClient;
        this.listener = onConnectionFailedListener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("AutoManageHelper", "beginFailureResolution for " + String.valueOf(connectionResult));
        // The clientId fixed at construction goes out with every failure, so one instance reports
        // for a single id only.
        this.manager.zah(connectionResult, this.clientId);
    }
}

// Stands in for Play Services' GoogleApiClient (not served). No instance exists without Play Services.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zada;

public abstract class GoogleApiClient {
    /** Forgets a finished result transform. */
    public abstract void zap(zada transform);

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}

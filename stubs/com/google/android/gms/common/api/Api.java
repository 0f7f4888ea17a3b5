// Stands in for Play Services' Api (not served): an API registration, with the client builder and
// client types the carried sign-in code (app/signin) implements.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api {
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                           GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                           GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }

    public interface Client {
        void disconnect();
    }
}

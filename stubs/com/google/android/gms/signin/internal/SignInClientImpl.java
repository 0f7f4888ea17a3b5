// Stands in for Play Services' SignInClientImpl (not served): a sign-in client that, without Play
// Services, never binds.
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;

public class SignInClientImpl extends BaseGmsClient {
    /** Version of the sign-in API. */
    public static final int zaa = 1;

    /**
     * Drops every argument, while the library client keeps them for binding.
     */
    public SignInClientImpl(Context context, Looper looper, boolean requiresSignIn, ClientSettings settings,
                            Bundle signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    }

    /** The client settings carry no sign-in extras here. */
    public static Bundle createBundleFromClientSettings(ClientSettings settings) {
        return new Bundle();
    }

    /** Nothing is bound, so nothing is left to release. */
    @Override
    public void disconnect() {
    }
}

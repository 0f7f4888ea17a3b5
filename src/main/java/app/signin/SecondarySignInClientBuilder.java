/*
 * Play services client builder. buildClient casts the options argument to zac, which throws
 * ClassCastException for any other non-null type, reads SignInClientImpl.zaa, and then ends by
 * throwing instead of returning a client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.gms.signin.zac;

public final class SecondarySignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        zac options = (zac) obj;
        int i = SignInClientImpl.zaa;
        throw null;
    }
}

// Stands in for a Play Services internal (common.api.internal.zact, not served): the sign-in
// coordinator, with its callbacks i, scopes f and sign-in client h.
package com.google.android.gms.common.api.internal;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.Set;

public abstract class zact {
    public zacs i;
    public Set<Object> f;
    public Api.Client h;

    public interface zacs {
        void zaf(IBinder accountAccessor, Set<Object> scopes);

        void zae(ConnectionResult result);
    }
}

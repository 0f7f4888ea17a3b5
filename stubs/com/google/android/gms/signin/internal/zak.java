// Stands in for a Play Services internal (signin.internal.zak, not served): a sign-in response.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public abstract class zak {
    public abstract ConnectionResult zaa();

    public abstract zav zab();
}

// Stands in for a Play Services internal (common.api.internal.zak, not served): the auto-manage
// helper that resolves a client's connection failure.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public abstract class zak {
    public abstract void zah(ConnectionResult result, int clientId);
}

// Stands in for a Google Mobile Ads internal (internal.ads.zzasp, not served): the source of the
// SDK's hidden classes: its context, class loader and key.
package com.google.android.gms.internal.ads;

import android.content.Context;

public abstract class zzasp {
    public Context zza;

    public abstract ClassLoader zzi();

    public abstract byte[] zzu();
}

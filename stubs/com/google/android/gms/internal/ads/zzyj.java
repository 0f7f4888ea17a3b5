// Stands in for a Google Mobile Ads internal (internal.ads.zzyj, not served): a player component.
package com.google.android.gms.internal.ads;

public abstract class zzyj {
    public abstract void zzL();
}

// Stands in for a Google Mobile Ads internal (internal.ads.zzasw, not served): a queued signal task.
package com.google.android.gms.internal.ads;

public abstract class zzasw {
    public abstract void d();
}

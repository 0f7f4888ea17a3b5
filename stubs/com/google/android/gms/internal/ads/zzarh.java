// Stands in for a Google Mobile Ads internal (internal.ads.zzarh, not served): the signal collector,
// with its lock p, running flag q and error reporter h.
package com.google.android.gms.internal.ads;

public abstract class zzarh {
    public final Object p = new Object();
    public boolean q;
    public Reporter h;

    /** Collects the signals; needs the SDK, absent here. */
    public static void a(zzarh signals) {
        throw new UnsupportedOperationException("Google Mobile Ads is not available");
    }

    public interface Reporter {
        void zzc(int code, long durationMillis, Exception error);
    }
}

// Stands in for a Google Mobile Ads internal (ads.internal.zzt, not served): the SDK's registry of
// its components. Without the SDK none of them exists, so each accessor throws.
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcef;

public final class zzt {
    public interface ContextHolder {
        Context zzb();
    }

    public interface ErrorReporter {
        void zzu(Throwable error, String where);
    }

    public interface ComponentCache {
        void zzc(zzcef component);
    }

    public static ContextHolder zzb() {
        throw absent();
    }

    public static ErrorReporter zzo() {
        throw absent();
    }

    public static Object zzi() {
        throw absent();
    }

    public static ComponentCache zzy() {
        throw absent();
    }

    private static UnsupportedOperationException absent() {
        return new UnsupportedOperationException("Google Mobile Ads is not available");
    }
}

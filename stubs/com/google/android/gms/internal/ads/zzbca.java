// Stands in for a Google Mobile Ads internal (internal.ads.zzbca, not served): a flag and its default.
package com.google.android.gms.internal.ads;

public final class zzbca {
    private final Object defaultValue;

    public zzbca(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** No flag values are delivered here, so the default is the value. */
    public Object zze() {
        return defaultValue;
    }
}

// Stands in for a Google Mobile Ads internal (internal.ads.zzfsp, not served): a toString helper.
package com.google.android.gms.internal.ads;

public final class zzfsp {
    private final StringBuilder text;
    private String separator = "";

    zzfsp(String className) {
        text = new StringBuilder(className).append('{');
    }

    public zzfsp zza(Object value) {
        text.append(separator).append(value);
        separator = ", ";
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}

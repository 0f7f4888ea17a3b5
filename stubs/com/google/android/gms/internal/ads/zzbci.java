// Stands in for a Google Mobile Ads internal (internal.ads.zzbci, not served): the flags the carried
// ad code reads, all off.
package com.google.android.gms.internal.ads;

public final class zzbci {
    /** Name of the view tag id that marks views the content fetch skips. */
    public static final zzbca zzV = new zzbca("");
    /** Whether video metadata is reported. */
    public static final zzbca zzbO = new zzbca(Boolean.FALSE);
    /** Whether the ad shield is on. */
    public static final zzbca zzcn = new zzbca(Boolean.FALSE);
}

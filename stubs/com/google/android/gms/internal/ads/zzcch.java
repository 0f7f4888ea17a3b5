// Stands in for a Google Mobile Ads internal (internal.ads.zzcch, not served): a media player listener.
package com.google.android.gms.internal.ads;

public interface zzcch {
    void zzf();
}

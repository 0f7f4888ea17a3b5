// Stands in for a Google Mobile Ads internal (internal.ads.zzavp, not served): a listener told when
// the app goes to the foreground or background.
package com.google.android.gms.internal.ads;

public interface zzavp {
    void zza(boolean foreground);
}

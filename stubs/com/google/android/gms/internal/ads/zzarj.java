// Stands in for a Google Mobile Ads internal (internal.ads.zzarj, not served): the ad shield, set up
// once (zzb) under the shared condition b, with its logger zza and source a.
package com.google.android.gms.internal.ads;

import android.os.ConditionVariable;

public abstract class zzarj {
    public static final ConditionVariable b = new ConditionVariable();
    public static zzfos zza;
    public volatile Boolean zzb;
    public zzasp a;
}

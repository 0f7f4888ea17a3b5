// Stands in for a Google Mobile Ads internal (internal.ads.zzdaa, not served): a listener set.
package com.google.android.gms.internal.ads;

public abstract class zzdaa extends zzdcz {
}

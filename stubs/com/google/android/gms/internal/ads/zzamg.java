// Stands in for a Google Mobile Ads internal (internal.ads.zzamg, not served): a queued request.
package com.google.android.gms.internal.ads;

public abstract class zzamg {
}

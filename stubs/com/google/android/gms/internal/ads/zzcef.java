// Stands in for a Google Mobile Ads internal (internal.ads.zzcef, not served): an ad web component.
package com.google.android.gms.internal.ads;

public abstract class zzcef {
}

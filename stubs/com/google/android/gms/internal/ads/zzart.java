// Stands in for a Google Mobile Ads internal (internal.ads.zzart, not served): a decoding failure.
package com.google.android.gms.internal.ads;

public class zzart extends Exception {
}

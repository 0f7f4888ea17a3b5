// Stands in for a Google Mobile Ads internal (internal.ads.s0, not served): an ad task whose run
// needs the SDK, absent here.
package com.google.android.gms.internal.ads;

public abstract class s0_2 {
    public static void a(s0_2 task) {
        throw new UnsupportedOperationException("Google Mobile Ads is not available");
    }
}

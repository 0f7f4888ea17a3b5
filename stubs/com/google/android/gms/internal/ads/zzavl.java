// Stands in for a Google Mobile Ads internal (internal.ads.zzavl, not served): the text and web
// view content gathered from a view tree, with its limits; k counts what was gathered.
package com.google.android.gms.internal.ads;

public class zzavl {
    public final int[] limits;
    public final boolean q;
    public int k;
    public boolean done;

    public zzavl(int h, int i, int j, int k, int l, int m, int n, boolean q) {
        this.limits = new int[]{h, i, j, k, l, m, n};
        this.q = q;
    }

    /** Closes the gathering. */
    public void zzm() {
        done = true;
    }
}

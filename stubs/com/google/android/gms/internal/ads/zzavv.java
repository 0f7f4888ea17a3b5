// Stands in for a Google Mobile Ads internal (internal.ads.zzavv, not served): the content fetch task,
// its limits h..n and q, the view tag o it skips, and the store f of what it gathers.
package com.google.android.gms.internal.ads;

import android.view.View;

import app.content.FetchStatus;

public abstract class zzavv {
    public int h, i, j, k, l, m, n;
    public boolean q;
    public String o;
    public Store f;

    /** Gathers the content of view into the collector. */
    public abstract FetchStatus a(View view, zzavl collector);

    public interface Store {
        /** Whether the collected content is already known. */
        boolean zzd(zzavl collected);

        void zzb(zzavl collected);
    }
}

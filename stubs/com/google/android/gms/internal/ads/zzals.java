// Stands in for a Google Mobile Ads internal (internal.ads.zzals, not served): a request queue d.
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;

public abstract class zzals {
    public BlockingQueue<zzamg> d;
}

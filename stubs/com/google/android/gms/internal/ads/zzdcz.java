// Stands in for a Google Mobile Ads internal (internal.ads.zzdcz, not served): a set of listeners
// that zzt calls one by one.
package com.google.android.gms.internal.ads;

import java.util.function.Consumer;

public abstract class zzdcz {
    public abstract void zzt(Consumer<Object> call);
}

// Stands in for a Google Mobile Ads internal (internal.ads.zzblf, not served): a service connection
// holding client a.
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.api.Api;

public abstract class zzblf {
    public Api.Client a;
}

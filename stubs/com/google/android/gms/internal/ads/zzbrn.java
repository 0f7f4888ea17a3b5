// Stands in for a Google Mobile Ads internal (internal.ads.zzbrn, not served): opens an ad overlay in
// context a.
package com.google.android.gms.internal.ads;

import android.content.Context;

public abstract class zzbrn {
    public Context a;
}

// Stands in for a Google Mobile Ads internal (internal.ads.zzfll, not served): owner of web view d.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public abstract class zzfll {
    public WebView d;
}

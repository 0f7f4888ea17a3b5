// Stands in for a Google Mobile Ads internal (internal.ads.zzccg, not served): the ad media player
// view, with its event sink c, bitrate r and listener p.
package com.google.android.gms.internal.ads;

import java.util.Map;

public abstract class zzccg {
    public EventSink c;
    public Integer r;
    public zzcch p;

    public interface EventSink {
        void zzd(String event, Map<String, String> values);
    }
}

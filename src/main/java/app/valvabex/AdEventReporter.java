/*
 * Base for reporters that pass an event, its map and the current wall-clock time in milliseconds
 * to the tracker's a method.
 */
package app.valvabex;

import com.ironsource.mediationsdk.adunit.b.d_2;

import java.util.Map;

public abstract class AdEventReporter {
    public final d_2 tracker;

    public AdEventReporter(d_2 tracker) {
        this.tracker = tracker;
    }

    public final void reportEvent(com.ironsource.mediationsdk.adunit.b.b_2 data, Map<String, Object> map) {
        this.tracker.a(data, map, System.currentTimeMillis());
    }
}

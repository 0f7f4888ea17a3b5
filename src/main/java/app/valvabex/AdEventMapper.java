/*
 * Puts a new d_2.a_2 built from the two ints into the map under the event key, replacing any
 * earlier value for that event.
 */
package app.valvabex;

import com.ironsource.mediationsdk.adunit.b.d_2;

import java.util.Map;

public final class AdEventMapper {

    public static void putEntry(int advertiser_timeoutstate, int mediation_errorCode, Map map, com.ironsource.mediationsdk.adunit.b.b_2 event) {
        map.put(event, new d_2.a_2(advertiser_timeoutstate, mediation_errorCode));
    }
}

// Stands in for IronSource's ad-unit event tracker (com.ironsource.mediationsdk.adunit.b.d, not
// served), used by app/valvabex: it records an event with its data and time, and a_2 is the pair of
// ints an event maps to.
package com.ironsource.mediationsdk.adunit.b;

import java.util.Map;

public abstract class d_2 {
    public abstract void a(b_2 event, Map<String, Object> data, long timeMillis);

    public static final class a_2 {
        public final int a;
        public final int b;

        public a_2(int a, int b) {
            this.a = a;
            this.b = b;
        }
    }
}

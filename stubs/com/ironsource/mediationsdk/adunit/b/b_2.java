// Stands in for an IronSource ad-unit event id (com.ironsource.mediationsdk.adunit.b.b, not served),
// a key of the event maps that app/valvabex fills.
package com.ironsource.mediationsdk.adunit.b;

public class b_2 {
}

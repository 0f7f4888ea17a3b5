// Stands in for AppLovin's AppLovinMediationProvider (not served).
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";
}

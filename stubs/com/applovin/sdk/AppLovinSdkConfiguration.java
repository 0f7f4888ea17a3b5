// Stands in for AppLovin's AppLovinSdkConfiguration (not served): handed to the init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}

// Stands in for AppLovin MAX's MaxAd (not served): a loaded ad. No load succeeds here.
package com.applovin.mediation;

public interface MaxAd {
}

// Stands in for Google Mobile Ads' LoadAdError (not served): why a load gave no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Error code 3, as the SDK reports when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error every stand-in load reports: no ad is available. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }
}

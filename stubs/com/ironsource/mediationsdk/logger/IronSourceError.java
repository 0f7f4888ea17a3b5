// Stands in for IronSource's IronSourceError (not served): why a load or show gave no ad.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    /** IronSource's code for "no ads to show". */
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    /**
     * Real IronSourceError hides these behind getErrorCode() and getErrorMessage().
     */
    public final int code;
    public final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static IronSourceError noAds() {
        return new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
    }
}

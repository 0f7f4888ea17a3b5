// Stands in for AppLovin MAX's MaxError (not served): why a load or display gave no ad.
package com.applovin.mediation;

public class MaxError {
    /** AppLovin's code for "no fill": no ad is available. */
    public static final int NO_FILL = 204;

    public final int code;
    public final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static MaxError noFill() {
        return new MaxError(NO_FILL, "No Fill");
    }
}

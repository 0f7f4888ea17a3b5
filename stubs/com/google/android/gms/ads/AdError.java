// Stands in for Google Mobile Ads' AdError (not served): the code and message of an ad that failed.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

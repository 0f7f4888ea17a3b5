// Stands in for Play Services' GooglePlayServicesRepairableException (not served).
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    public final int connectionStatusCode;

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }
}

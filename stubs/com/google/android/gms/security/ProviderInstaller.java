// Stands in for Play Services' ProviderInstaller (not served): without Play Services the platform's
// own security provider stays in use, so installIfNeeded returns normally.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class ProviderInstaller {
    /**
     * Never throws here; the library call throws when Play Services is missing.
     */
    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
    }
}

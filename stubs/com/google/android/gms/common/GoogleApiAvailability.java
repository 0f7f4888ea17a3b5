// Stands in for Play Services' GoogleApiAvailability (not served), the error-resolution helper that
// the carried Play Services code (app/task) calls. No instance exists without Play Services.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.api.internal.zabw;

public abstract class GoogleApiAvailability {
    public abstract Intent getErrorResolutionIntent(Context context, int errorCode, String trackingSource);

    public abstract void cancelAvailabilityErrorNotifications(Context context);

    /** Shows the error dialog for errorCode. */
    public abstract boolean zag(Activity activity, Activity fragment, int errorCode, int requestCode,
                                DialogInterface.OnCancelListener cancelListener);

    /** Shows the "updating Play Services" dialog. */
    public abstract Dialog zab(Activity activity, DialogInterface.OnCancelListener cancelListener);

    /** Registers the callback run once the update ends. */
    public abstract void zac(Context context, zabw callback);
}

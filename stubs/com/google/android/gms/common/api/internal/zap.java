// Stands in for a Play Services internal (common.api.internal.zap, not served): the lifecycle
// callback that resolves connection failures in its activity.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.concurrent.atomic.AtomicReference;

public abstract class zap implements DialogInterface.OnCancelListener {
    /** Whether the activity is started, so a resolution may run. */
    public volatile boolean zaa;
    /** The failure waiting for resolution. */
    public final AtomicReference<Object> zab = new AtomicReference<>();
    public GoogleApiAvailability zac;
    public Activity mLifecycleFragment;

    public Activity getActivity() {
        return mLifecycleFragment;
    }

    /** Reports a failure that cannot be resolved. */
    public abstract void zab(ConnectionResult result, int clientId);

    /** Called when the update dialog's wait ends. */
    public abstract void b();
}

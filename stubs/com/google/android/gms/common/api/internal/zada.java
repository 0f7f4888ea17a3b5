// Stands in for a Play Services internal (common.api.internal.zada, not served): a result transform
// chained on a pending result, run on a worker and answered through handler h.
package com.google.android.gms.common.api.internal;

import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.lang.ref.WeakReference;

public abstract class zada {
    public Transform a;
    public Handler h;
    public WeakReference<GoogleApiClient> g;

    /** Releases a result once it is handled; the results here hold nothing to release. */
    public static void e(Result result) {
    }

    public interface Transform {
        PendingResult onSuccess(Result result);
    }
}

// Stands in for Play Services' BasePendingResult (not served): n flags the thread while a result
// callback runs.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;

public abstract class BasePendingResult extends PendingResult {
    public static final ThreadLocal<Boolean> n = ThreadLocal.withInitial(() -> Boolean.FALSE);
}

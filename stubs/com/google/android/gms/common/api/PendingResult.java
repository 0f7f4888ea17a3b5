// Stands in for Play Services' PendingResult (not served).
package com.google.android.gms.common.api;

public abstract class PendingResult {
}

// Stands in for Play Services' Result (not served).
package com.google.android.gms.common.api;

public interface Result {
}

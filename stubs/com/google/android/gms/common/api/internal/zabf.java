// Stands in for a Play Services internal (common.api.internal.zabf, not served): a state of the API
// client's connection state machine.
package com.google.android.gms.common.api.internal;

public interface zabf {
}

// Stands in for Play Services' DeferredLifecycleHelper (not served): holds the delegate a that
// app/lifecycle's actions are replayed on once it exists.
package com.google.android.gms.dynamic;

public abstract class DeferredLifecycleHelper {
    public LifecycleDelegate a;
}

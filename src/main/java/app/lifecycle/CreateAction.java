/*
 * Deferred lifecycle step for stage 1 that forwards onCreate, with the saved state captured at
 * construction, to the object in lifecycleHelper.a; the delegate argument of apply is not used.
 */
package app.lifecycle;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class CreateAction implements LifecycleAction {
    public final DeferredLifecycleHelper lifecycleHelper;
    public final Bundle savedInstanceState;

    public CreateAction(DeferredLifecycleHelper lifecycleHelper, Bundle savedInstanceState) {
        this.lifecycleHelper = lifecycleHelper;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final int getStage() {
        return 1;
    }

    @Override
    public final void apply(LifecycleDelegate lifecycleDelegate) {
        this.lifecycleHelper.a.onCreate(this.savedInstanceState);
    }
}

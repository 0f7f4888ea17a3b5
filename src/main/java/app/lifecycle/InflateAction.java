/*
 * Deferred lifecycle step for stage 0 that forwards onInflate, with the activity, attribute bundle
 * and saved state captured at construction, to lifecycleHelper.a; the delegate argument of apply
 * is not used.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class InflateAction implements LifecycleAction {
    public final DeferredLifecycleHelper lifecycleHelper;
    public final Activity activity;
    public final Bundle attrs;
    public final Bundle savedInstanceState;

    public InflateAction(DeferredLifecycleHelper lifecycleHelper, Activity activity, Bundle attrs, Bundle savedInstanceState) {
        this.lifecycleHelper = lifecycleHelper;
        this.activity = activity;
        this.attrs = attrs;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final int getStage() {
        // Stage 0 sorts before create at 1 and create view at 2.
        return 0;
    }

    @Override
    public final void apply(LifecycleDelegate lifecycleDelegate) {
        this.lifecycleHelper.a.onInflate(this.activity, this.attrs, this.savedInstanceState);
    }
}

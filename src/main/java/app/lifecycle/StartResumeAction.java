/*
 * Deferred lifecycle step whose kind picks the call: kind 0 forwards onStart to lifecycleHelper.a
 * at stage 4, and any other kind forwards onResume at stage 5. Both constructor branches store the
 * same helper, so only kind changes what the action does.
 */
package app.lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class StartResumeAction implements LifecycleAction {
    public final DeferredLifecycleHelper lifecycleHelper;
    public final int kind;

    public StartResumeAction(DeferredLifecycleHelper lifecycleHelper, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.lifecycleHelper = lifecycleHelper;
                break;
            default:
                this.lifecycleHelper = lifecycleHelper;
        }
    }

    @Override
    public final int getStage() {
        // Any value other than 0, not just 1, maps to the resume stage.
        switch (kind) {
            case 0:
                return 4;
            default:
                return 5;
        }
    }

    @Override
    public final void apply(LifecycleDelegate lifecycleDelegate) {
        switch (kind) {
            case 0:
                this.lifecycleHelper.a.onStart();
                break;
            default:
                this.lifecycleHelper.a.onResume();
        }
    }
}

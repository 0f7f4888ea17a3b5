/*
 * Deferred lifecycle step for stage 2 that asks lifecycleHelper.a for its view, passing the
 * inflater, parent and saved state captured at construction, and shows that view in container; the
 * delegate argument of apply is not used.
 */
package app.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class CreateViewAction implements LifecycleAction {
    public final DeferredLifecycleHelper lifecycleHelper;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedInstanceState;

    public CreateViewAction(DeferredLifecycleHelper lifecycleHelper, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.lifecycleHelper = lifecycleHelper;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final int getStage() {
        // Stage numbers across these actions run inflate 0, create 1, create view 2, start 4,
        // resume 5.
        return 2;
    }

    @Override
    public final void apply(LifecycleDelegate lifecycleDelegate) {
        // Clearing first means a repeated apply leaves only the newest view in container instead
        // of stacking copies.
        this.container.removeAllViews();
        this.container.addView(this.lifecycleHelper.a.onCreateView(this.inflater, this.parent, this.savedInstanceState));
    }
}

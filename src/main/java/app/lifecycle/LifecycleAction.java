package app.lifecycle;

import com.google.android.gms.dynamic.LifecycleDelegate;

/**
 * Interface for the commands that are called on LifecycleDelegate.
 */
public interface LifecycleAction {
    /**
     * Stage number that orders this command against the others; lower stages run earlier.
     */
    int getStage();

    void apply(LifecycleDelegate delegate);
}

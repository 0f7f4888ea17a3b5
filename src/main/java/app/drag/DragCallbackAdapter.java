package app.drag;

import app.holder.ListenerHolder;

/**
 * Holds only a reference to the owner.
 */
public final class DragCallbackAdapter
        implements ListenerHolder.Listener {
    public final AppPager owner;

    public DragCallbackAdapter(AppPager home) {
        owner = home;
    }
}

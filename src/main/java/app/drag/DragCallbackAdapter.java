/*
 * Wraps an AppPager so drag listeners reach it through DragController.listener.
 */
package app.drag;


public final class DragCallbackAdapter
        implements DragController.DragListenerCallback {
    public final AppPager owner;

    public DragCallbackAdapter(AppPager home) {
        owner = home;
    }
}

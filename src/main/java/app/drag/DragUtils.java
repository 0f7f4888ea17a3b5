/*
 * Static helper whose notifyCallback takes a SwipeTouchListener callback and has an empty body.
 */
package app.drag;

public final class DragUtils {
    public static void notifyCallback(SwipeTouchListener.SwipeCallback callback) {
    }
}

/*
 * Callback that receives the InterruptedException raised when a thread is interrupted.
 */
package app.callback;

public interface InterruptCallback {
    void onInterrupted(InterruptedException e);
}

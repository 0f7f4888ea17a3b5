/*
 * Shared Runnable whose run does nothing, for call sites that require an action.
 */
package app.home;

public final class NoopRunnable implements Runnable {

    public static final NoopRunnable INSTANCE = new NoopRunnable();

    @Override
    public final void run() {
    }
}

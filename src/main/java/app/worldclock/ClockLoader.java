package app.worldclock;

/**
 * Type of SearchOverlay.loader, which nothing assigns: the time-zone list there is loaded by
 * app.task.WorkerRunnable.
 */
public class ClockLoader {
}

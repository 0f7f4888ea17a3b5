package mainscreen;

import com.dortanix.launcheriphone.ui.main.MainActivity;

/**
 * Runs shortly after the exit dialog is confirmed and dismissed: leaves the settings app.
 */
public final class DelayedActivityRunnable implements Runnable {
    public final MainActivity activity;

    public DelayedActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Holds the activity until it runs, so a delayed post keeps the activity alive that long.
        activity.finish();
    }
}

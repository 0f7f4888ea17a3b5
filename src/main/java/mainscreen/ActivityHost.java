package mainscreen;

import android.content.Intent;

/**
 * Lets the settings screen start an activity through its host, which may show an ad first.
 */
public interface ActivityHost {
    /**
     * Takes a ready intent; the host, not the caller, starts it.
     */
    void launchIntent(Intent intent);
}

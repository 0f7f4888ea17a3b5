package location;

import android.content.Intent;
import android.provider.Settings;

/** Kind 0: no location provider is on, so the location settings open; the widget opens anyway. */
public class LocationFetcherTask implements Runnable {
    public final LocationFetcher fetcher;
    public final int kind;

    public LocationFetcherTask(LocationFetcher fetcher, int kind) {
        this.fetcher = fetcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Other kinds do nothing. If no activity handles the settings intent the error is dropped,
        // and finish still runs so the widget opens.
        if (kind == 0) {
            try {
                fetcher.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } catch (Exception ignored) {
            }
            fetcher.finish();
        }
    }
}

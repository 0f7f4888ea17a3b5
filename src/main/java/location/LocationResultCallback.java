package location;

import app.icons.AppHelper;
import util.LocationCallback;
import weather.WeatherLoader;

/** Location result for a LocationFetcher: a fix is saved and its weather loaded, then the fetch ends. */
public class LocationResultCallback implements LocationCallback {
    public final LocationFetcher fetcher;

    public LocationResultCallback(LocationFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onLocation(String[] location) {
        // location[0] is the latitude and location[1] the longitude, both strings. They are saved
        // before the weather load starts.
        fetcher.activity.getSharedPreferences(WeatherLoader.PREFS, 0).edit()
                .putString("location_lat", location[0]).putString("location_lon", location[1]).apply();
        // finish is handed to the load instead of being called here, so the fetch ends through the
        // loader.
        WeatherLoader.load(fetcher.activity, location[0], location[1],
                AppHelper.getCityName(fetcher.activity, location[0], location[1]), fetcher::finish);
    }

    @Override
    public void onFailed() {
        // With no fix nothing is saved, but the widget still opens.
        fetcher.finish();
    }
}

package widgetmodel;

import app.launcher.AppItemInfo;

/**
 * Data of a weather widget on a home page or the widget board (saved as "itemWidgetWeather"); the
 * city and temperature it shows come from the last weather fetch.
 */
public class WeatherWidgetInfo extends AppItemInfo {

    /**
     * AppItemInfo gets the creation time in milliseconds as its first value.
     */
    public WeatherWidgetInfo(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }
}

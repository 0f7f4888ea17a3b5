package widgetmodel;

import app.launcher.AppItemInfo;

/**
 * Data of a basic widget on a home page; it is told apart from the others by its class.
 */
public class BasicWidgetInfo extends AppItemInfo {

    public BasicWidgetInfo(int spanX, int spanY, String label) {
        // AppItemInfo gets the creation time in milliseconds as its first value.
        super(System.currentTimeMillis(), spanX, spanY, label);
    }
}

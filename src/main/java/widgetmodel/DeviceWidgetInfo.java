package widgetmodel;

import app.launcher.AppItemInfo;

/**
 * Data of a device widget on a home page; it is told apart from the others by its class.
 */
public class DeviceWidgetInfo extends AppItemInfo {

    /**
     * AppItemInfo gets the creation time in milliseconds as its first value.
     */
    public DeviceWidgetInfo(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }
}

package widgetmodel;

import app.launcher.AppItemInfo;

/**
 * Data of a custom widget on a home page; it is told apart from the others by its class.
 */
public class CustomWidgetInfo extends AppItemInfo {
    /** The widget's own picture file, if any; deleted with the widget (DeferredAction kind 0). */
    public String imagePath;

    public CustomWidgetInfo(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }
}

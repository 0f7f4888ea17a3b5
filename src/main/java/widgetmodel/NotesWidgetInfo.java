package widgetmodel;

import app.launcher.AppItemInfo;

/**
 * Data of a notes widget on a home page; it is told apart from the others by its class.
 */
public class NotesWidgetInfo extends AppItemInfo {

    /**
     * AppItemInfo gets the creation time in milliseconds as its first value.
     */
    public NotesWidgetInfo(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }
}

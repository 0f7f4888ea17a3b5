package widgetmodel;

import com.google.gson.annotations.SerializedName;

import app.launcher.AppItemInfo;

/**
 * Data of a combo widget on a home page; it is told apart from the others by its class.
 */
public class ComboWidgetInfo extends AppItemInfo {

    /** The combined look; 7 shows the weather. */
    @SerializedName("type")
    public int type;

    /**
     * AppItemInfo gets the creation time in milliseconds as its first value.
     */
    public ComboWidgetInfo(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }
}

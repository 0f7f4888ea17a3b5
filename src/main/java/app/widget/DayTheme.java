/*
 * Holds day widget theme data: an image background, three colors, a color for today, another color
 * and a font. The copy constructor passes the other theme's id, spans and label to the parent and
 * copies every field.
 */
package app.widget;

import com.google.gson.annotations.SerializedName;
import app.launcher.AppItemInfo;

/**
 * Day widget theme; SerializedName keys are the stored keys and must not change.
 */
public class DayTheme extends AppItemInfo {

    @SerializedName("imBg")
    public String imageBackground;
    @SerializedName("color1")
    public int color1;
    @SerializedName("color2")
    public int color2;
    @SerializedName("color3")
    public int color3;
    @SerializedName("colorToday")
    public int colorToday;
    @SerializedName("colorOther")
    public int colorOther;
    @SerializedName("font")
    public String font;

    public DayTheme(DayTheme other) {
        super(other.itemId, other.spanX, other.spanY, other.label);
        imageBackground = other.imageBackground;
        color1 = other.color1;
        color2 = other.color2;
        color3 = other.color3;
        colorToday = other.colorToday;
        colorOther = other.colorOther;
        font = other.font;
    }

    /**
     * New themes pass the current time as the first parent argument; colors stay 0 and strings
     * null until set.
     */
    public DayTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
    }
}

/*
 * Holds bubble widget theme data: a style number, image background, three colors, a text color, a
 * font, an extra color and a circle flag. The copy constructor passes the other theme's id, spans
 * and label to the parent and copies every field by value or reference.
 */
package app.widget;

import com.google.gson.annotations.SerializedName;
import app.launcher.AppItemInfo;

/**
 * Widget theme settings; each field is stored under its SerializedName key, so renaming a key breaks
 * previously saved themes.
 */
public class BubbleTheme extends AppItemInfo {

    @SerializedName("style")
    public int style;
    @SerializedName("imBg")
    public String imageBackground;
    @SerializedName("color1")
    public int color1;
    @SerializedName("color2")
    public int color2;
    @SerializedName("color3")
    public int color3;
    @SerializedName("colorText")
    public int colorText;
    @SerializedName("font")
    public String font;
    @SerializedName("colorOther")
    public int colorOther;
    @SerializedName("circle")
    public boolean circle;

    public BubbleTheme(BubbleTheme other) {
        super(other.itemId, other.spanX, other.spanY, other.label);
        style = other.style;
        imageBackground = other.imageBackground;
        color1 = other.color1;
        color2 = other.color2;
        color3 = other.color3;
        colorText = other.colorText;
        font = other.font;
        colorOther = other.colorOther;
        circle = other.circle;
    }

    public BubbleTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
        // New bubble themes start at style 6 and pass the current time as the first parent
        // argument; other fields keep 0, false or null.
        style = 6;
    }
}

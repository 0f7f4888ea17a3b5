/*
 * Holds single-clock widget theme data: a style, the time zone to show, an image background, three
 * colors, a text color and two fonts. The copy constructor passes the other theme's id, spans and
 * label to the parent and copies each field.
 */
package app.widget;

import app.clock.TimeZoneInfo;
import com.google.gson.annotations.SerializedName;
import app.launcher.AppItemInfo;

/**
 * Single-clock widget theme; fields persist under their SerializedName keys.
 */
public class ItemTimeTheme extends AppItemInfo {

    @SerializedName("style")
    public int style;
    @SerializedName("itemTimeShow")
    public TimeZoneInfo itemTime;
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
    @SerializedName("font1")
    public String secondFont;

    public ItemTimeTheme(ItemTimeTheme other) {
        super(other.itemId, other.spanX, other.spanY, other.label);
        style = other.style;
        // The copy refers to the same TimeZoneInfo object as the source, so changing that object's
        // fields affects both themes.
        itemTime = other.itemTime;
        imageBackground = other.imageBackground;
        color1 = other.color1;
        color2 = other.color2;
        color3 = other.color3;
        colorText = other.colorText;
        font = other.font;
        secondFont = other.secondFont;
    }

    public ItemTimeTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
        // New themes start at style 7 with no time zone and pass the current time as the first
        // parent argument.
        style = 7;
    }
}

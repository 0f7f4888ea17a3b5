/*
 * Holds icon message widget theme data: a style, an image background, three colors, a text color,
 * a font, a time, an icon list, content and two avatar strings. The copy constructor passes the
 * other theme's id, spans and label to the parent and copies each field.
 */
package app.widget;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import app.iconmodel.IconItem;
import app.launcher.AppItemInfo;

public class IconMessageTheme extends AppItemInfo {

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
    @SerializedName("time")
    public long timeMillis;
    @SerializedName("arrIcon")
    public ArrayList<IconItem> icons;
    @SerializedName("content")
    public String content;
    @SerializedName("ava1")
    public String avatar1;
    @SerializedName("ava2")
    public String avatar2;

    public IconMessageTheme(IconMessageTheme other) {
        super(other.itemId, other.spanX, other.spanY, other.label);
        style = other.style;
        imageBackground = other.imageBackground;
        color1 = other.color1;
        color2 = other.color2;
        color3 = other.color3;
        colorText = other.colorText;
        font = other.font;
        timeMillis = other.timeMillis;
        // The icon list reference is shared, so adding or removing icons through the copy also
        // changes the source theme.
        icons = other.icons;
        content = other.content;
        avatar1 = other.avatar1;
        avatar2 = other.avatar2;
    }

    public IconMessageTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
        // New themes start at style 8 with a null icon list and pass the current time as the first
        // parent argument.
        style = 8;
    }
}

/*
 * Holds avatar widget theme data: an image background and an avatar as strings, three colors, a
 * text color and a font, on top of the base item fields. The copy constructor passes the other
 * theme's id, spans and label to the parent and copies every field.
 */
package app.widget;

import com.google.gson.annotations.SerializedName;
import app.launcher.AppItemInfo;

/**
 * Avatar widget theme; fields persist under their SerializedName keys, so keys must stay stable across
 * releases.
 */
public class AvatarTheme extends AppItemInfo {

    @SerializedName("imBg")
    public String imageBackground;
    @SerializedName("avatar")
    public String avatar;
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

    public AvatarTheme(AvatarTheme other) {
        super(other.itemId, other.spanX, other.spanY, other.label);
        imageBackground = other.imageBackground;
        avatar = other.avatar;
        color1 = other.color1;
        color2 = other.color2;
        color3 = other.color3;
        colorText = other.colorText;
        font = other.font;
    }

    /**
     * New themes pass the current time as the first parent argument; colors stay 0 and strings
     * null until set.
     */
    public AvatarTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
    }
}

package app.widget;

import java.util.ArrayList;

import app.config.ConfigKey;
import app.icon.IconItem2;
import app.model.AppItemInfo;

/**
 * Icon message widget theme; like the icon list theme but without the second font.
 */
public class IconMessageTheme extends AppItemInfo {

    @ConfigKey("style")
    public int style;
    @ConfigKey("imBg")
    public String imageBackground;
    @ConfigKey("color1")
    public int color1;
    @ConfigKey("color2")
    public int color2;
    @ConfigKey("color3")
    public int color3;
    @ConfigKey("colorText")
    public int colorText;
    @ConfigKey("font")
    public String font;
    @ConfigKey("time")
    public long timeMillis;
    @ConfigKey("arrIcon")
    public ArrayList<IconItem2> icons;
    @ConfigKey("content")
    public String content;
    @ConfigKey("ava1")
    public String avatar1;
    @ConfigKey("ava2")
    public String avatar2;

    /**
     * icons is shared by reference with the source theme.
     */
    public IconMessageTheme(IconMessageTheme other) {
        super(other.time, other.type, other.value, other.name);
        style = other.style;
        imageBackground = other.imageBackground;
        color1 = other.color1;
        color2 = other.color2;
        color3 = other.color3;
        colorText = other.colorText;
        font = other.font;
        timeMillis = other.timeMillis;
        icons = other.icons;
        content = other.content;
        avatar1 = other.avatar1;
        avatar2 = other.avatar2;
    }

    public IconMessageTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
        // New themes start at style 8.
        style = 8;
    }
}

package app.widget;

import app.clock.TimeZoneInfo;
import app.config.ConfigKey;
import app.model.AppItemInfo;

/**
 * Single-clock widget theme; fields persist under their ConfigKey names.
 */
public class ItemTimeTheme extends AppItemInfo {

    @ConfigKey("style")
    public int style;
    @ConfigKey("itemTimeShow")
    public TimeZoneInfo itemTime;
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
    @ConfigKey("font1")
    public String secondFont;

    /**
     * itemTime is shared by reference with the source, so changing that object affects both
     * themes.
     */
    public ItemTimeTheme(ItemTimeTheme other) {
        super(other.time, other.type, other.value, other.name);
        style = other.style;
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
        // New themes start at style 7 rather than 0.
        style = 7;
    }
}

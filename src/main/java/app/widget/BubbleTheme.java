package app.widget;

import app.config.ConfigKey;
import app.model.AppItemInfo;

/**
 * Widget theme settings; each field is stored under its ConfigKey name, so renaming a key breaks
 * previously saved themes.
 */
public class BubbleTheme extends AppItemInfo {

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
    @ConfigKey("colorOther")
    public int colorOther;
    @ConfigKey("circle")
    public boolean circle;

    /**
     * Copy constructor keeps the source's time, type, value and name instead of stamping a new
     * creation time.
     */
    public BubbleTheme(BubbleTheme other) {
        super(other.time, other.type, other.value, other.name);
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
        // New bubble themes start at style 6 rather than the int default of 0.
        style = 6;
    }
}

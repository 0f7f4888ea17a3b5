package app.widget;

import app.config.ConfigKey;
import app.model.AppItemInfo;

/**
 * Day widget theme; ConfigKey names are the stored keys and must not change.
 */
public class DayTheme extends AppItemInfo {

    @ConfigKey("imBg")
    public String imageBackground;
    @ConfigKey("color1")
    public int color1;
    @ConfigKey("color2")
    public int color2;
    @ConfigKey("color3")
    public int color3;
    @ConfigKey("colorToday")
    public int colorToday;
    @ConfigKey("colorOther")
    public int colorOther;
    @ConfigKey("font")
    public String font;

    /**
     * Copies the source's timestamp and all fields one to one.
     */
    public DayTheme(DayTheme other) {
        super(other.time, other.type, other.value, other.name);
        imageBackground = other.imageBackground;
        color1 = other.color1;
        color2 = other.color2;
        color3 = other.color3;
        colorToday = other.colorToday;
        colorOther = other.colorOther;
        font = other.font;
    }

    /**
     * Creation time is taken now; colors default to 0 and strings to null.
     */
    public DayTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
    }
}

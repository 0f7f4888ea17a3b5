package app.widget;

import app.config.ConfigKey;
import app.model.AppItemInfo;

/**
 * Avatar widget theme; fields persist under their ConfigKey names, so keys must stay stable across
 * releases.
 */
public class AvatarTheme extends AppItemInfo {

    @ConfigKey("imBg")
    public String imageBackground;
    @ConfigKey("avatar")
    public String avatar;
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

    /**
     * Copies every field, including the original time, so the copy is indistinguishable by
     * timestamp.
     */
    public AvatarTheme(AvatarTheme other) {
        super(other.time, other.type, other.value, other.name);
        imageBackground = other.imageBackground;
        avatar = other.avatar;
        color1 = other.color1;
        color2 = other.color2;
        color3 = other.color3;
        colorText = other.colorText;
        font = other.font;
    }

    /**
     * Leaves all colors at 0 and strings null until configured.
     */
    public AvatarTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
    }
}

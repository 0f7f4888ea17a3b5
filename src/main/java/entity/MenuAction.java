package entity;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

/**
 * One row of an item's long-press menu: a built-in action named by its title string, or an app
 * shortcut to launch.
 */
public class MenuAction {

    /**
     * Set only by the first constructor; a shortcut row leaves it at 0.
     */
    public int titleRes;
    public int iconRes;
    public Drawable icon;
    public ShortcutInfo shortcut;

    public MenuAction(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    /**
     * Shortcut row: titleRes and iconRes stay 0, and shortcut is non-null.
     */
    public MenuAction(ShortcutInfo shortcut, Drawable icon) {
        this.shortcut = shortcut;
        this.icon = icon;
    }
}

package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;

/**
 * Screen metrics: the system bar sizes the home layout leaves room for.
 */
public class ScreenUtils {

    /**
     * The system's navigation_bar_height dimension (0 when the platform has none).
     */
    public static int getDefaultNavBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    /**
     * The height the navigation bar takes from the real screen: real height minus the height the
     * activity's window can use.
     */
    public static int getNavSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // Clamped at 0, so a usable height above the real one never gives a negative size. For
        // example, 2400 real and 2274 usable gives 126.
        return Math.max(real.y - usable.y, 0);
    }

    private static int systemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the name is not found, which gives a size of 0 instead of a
        // lookup error.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

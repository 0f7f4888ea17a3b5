package app.icons;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.dortanix.launcheriphone.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import category.CategoryInfo;
import hidden.HiddenApp;

/**
 * The launcher's appearance settings, kept in the "sharedpreferences" file, and a few device
 * checks. Light or dark follows the system night mode.
 */
public class ThemeUtils {

    public static SharedPreferences prefs(Context context) {
        // Mode 0 is MODE_PRIVATE. Every setting here shares this file name, so renaming it loses
        // all saved values.
        return context.getSharedPreferences("sharedpreferences", 0);
    }

    /**
     * True while the system is not in night mode; callers then pick the light backgrounds and
     * dark text.
     */
    public static boolean isLightTheme(Context context) {
        // Only the night bits are compared, so an undefined night mode counts as light.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night != Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Accent colour of the settings app's round controls.
     */
    public static int getThemeColor(Context context) {
        return prefs(context).getInt("theme_color", Color.parseColor("#158FE1"));
    }

    /**
     * Label colour of home and library icons (setting_change 6 redraws it).
     */
    public static int getTextColor(Context context) {
        return prefs(context).getInt("text_color", Color.WHITE);
    }

    /**
     * Icon side as a percentage of the screen width; 15 is the default.
     */
    public static float getIconSizePercent(Context context) {
        // The value is stored as a float. Writing this key with putInt would make getFloat throw
        // ClassCastException.
        return prefs(context).getFloat("size_icon", 15f);
    }

    public static void setIconSizePercent(Context context, float percent) {
        prefs(context).edit().putFloat("size_icon", percent).apply();
    }

    /**
     * Label text size as a percentage of the screen width; 3.1 is the default item label.
     */
    public static float getLabelSizePercent(Context context) {
        return prefs(context).getFloat("size_label", 3.1f);
    }

    public static void setLabelSizePercent(Context context, float percent) {
        prefs(context).edit().putFloat("size_label", percent).apply();
    }

    /**
     * {width, height, status bar inset} of the home page as measured once; width 0 when never
     * saved.
     */
    public static int[] getLayoutSize(Context context) {
        SharedPreferences p = prefs(context);
        // Width 0 marks "never measured"; callers test it before using the height or top.
        return new int[]{p.getInt("layout_width", 0), p.getInt("layout_height", 0), p.getInt("layout_top", 0)};
    }

    public static void saveLayoutSize(Context context, int[] size) {
        // The array needs at least three entries, in the order width, height, top.
        prefs(context).edit().putInt("layout_width", size[0]).putInt("layout_height", size[1])
                .putInt("layout_top", size[2]).apply();
    }

    /**
     * Apps hidden from the home pages, saved as JSON under "hide_apps"; null when none saved.
     */
    public static ArrayList<HiddenApp> getHiddenApps(Context context) {
        // A missing key and an empty string both give null. A saved empty list reads back as an
        // empty list, and saving null stores "null", which also reads back as null.
        String json = prefs(context).getString("hide_apps", "");
        if (json.isEmpty()) {
            return null;
        }
        // The anonymous subclass keeps the element type for Gson at runtime.
        return new Gson().fromJson(json, new TypeToken<ArrayList<HiddenApp>>() {}.getType());
    }

    public static void setHiddenApps(Context context, ArrayList<HiddenApp> hidden) {
        prefs(context).edit().putString("hide_apps", new Gson().toJson(hidden)).apply();
    }

    /**
     * App Library cells: suggestions (id -2, filled from the dock), one per Android app category
     * (id = ApplicationInfo.category + 1, with its system title) and "others" (id 0).
     */
    public static ArrayList<CategoryInfo> getCategories(Context context) {
        ArrayList<CategoryInfo> list = new ArrayList<>();
        list.add(new CategoryInfo(-2, context.getString(R.string.suggest)));
        // Ids are shifted by one, so category 0 becomes id 1 and 0 stays free for "others". A null
        // title skips its category, so the list length can vary between devices.
        for (int category = 0; category <= 8; category++) {
            CharSequence title = android.content.pm.ApplicationInfo.getCategoryTitle(context, category);
            if (title != null) {
                list.add(new CategoryInfo(category + 1, title.toString()));
            }
        }
        list.add(new CategoryInfo(0, context.getString(R.string.unknown)));
        return list;
    }

    /**
     * Style of the home search bar; 0 is the default.
     */
    public static int getSearchStyle(Context context) {
        return prefs(context).getInt("search_style", 0);
    }

    /**
     * 0 keeps the navigation bar; any other value hides it.
     */
    public static int getNavStyle(Context context) {
        return prefs(context).getInt("nav_style", 0);
    }

    public static void setNavStyle(Context context, int style) {
        prefs(context).edit().putInt("nav_style", style).apply();
    }

    /**
     * Tablets are screens whose shorter side is at least 600 dp.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * A device has an on-screen navigation bar unless it has a hardware menu or back key, or the
     * real screen is as tall as the usable one.
     */
    public static boolean hasNavBar(Context context) {
        // A hardware menu or back key settles it without measuring the screen.
        if (ViewConfiguration.get(context).hasPermanentMenuKey()
                || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        Point real = new Point();
        Point usable = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(real);
        wm.getDefaultDisplay().getSize(usable);
        // The width is compared as well, so a bar on the side in landscape counts.
        return real.y > usable.y || real.x > usable.x;
    }

    /**
     * The navigation bar height HomeActivity measured and saved as "size_navi" (0 when unknown).
     */
    public static int getNavBarHeight(Context context) {
        return prefs(context).getInt("size_navi", 0);
    }

    /**
     * True when the full window reaches the bottom of the screen, i.e. no bar takes space there.
     */
    public static boolean isFullScreen(Context context) {
        Point real = new Point();
        Point usable = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(real);
        wm.getDefaultDisplay().getSize(usable);
        // Only the height is compared, so a side bar in landscape still counts as full screen.
        return real.y == usable.y;
    }

    /**
     * A plain image wallpaper, as opposed to a live wallpaper.
     */
    public static boolean isStaticWallpaper(Context context) {
        // getWallpaperInfo is null for an image wallpaper and set for a live one.
        return WallpaperManager.getInstance(context).getWallpaperInfo() == null;
    }

    public static boolean isNotch(Context context) {
        return prefs(context).getBoolean("notch", false);
    }

    public static void setNotch(Context context, boolean notch) {
        prefs(context).edit().putBoolean("notch", notch).apply();
    }

    /**
     * Keeps the last known coordinates for the weather when no new fix can be had.
     */
    public static void saveLocation(Context context, String lat, String lon) {
        // The strings are stored as given; nothing checks that they parse.
        prefs(context).edit().putString("location_lat", lat).putString("location_lon", lon).apply();
    }

    /**
     * Applies the language chosen in the language screen ("language") to the given context's
     * resources; run at start, after each configuration change and before an activity's views.
     */
    public static void applyLanguage(Context context) {
        String code = prefs(context).getString("language", "");
        if (code.isEmpty()) {
            return;
        }
        // The whole code becomes the language; no region is parsed from it.
        Locale locale = new Locale(code);
        // setDefault is process-wide. It also changes the calendar icon's weekday name and
        // Geocoder results.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, metrics);
    }
}

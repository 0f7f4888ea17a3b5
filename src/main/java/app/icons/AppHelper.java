/*
 * Static helpers shared across the launcher, with no state of their own. Icon bitmaps are squares
 * 15 % of the screen width, with corners rounded at 42/180 of the side. loadIcon fetches bitmaps
 * through AppInfo2 on a worker thread and uses the ImageView's tag to decide whether the result
 * may still be shown. The other helpers work alone: drawable factories, folders under the app's
 * files directory, widget pixel sizes, a two-pass box-weighted blur, cutout detection, and a
 * location lookup that reports through a LocationCallback.
 */
package app.icons;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.launcher.AppInfo2;
import util.LocationCallback;

/**
 * Shared helpers: app icons (loaded off the main thread, generated calendar icon, folder
 * previews), rounded backgrounds, the app's storage folders, widget sizes, blur, notch and
 * location.
 */
public class AppHelper {

    /**
     * Loads the app's icon (custom file, replacement drawable, stored bitmap or placeholder; see
     * AppInfo2.loadIcon) on a worker thread and shows it when the view still shows that app.
     */
    public static void loadIcon(final ImageView view, final AppInfo2 app, final int size) {
        // The tag marks which app this view is waiting for. If the view is reused for another app
        // before the thread ends, the tag changes and the stale bitmap is dropped at the check
        // below.
        view.setTag(app);
        final Context context = view.getContext();
        new Thread(() -> {
            Bitmap icon = app.loadIcon(context);
            // Bitmaps are only ever shrunk, never enlarged. For example, a 300 px icon with size
            // 162 becomes 162 x 162, while a 120 px icon or size 0 keeps the original. The result
            // is always square, even when the source is not.
            final Bitmap shown = icon != null && icon.getWidth() > size && size > 0
                    ? Bitmap.createScaledBitmap(icon, size, size, true) : icon;
            // post moves the result onto the UI thread, because views may only be touched there.
            view.post(() -> {
                // This compares identity, not equals, so only the exact AppInfo2 object set above
                // counts as a match.
                if (view.getTag() == app) {
                    view.setImageBitmap(shown);
                }
            });
        }).start();
    }

    /**
     * The calendar icon (iconType 2): today's weekday in red over the day of the month.
     */
    public static Bitmap renderCalendarIcon(Context context, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // This is the same corner ratio as the other icons. At size 180 the radius is 42 px.
        float radius = size * 42f / 180f;
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        Calendar now = Calendar.getInstance();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#FF3B30"));
        paint.setTextSize(size * 0.17f);
        // The y values are text baselines and the x value is the centre because of Align.CENTER.
        // At size 180 the weekday is 30.6 px text on y 50.4 and the day number is 99 px text on y
        // 144.
        canvas.drawText(now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()),
                size / 2f, size * 0.28f, paint);
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextSize(size * 0.55f);
        canvas.drawText(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), size / 2f, size * 0.8f, paint);
        return bitmap;
    }

    /**
     * A 2 x 2 grid of up to four app icons, as the App Library shows a category's overflow.
     */
    public static Bitmap composeIconGrid(Context context, AppInfo2... apps) {
        // This uses integer arithmetic, so a 1080 px wide screen gives 162 px.
        int size = context.getResources().getDisplayMetrics().widthPixels * 15 / 100;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float gap = size * 0.08f;
        // Two cells and one gap fill the side. At 162 px the gap is 12.96 and each cell is 74.52.
        float cell = (size - gap) / 2f;
        // Apps beyond the fourth are ignored.
        for (int i = 0; i < apps.length && i < 4; i++) {
            Bitmap icon = apps[i].loadIcon(context);
            // A null icon leaves its cell transparent.
            if (icon != null) {
                // Index 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right. For i = 3
                // both offsets are 87.48 at size 162.
                float left = (i % 2) * (cell + gap);
                float top = (i / 2) * (cell + gap);
                canvas.drawBitmap(icon, null, new RectF(left, top, left + cell, top + cell), null);
            }
        }
        return bitmap;
    }

    /**
     * Renders an app's drawable as an icon-sized bitmap with the 42/180 rounded corners.
     */
    public static Bitmap toIconBitmap(Drawable drawable, Context context) {
        int size = context.getResources().getDisplayMetrics().widthPixels * 15 / 100;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = size * 42f / 180f;
        // This first draws an opaque rounded square, which acts as the mask.
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        Bitmap source = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // setBounds changes the bounds of the drawable the caller passed in.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(source));
        // With SRC_IN only the source pixels that lie over the mask survive, so the corners
        // outside the rounded square become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    public static Drawable createRoundedBackground(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * An icon-shaped square background for a view of the given side (radius 42/180 of it).
     */
    public static GradientDrawable createRoundRect(int color, float size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(size * 42f / 180f);
        return drawable;
    }

    /**
     * A sheet background: only the top corners are rounded.
     */
    public static Drawable createTopRoundedBackground(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // only the top two are rounded.
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        return drawable;
    }

    /**
     * Rounded with the radius of the screen's own corners (a tenth of the width where the display
     * does not tell).
     */
    public static Drawable createScreenRoundedBackground(Context context, int color) {
        // This is the fallback radius, for example 108 px on a 1080 px wide screen.
        float radius = context.getResources().getDisplayMetrics().widthPixels / 10f;
        if (Build.VERSION.SDK_INT >= 31 && context instanceof Activity) {
            // The insets are null while the decor view is not yet attached, and then the fallback
            // radius stays.
            WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
            RoundedCorner corner = insets == null ? null : insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
            if (corner != null && corner.getRadius() > 0) {
                radius = corner.getRadius();
            }
        }
        return createRoundedBackground(color, radius);
    }

    /**
     * Children fade in and out with an accelerating curve as they are added or removed.
     */
    public static LayoutTransition createAccelerateFadeTransition() {
        LayoutTransition transition = new LayoutTransition();
        // Only views that appear or disappear get the accelerating curve; the change animations
        // keep their default interpolator.
        transition.setInterpolator(LayoutTransition.APPEARING, new AccelerateInterpolator());
        transition.setInterpolator(LayoutTransition.DISAPPEARING, new AccelerateInterpolator());
        // This sets 200 ms for every transition type, not only the two fades.
        transition.setDuration(200);
        return transition;
    }

    /**
     * The app's own storage folder (photos, backgrounds, avatars are kept below it).
     */
    public static String getAppDataDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Folder of the custom icons, created when missing.
     */
    public static String getIconDir(Context context) {
        return makeDir(getAppDataDir(context) + "/icon");
    }

    /**
     * Folder of the downloaded weather animations, created when missing.
     */
    public static String getAnimDir(Context context) {
        return makeDir(getAppDataDir(context) + "/anim");
    }

    /**
     * The path string is returned unchanged so that callers can use it directly. mkdirs also
     * creates any missing parent folders.
     */
    private static String makeDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * Writes the bitmap as PNG; true when the file was written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        // try-with-resources closes the stream on every path. Any exception, such as a missing
        // folder, yields false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * {width, height} in px of a widget of the given size code: 8 is wide (87.2 x 41.4 % of the
     * screen width), 16 large (87.2 x 87.2 %), any other small (41.4 x 41.4 %).
     */
    public static int[] getWidgetSize(Context context, long size) {
        float width = context.getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px wide screen small is (int) 447.12 = 447 and large is (int) 941.76 = 941, so
        // size code 8 gives {941, 447}.
        int small = (int) (41.4f * width / 100f);
        int large = (int) (87.2f * width / 100f);
        if (size == 8) {
            return new int[]{large, small};
        }
        if (size == 16) {
            return new int[]{large, large};
        }
        return new int[]{small, small};
    }

    public static int getMinScreenSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This gives the shorter side whatever the orientation.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Stack blur (Mario Klingemann's algorithm) of a copy of the bitmap, scaled by scale first.
     */
    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        int width = Math.round(source.getWidth() * scale);
        int height = Math.round(source.getHeight() * scale);
        // The scaled copy is made mutable ARGB_8888 so that setPixels below can write into it, and
        // the source is left untouched.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        // A radius of 0 or less returns the scaled copy without blurring it.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // div is the window width. For radius 2 it is 5.
        int wm = w - 1, hm = h - 1, wh = w * h, div = radius + radius + 1;
        int[] r = new int[wh], g = new int[wh], b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // divsum is (radius + 1)^2, the total of the triangular weights. For radius 2 the weights
        // are 1, 2, 3, 2, 1 and their sum is 9.
        int divsum = ((div + 1) >> 1) * ((div + 1) >> 1);
        // Any weighted sum is at most 255 * divsum, so the table always covers it. The table lets
        // each division become a lookup.
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < dv.length; i++) {
            dv[i] = i / divsum;
        }
        // The ring buffer holds the RGB of the div pixels currently in the window.
        int[][] stack = new int[div][3];
        int r1 = radius + 1;
        int yi = 0, yw = 0;
        // The horizontal pass reads pix and writes the blurred channels into r, g and b.
        for (int y = 0; y < h; y++) {
            int rin = 0, gin = 0, bin = 0, rout = 0, gout = 0, bout = 0, rsum = 0, gsum = 0, bsum = 0;
            // This primes the window for x = 0. Indices left of the row are clamped to its first
            // pixel.
            for (int i = -radius; i <= radius; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // rin totals the right half of the window. rout totals the left half plus the
                // centre. Moving the window by one pixel changes the weighted sum by rin - rout.
                if (i > 0) {
                    rin += sir[0]; gin += sir[1]; bin += sir[2];
                } else {
                    rout += sir[0]; gout += sir[1]; bout += sir[2];
                }
            }
            int stackpointer = radius;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // This removes one weight from each pixel of the left half, then drops the leaving
                // pixel from rout.
                rsum -= rout; gsum -= gout; bsum -= bout;
                int[] sir = stack[(stackpointer - radius + div) % div];
                rout -= sir[0]; gout -= sir[1]; bout -= sir[2];
                // Entry positions depend only on x, so they are computed on the first row and
                // reused for every row. They are clamped to the last column.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;
                rin += sir[0]; gin += sir[1]; bin += sir[2];
                rsum += rin; gsum += gin; bsum += bin;
                // The ring advances. The new centre pixel moves from the incoming total to the
                // outgoing total.
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                rout += sir[0]; gout += sir[1]; bout += sir[2];
                rin -= sir[0]; gin -= sir[1]; bin -= sir[2];
                yi++;
            }
            yw += w;
        }
        // The vertical pass runs the same window down each column over r, g and b, and writes the
        // final colours back into pix.
        for (int x = 0; x < w; x++) {
            int rin = 0, gin = 0, bin = 0, rout = 0, gout = 0, bout = 0, rsum = 0, gsum = 0, bsum = 0;
            // yp starts radius rows above the top. Math.max clamps it to row 0, which repeats the
            // top pixel.
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                int rbs = r1 - Math.abs(i);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                if (i > 0) {
                    rin += sir[0]; gin += sir[1]; bin += sir[2];
                } else {
                    rout += sir[0]; gout += sir[1]; bout += sir[2];
                }
                // On images with fewer rows than the radius, this stops yp from stepping past the
                // last row.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            int stackpointer = radius;
            for (int y = 0; y < h; y++) {
                // The original alpha of each pixel is kept; only the RGB channels are blurred.
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= rout; gsum -= gout; bsum -= bout;
                int[] sir = stack[(stackpointer - radius + div) % div];
                rout -= sir[0]; gout -= sir[1]; bout -= sir[2];
                if (x == 0) {
                    // Here vmin holds row offsets (row times w), clamped to the bottom row.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int p = x + vmin[y];
                sir[0] = r[p]; sir[1] = g[p]; sir[2] = b[p];
                rin += sir[0]; gin += sir[1]; bin += sir[2];
                rsum += rin; gsum += gin; bsum += bin;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                rout += sir[0]; gout += sir[1]; bout += sir[2];
                rin -= sir[0]; gin -= sir[1]; bin -= sir[2];
                yi += w;
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Whether the home activity's window reports a display cutout (a notch).
     */
    public static boolean detectNotch() {
        Activity activity = ViewAnimUtil.activity();
        // Cutout insets exist only from API 28. Without an activity there is no window to ask.
        if (activity == null || Build.VERSION.SDK_INT < 28) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // The insets are null while the decor view is detached, and that case counts as no notch.
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * One location fix: the last known one when a provider has it, otherwise a single update.
     * The callback runs on the main thread; without permission or provider it fails.
     */
    public static void requestLocation(Context context, final LocationCallback callback) {
        // The lookup fails only when neither fine nor coarse location is granted; either one is
        // enough.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onFailed();
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // Providers are tried in this order. The first enabled provider with a cached fix wins,
        // and that callback runs synchronously on the calling thread.
        for (String name : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            if (!manager.isProviderEnabled(name)) {
                continue;
            }
            Location last = manager.getLastKnownLocation(name);
            if (last != null) {
                callback.onLocation(new String[]{String.valueOf(last.getLatitude()), String.valueOf(last.getLongitude())});
                return;
            }
            // This remembers the first enabled provider, so the live request uses it when no
            // cached fix exists.
            if (provider == null) {
                provider = name;
            }
        }
        if (provider == null) {
            callback.onFailed();
            return;
        }
        // Updates are delivered on the main looper, so the callback runs on the main thread
        // whichever thread made the call.
        manager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocation(new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())});
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                // If the provider is switched off while waiting, the caller gets onFailed instead
                // of a fix.
                callback.onFailed();
            }
        }, Looper.getMainLooper());
    }

    /**
     * The city (or the nearest named area) at the coordinates; "" when it cannot be found.
     */
    public static String getCityName(Context context, String lat, String lon) {
        try {
            // A malformed coordinate string throws here, and the catch below then yields "".
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(Double.parseDouble(lat), Double.parseDouble(lon), 1);
            if (addresses != null && !addresses.isEmpty()) {
                // Only the best match is asked for. The name falls back from locality to sub-admin
                // area to admin area.
                Address address = addresses.get(0);
                if (address.getLocality() != null) {
                    return address.getLocality();
                }
                if (address.getSubAdminArea() != null) {
                    return address.getSubAdminArea();
                }
                if (address.getAdminArea() != null) {
                    return address.getAdminArea();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}

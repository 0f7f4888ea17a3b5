/*
 * Describes one launchable app for the launcher grid and produces its icon bitmap. The main
 * constructor looks the lowercased package name up in a fixed table of bundled replacement
 * drawables. It converts the app's own drawable only when nothing matched, and it flags clock or
 * calendar apps through iconType. Two further constructors rebuild an entry from another instance
 * or from stored AppItemData; both copy identity, labels and icon settings but never the bitmap.
 * loadIcon chooses one source in order: a calendar render, a rounded clock bitmap, a stored image
 * file, the rounded replacement drawable, the converted bitmap, and finally a placeholder.
 */
package app.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.google.gson.annotations.SerializedName;
import com.dortanix.launcheriphone.R;

import app.bitmaps.BitmapUtil;
import app.icons.AppHelper;
import app.data.AppItemData;

public class AppInfo2 extends AppInfo {

    /**
     * Matched case-insensitively against the replacement table in the main constructor; final, so
     * each constructor sets it exactly once.
     */
    @SerializedName("pkg")
    public final String packageName;
    @SerializedName("className")
    public final String className;
    /**
     * Zero means there is no replacement; a non-zero id makes loadIcon draw this resource instead
     * of icon, unless iconType or a readable iconPath is chosen first.
     */
    @SerializedName("image")
    public int iconResId; // icon thay thế
    /**
     * loadIcon checks this before any other source: 2 and 1 return generated bitmaps and ignore
     * iconPath, iconResId and icon entirely.
     */
    @SerializedName("appIconChange")
    public int iconType; // 0 là app, 1 là đồng hồ, 2 là lịch

    /**
     * Filled only by the main constructor and only when no replacement drawable matched; the other
     * two constructors leave it null.
     */
    public Bitmap icon; // icon bình thường

    /**
     * Kept apart from label: the AppItemData constructor stores the saved label here and gives the
     * base label an empty string.
     */
    @SerializedName("labelChange") // dùng để custom tên app
    public String customLabel;

    /**
     * No constructor here assigns it, so it stays null unless set from outside.
     */
    public UserHandle userHandle;
    /**
     * Starts at 0 and is not copied by either copy constructor.
     */
    @SerializedName("notificationCount")
    public int notificationCount = 0;
    /**
     * Taken from isSystem in the main constructor, where the same flag gates the clock and
     * calendar detection.
     */
    @SerializedName("system")
    public boolean systemApp = false;
    /**
     * Checked by loadIcon after the clock and calendar cases; null or empty skips it, and a file
     * that fails to decode falls through to the next source.
     */
    @SerializedName("pathIcon")
    public String iconPath;

    /**
     * Set only by the main constructor and the AppInfo2 copy; an entry built from AppItemData
     * keeps 0.
     */
    @SerializedName("category")
    public int category = 0;

    /**
     * key becomes the base label; context is used only to convert appIcon when no replacement
     * drawable matches.
     */
    public AppInfo2(Context context, String key, String pkg, String className, Drawable appIcon, boolean isSystem, int category) {
        super(0, key);
        this.className = className;
        this.packageName = pkg;
        this.systemApp = isSystem;
        // Stays 0 when no case below matches, and that 0 is what later causes appIcon to be
        // converted.
        int iRes = 0;

        // Lowercasing first lets mixed-case package names hit these lowercase cases; several
        // labels stacked without a break share one drawable, e.g. any of the four dialer-style
        // names below yields ic_phone, and no default branch exists, so an unknown name leaves
        // iRes at 0.
        switch (pkg.toLowerCase()) {
            case "org.telegram.messenger":
                iRes = R.drawable.ic_telegram;
                break;
            case "com.zhiliaoapp.musically.go":
            case "com.ss.android.ugc.trill":
                iRes = R.drawable.ic_tik_tok;
                break;
            case "com.huawei.android.tips":
            case "com.samsung.android.app.tips":
            case "com.vivo.tips":
                iRes = R.drawable.ic_tips;
                break;
            case "com.android.mms":
            case "com.google.android.apps.messaging":
            case "com.samsung.android.messaging":
                iRes = R.drawable.ic_message;
                break;
            case "com.android.vending":
            case "com.bbk.appstore":
            case "com.xiaomi.market":
                iRes = R.drawable.store_icon;
                break;
            case "com.facebook.orca":
                iRes = R.drawable.ic_messenger;
                break;
            case "com.android.contacts":
            case "com.google.android.contacts":
            case "com.samsung.android.app.contacts":
            case "com.samsung.android.contacts":
                iRes = R.drawable.contact_icon;
                break;
            case "com.google.android.apps.tachyon":
                iRes = R.drawable.ic_facetime;
                break;
            case "com.vanced.android.youtube":
                iRes = R.drawable.youtube_vanced;
                break;
            case "com.android.dialer":
            case "com.samsung.android.dialer":
            case "com.android.incallui":
            case "com.google.android.dialer":
                iRes = R.drawable.ic_phone;
                break;
            case "com.android.email":
                iRes = R.drawable.email_icon;
                break;
            case "com.google.android.gm":
                iRes = R.drawable.gmail_icon;
                break;
            case "com.instagram.android":
                iRes = R.drawable.instagram_icon;
                break;
            case "com.samsung.android.snote":
            case "com.samsung.android.app.notes":
                iRes = R.drawable.reminder_icon;
                break;
            case "com.google.android.apps.youtube.music":
            case "com.miui.player":
            case "com.android.bbkmusic": // Vivo music
            case "com.android.mediacenter": // Huawei music
            case "com.sec.android.app.music": // Samsung music
                iRes = R.drawable.music_icon;
                break;
            case "com.miui.gallery":
            case "com.android.gallery3d":
            case "com.vivo.gallery":
            case "com.sec.android.gallery3d":
                iRes = R.drawable.photos_icon;
                break;
            case "com.google.android.videos":
                iRes = R.drawable.ic_tv;
                break;
            case "com.google.android.apps.docs":
                iRes = R.drawable.drive_icon;
                break;
            case "com.google.android.apps.translate":
                iRes = R.drawable.translate_icon;
                break;
            case "flipboard.app":
                iRes = R.drawable.flipboard_icon;
                break;
            case "com.dropbox.android":
                iRes = R.drawable.dropbox_icon;
                break;
            case "com.example.android.notepad":
            case "com.google.android.keep":
            case "com.android.notes":
            case "com.miui.notes":
                iRes = R.drawable.notes_icon;
                break;
            case "com.pinterest":
                iRes = R.drawable.ic_pinterest;
                break;
            case "com.sec.android.app.voicenote":
                iRes = R.drawable.voice_memos_icon;
                break;
            case "com.spotify.music":
                iRes = R.drawable.spotify_icon;
                break;
            case "com.google.android.apps.maps":
                iRes = R.drawable.google_maps_icon;
                break;
            case "deezer.android.app":
                iRes = R.drawable.ic_deezer;
                break;
            case "com.sec.android.app.shealth":
            case "com.huawei.health":
                iRes = R.drawable.health_icon;
                break;
            case "com.whatsapp":
                iRes = R.drawable.whatsapp_icon;
                break;
            case "com.twitter.android":
                iRes = R.drawable.twitter_icon;
                break;
            case "com.google.android.apps.fitness":
                iRes = R.drawable.google_fit_icon;
                break;
            case "com.miui.fm":
            case "com.vivo.fmradio":
            case "com.sec.android.app.fm":
                iRes = R.drawable.ic_radio;
                break;
            case "com.android.bbkcalculator":
            case "com.miui.calculator":
            case "com.sec.android.app.popupcalculator":
            case "com.android.calculator2":
            case "com.google.android.calculator":
                iRes = R.drawable.calculator_icon;
                break;
            case "com.android.chrome":
                iRes = R.drawable.chrome_icon;
                break;
            case "com.google.android.youtube":
                iRes = R.drawable.youtube_icon;
                break;
            case "com.huawei.browser":
            case "com.android.browser":
            case "com.vivo.browser":
            case "com.sec.android.app.sbrowser":
                iRes = R.drawable.safari_icon;
                break;
            case "jp.naver.line.android":
                iRes = R.drawable.line_icon;
                break;
            // The package matching the imported R class is also in the table and gets the
            // launcher's own icon.
            case "com.dortanix.launcheriphone":
                iRes = R.drawable.icon_app_launcher;
                break;
            case "com.google.android.apps.photos":
                iRes = R.drawable.google_photos_icon;
                break;
            case "com.ubercab":
                iRes = R.drawable.uber_icon;
                break;
            case "com.netflix.mediaclient":
                iRes = R.drawable.netflix_icon;
                break;
            case "com.viber.voip":
                iRes = R.drawable.viber_icon;
                break;
            case "com.discord":
                iRes = R.drawable.ic_discord;
                break;
            case "com.huawei.hidisk":
            case "com.android.filemanager":
            case "com.android.fileexplorer":
            case "com.sec.android.app.myfiles":
            case "com.google.android.documentsui":
            case "com.google.android.apps.nbu.files":
                iRes = R.drawable.ic_files;
                break;
            case "com.mipay.wallet":
            case "com.samsung.android.spay":
                iRes = R.drawable.wallet_icon;
                break;
            case "com.snapchat.android":
                iRes = R.drawable.snapchat_icon;
                break;
            case "com.google.android.apps.chromecast.app":
            case "com.xiaomi.smarthome":
                iRes = R.drawable.ic_home;
                break;
            case "com.facebook.lite":
            case "com.facebook.katana":
                iRes = R.drawable.facebook_icon;
                break;
            case "com.android.settings":
                iRes = R.drawable.settings_icon;
                break;
            case "com.google.android.apps.magazines":
                iRes = R.drawable.ic_news;
                break;
            case "com.xiaomi.hm.health":
                iRes = R.drawable.ic_mifit;
                break;
            case "com.google.android.googlequicksearchbox":
                iRes = R.drawable.google_icon;
                break;
            case "com.vivo.compass":
            case "com.miui.compass":
                iRes = R.drawable.compass_icon;
                break;
            case "com.google.android.play.games":
                iRes = R.drawable.game_icon;
                break;
            case "com.shazam.android":
                iRes = R.drawable.ic_shazam;
                break;
            case "com.google.android.apps.podcasts":
                iRes = R.drawable.ic_podcasts;
                break;
            case "com.google.android.apps.books":
                iRes = R.drawable.ic_book;
                break;
            case "com.android.camera2":
            case "com.android.camera":
            case "com.huawei.camera":
            case "com.sec.android.app.camera":
                iRes = R.drawable.camera_icon;
                break;
        }

        this.iconResId = iRes;
        // Matched apps keep icon null and rely on iconResId in loadIcon; only unmatched apps pay
        // for converting the drawable.
        if (iRes == 0) {
            icon = AppHelper.toIconBitmap(appIcon, context);
        }

        // This exact package is tagged as a clock whether or not it is a system app; for every
        // other package the checks below run only when isSystem is true.
        if (pkg.equalsIgnoreCase("com.sec.android.app.clockpackage")) {
            iconType = 1; // app icon đồng hồ
        } else {
            if (isSystem)
                if (pkg.toLowerCase().contains("clock")) {
                    iconType = 1;
                } else if (pkg.contains("calendar")) {
                    iconType = 2;
                }
        }

        this.category = category;
    }

    /**
     * Copies identity, both labels, icon source settings and category; spans, notification count,
     * system flag, user handle and the bitmap keep their defaults. A copy whose source had no
     * iconResId, no iconPath and iconType 0 therefore gets the placeholder from loadIcon.
     */
    public AppInfo2(AppInfo2 info) {
        super(0, info.label);
        packageName = info.packageName;
        className = info.className;
        customLabel = info.customLabel;
        iconPath = info.iconPath;
        iconResId = info.iconResId;
        iconType = info.iconType;
        category = info.category;
    }

    /**
     * The saved label goes to customLabel and iconResId stays 0, so loadIcon can use only iconType
     * or pathIcon and otherwise returns the placeholder.
     */
    public AppInfo2(AppItemData shortcutInfo) {
        super(0, "");
        packageName = shortcutInfo.pkg;
        className = shortcutInfo.className;
        iconPath = shortcutInfo.pathIcon;
        customLabel = shortcutInfo.label;
        iconType = shortcutInfo.iconChange;
    }

    /**
     * Nothing is cached: every branch except the last decodes or renders a new bitmap on each
     * call.
     */
    public Bitmap loadIcon(Context context) {
        if (iconType == 2) {
            // Size is 15% of the screen width in integer math, e.g. 1080 px gives 1080 * 15 / 100
            // = 162.
            int width = context.getResources().getDisplayMetrics().widthPixels * 15 / 100;
            return AppHelper.renderCalendarIcon(context, width);
        }
        if (iconType == 1) {
            int width = context.getResources().getDisplayMetrics().widthPixels * 15 / 100;
            // Corner radius uses the same 42/180 ratio as the resource branch below: 162 px gives
            // 162 * 42 / 180 = 37.8.
            return BitmapUtil.createRoundedBitmap(context, width, width * 42f / 180f);
        }

        // A stored image wins over the replacement drawable; decodeFile yields null for a missing
        // or undecodable file, which drops through.
        if (iconPath != null && !iconPath.isEmpty()) {
            Bitmap bm = BitmapFactory.decodeFile(iconPath);
            if (bm != null) {
                return bm;
            }
        }

        // Reached only when iconType is neither 1 nor 2 and no stored file decoded.
        if (iconResId != 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Only the width is read, so the output is a width-by-width square and drawBitmap's
            // destination rect scales a non-square resource into it.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
            int widthIcon = bitmap.getWidth();
            Bitmap bmOut = Bitmap.createBitmap(widthIcon, widthIcon, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOut);
            RectF rectF = new RectF(0, 0, widthIcon, widthIcon);

            float roundPx = widthIcon * 42f / 180f; // bán kính bo góc theo tỉ lệ 42/180

            // The rounded rectangle is drawn first as a mask; SRC_IN then keeps icon pixels only
            // where the mask is opaque, which clips the corners, so reversing these steps would
            // leave them square.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(bitmap, null, rectF, paint);

            return bmOut;
        }
        // Reached when no other source applied, e.g. an entry built from AppItemData with iconType
        // 0 and no readable pathIcon.
        if (icon == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_null);
        }
        return icon;
    }

}

/*
 * Draws one home-screen item that is either a single app (AppInfo2) or a folder (AppList). Each
 * item shows an icon with its title below, a notification badge, a dot, an accessory view and a
 * wobble animation. setApps chooses the path: single apps load their icon through AppHelper, while
 * folders build a composite icon on a background thread in loadFolderIcon, handed back through an
 * ImageHandler. Badge counts live in the AppInfo2 objects; setAppBadge and clearBadges change
 * them, and updateBadge sums and shows them. updateTintFromBitmap samples the wallpaper to tint
 * the background that getBgFolder builds.
 */
package app.launcher.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;
import java.util.Iterator;

import app.icons.AppHelper;
import app.view.ImageHandler;
import app.icons.ThemeUtils;
import model.AppList;
import app.launcher.AppInfo;
import app.launcher.AppInfo2;
import app.drag.ViewStyle;
import app.task.WorkerRunnable;
import app.util.RelativeParams;

@SuppressLint({"WrongConstant"})
public class FolderView extends BaseItemView {
    // Shared by every FolderView: the first constructor run builds it with that view's dot size,
    // and later views reuse it.
    public static GradientDrawable sharedBgDrawable = null;

    public final TextM badgeText;
    public final View dotView;

    public boolean isDarkTheme;
    public final Handler handler;
    // Colour laid SRC_ATOP over the folder background. A value of 0 means not yet set, and
    // updateTintFromBitmap then replaces it with a grey default.
    public int bgTint;
    public final Runnable delayedRunnable = new DelayedAction(this, 1);
    // Every size and margin in this class is a percentage of this width.
    public final int screenWidth;

    public FolderView(Context context) {
        super(context);
        isDarkTheme = ThemeUtils.isLightTheme(context);
        handler = new Handler();

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        dotView = new View(context);
        dotView.setVisibility(View.GONE);
        float f = screenWidth;
        // The dot is 17.4% of screen width square, 187 px at 1080 px. Its pivot is half that, so
        // it scales about its centre. It starts GONE at scale 0 with a 1.5% top margin.
        float dotBase = 17.4f * f;
        float pivot = dotBase / 200f;
        dotView.setPivotX(pivot);
        dotView.setPivotY(pivot);
        dotView.setScaleX(0);
        dotView.setScaleY(0);
        float dotSize = dotBase / 100f;
        if(sharedBgDrawable == null) sharedBgDrawable = AppHelper.createRoundRect(Color.parseColor("#99ffffff"), dotSize);
        dotView.setBackground(sharedBgDrawable);
        int i = (int) dotSize;
        RelativeLayout.LayoutParams layoutParams = RelativeParams.withRule(i, i, CENTER_HORIZONTAL);
        layoutParams.setMargins(0, (int) (0.015f * f), 0, 0);
        addView(dotView, layoutParams);

        float iconPercent = ThemeUtils.getIconSizePercent(context);
        // The icon side is the theme percentage p of screen width. A top margin of 2.7% − (p −
        // 15)/2% keeps the icon centre at 10.2% of the width for any p. For example, p = 15 gives
        // a 15% icon with a 2.7% margin, and p = 17 a 17% icon with a 1.7% margin.
        int iconSize = (int) (iconPercent * f / 100f);

        RelativeLayout.LayoutParams layoutParams1 = RelativeParams.withRule(iconSize, iconSize, CENTER_HORIZONTAL);
        layoutParams1.setMargins(0, (int) ((2.7f - (iconPercent - 15f) / 2f) * f / 100f), 0, 0);
        addView(iconView, layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        // BELOW refers to iconView's id, so the title always sits under the icon whatever its
        // size.
        layoutParams2.addRule(RelativeLayout.BELOW, iconView.getId());

        addView(titleView, layoutParams2);

        badgeText = new TextM(context);
        badgeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        badgeText.setVisibility(View.GONE);
        badgeText.setTextColor(Color.WHITE);
        badgeText.setBackgroundResource(R.drawable.ic_bg_tv_notification);
        badgeText.setGravity(Gravity.CENTER);
        badgeText.setMaxLines(1);
        // The badge is a noti_dot_size square at the end edge, 0.9% from the top and 2% from the
        // end. It starts hidden at scale 0, pivots 3.2% of width in from its corner, and
        // updateBadge grows it.
        i = getResources().getDimensionPixelSize(R.dimen.noti_dot_size);
        RelativeLayout.LayoutParams layoutParams3 = RelativeParams.withRule(i, i, ALIGN_PARENT_END);
        int margin = (int) (0.009F * f);
        layoutParams3.setMargins(0, margin, (int) (0.02F * f), 0);
        addView(badgeText, layoutParams3);
        float badgePivot = 0.032F * f;
        badgeText.setPivotX(badgePivot);
        badgeText.setPivotY(badgePivot);
        badgeText.setScaleX(0);
        badgeText.setScaleY(0);

        i = (int) (f * 0.06F);
        layoutParams1 = new RelativeLayout.LayoutParams(i, i);
        layoutParams1.setMargins(margin, 0, 0, 0);
        addView(accessoryView, layoutParams1);

        // Same wobble as FolderCardView, but with a wider ±2.5° swing.
        ObjectAnimator rotateAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.ROTATION, -2.5f, 2.5f));
        rotateAnim.setDuration(150);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setRepeatMode(ValueAnimator.REVERSE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.99F, 1.01F),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.99F, 1.01F));
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnim.setInterpolator(new LinearInterpolator());
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnim, scaleAnim);

        // Drags are received by the icon, not the whole view. detachDragListener removes this
        // listener and onReset attaches a new one.
        iconView.setOnDragListener(new FolderDragListener(this));
    }

    @Override
    public void detachDragListener() {
        super.detachDragListener();
        iconView.setOnDragListener(null);
    }

    @Override
    public void onDragStateChanged(boolean enabled) {
        // Reloads the folder icon once on entering the enabled state, if any of the first nine
        // apps has iconType 2. Single apps and other folders are left as they are.
        if (appInfo instanceof AppList && enabled) {
            for (int i = 0; i < ((AppList) appInfo).apps.size(); i++) {
                if (i < 9 &&
                        ((AppList) appInfo).apps.get(i).iconType == 2) {
                    loadFolderIcon((AppList) appInfo);
                    return;
                }
            }
        }
    }

    @Override
    public void onReset() {
        titleView.setVisibility(View.VISIBLE);
        iconView.setOnDragListener(new FolderDragListener(this));
    }

    public void setAppBadge(String packageName, int count) {
        // Every entry with the matching package is updated, so a folder holding it twice changes
        // both. updateBadge runs only if some entry matched.
        boolean changed = false;
        if (appInfo instanceof AppInfo2) {
            AppInfo2 app = (AppInfo2) appInfo;
            if (app.packageName.equals(packageName)) {
                app.notificationCount = count;
                changed = true;
            }
        } else if (appInfo instanceof AppList) {
            Iterator<AppInfo2> it = ((AppList) appInfo).apps.iterator();
            while (it.hasNext()) {
                AppInfo2 app = it.next();
                if (app.packageName.equals(packageName)) {
                    app.notificationCount = count;
                    changed = true;
                }
            }
        }
        if (changed) {
            updateBadge();
        }
    }

    public void refreshContent() {
        // Requires appInfo to be an AppList. Two or more apps redraw the folder icon. Exactly one
        // app turns this view into that app with a pop-in animation, plus a ring for a non-system
        // app in RING style. An empty list does nothing.
        AppList folder = (AppList) appInfo;
        if (folder.apps.size() > 1) {
            loadFolderIcon((AppList) appInfo);
        } else if (folder.apps.size() == 1) {
            boolean removable = !folder.apps.get(0).systemApp;
            setApps(folder.apps.get(0));
            animateIn();
            if (removable && viewStyle == ViewStyle.RING)
                showRing();
        }
    }

    public final void loadFolderIcon(AppList folder) {
        // The Handler is built on the calling thread's looper, so the worker's result comes back
        // to that thread. The badge is updated at once, without waiting for the icon.
        new Thread(new WorkerRunnable(iconView, folder, new Handler(new ImageHandler(iconView)))).start();
        updateBadge();
    }

    public void clearBadges() {
        // Zeroing every count makes updateBadge shrink the badge away.
        if (appInfo instanceof AppInfo2) {
            (((AppInfo2) appInfo)).notificationCount = 0;
        } else if (appInfo instanceof AppList) {
            Iterator<AppInfo2> it = ((AppList) appInfo).apps.iterator();
            while (it.hasNext()) {
                it.next().notificationCount = 0;
            }
        }
        updateBadge();
    }

    public void replaceAppInFolder(AppInfo2 appNew) {
        ArrayList<AppInfo2> appsTemp = ((AppList) getApps()).apps;
        // Only the first entry with the new app's package is swapped, at the same index. The icon
        // is reloaded even when nothing matched.
        for (int i = 0; i < appsTemp.size(); i++) {
            if (appNew.packageName.equals(appsTemp.get(i).packageName)) {
                appsTemp.remove(i);
                appsTemp.add(i, appNew);
                break;
            }
        }
        loadFolderIcon((AppList) getApps());
    }

    public void updateBadge() {
        int value = 0;
        // A single app shows its own count. Anything else is treated as an AppList and shows the
        // sum of its apps' counts.
        if (appInfo instanceof AppInfo2) {
            value = ((AppInfo2) appInfo).notificationCount;
        } else {
            for (AppInfo2 app : ((AppList) appInfo).apps) {
                value += app.notificationCount;
            }
        }

        ViewPropertyAnimator badge;
        // A total of 0 or less shrinks the badge to nothing over 200 ms. A positive total is
        // capped at 99, so 150 shows 99, and the badge is made visible before it grows back to
        // full size.
        if (value <= 0) {
            badge = badgeText.animate().scaleX(0).scaleY(0).setDuration(200).withEndAction(new DelayedAction(this, 3));
        } else {
            if (value > 99) {
                value = 99;
            }
            badgeText.setText("" + value);
            badgeText.setVisibility(View.VISIBLE);
            badge = badgeText.animate().scaleX(1).scaleY(1).setDuration(200);
        }
        badge.start();
    }

    @Override
    public void openApp() {
        try {
            itemActions.onItemClick(this, appInfo);
        } catch (Exception e) {
        }
    }

    public Drawable getBgFolder() {
        int width = iconView.getWidth();
        // Before layout the width is 0, so 15% of screen width is used instead, 162 px at 1080 px.
        if(width == 0) width = (screenWidth * 3) / 20;
        GradientDrawable bgFolder = AppHelper.createRoundRect(
                !isDarkTheme ? Color.parseColor("#BF555555") : Color.parseColor("#BFDDDDDD"), width);
        bgFolder.setColorFilter(bgTint, PorterDuff.Mode.SRC_ATOP);
        return bgFolder;
    }

    @Override
    public void moveTo(float x, float y, boolean animate) {
        // Only folders move with an animation: the target is stored in dragX/dragY and reached
        // over 300 ms. Single apps and non-animated moves use the base behaviour.
        if (animate && !(appInfo instanceof AppInfo2)) {
            this.dragX = x;
            this.dragY = y;
            animate().translationX(this.dragX).translationY(this.dragY).setDuration(300)
                    .withEndAction(new DelayedAction(this, 2)).start();
        } else super.moveTo(x, y, animate);
    }

    public final void animateIn() {
        // The current pivots are saved and passed to PopInEndAction. The view then grows from 0 to
        // full size about its centre over 200 ms; pivot Y also uses the width, which assumes a
        // square view.
        float x = getPivotX(), y = getPivotY();
        setPivotX(getWidth() / 2f);
        setPivotY(getWidth() / 2f);
        setScaleX(0);
        setScaleY(0);
        animate().scaleX(1).scaleY(1).setDuration(200).setInterpolator(new DecelerateInterpolator())
                .withEndAction(new PopInEndAction(this, x, y)).start();
    }

    public void resize(float p) {
        // Applies the constructor's icon sizing for a new percentage p, so the icon centre stays
        // at the same height.
        int w = (int) (p * screenWidth / 100f);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        lp.width = w;
        lp.height = w;
        lp.setMargins(0, (int) ((screenWidth * (2.7f - (p - 15f) / 2f) / 100f)), 0, 0);
        iconView.setLayoutParams(lp);
    }

    public void hideDot() {
        // Only a visible dot is animated; the end action runs after it has shrunk to 0.
        if (dotView.getVisibility() == View.VISIBLE) {
            dotView.animate().scaleX(0).scaleY(0).setDuration(150).withEndAction(new DelayedAction(this, 0)).start();
        }
    }

    @Override
    public void setApps(AppInfo appInfo) {
        super.setApps(appInfo);
        // A null item clears the badge, image and background, and skips updateBadge, which needs
        // an item to read counts from.
        if (appInfo == null) {
            badgeText.setVisibility(View.GONE);
            iconView.setImageResource(0);
            iconView.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        if (appInfo instanceof AppInfo2) {
            // Single-app icons are loaded at a fixed 15% of screen width here, not at the theme
            // percentage.
            AppHelper.loadIcon(iconView, (AppInfo2) appInfo, 15 * screenWidth / 100);
        } else if (appInfo instanceof AppList) {
            loadFolderIcon((AppList) appInfo);
        }
        updateBadge();
    }

    public void updateTintFromBitmap(Bitmap wallpaper, int pageIndex, int pageCount, float totalX, int xOffset) {
        // Picks the wallpaper colour under this view's centre and uses it at alpha 50 to tint the
        // icon background. With no wallpaper, the previous tint or the grey default is kept.
        if(bgTint == 0) bgTint = Color.parseColor("#80AAAAAA");
        if (wallpaper != null) {
            int screenWidth = this.screenWidth;
            int[] iArr = new int[2];
            getLocationInWindow(iArr);
            int centerX = getWidth() / 2 + iArr[0] + xOffset;
            int centerY = getWidth() / 2 + iArr[1];
            // The full-size wallpaper's extra width beyond the screen is spread over pageCount − 3
            // steps. For example, a 648 px sample stands for about 2160 px. With a 1080 px screen
            // and 5 pages, each step is about (2160 − 1080) / 2 = 540 px.
            int pages = pageCount - 3;
            int pageShift;
            if (pages > 0) {
                pageShift = Math.abs((int) (wallpaper.getWidth() / 0.3F) - screenWidth) / pages;
            } else {
                pageShift = 0;
            }
            // the wallpaper sample is taken at 0.3 scale
            int width = (int) ((int) ((pageIndex - 1) * pageShift - pageShift * totalX / screenWidth + centerX) * 0.3F);
            int height = (int) (centerY * 0.3F);
            // Both coordinates are clamped into the bitmap, so getPixel always receives a point
            // inside it.
            if (width < 0) {
                width = 0;
            } else if (width >= wallpaper.getWidth()) {
                width = wallpaper.getWidth() - 1;
            }
            if (height < 0) {
                height = 0;
            } else if (height >= wallpaper.getHeight()) {
                height = wallpaper.getHeight() - 1;
            }
            int pixel = wallpaper.getPixel(width, height);
            this.bgTint = Color.argb(50, Color.red(pixel), Color.green(pixel), Color.blue(pixel));
        }

        // The background is rebuilt on every call, with or without a wallpaper.
        iconView.setBackground(getBgFolder());
    }
}

/*
 * An app item that, when first given an AppInfo2, replaces the normal icon with a drawn icon
 * bitmap and a full-size overlay image turning 360° once a minute. setApps builds the overlay and
 * its animator. onDragStateChanged stops the spin on false and, on true, redraws both images and
 * restarts it. resize refits the overlay to a new icon size. Any later setApps call removes the
 * overlay and returns to FolderView behaviour.
 */
package app.launcher.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.bitmaps.BitmapUtil;
import app.icons.ThemeUtils;
import app.launcher.AppInfo;
import app.launcher.AppInfo2;

public class SpinningIconView extends FolderView {
    public ImageView spinnerImage;
    public ObjectAnimator spinAnimator;

    /**
     * Fixed icon size of 15% of screen width, 162 px at 1080 px, with a corner radius of 42/180 of
     * that side (37.8 px). getDrawableIm and resetIcon use these rather than the theme percentage.
     */
    public final int iconSize;
    public final float cornerRadius;
    public final int screenWidth2;

    public SpinningIconView(Context context) {
        super(context);

        screenWidth2 = getResources().getDisplayMetrics().widthPixels;
        iconSize = (15 * screenWidth2) / 100;
        cornerRadius = iconSize * 42F / 180F;
    }

    @Override
    public void onDragStateChanged(boolean enabled) {
        // Items other than AppInfo2 have no spinner, so nothing changes for them.
        if (!(appInfo instanceof AppInfo2)) return;

        if (enabled) {
            // A spin already running is left alone. Otherwise both images are redrawn at the
            // current theme size before the spin starts again.
            if (spinAnimator != null && !spinAnimator.isRunning()) {
                float v1 = ThemeUtils.getIconSizePercent(getContext());
                int iconSize2 = (int) (v1 * screenWidth2 / 100f);
                iconView.setImageBitmap(BitmapUtil.createIconBitmap(getContext(), iconSize2, iconSize2 * 0.23333F));
                if (indexOfChild(spinnerImage) != -1) {
                    spinnerImage.setImageBitmap(BitmapUtil.createOverlayBitmap(iconSize2));
                }
                spinAnimator.start();
            }
        } else {
            if (spinAnimator != null && spinAnimator.isRunning())
                spinAnimator.cancel();
        }
    }

    @Override
    public Drawable getDrawableIm() {
        // Combines icon and overlay into one bitmap at the fixed size, with the overlay drawn at
        // the origin.
        Bitmap bitmap = BitmapUtil.createIconBitmap(getContext(), iconSize, cornerRadius);
        Canvas c = new Canvas(bitmap);
        c.drawBitmap(BitmapUtil.createOverlayBitmap(iconSize), 0, 0, null);
        return new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public void setApps(AppInfo appInfo) {
        // Only the very first item, and only an AppInfo2, gets the spinner. This path skips
        // FolderView.setApps, so there is no badge update and no AppHelper icon load.
        if (this.appInfo == null && appInfo instanceof AppInfo2) {
            float v1 = ThemeUtils.getIconSizePercent(getContext());
            int iconSize = (int) (v1 * screenWidth2 / 100f);

            // The overlay is aligned to all four edges of iconView so it covers the icon exactly,
            // and it pivots on its centre.
            spinnerImage = new ImageView(getContext());
            float half = iconSize / 2.0F;
            spinnerImage.setPivotX(half);
            spinnerImage.setPivotY(half);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
            lp.addRule(RelativeLayout.ALIGN_START, iconView.getId());
            lp.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
            lp.addRule(RelativeLayout.ALIGN_END, iconView.getId());
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
            addView(spinnerImage, lp);

            this.appInfo = appInfo;
            titleView.setText(appInfo.label);

            // 0.23333 of the side matches the 42/180 ratio used for cornerRadius.
            iconView.setImageBitmap(BitmapUtil.createIconBitmap(getContext(), iconSize, iconSize * 0.23333F));

            spinnerImage.setImageBitmap(BitmapUtil.createOverlayBitmap(iconSize));

            spinAnimator = ObjectAnimator.ofPropertyValuesHolder(spinnerImage,
                    PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 360f));
            // One full turn every 60 s, linear and restarting forever. The icon bitmap is redrawn
            // on each repeat and when the animation ends.
            spinAnimator.setDuration(60000);
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            spinAnimator.setRepeatMode(ValueAnimator.RESTART);
            spinAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    iconView.setImageBitmap(BitmapUtil.createIconBitmap(getContext(), iconSize, iconSize * 0.23333F));
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    iconView.setImageBitmap(BitmapUtil.createIconBitmap(getContext(), iconSize, iconSize * 0.23333F));
                }
            });
            spinAnimator.setInterpolator(new LinearInterpolator());
            spinAnimator.start();

        } else {
            // A later item of any type tears the spinner down before the base setup runs. If the
            // spinner was never built, indexOfChild(null) returns -1 and this step is skipped.
            if (indexOfChild(spinnerImage) != -1) {
                spinAnimator.cancel();
                spinAnimator = null;
                removeView(spinnerImage);
            }
            super.setApps(appInfo);
        }
    }

    @Override
    public void resetIcon() {
        // Redraws at the fixed size and radius, not the theme size.
        if (appInfo instanceof AppInfo2) {
            iconView.setImageBitmap(BitmapUtil.createIconBitmap(getContext(), iconSize, cornerRadius));
        }
    }

    @Override
    public void resize(float f) {
        super.resize(f);
        // A plain app has no spinner to resize.
        if (spinAnimator == null) {
            return;
        }
        // The spin is stopped and not restarted here; onDragStateChanged(true) starts it again.
        if (spinAnimator.isRunning()) {
            spinAnimator.cancel();
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) spinnerImage.getLayoutParams();
        // The alignment rules are set again so the overlay follows the resized iconView.
        lp.addRule(RelativeLayout.ALIGN_START, iconView.getId());
        lp.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
        lp.addRule(RelativeLayout.ALIGN_END, iconView.getId());
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
        spinnerImage.setLayoutParams(lp);
        // The pivot and overlay bitmap follow the new size: f = 17 on a 1080 px screen gives 183
        // px with a 91.5 px pivot.
        int iconSize = (int) ((float) this.screenWidth2 * f / 100.0f);
        float half = iconSize / 2.0F;
        spinnerImage.setPivotX(half);
        spinnerImage.setPivotY(half);
        spinnerImage.setImageBitmap(BitmapUtil.createOverlayBitmap(iconSize));
    }
}

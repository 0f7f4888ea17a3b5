/*
 * A card-shaped home-screen item for widgets. setApps sizes a CardView from the item's area()
 * value, stacks the title below it and adds an accessory button that asks itemActions to remove
 * the widget. openApp routes clicks to onWidgetClick. The constructor builds a looping wobble in
 * animatorSet, and DragListener reads the dragResult stored here to reorder cards.
 */
package app.launcher.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.drag.DragSource;
import app.launcher.AppInfo;
import app.launcher.AppItemInfo;

@SuppressLint({"WrongConstant"})
public class FolderCardView extends BaseItemView {
    public boolean dragging;
    public DragSource dragResult;
    public CardView cardView;

    public FolderCardView(Context context) {
        super(context);
        // Wobble: rotation swings between -1° and 1° every 150 ms while scale pulses between 0.99
        // and 1.01 every 200 ms, both reversing forever. The set is only built here; it is not
        // started.
        ObjectAnimator rotateAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.ROTATION, -1f, 1f));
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
    }

    public void reset() {
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void setApps(AppInfo appInfo) {
        super.setApps(appInfo);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Sizes follow area(). A value of 8 gives a wide card, 85.2% by 39.4% of screen width. A
        // value of 16 gives an 85.2% square, and anything else a 39.4% square. On a 1080 px screen
        // these are 920 × 425 px, 920 px and 425 px.
        int iconHeight = (int) ((39.4f * screenWidth) / 100f);
        int iconWidth;
        if (appInfo.area() == 8) {
            iconWidth = (int) ((85.2f * screenWidth) / 100.0f);
        } else {
            if (appInfo.area() == 16) {
                iconHeight = (int) ((85.2f * screenWidth) / 100.0f);
            }
            iconWidth = iconHeight;
        }
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        addView(relativeLayout, -1, -1);
        cardView = new CardView(getContext(), null);
        // The card needs an id so the title can be placed BELOW it.
        cardView.setId(9822);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        // Corner radius is 1/18 of screen width and elevation is 3%, which is 60 px and 32 px at
        // 1080 px. The card's top margin is 2.7%.
        cardView.setRadius((float) (screenWidth / 18));
        cardView.setCardElevation((float) ((screenWidth * 3) / 100));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, (int) ((2.7f * screenWidth) / 100.0f), 0, 0);
        relativeLayout.addView(cardView, layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams2.addRule(RelativeLayout.BELOW, cardView.getId());
        relativeLayout.addView(titleView, layoutParams2);

        // The remove button is a square 6% of screen width (64 px at 1080 px) with a 0.9% start
        // margin.
        int accSize = (int) (6.0f * screenWidth / 100.0f);
        RelativeLayout.LayoutParams accLp = new RelativeLayout.LayoutParams(accSize, accSize);
        accLp.setMargins((int) (screenWidth * 0.9f / 100.0f), 0, 0, 0);
        addView(accessoryView, accLp);
        accessoryView.setOnClickListener(v -> itemActions.onRemoveWidget((AppItemInfo) appInfo));
    }

    @Override
    public void onDragStateChanged(boolean enabled) {
        // This only records the flag; nothing here starts or stops animatorSet.
        this.dragging = enabled;
    }

    public void setItemWidgetDragResult(DragSource source) {
        this.dragResult = source;
    }

    @Override
    public void getIconLocation(int[] outLocation) {
        cardView.getLocationInWindow(outLocation);
    }

    @Override
    public void openApp() {
        // Assumes appInfo is an AppItemInfo, as the remove button in setApps does too.
        itemActions.onWidgetClick((AppItemInfo) appInfo);
    }
}

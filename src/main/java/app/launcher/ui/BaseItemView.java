package app.launcher.ui;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;

import app.drag.ViewStyle;
import app.icons.ThemeUtils;
import app.launcher.AppInfo;
import app.view.LauncherLayout;

/**
 * One item of a home page, the dock or the widget board (app, folder or widget), bound to its
 * model. Holds the icon, the label and the delete badge that subclasses place, the edit-mode
 * jiggle (animatorSet, built by subclasses) and the touch callback it reports to.
 */
@SuppressLint("WrongConstant")
public class BaseItemView extends RelativeLayout {
    public final ImageView iconView;
    public final TextView titleView;
    /** Delete badge shown in edit (RING) mode. */
    public final ImageView accessoryView;
    /** The width that the label size percent is taken of: the screen width in px. */
    public final float labelSize;
    public AnimatorSet animatorSet;
    public AppInfo appInfo;
    public SwipeHandler itemActions;
    public ViewStyle viewStyle = ViewStyle.DEFAULT;
    public float dragX;
    public float dragY;
    /**
     * Fly-in after leaving an app: an item at position i of its page starts at
     * (offsetsX[i % 4] * 4, offsetsY[i % 24] * 5) units, scaled by scales[i % 2], drawn in
     * towards the middle of the screen, and slides back to its place.
     */
    public final float[] offsetsX = {5.75f, 8.25f, 10.75f, 13.25f};
    /**
     * Each value is repeated four times, so an entire row of four shares a start height; 24
     * entries cover six rows. Item 5 starts at (8.25 * 4, 11 * 5) = (33, 55) units, scaled by
     * 0.55.
     */
    public final float[] offsetsY = {8, 8, 8, 8, 11, 11, 11, 11, 14, 14, 14, 14, 17, 17, 17, 17,
            20, 20, 20, 20, 23, 23, 23, 23};
    public final float[] scales = {0.5f, 0.55f};
    /** 1% of the screen width. */
    public final float unit = getResources().getDisplayMetrics().widthPixels / 100f;

    public BaseItemView(Context context) {
        super(context);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The label is the saved percent of the screen width.
        labelSize = screenWidth;
        // For example, a saved 3 percent on a 1080 px screen gives 32.4 px text.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize * ThemeUtils.getLabelSizePercent(context) / 100f);
        titleView.setTextColor(ThemeUtils.getTextColor(context));
        titleView.setShadowLayer(2, 0, 1, Color.parseColor("#40000000"));
        accessoryView = new ImageView(context);
        accessoryView.setImageResource(R.drawable.ic_del);
        // The badge starts GONE and at scale 0, so showRing() grows it from nothing.
        accessoryView.setVisibility(GONE);
        accessoryView.setScaleX(0);
        accessoryView.setScaleY(0);
        accessoryView.setOnClickListener(v -> {
            if (itemActions != null) {
                itemActions.onRemove(this, appInfo);
            }
        });
        // A touch only tells the pager which item is under the finger (or that the touch was
        // cancelled); the pager's swipe listener then tells a tap from a long press or a swipe.
        setOnTouchListener((v, event) -> {
            // Until setItemTouchResult() is called, touches report nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN && itemActions != null) {
                itemActions.onItemTouch(this);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL && itemActions != null) {
                itemActions.onTouchCancel();
            }
            // Returning false lets the view's own click and long-click handling still see the
            // event.
            return false;
        });
    }

    public void setApps(AppInfo appInfo) {
        this.appInfo = appInfo;
        // A null model clears the label instead of failing.
        titleView.setText(appInfo == null ? "" : appInfo.label);
    }

    public AppInfo getApps() {
        return appInfo;
    }

    public void setItemTouchResult(SwipeHandler itemActions) {
        this.itemActions = itemActions;
    }

    /** Items placed in the dock take no drops onto themselves. */
    public void detachDragListener() {
        setOnDragListener(null);
    }

    /** Called when the page holding the item is shown (true) or hidden (false). */
    public void onDragStateChanged(boolean enabled) {
    }

    /** Called when the item goes back from the dock to a page. */
    public void onReset() {
    }

    /** Redraws a live icon (the clock) at its plain default size. */
    public void resetIcon() {
    }

    public void openApp() {
        if (itemActions != null) {
            itemActions.onItemClick(this, appInfo);
        }
    }

    /**
     * Places the item at (x, y) in its parent, sliding there in 300 ms when animate is set.
     */
    public void moveTo(float x, float y, boolean animate) {
        // Stored before the slide starts, so getTranX()/getTranY() already give the target while
        // the item moves.
        dragX = x;
        dragY = y;
        if (animate) {
            animate().translationX(x).translationY(y).setDuration(300).start();
        } else {
            setTranslationX(x);
            setTranslationY(y);
        }
    }

    /** The item's resting position, which the translation may not have reached yet. */
    public float getTranX() {
        return dragX;
    }

    public float getTranY() {
        return dragY;
    }

    public boolean isInDock() {
        // An item counts as docked only when its direct parent is a LauncherLayout.
        return getParent() instanceof LauncherLayout;
    }

    public void getIconLocation(int[] outLocation) {
        iconView.getLocationInWindow(outLocation);
    }

    public Drawable getDrawableIm() {
        return iconView.getDrawable();
    }

    /** The home screen is in front (resumed) or not: live icons and widgets run or stop. */
    public void setDragging(boolean active) {
        onDragStateChanged(active);
    }

    /** The edit look of a status: RING or DEFAULT; other styles leave the item as it is. */
    public void applyStyle(ViewStyle style) {
        if (style == ViewStyle.RING) {
            applyRing();
        } else if (style == ViewStyle.DEFAULT) {
            applyDefault();
        }
    }

    public void applyRing() {
        viewStyle = ViewStyle.RING;
        // The isStarted check keeps a repeated RING from restarting the jiggle at its first frame.
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
        showRing();
    }

    public void applyDefault() {
        viewStyle = ViewStyle.DEFAULT;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Cancelling the jiggle leaves the item at whatever rotation and scale it had reached, so
        // they are reset by hand.
        setRotation(0);
        setScaleX(1);
        setScaleY(1);
        accessoryView.animate().scaleX(0).scaleY(0).setDuration(200)
                .withEndAction(() -> accessoryView.setVisibility(GONE)).start();
    }

    public void showRing() {
        accessoryView.setVisibility(VISIBLE);
        accessoryView.animate().scaleX(1).scaleY(1).setDuration(200).start();
    }

    /** Lifts the item for a drag: it becomes the drag shadow and hides until it is dropped. */
    public void pickUp() {
        // The item passes itself as local state, so drop handlers reach it through
        // DragEvent.getLocalState().
        startDragAndDrop(null, new DragShadowBuilder(this), this, 0);
        setVisibility(INVISIBLE);
    }

    /** The item leaves its row: edit state and running animations are dropped. */
    public void release() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Stops a moveTo() slide where it is; dragX/dragY keep the target position.
        animate().cancel();
        setOnDragListener(null);
    }
}

package menu;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.launcher.ui.BaseItemView;
import app.ui2.BlurView;

/**
 * Long-press menu of a home item, over the whole screen: a copy of the item's icon (iconView) at
 * its place and the list of actions (actionList, 66.7% of the width), both placed and filled by
 * AppPager.showAppMenu. A tap outside or close() shrinks them away and then tells the callback.
 */
public class ItemMenuView extends RelativeLayout {
    public final ImageView iconView;
    public final LinearLayout actionList;
    public ActionResult callback;
    public BaseItemView itemView;
    public BlurView blurView;
    public int page;
    public boolean squareIcon;
    /**
     * close() animates the icon back to this scale; 1 is its normal size.
     */
    public float iconScale = 1.0F;

    public interface ActionResult {
        void onClose();
    }

    public ItemMenuView(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        iconView = new ImageView(context);
        addView(iconView);
        actionList = new LinearLayout(context);
        actionList.setOrientation(LinearLayout.VERTICAL);
        // Clips the rows to the list's background outline, such as rounded corners.
        actionList.setClipToOutline(true);
        // The list opens from nothing: showAppMenu scales it up to full size.
        actionList.setAlpha(0.0F);
        actionList.setScaleX(0.0F);
        actionList.setScaleY(0.0F);
        // The list is two thirds of the width, e.g. 720 px at 1080 px.
        addView(actionList, (int) (width * 66.7F / 100.0F), -2);
        // Taps that land on the dimmed area close the menu.
        setOnClickListener(v -> close());
    }

    public void setActionResult(ActionResult result) {
        this.callback = result;
    }

    public void close() {
        // Both parts take 250 ms. The callback waits on the icon animation only, so it fires once.
        // A cancelled animation skips its end action.
        actionList.animate().alpha(0.0F).scaleX(0.0F).scaleY(0.0F).setDuration(250L).start();
        iconView.animate().scaleX(iconScale).scaleY(iconScale).setDuration(250L).withEndAction(() -> {
            if (callback != null) {
                callback.onClose();
            }
        }).start();
    }
}

/*
 * Base of the widget detail popups: the constructor builds a dim backdrop and a white rounded card
 * sized from the screen width; show clears the card, lets the subclass refill it through line and
 * fades in; showFromView also grows the card out of the widget's position; close fades out and
 * removes the popup.
 */
package detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drag.AppPager;
import app.launcher.AppItemInfo;
import app.ui2.BlurView;
import item.WidgetView;

/**
 * Full-screen popup with the enlarged content of a widget, grown out of the tapped widget
 * (showFromView) or faded in from its data (show); a tap outside or back closes it.
 */
public abstract class WidgetDetailView extends RelativeLayout {
    /**
     * Set by the owner before show, which reads pager and blurView to decide whether to fade the
     * blur in.
     */
    public AppPager pager;
    public BlurView blurView;
    public DetailListener listener;
    public final LinearLayout card;

    public WidgetDetailView(Context context) {
        super(context);
        // Sizes are fractions of the screen width: at 1080 px the corner radius is 64.8 px, the
        // padding 64 px after integer division, the card 950 px wide.
        int w = getResources().getDisplayMetrics().widthPixels;
        View dim = new View(context);
        dim.setBackgroundColor(Color.parseColor("#55000000"));
        // A tap on the dim backdrop closes the popup.
        dim.setOnClickListener(v -> close());
        addView(dim, -1, -1);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(w * 6 / 100f);
        card.setBackground(bg);
        card.setPadding(w * 6 / 100, w * 6 / 100, w * 6 / 100, w * 6 / 100);
        LayoutParams lp = new LayoutParams(w * 88 / 100, -2);
        lp.addRule(CENTER_IN_PARENT);
        addView(card, lp);
    }

    /** Fills the card with what the widget is about, read from the device. */
    public abstract void fill(AppItemInfo info);

    /** One line of the card; larger for titles. */
    public TextView line(CharSequence text, boolean title) {
        int w = getResources().getDisplayMetrics().widthPixels;
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(title ? Color.BLACK : Color.DKGRAY);
        view.setTextSize(0, w * (title ? 6f : 4.2f) / 100);
        view.setPadding(0, w / 100, 0, w / 100);
        card.addView(view, -1, -2);
        return view;
    }

    public void showFromView(WidgetView widgetView) {
        // show runs first, so the card is filled and fading in before the start transform is set.
        show((AppItemInfo) widgetView.getApps());
        int[] from = new int[2];
        widgetView.content.getLocationInWindow(from);
        card.setScaleX(0.5f);
        card.setScaleY(0.5f);
        // Moves the card's centre onto the centre of the widget content: content centre in the
        // window minus the screen centre; the card then grows from half size to full over 350 ms.
        card.setTranslationX(from[0] + widgetView.content.getWidth() / 2f - getResources().getDisplayMetrics().widthPixels / 2f);
        card.setTranslationY(from[1] + widgetView.content.getHeight() / 2f - getResources().getDisplayMetrics().heightPixels / 2f);
        card.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(350L).start();
    }

    public void show(AppItemInfo info) {
        // Clearing first keeps a repeated show from stacking new lines under the old ones.
        card.removeAllViews();
        fill(info);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300L).start();
        // The blur fades in only when getPageShowReal reports a page other than 0.
        if (blurView != null && pager != null && pager.getPageShowReal() != 0) {
            blurView.setVisibility(VISIBLE);
            blurView.animate().alpha(1f).setDuration(300L).start();
        }
    }

    public void close() {
        if (blurView != null) blurView.animate().alpha(0f).setDuration(300L).start();
        // The popup leaves its parent only after the 300 ms fade, so it still catches touches
        // until then.
        animate().alpha(0f).setDuration(300L).withEndAction(() -> {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }).start();
    }
}

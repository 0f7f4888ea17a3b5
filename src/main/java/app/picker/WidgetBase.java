package app.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dortanix.launcheriphone.R;

import app.drag.AppPager;
import app.launcher.AppItemInfo;
import app.ui2.StyledTextView;
import settings.SettingsRunnable;
import settingslistener.SettingsListener;

/**
 * Bottom sheet for adding one kind of widget: header with the widget's icon and name, three size
 * previews (2x2, 4x2, 4x4) swiped sideways, a description of the chosen size and an add button.
 * AppPager.showSettings opens it over a target view; onSave hands the widget to the pager.
 */
@SuppressLint({"ResourceType", "ClickableViewAccessibility"})
public class WidgetBase extends RelativeLayout {
    /** Spans of the three preview sizes: small, medium (wide) and large. */
    private static final int[][] SPANS = {{2, 2}, {4, 2}, {4, 4}};

    public AppPager pager;
    public View target;
    public boolean showBack;
    public SettingsListener listener;
    public final View background;
    public final RelativeLayout content;
    public final ImageView icon;
    public final View view;
    public final View extraView;
    public AppItemInfo widgetItem;
    public final TextView titleView, backView, descTitle, descContent;
    public final HorizontalScrollView previewScroll;
    public final CardView[] cards = new CardView[3];
    public final View[] dots = new View[3];
    public int[] titles = new int[0], contents = new int[0];
    public int selected;

    public WidgetBase(Context context) {
        super(context);
        int w = getResources().getDisplayMetrics().widthPixels;
        background = new View(context);
        background.setBackgroundColor(Color.parseColor("#66000000"));
        // Starts transparent; close() fades it back to 0.
        background.setAlpha(0f);
        // Tapping the dimmed area outside the sheet cancels, the same as the cancel button.
        background.setOnClickListener(v -> close(false));
        addView(background, -1, -1);

        content = new RelativeLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#f7f7f7"));
        // The radius is 6 percent of the width, 64.8 px on a 1080 px screen. Only the first four
        // radii, the top-left and top-right corners, are rounded.
        float r = w * 6 / 100f;
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        content.setBackground(bg);
        // A clickable sheet takes its own taps, so they never fall through to the background and
        // close it.
        content.setClickable(true);
        LayoutParams lp = new LayoutParams(-1, -1);
        // The sheet starts 20 percent of the width below the top.
        lp.topMargin = w * 20 / 100;
        addView(content, lp);

        backView = new StyledTextView(context);
        backView.setText(R.string.cancel);
        backView.setTextColor(Color.parseColor("#007aff"));
        backView.setTextSize(0, w * 4.4f / 100);
        backView.setPadding(w * 4 / 100, w * 4 / 100, w * 4 / 100, w * 4 / 100);
        backView.setOnClickListener(v -> close(false));
        content.addView(backView, -2, -2);

        icon = new ImageView(context);
        // Fixed ids let the RelativeLayout BELOW rules refer to these views; they must stay
        // distinct within content.
        icon.setId(7001);
        LayoutParams ilp = new LayoutParams(w * 14 / 100, w * 14 / 100);
        ilp.addRule(CENTER_HORIZONTAL);
        ilp.topMargin = w * 12 / 100;
        content.addView(icon, ilp);

        titleView = new StyledTextView(context);
        titleView.setId(7002);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(0, w * 6 / 100f);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams tlp = new LayoutParams(-1, -2);
        tlp.addRule(BELOW, icon.getId());
        tlp.topMargin = w * 2 / 100;
        content.addView(titleView, tlp);

        LinearLayout desc = new LinearLayout(context);
        desc.setId(7003);
        desc.setOrientation(LinearLayout.VERTICAL);
        desc.setGravity(Gravity.CENTER_HORIZONTAL);
        descTitle = new StyledTextView(context);
        descTitle.setTextColor(Color.BLACK);
        descTitle.setTextSize(0, w * 4.2f / 100);
        desc.addView(descTitle, -2, -2);
        descContent = new TextView(context);
        descContent.setTextColor(Color.GRAY);
        descContent.setTextSize(0, w * 3.6f / 100);
        descContent.setGravity(Gravity.CENTER);
        desc.addView(descContent, -2, -2);
        LayoutParams dlp = new LayoutParams(-1, -2);
        dlp.addRule(BELOW, titleView.getId());
        dlp.setMargins(w * 8 / 100, w * 2 / 100, w * 8 / 100, 0);
        content.addView(desc, dlp);
        extraView = desc;

        // One page per size, each a screen wide; a released swipe snaps to the nearest page.
        previewScroll = new HorizontalScrollView(context);
        previewScroll.setId(7004);
        previewScroll.setHorizontalScrollBarEnabled(false);
        LinearLayout pages = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            RelativeLayout page = new RelativeLayout(context);
            cards[i] = new CardView(context, null);
            cards[i].setRadius(w * 5 / 100f);
            cards[i].setCardElevation(w / 100f);
            // A span of 2 is 40 percent of the width and 4 is 85 percent: on 1080 px, 2x2 is
            // 432x432, 4x2 is 918x432 and 4x4 is 918x918.
            int cw = w * (SPANS[i][0] == 2 ? 40 : 85) / 100;
            int ch = w * (SPANS[i][1] == 2 ? 40 : 85) / 100;
            LayoutParams clp = new LayoutParams(cw, ch);
            clp.addRule(CENTER_IN_PARENT);
            page.addView(cards[i], clp);
            // Each page is exactly one screen width, so scrollX / w is the page index.
            pages.addView(page, w, w * 90 / 100);
        }
        previewScroll.addView(pages, -2, -2);
        previewScroll.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                // For example, scrollX 700 on a 1080 px screen gives 0.65, which rounds to page 1.
                // Returning true consumes the release, so the scroll view's own fling does not
                // fight the snap.
                select(Math.round(previewScroll.getScrollX() / (float) w));
                return true;
            }
            return false;
        });
        LayoutParams plp = new LayoutParams(-1, -2);
        plp.addRule(BELOW, desc.getId());
        content.addView(previewScroll, plp);

        // Page dots under the previews, the chosen size drawn dark.
        LinearLayout dotRow = new LinearLayout(context);
        dotRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            dots[i] = new View(context);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.DKGRAY);
            dots[i].setBackground(dot);
            // The first dot starts dark to match selected starting at 0.
            dots[i].setAlpha(i == 0 ? 1f : 0.3f);
            LinearLayout.LayoutParams dlp2 = new LinearLayout.LayoutParams(w * 2 / 100, w * 2 / 100);
            dlp2.setMargins(w / 100, 0, w / 100, 0);
            dotRow.addView(dots[i], dlp2);
        }
        LayoutParams vlp = new LayoutParams(-1, -2);
        vlp.addRule(BELOW, previewScroll.getId());
        content.addView(dotRow, vlp);
        view = dotRow;

        TextView add = new StyledTextView(context);
        add.setText(R.string.done);
        add.setTextColor(Color.WHITE);
        add.setGravity(Gravity.CENTER);
        add.setTextSize(0, w * 4.4f / 100);
        add.setOnClickListener(v -> onSave());
        LayoutParams alp = new LayoutParams(w * 60 / 100, w * 13 / 100);
        alp.addRule(CENTER_HORIZONTAL);
        alp.addRule(ALIGN_PARENT_BOTTOM);
        alp.bottomMargin = w * 12 / 100;
        content.addView(add, alp);
        addButton = add;
    }

    public final TextView addButton;

    /** The widget's name in the header and the add button's background. */
    public void setHeader(String label, int drawableRes) {
        titleView.setText(label);
        addButton.setBackgroundResource(drawableRes);
    }

    /** Title and description per size; a size beyond the arrays uses their last entry. */
    public void setTitleAndContent(int[] titles, int[] contents) {
        this.titles = titles;
        this.contents = contents;
        showDescription();
    }

    private void showDescription() {
        // An empty array leaves its text as it was. With one title and selected 2, titles[0] is
        // shown.
        if (titles.length > 0) descTitle.setText(titles[Math.min(selected, titles.length - 1)]);
        if (contents.length > 0) descContent.setText(contents[Math.min(selected, contents.length - 1)]);
    }

    public CardView getPreview(int index) {
        return cards[index];
    }

    /** Shows text centred on a preview card; size is a percentage of the screen width. */
    public void showTextPreview(int index, CharSequence text, int background, int color, float size) {
        CardView card = getPreview(index);
        // Clearing first means a repeated call replaces the preview instead of stacking a second
        // one.
        card.removeAllViews();
        card.setCardBackgroundColor(background);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // For example, a size of 5 on a 1080 px screen gives 54 px text.
        view.setTextSize(0, getResources().getDisplayMetrics().widthPixels * size / 100);
        card.addView(view, -1, -1);
    }

    /** Picks a size: the widget takes its spans and the sheet refreshes. */
    public void select(int index) {
        // Clamped, so a fling past either end still lands on one of the three sizes.
        index = Math.max(0, Math.min(2, index));
        // Scrolls even when the size is unchanged, so a partial swipe springs back to its page.
        previewScroll.smoothScrollTo(index * getResources().getDisplayMetrics().widthPixels, 0);
        // Choosing the current size again changes nothing and redraws nothing.
        if (index == selected) return;
        selected = index;
        for (int i = 0; i < 3; i++) dots[i].setAlpha(i == index ? 1f : 0.3f);
        // Without a widget the dots and description still follow the choice, but no spans are set.
        if (widgetItem != null) {
            widgetItem.spanX = SPANS[index][0];
            widgetItem.spanY = SPANS[index][1];
        }
        refresh(true);
    }

    /** Called when the chosen size changes; redraws the description and the previews. */
    public void refresh(boolean sizeChanged) {
        showDescription();
        updateImages();
    }

    /** Subclasses draw their previews from widgetItem here. */
    public void updateImages() {
    }

    /** Adds the widget: the pager places it and closes the sheet and the picker. */
    public void onSave() {
        // With no pager or no widget, nothing happens and the sheet stays open.
        if (pager == null || widgetItem == null) return;
        // The new item's id is the save time in milliseconds.
        widgetItem.itemId = System.currentTimeMillis();
        pager.pendingItem = widgetItem;
        pager.addPendingItem();
    }

    /** Opened from a panel the sheet offers "back", else "cancel". */
    public void onOpened() {
        // showBack must be set before this call for the label to match.
        backView.setText(showBack ? R.string.back : R.string.cancel);
    }

    /** Slides the sheet away and gives the target its place back; added tells a placed widget. */
    public void close(boolean added) {
        if (target != null) {
            // Returns the target to full size and no vertical offset.
            target.animate().scaleX(1f).scaleY(1f).translationY(0f).setDuration(300L).start();
        }
        background.animate().alpha(0f).setDuration(300L).start();
        // Slides the sheet down by its own height, off screen; the end action runs only once the
        // slide finishes.
        content.animate().translationY(getHeight()).setDuration(300L)
                .withEndAction(new SettingsRunnable(this, 0)).start();
    }
}

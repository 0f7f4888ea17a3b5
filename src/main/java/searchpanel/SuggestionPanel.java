/*
 * Builds a rounded card with a grey title and a content area. The content holds either a grid of
 * icon cells, four per row, or a vertical list of icon-and-text rows, and subclasses fill it
 * through addCell and addRow. Every size is a fraction of the screen width, so the layout scales
 * with the display. setLightMode picks the background and text colours, and cells and rows added
 * later read lightMode for their own text colour. setApps shows the suggested apps, and a tap
 * launches one through the home workspace and closes the search.
 */
package searchpanel;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanix.launcheriphone.HomeActivity;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;
import java.util.List;

import app.drag.AppPager;
import app.icons.AppHelper;
import app.launcher.AppInfo2;
import search.SearchResult;

/**
 * A card of the search screen: a title over app icons four to a row, or over list rows. This one
 * holds the suggested apps; a tapped app starts and the search closes through result.
 */
public class SuggestionPanel extends LinearLayout {
    public final TextView titleView;
    public final LinearLayout content;
    /**
     * Not final, because sections built with null receive it later through their own setter. Taps
     * call result.onClose, so it must be set before any tap.
     */
    public SearchResult result;
    public final ArrayList<AppInfo2> shownApps = new ArrayList<>();
    public final int width;
    public boolean lightMode;

    public SuggestionPanel(Context context, SearchResult result) {
        super(context);
        this.result = result;
        setOrientation(VERTICAL);
        width = getResources().getDisplayMetrics().widthPixels;
        // Three percent of the width on every side, e.g. 32 px on a 1080 px screen.
        int padding = width * 3 / 100;
        setPadding(padding, padding, padding, padding);
        titleView = new TextM(context);
        titleView.setText(R.string.suggest);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.6F / 100);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and the height of the content.
        addView(titleView, -1, -2);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        addView(content, -1, -2);
    }

    public void setLightMode(boolean light) {
        lightMode = light;
        setBackground(AppHelper.createRoundedBackground(getResources().getColor(light ? R.color.bg_layout : R.color.bg_layout_dark), width * 4F / 100));
        // tint recolours every TextView, the title included, so the title's grey has to be set
        // after it.
        tint(this, light ? 0xff000000 : 0xffffffff);
        titleView.setTextColor(0xff8e8e93);
    }

    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tint(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }

    /** Shows up to eight apps; with none the card is gone. */
    public void setApps(List<AppInfo2> apps) {
        content.removeAllViews();
        shownApps.clear();
        // At most the first eight apps, which fill two grid rows; an empty list gives an empty,
        // hidden card.
        shownApps.addAll(apps.subList(0, Math.min(8, apps.size())));
        for (final AppInfo2 app : shownApps) {
            String label = app.customLabel == null || app.customLabel.isEmpty() ? app.label : app.customLabel;
            View cell = addCell(label);
            AppHelper.loadIcon((ImageView) ((ViewGroup) cell).getChildAt(0), app, width * 14 / 100);
            cell.setOnClickListener(v -> {
                AppPager pager = ((HomeActivity) getContext()).workspace;
                // The pager launches whichever app is selected, so selectedApp is set first. The
                // context must be the HomeActivity.
                pager.selectedApp = app;
                pager.launchSelectedApp();
                result.onClose();
            });
        }
        setVisibility(shownApps.isEmpty() ? GONE : VISIBLE);
    }

    /** A cell of the four-column grid: icon over a one-line label. */
    public View addCell(CharSequence label) {
        LinearLayout row = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        // A new row starts when there is none yet or the last one is full. Its weight sum of 4,
        // with each cell weighing 1, keeps every cell a quarter wide, so a row of two cells still
        // leaves two empty quarters.
        if (row == null || row.getChildCount() == 4) {
            row = new LinearLayout(getContext());
            row.setWeightSum(4);
            content.addView(row, -1, -2);
        }
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, width / 50, 0, width / 50);
        // The icon edge is 14% of the width, e.g. 151 px on a 1080 px screen.
        int size = width * 14 / 100;
        cell.addView(new ImageView(getContext()), size, size);
        TextView text = new TextM(getContext());
        text.setText(label);
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.9F / 100);
        text.setTextColor(lightMode ? 0xff000000 : 0xffffffff);
        cell.addView(text, -1, -2);
        row.addView(cell, new LayoutParams(0, -2, 1));
        return cell;
    }

    /** A list row: icon, then text. */
    public View addRow(CharSequence label) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, width / 50, 0, width / 50);
        int size = width * 9 / 100;
        row.addView(new ImageView(getContext()), size, size);
        TextView text = new TextM(getContext());
        text.setText(label);
        // Two lines leave room for a name above a phone number, as the contacts section uses.
        text.setMaxLines(2);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setPadding(width * 3 / 100, 0, 0, 0);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.6F / 100);
        text.setTextColor(lightMode ? 0xff000000 : 0xffffffff);
        row.addView(text, -1, -2);
        content.addView(row, -1, -2);
        return row;
    }
}

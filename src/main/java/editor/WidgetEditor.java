package editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;

import app.drag.AppPager;
import app.widget.store.AppDataConverter;
import item.WidgetView;

/**
 * Square panel the widget flips into: a preview of the widget and its name (tap to rename through
 * the listener). Changes go to the widget's data and the pages are saved.
 */
public class WidgetEditor extends LinearLayout implements RenameTarget {
    public WidgetEditorListener listener;
    public AppPager pager;
    public WidgetView widgetView;
    public final FrameLayout preview;
    public final TextView nameView;

    public WidgetEditor(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int w = getResources().getDisplayMetrics().widthPixels;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(w * 6 / 100f);
        setBackground(bg);
        setPadding(w * 5 / 100, w * 5 / 100, w * 5 / 100, w * 5 / 100);
        preview = new FrameLayout(context);
        // Height 0 with weight 1 gives the preview all the height the name row leaves.
        addView(preview, new LayoutParams(-1, 0, 1f));
        nameView = new TextView(context);
        nameView.setTextColor(Color.BLACK);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextSize(0, w * 4.6f / 100);
        nameView.setOnClickListener(v -> {
            if (listener != null) listener.onRename(this);
        });
        // The name row is 12% of the screen width high, 129 px on a 1080 px screen.
        addView(nameView, -1, w * 12 / 100);
    }

    /**
     * Must run before rename or save, which both use widgetView.
     */
    public void setViewWidget(WidgetView widgetView) {
        this.widgetView = widgetView;
        nameView.setText(widgetView.getApps().label);
        preview.removeAllViews();
        View view = createPreview();
        // A null preview leaves the area empty.
        if (view != null) preview.addView(view, -1, -1);
    }

    /** The widget as this editor shows it; by default its name. */
    public View createPreview() {
        TextView view = widgetView.text();
        view.setText(widgetView.getApps().label);
        return view;
    }

    @Override
    public void rename(String name) {
        widgetView.getApps().label = name;
        nameView.setText(name);
        save();
    }

    /** Rebuilds the widget's card from its data and stores the pages (and the widget board it is on). */
    public void save() {
        // The card is emptied before bind so rebinding does not add its views twice.
        widgetView.cardView.removeAllViews();
        widgetView.bind();
        // Without a pager nothing is stored; only the widget's view is rebuilt. The widget board
        // is saved too when the widget is on it.
        if (pager != null) AppDataConverter.saveWidgetsAsync(getContext(), pager.pages, null);
        if (pager != null && pager.firstPageView.widgets.contains(widgetView)) pager.firstPageView.saveWidgets();
    }
}

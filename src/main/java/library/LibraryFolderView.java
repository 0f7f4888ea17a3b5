/*
 * Shows one App Library group as a full-screen overlay, sized entirely from the screen width. A
 * dimmed background holds a centered title, with a vertical scroll area below it. The scroll area
 * contains an AppGrid that lays the group's apps in rows of four square icons. Closing goes only
 * through the LibraryResult set by setOnShowLibraryResult. Tapping an icon opens its app through
 * the hosting HomeActivity's workspace.
 */
package library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortanix.launcheriphone.HomeActivity;

import java.util.ArrayList;

import app.home.widgets.AppIconView;
import app.home.widgets.LibraryResult;
import app.launcher.AppInfo2;

/**
 * Every app of one App Library group, four to a row under the group's name, over a dimmed
 * background. Tapping an app opens it; tapping outside the grid closes the view.
 */
@SuppressLint("WrongConstant")
public class LibraryFolderView extends RelativeLayout {
    public final TextView titleView;
    public final AppGrid grid;
    public LibraryResult result;

    public LibraryFolderView(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Translucent black over the whole overlay, so the page behind stays faintly visible.
        setBackgroundColor(Color.parseColor("#99000000"));
        // A tap that reaches the overlay itself, outside the icons, closes it.
        setOnClickListener(v -> close());
        titleView = new TextView(context);
        titleView.setId(generateViewId());
        titleView.setTextColor(Color.WHITE);
        // At 1080 px wide the title text is 69.12 px, the row it sits in is 162 px, and that row
        // starts 216 px down.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 6.4f * width / 100f);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(-1, width * 3 / 20);
        titleParams.setMargins(0, width / 5, 0, 0);
        addView(titleView, titleParams);
        ScrollView scroll = new ScrollView(context);
        grid = new AppGrid(context);
        scroll.addView(grid, -1, -2);
        LayoutParams scrollParams = new LayoutParams(-1, -1);
        scrollParams.addRule(BELOW, titleView.getId());
        // The 4% side margins leave 994 of 1080 px, enough for four 248 px cells (992 px).
        scrollParams.setMargins(width * 4 / 100, 0, width * 4 / 100, 0);
        addView(scroll, scrollParams);
    }

    public void setOnShowLibraryResult(LibraryResult result) {
        this.result = result;
    }

    /**
     * Without a result set, close does nothing and the overlay stays.
     */
    public void close() {
        if (result != null) {
            result.onClose();
        }
    }

    /** The group's apps in rows of four; each icon 23% of the screen width. */
    public static class AppGrid extends LinearLayout {
        public AppGrid(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public void setArrApp(ArrayList<AppInfo2> apps) {
            // Each call rebuilds every row, so the previous group's icons never linger.
            removeAllViews();
            int cell = getResources().getDisplayMetrics().widthPixels * 23 / 100;
            LinearLayout row = null;
            for (int i = 0; i < apps.size(); i++) {
                // Indexes 0, 4, 8… start a new row; row is therefore set before the first icon is
                // added.
                if (i % 4 == 0) {
                    row = new LinearLayout(getContext());
                    addView(row, -1, cell);
                }
                AppInfo2 app = apps.get(i);
                AppIconView icon = new AppIconView(getContext());
                icon.setApps(app);
                // Icon padding is an eighth of the cell, 31 px of a 248 px cell.
                icon.setPadding(cell / 8, cell / 8, cell / 8, cell / 8);
                // The click casts the context, so this grid must live inside a HomeActivity.
                icon.setOnClickListener(v -> ((HomeActivity) getContext()).workspace.openApp(app));
                row.addView(icon, cell, cell);
            }
        }
    }
}

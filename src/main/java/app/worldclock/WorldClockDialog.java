package app.worldclock;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.TimeZone;

import app.drag.AppPager;
import app.drag.WorldClockDialogHandler;
import app.search.TaskRunnable;

/**
 * World-clock sheet over the home pager: its content is a WorldClockPage starting with the
 * device's own zone. Closing detaches it and restores the pager (TaskRunnable 6).
 */
public class WorldClockDialog extends RelativeLayout {
    public final AppPager host;
    public final WorldClockDialogHandler listener;
    public final View overlayView;
    public final WorldClockPage contentView;

    public WorldClockDialog(Context context, AppPager host, View overlayView) {
        super(context);
        this.host = host;
        this.overlayView = overlayView;
        listener = new WorldClockDialogHandler(host);
        setBackgroundColor(Color.parseColor("#55000000"));
        setOnClickListener(v -> close());
        contentView = new WorldClockPage(context);
        contentView.setBackgroundColor(Color.WHITE);
        int w = getResources().getDisplayMetrics().widthPixels;
        LayoutParams lp = new LayoutParams(-1, w);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(contentView, lp);
        contentView.addZone(TimeZone.getDefault().getID());
    }

    public void close() {
        animate().alpha(0f).setDuration(300L).withEndAction(new TaskRunnable(this)).start();
    }
}

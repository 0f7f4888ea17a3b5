package app.worldclock;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.drag.AppPager;
import app.drag.WorldClockDialogHandler;

/**
 * World-clock sheet over the home pager, with a WorldClockPage as its content. Closing detaches
 * it and restores the pager (TaskRunnable 6).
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
        // The close handler is given the pager, so it can restore the pager once this dialog
        // detaches.
        listener = new WorldClockDialogHandler(host);
        contentView = new WorldClockPage(context);
    }
}

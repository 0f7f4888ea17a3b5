package app.alarm;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.drag.AlarmDialogHandler;
import app.drag.AppPager;

/** Alarm sheet over the home pager. Closing detaches it and restores the pager (TaskRunnable 4). */
public class AlarmDialog extends RelativeLayout {
    public final AppPager host;
    public final AlarmDialogHandler listener;
    public final View overlayView;

    public AlarmDialog(Context context, AppPager host, View overlayView) {
        super(context);
        this.host = host;
        this.overlayView = overlayView;
        // Each dialog builds its own handler, bound to the same pager it sits over.
        listener = new AlarmDialogHandler(host);
    }
}

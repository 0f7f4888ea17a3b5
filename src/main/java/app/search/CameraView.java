package app.search;

import android.content.Context;
import android.widget.RelativeLayout;

import app.drag.AppPager;

/** Sheet over the pager listing the installed camera apps; hide() slides it away. */
public class CameraView extends RelativeLayout {
    public AppPager host;

    public CameraView(Context context) {
        super(context);
    }

    /** host must be set first: the sheet slides down by its height, then TaskRunnable detaches it. */
    public void hide() {
        // Sliding by the host's full height takes the sheet out of sight before it is detached.
        animate().translationY(host.getHeight()).setDuration(350).withEndAction(new TaskRunnable(this)).start();
    }
}

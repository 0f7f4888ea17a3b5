package groups;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.drag.AppPager;

/**
 * Overlay listing folders; a picked folder's apps go to the pager through callback, and a tap
 * beside the list tells callback the picker is dismissed.
 */
public class GroupPicker extends RelativeLayout implements GroupAdapter.Listener {
    public final AppPager.AppListPresenterCallback callback;

    public GroupPicker(Context context, AppPager.AppListPresenterCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Fades out and leaves its parent. */
    public void close() {
        // Removal waits for the 250 ms fade. The parent check lets a second close, or one after
        // removal, end without effect.
        animate().alpha(0f).setDuration(250L).withEndAction(() -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }).start();
    }
}

/*
 * Runnable that detaches one of MainActivity's views from rootLayout and scrolls that view's list
 * back to its first item. It touches only fields of the MainActivity held since construction, and
 * kind is fixed for its whole lifetime.
 */
package mainscreen;

import com.dortanix.launcheriphone.ui.main.MainActivity;

/**
 * kind picks the view removed from rootLayout: 0 searchView, 1 appDrawerView, 2 pagesView, any
 * other value panelView. That view's list then scrolls back to the top.
 */
public final class ViewRemovalRunnable
    implements Runnable
{
    public final MainActivity activity;
    public final int kind;

    /**
     * Every arm stores the same activity, so kind 3 acts like any other value outside 0 to 2 and
     * removes panelView.
     */
    public ViewRemovalRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.activity = activity;
                return;
            case 2:
                this.activity = activity;
                return;
            case 3:
                this.activity = activity;
                return;
            default:
                this.activity = activity;
                return;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MainActivity activity = this.activity;
                activity.rootLayout.removeView(activity.searchView);
                // removeView makes no change if searchView is not attached, but a null searchView
                // throws when its appList is read.
                activity.searchView.appList.scrollToPosition(0);
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                activity.rootLayout.removeView(activity.appDrawerView);
                activity.appDrawerView.appList.scrollToPosition(0);
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                activity.rootLayout.removeView(activity.pagesView);
                // pagesView exposes its list as recyclerView, while the other three views expose
                // it as appList.
                activity.pagesView.recyclerView.scrollToPosition(0);
                return;
            }
            default: {
                MainActivity activity = this.activity;
                activity.rootLayout.removeView(activity.panelView);
                activity.panelView.appList.scrollToPosition(0);
                return;
            }
        }
    }
}

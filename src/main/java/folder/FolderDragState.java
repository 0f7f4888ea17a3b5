package folder;

import android.os.Handler;

import app.launcher.AppInfo2;
import app.launcher.ui.FolderView;

/**
 * State of an app dragged over an open folder: 1 just opened, 2 close pending, 3 previous page
 * pending, 4 next page pending, 5 inside the grid. Leaving the body closes the folder after
 * 500 ms; holding at an edge turns the page after 650 ms.
 */
public class FolderDragState {
    public int state;
    /** Last grid slot (0 to 8) the dragged icon took, -1 none. */
    public int targetIndex = -1;
    public final Handler handler = new Handler();
    public final Runnable closeRunnable;
    public final Runnable prevRunnable;
    public final Runnable nextRunnable;

    public FolderDragState(FolderPager pager, Runnable close) {
        closeRunnable = close;
        // Built once here, so the same instances can be posted to handler and removed from it.
        prevRunnable = () -> turnPage(pager, -1);
        nextRunnable = () -> turnPage(pager, 1);
    }

    /** Turns the page; the icon of an app being dragged in goes with it, to the new page's end. */
    public void turnPage(FolderPager pager, int step) {
        // The drag counts as inside the grid again once a turn is tried.
        state = 5;
        int from = pager.currentPage;
        pager.showPage(from + step, true);
        FolderView icon = pager.dragIcon;
        // showPage ignores an index off either end, so an unchanged currentPage means no turn and
        // the icon stays where it was.
        if (icon != null && pager.currentPage != from) {
            FolderPage old = pager.pages.get(from);
            old.icons.remove(icon);
            old.removeView(icon);
            old.relayout();
            FolderPage page = pager.pages.get(pager.currentPage);
            // A full page hands its last icon to the page the drag left, which has room for it.
            if (page.icons.size() == FolderPager.PAGE_SIZE) {
                // PAGE_SIZE - 1 is 8, the last cell of the 3 x 3 grid.
                FolderView last = page.icons.remove(FolderPager.PAGE_SIZE - 1);
                page.removeView(last);
                old.addIcon((AppInfo2) last.getApps(), last, pager.style);
            }
            // Appended after the shift, so on a page that held nine the dragged icon takes the
            // freed last cell.
            page.addIcon((AppInfo2) icon.getApps(), icon, pager.style);
            // The slot remembered was on the page the drag left.
            targetIndex = -1;
        }
    }
}

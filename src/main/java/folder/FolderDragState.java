package folder;

import android.os.Handler;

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
        prevRunnable = () -> {
            state = 5;
            pager.showPage(pager.currentPage - 1, true);
        };
        nextRunnable = () -> {
            state = 5;
            pager.showPage(pager.currentPage + 1, true);
        };
    }
}

package app.launcher.ui;

import android.view.DragEvent;
import android.view.View;

import model.AppList;

/**
 * Drag listener on an icon of a home page: an app held over it is offered to the pager as a
 * folder target (hover shown), held over a folder opens it, and dropped on it makes or grows a
 * folder.
 */
public class FolderDragListener implements View.OnDragListener {
    public final FolderView target;
    /** Opens the folder under a held drag, after the 650 ms of the drag's other holds. */
    public final Runnable openFolder;

    public FolderDragListener(FolderView target) {
        this.target = target;
        // One Runnable instance is kept so removeCallbacks() can find the exact one that was
        // posted.
        openFolder = () -> target.itemActions.onDragIntoFolder(target);
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        SwipeHandler handler = target.itemActions;
        // Still returns true, so this view keeps getting the drag's events even with no handler
        // set.
        if (handler == null) {
            return true;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_ENTERED:
                handler.onDragEnter(target);
                // Only folders open after a hold; an app target gets only the hover handling.
                if (target.getApps() instanceof AppList) {
                    target.postDelayed(openFolder, 650);
                }
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                // Each way out of the hover cancels the pending open, so a folder never opens
                // after the drag has left or ended.
                target.removeCallbacks(openFolder);
                handler.onDragExit(target);
                break;
            case DragEvent.ACTION_DROP:
                target.removeCallbacks(openFolder);
                handler.onDropOnItem(target);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                target.removeCallbacks(openFolder);
                break;
        }
        // True on ACTION_DRAG_STARTED keeps this view receiving the drag; on ACTION_DROP it
        // reports the drop as taken.
        return true;
    }
}

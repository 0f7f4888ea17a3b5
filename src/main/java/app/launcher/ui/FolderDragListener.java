package app.launcher.ui;

import android.view.DragEvent;
import android.view.View;

/**
 * Drag listener on an icon of a home page: an app held over it is offered to the pager as a
 * folder target (hover shown), and dropped on it makes or grows a folder.
 */
public class FolderDragListener implements View.OnDragListener {
    public final FolderView target;

    public FolderDragListener(FolderView target) {
        this.target = target;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        SwipeHandler handler = target.itemActions;
        if (handler == null) {
            return true;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_ENTERED:
                handler.onDragEnter(target);
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                handler.onDragExit(target);
                break;
            case DragEvent.ACTION_DROP:
                handler.onDropOnItem(target);
                break;
        }
        return true;
    }
}

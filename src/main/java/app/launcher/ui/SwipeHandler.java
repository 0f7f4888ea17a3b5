package app.launcher.ui;

import app.launcher.AppInfo;
import app.launcher.AppItemInfo;
import item.SystemWidgetView;

/**
 * What every home item (page, dock and widget board) reports to the pager: clicks, long
 * presses, drops onto icons (make or grow a folder), hover enter and exit, remove requests,
 * system widget binding and the wallpaper tint of folder icons.
 */
public interface SwipeHandler {
    void onItemClick(BaseItemView view, AppInfo item);

    void onWidgetClick(AppItemInfo widget);

    void onBindWidget(SystemWidgetView widgetView);

    void onDropOnItem(FolderView target);

    void onDeleteWidget(int widgetId);

    void onDragEnter(FolderView target);

    /**
     * Sent once a drag has been held over a folder icon for 650 ms.
     */
    void onDragIntoFolder(FolderView target);

    /**
     * Sent on ACTION_DOWN; onTouchCancel() follows if the touch is then cancelled.
     */
    void onItemTouch(BaseItemView view);

    /**
     * Sent when the delete badge is tapped.
     */
    void onRemove(BaseItemView view, AppInfo item);

    void onUpdateBlur(FolderView view);

    void onTouchCancel();

    void onDragExit(FolderView target);

    void onRemoveWidget(AppItemInfo widget);

    /** A drag ended: the dragged item is settled and the layout saved. */
    void finish();
}

/*
 * Reorders the home-screen widget cards while one is being dragged over another. Each
 * FolderCardView has its own listener. When a drag enters a visible card whose dragResult has been
 * set, the listener edits WidgetBoard.widgets, the ordered card list, and calls
 * layoutWidgets(true) to place the cards again. A dragged card with area() 4 dropped on a card of
 * another area can take along the area-4 card that follows it.
 */
package app.launcher.ui;

import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;

import app.home.WidgetBoard;
import app.home.WidgetBoard.DragSourceHolder;
import app.launcher.AppItemInfo;

public final class DragListener implements View.OnDragListener {
    public final FolderCardView target;

    public DragListener(FolderCardView folderCardView) {
        this.target = folderCardView;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        FolderCardView folderCardView = this.target;
        // Only ACTION_DRAG_ENTERED does any work, and only once setItemWidgetDragResult has
        // supplied a source, which must be a DragSourceHolder.
        if (folderCardView.getVisibility() == View.VISIBLE && dragEvent.getAction() == DragEvent.ACTION_DRAG_ENTERED && folderCardView.dragResult != null) {
            DragSourceHolder holder = (DragSourceHolder) folderCardView.dragResult;
            if (holder.widgetBoard.draggingWidget != null
                    && ((AppItemInfo) holder.widgetBoard.draggingWidget.getApps()).itemId != ((AppItemInfo) folderCardView.getApps()).itemId) {
                int targetIndex = holder.widgetBoard.widgets.indexOf(folderCardView);
                if (holder.widgetBoard.draggingWidget.getApps().area() == 4) {
                    if (folderCardView.getApps().area() != 4) {
                        WidgetBoard widgetBoard = holder.widgetBoard;
                        int dragIndex = widgetBoard.widgets.indexOf(widgetBoard.draggingWidget);
                        // If the dragged card is past a third of screenWidth (integer division),
                        // the target moves instead. For example [T, X, D] becomes [X, T, D], which
                        // puts T just before the dragged card when T started before it.
                        if (holder.widgetBoard.draggingWidget.getTranX() > ((float) (holder.widgetBoard.screenWidth / 3))) {
                            holder.widgetBoard.widgets.remove(folderCardView);
                            holder.widgetBoard.widgets.add(dragIndex - 1, folderCardView);
                            holder.widgetBoard.layoutWidgets(true);
                            return true;
                        }
                        FolderCardView folderCardView2 = null;
                        if (dragIndex < holder.widgetBoard.widgets.size() - 1) {
                            FolderCardView folderCardView3 = holder.widgetBoard.widgets.get(dragIndex + 1);
                            if (folderCardView3.getApps().area() == 4) {
                                folderCardView2 = folderCardView3;
                            }
                        }
                        // Both branches reinsert the pair with the dragged card first and its
                        // neighbour second. For example, [T, X, D, P] with target index 0 becomes
                        // [D, P, T, X].
                        if (folderCardView2 != null) {
                            holder.widgetBoard.widgets.remove(holder.widgetBoard.draggingWidget);
                            holder.widgetBoard.widgets.remove(folderCardView2);
                            holder.widgetBoard.widgets.add(dragIndex < targetIndex ? targetIndex - 1 : targetIndex, dragIndex < targetIndex ? holder.widgetBoard.draggingWidget : folderCardView2);
                            ArrayList<FolderCardView> arrayList = holder.widgetBoard.widgets;
                            if (dragIndex >= targetIndex) {
                                folderCardView2 = holder.widgetBoard.draggingWidget;
                            }
                            arrayList.add(targetIndex, folderCardView2);
                            holder.widgetBoard.layoutWidgets(true);
                            return true;
                        }
                    }
                } else if (folderCardView.getTranX() > ((float) (holder.widgetBoard.screenWidth / 3)) && holder.widgetBoard.widgets.indexOf(holder.widgetBoard.draggingWidget) > targetIndex) {
                    holder.widgetBoard.widgets.remove(holder.widgetBoard.draggingWidget);
                    holder.widgetBoard.widgets.add(targetIndex - 1, holder.widgetBoard.draggingWidget);
                    holder.widgetBoard.layoutWidgets(true);
                    return true;
                }
                // Default move: the dragged card takes the target's index, so [D, X, T] becomes
                // [X, T, D]. It is also reached when the target is area 4, or when an area-4 card
                // finds no area-4 neighbour after it.
                holder.widgetBoard.widgets.remove(holder.widgetBoard.draggingWidget);
                holder.widgetBoard.widgets.add(targetIndex, holder.widgetBoard.draggingWidget);
                holder.widgetBoard.layoutWidgets(true);
                return true;
            }
        }
        // Returning true keeps this view receiving the rest of the drag's events.
        return true;
    }
}

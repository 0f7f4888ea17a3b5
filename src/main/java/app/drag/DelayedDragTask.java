/*
 * Runnable posted by DragController, with a kind that picks its work. Kind 0 reports
 * controller.hoverIndex to the current AppGridPage once the hover delay has passed. Any other kind
 * flips one page in the flipBack direction. If the new page can fit the dragged item's area, it
 * moves the drag there. It then reposts the controller's flipRunnable, so flipping repeats every
 * 700 ms while the pointer stays in a zone. Neither kind touches the pages while the folder dialog
 * view is attached to the AppPager.
 */
package app.drag;

import android.view.View;

import app.home.AppGridPage;
import app.home.SwipePager;

/// tác vụ chạy sau khi kéo: báo mục đang hover cho trang hiện tại (0) hoặc lật trang khi giữ ở vùng mép (1)
public final class DelayedDragTask implements Runnable {
    public final int kind;
    public final DragController controller;

    public DelayedDragTask(DragController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The AppPager is reached through the listener's owner, so the controller's
                // listener must be a DragCallbackAdapter or this cast fails.
                DragCallbackAdapter callback = (DragCallbackAdapter) controller.listener;
                int hoverIndex = controller.hoverIndex;
                AppPager home = callback.owner;
                // Nothing is reported to the pages while a folder is open.
                if (home.indexOfChild(home.dialogView) == -1) {
                    ((AppGridPage) home.pages.get(home.pageIndex)).onDragHover(hoverIndex);
                }
                return;
            }
            default: {
                if (!controller.flipBack) {
                    AppPager home = ((DragCallbackAdapter) controller.listener).owner;
                    if (home.indexOfChild(home.dialogView) == -1) {
                        // Forward flips stop two pages before the end: with 5 pages, pageIndex 0
                        // to 2 can flip, so the highest index reached this way is 3.
                        if (home.pageIndex < home.pages.size() - 2) {
                            home.onSwipeForward();
                            // The drag moves only if the new page can place the item's area;
                            // otherwise the page still turns but no drag is started on it.
                            if (((AppGridPage) home.pages.get(home.pageIndex)).canPlace(home.draggedView.getApps().area())) {
                                // removeItem reports whether the dock held the view: if not, every
                                // page unbinds it; if so, the new page builds a fresh hidden view
                                // with the ring applied, and that view becomes draggedView.
                                if (!home.dockView.removeItem(home.draggedView)) {
                                    for (SwipePager page : home.pages) {
                                        page.onAppUnbound(home.draggedView);
                                    }
                                } else {
                                    home.draggedView = ((AppGridPage) home.pages.get(home.pageIndex)).createItemView(home.draggedView.getApps());
                                    home.draggedView.setVisibility(View.INVISIBLE);
                                    home.draggedView.applyRing();
                                }
                                ((AppGridPage) home.pages.get(home.pageIndex)).startDrag(home.draggedView);
                            }
                        }
                    }
                } else {
                    AppPager home = ((DragCallbackAdapter) controller.listener).owner;
                    if (home.indexOfChild(home.dialogView) == -1) {
                        // A backward flip needs a page before the current one, so page 0 never
                        // flips back.
                        if (home.pageIndex > 0) {
                            home.onSwipeBack();
                            if (((AppGridPage) home.pages.get(home.pageIndex)).canPlace(home.draggedView.getApps().area())) {
                                if (!home.dockView.removeItem(home.draggedView)) {
                                    for (SwipePager page : home.pages) {
                                        page.onAppUnbound(home.draggedView);
                                    }
                                } else {
                                    home.draggedView = ((AppGridPage) home.pages.get(home.pageIndex)).createItemView(home.draggedView.getApps());
                                    home.draggedView.setVisibility(View.INVISIBLE);
                                    home.draggedView.applyRing();
                                }
                                ((AppGridPage) home.pages.get(home.pageIndex)).startDrag(home.draggedView);
                            }
                        }
                    }
                }
                // lặp lại việc lật trang khi vẫn giữ ở vùng mép
                controller.handler.postDelayed(controller.flipRunnable, 700L);
                return;
            }
        }
    }
}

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
                DragCallbackAdapter callback = (DragCallbackAdapter) controller.listener;
                int hoverIndex = controller.hoverIndex;
                AppPager home = callback.owner;
                // Nothing is reported to the pages while a folder title bar is open.
                if (home.indexOfChild(home.titleBar) == -1) {
                    home.pages.get(home.currentPage).onDragHover(hoverIndex);
                }
                return;
            }
            default: {
                if (!controller.dragging) {
                    AppPager home = ((DragCallbackAdapter) controller.listener).owner;
                    if (home.indexOfChild(home.titleBar) == -1) {
                        // Forward flips stop two pages before the end, so the last page is never
                        // reached this way.
                        if (home.currentPage < home.pages.size() - 2) {
                            home.nextPage();
                            // If the new page cannot accept this item type, the flip still happens
                            // but the item stays where it was.
                            if (((AppGridPage) home.pages.get(home.currentPage)).canAccept(home.dragItem.getApps().area())) {
                                // When the layout still held the item, a view is rebuilt for the
                                // new page and hidden while the drag goes on.
                                if (!home.layout.removeItem(home.dragItem)) {
                                    for (SwipePager page : home.pages) {
                                        page.onAppUnbound(home.dragItem);
                                    }
                                } else {
                                    home.dragItem = ((AppGridPage) home.pages.get(home.currentPage)).createItemView(home.dragItem.getApps());
                                    home.dragItem.setVisibility(View.INVISIBLE);
                                    home.dragItem.startDrag();
                                }
                                home.pages.get(home.currentPage).addDragItem(home.dragItem);
                            }
                        }
                    }
                } else {
                    AppPager home = ((DragCallbackAdapter) controller.listener).owner;
                    if (home.indexOfChild(home.titleBar) == -1) {
                        if (home.currentPage > 0) {
                            home.previousPage();
                            if (((AppGridPage) home.pages.get(home.currentPage)).canAccept(home.dragItem.getApps().area())) {
                                if (!home.layout.removeItem(home.dragItem)) {
                                    for (SwipePager page : home.pages) {
                                        page.onAppUnbound(home.dragItem);
                                    }
                                } else {
                                    home.dragItem = ((AppGridPage) home.pages.get(home.currentPage)).createItemView(home.dragItem.getApps());
                                    home.dragItem.setVisibility(View.INVISIBLE);
                                    home.dragItem.startDrag();
                                }
                                home.pages.get(home.currentPage).addDragItem(home.dragItem);
                            }
                        }
                    }
                }
                // lặp lại việc lật trang khi vẫn giữ ở vùng mép
                controller.handler.postDelayed(controller.showRunnable, 700L);
                // The delay re-arms itself for as long as no EXITED or ENDED cancels it.
                return;
            }
        }
    }
}

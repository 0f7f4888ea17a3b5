/*
 * Routes drag events over the dock: an item that enters is taken off the pages and appended to the
 * dock, and an item that leaves goes back onto the current page if that page has room. While an
 * item moves inside the dock it is reordered; otherwise the position is passed on to the pager.
 * The pager, reached through the host's result listener, owns the dragged view, while the host's
 * dragged field marks a drag the dock is reordering. onDrag answers true for every action,
 * including ACTION_DRAG_STARTED, which Android requires before a view gets the later events of a
 * drag.
 */
package app.view;

import android.view.DragEvent;
import android.view.View;

import app.drag.AppPager;
import app.drag.AppPager.PagerListenerImpl;

import app.home.AppGridPage;
import app.home.SwipePager;

import app.launcher.ui.FolderCardView;

public final class DragListener implements View.OnDragListener {
    /**
     * Dock layout whose items and dragged field this listener reads and changes, and whose result
     * listener leads to the pager.
     */
    public final LauncherLayout host;

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        LauncherLayout swipeHandler = this.host;
        int action = dragEvent.getAction();
        // Location is handled in the else branch below, ended
        // resets the dragged item, entered and exited move the item between pager and dock.
        if (action != DragEvent.ACTION_DRAG_LOCATION) {
            if (action != DragEvent.ACTION_DRAG_ENDED) {
                if (action == DragEvent.ACTION_DRAG_ENTERED) {
                    // host.result must be a PagerListenerImpl set before any drag reaches the
                    // dock, or these casts throw.
                    PagerListener pagerListener2 = swipeHandler.result;
                    AppPager appPager = ((PagerListenerImpl) pagerListener2).pager;
                    // While the pager shows dialogView as a child, entering the dock changes
                    // nothing.
                    if (appPager.indexOfChild(appPager.dialogView) != -1) {
                        return true;
                    }
                    AppPager appPager2 = ((PagerListenerImpl) pagerListener2).pager;
                    // Folder cards are never moved into the dock.
                    if (appPager2.draggedView instanceof FolderCardView) {
                        return true;
                    }
                    // Four is the dock's capacity, the same limit addItem uses; a full dock leaves
                    // the item on its page.
                    if (appPager2.dockView.items.size() != 4) {
                        // Every page is told the view is unbound before it is added as a dock
                        // child.
                        for (SwipePager page : ((PagerListenerImpl) pagerListener2).pager.pages) {
                            page.onAppUnbound(((PagerListenerImpl) pagerListener2).pager.draggedView);
                        }
                        ((PagerListenerImpl) pagerListener2).pager.draggedView.detachDragListener();
                        AppPager appPager3 = ((PagerListenerImpl) pagerListener2).pager;
                        LauncherLayout layout = appPager3.dockView;
                        // Appended last and marked as the dock's dragged item, so the following
                        // LOCATION events reorder it; insertItem ignores a view already in the
                        // dock.
                        layout.insertItem(layout.dragged = appPager3.draggedView, layout.items.size(), true);
                        return true;
                    }
                } else if (action == DragEvent.ACTION_DRAG_EXITED) {
                    PagerListener pagerListener3 = swipeHandler.result;
                    AppPager appPager4 = ((PagerListenerImpl) pagerListener3).pager;
                    if (appPager4.indexOfChild(appPager4.dialogView) != -1) {
                        return true;
                    }
                    AppPager appPager5 = ((PagerListenerImpl) pagerListener3).pager;
                    // Only non-folder items go back, and only if the current page can place the
                    // area their apps need.
                    if (!(appPager5.draggedView instanceof FolderCardView) && ((AppGridPage) appPager5.pages.get(appPager5.pageIndex)).canPlace(((PagerListenerImpl) pagerListener3).pager.draggedView.getApps().area())) {
                        AppPager appPager6 = ((PagerListenerImpl) pagerListener3).pager;
                        // removeItem returns false when the view is not a dock child, such as an
                        // item that never entered, and then nothing is recreated.
                        if (appPager6.dockView.removeItem(appPager6.draggedView)) {
                            AppPager appPager7 = ((PagerListenerImpl) pagerListener3).pager;
                            // The dock view was released, so the current page builds a fresh view
                            // for the same apps, which becomes the pager's dragged view, is kept
                            // invisible, gets the ring style and restarts the page drag.
                            appPager7.draggedView = ((AppGridPage) appPager7.pages.get(appPager7.pageIndex)).createItemView(((PagerListenerImpl) pagerListener3).pager.draggedView.getApps());
                            ((PagerListenerImpl) pagerListener3).pager.draggedView.setVisibility(View.INVISIBLE);
                            ((PagerListenerImpl) pagerListener3).pager.draggedView.applyRing();
                            AppPager appPager8 = ((PagerListenerImpl) pagerListener3).pager;
                            ((AppGridPage) appPager8.pages.get(appPager8.pageIndex)).startDrag(((PagerListenerImpl) pagerListener3).pager.draggedView);
                            return true;
                        }
                    }
                }
            } else {
                // A later drag's LOCATION events then go to the pager until an item enters the
                // dock again.
                swipeHandler.dragged = null;
                return true;
            }
        } else if (swipeHandler.dragged != null) {
            // Reorder the dragged dock item once it passes the centre of a neighbour
            float itemSize = swipeHandler.getResources().getDisplayMetrics().widthPixels * 21.3f / 100.0f;
            // itemSize matches LauncherLayout's item width, 230.04 px on a 1080 px screen, so an
            // item's centre is its translationX plus 115.02; x is in dock coordinates.
            float x = dragEvent.getX();
            float translationX = swipeHandler.dragged.getTranslationX();
            if (x > (itemSize / 2.0f) + translationX) {
                // Scans right for the first neighbour whose centre the pointer has passed, moving
                // one slot per event; with items at 20 and 270, x of 400 passes 385 and moves the
                // dragged item from index 0 to 1.
                for (int indexOf = swipeHandler.items.indexOf(swipeHandler.dragged) + 1; indexOf < swipeHandler.items.size(); indexOf++) {
                    if (x > (itemSize / 2.0f) + swipeHandler.items.get(indexOf).getTranslationX()) {
                        swipeHandler.items.remove(swipeHandler.dragged);
                        swipeHandler.items.add(indexOf, swipeHandler.dragged);
                        // Relayout changes every item's translation, including the dragged one,
                        // which the next event compares against.
                        swipeHandler.layoutItems(true);
                        return true;
                    }
                }
            } else {
                // Leftward mirror: the item moves before the nearest left neighbour whose centre
                // is right of the pointer.
                for (int indexOf2 = swipeHandler.items.indexOf(swipeHandler.dragged) - 1; indexOf2 >= 0; indexOf2--) {
                    if (x < (itemSize / 2.0f) + swipeHandler.items.get(indexOf2).getTranslationX()) {
                        swipeHandler.items.remove(swipeHandler.dragged);
                        swipeHandler.items.add(indexOf2, swipeHandler.dragged);
                        swipeHandler.layoutItems(true);
                        return true;
                    }
                }
            }
            return true;
        } else {
            // Event coordinates are local to the dock, so the dock's window offset is added before
            // the pager handles the move over its pages.
            int[] location = new int[2];
            swipeHandler.getLocationInWindow(location);
            ((PagerListenerImpl) swipeHandler.result).pager.onDragMove(dragEvent.getX() + ((float) location[0]), dragEvent.getY() + ((float) location[1]));
        }
        return true;
    }

    public DragListener(LauncherLayout host) {
        this.host = host;
    }
}

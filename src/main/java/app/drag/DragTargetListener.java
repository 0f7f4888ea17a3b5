/*
 * Drag listener for the controller's left and right edge zones. Entering a zone records its side
 * and schedules a page flip after 650 ms. Exiting or ending cancels the pending hover and flip
 * tasks. Location events are converted to window coordinates and forwarded to AppPager.onDragMove.
 * On drag end, only the left zone settles the drop, so the finish runs once rather than once per
 * zone. It writes back an open folder's order, animates or removes the dragged item, resets the
 * drag state, and hides every zone and item view.
 */
package app.drag;

import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import folder.FolderDragState;
import app.folder.FolderOverlay;
import folder.FolderPager;
import app.home.AppGridPage;
import app.home.SwipePager;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.FolderView;
import model.AppList;
import app.launcher.AppInfo2;

/// lắng nghe sự kiện kéo trên hai vùng kéo ở mép
public final class DragTargetListener
        implements View.OnDragListener {
    public final DragController owner;

    public DragTargetListener(DragController controller) {
        owner = controller;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        DragController controller = owner;
        int action = event.getAction();
        // Any other action is accepted and ignored.
        if (action != DragEvent.ACTION_DRAG_LOCATION) {
            // ENDED falls through with EXITED to the cleanup below; ENTERED and every other
            // non-location action return within this block.
            if (action != DragEvent.ACTION_DRAG_ENDED) {
                if (action == DragEvent.ACTION_DRAG_ENTERED) {
                    // flipBack tells DelayedDragTask which way to flip: true for the left zone,
                    // false for the right.
                    controller.flipBack = view == controller.leftZone;
                    // The first flip waits 650 ms; later ones repeat every 700 ms from
                    // DelayedDragTask.
                    controller.handler.postDelayed(controller.flipRunnable, 650L);
                    return true;
                }
                if (action != DragEvent.ACTION_DRAG_EXITED) {
                    return true;
                }
            }
            controller.handler.removeCallbacks(controller.hoverRunnable);
            controller.handler.removeCallbacks(controller.flipRunnable);
            if (view == controller.leftZone && event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                AppPager home = ((DragCallbackAdapter) controller.listener).owner;
                // Clearing folderDropEnabled undoes what ContainerDragListener set when the drag
                // started.
                home.folderDropEnabled = false;
                // The lifted item shows again wherever it comes to rest.
                if (home.draggedView != null) {
                    home.draggedView.setVisibility(View.VISIBLE);
                }
                BaseItemView dragItem;
                // The overlay being attached means a folder is open; its reordered app list is
                // written back to the category before the icon is rebuilt.
                if (home.indexOfChild(home.dialogView) != -1) {
                    FolderOverlay overlay = home.dialogView;
                    FolderView folder = overlay.folderIcon;
                    ArrayList<AppInfo2> appList = overlay.pager.getArrApp();
                    if (folder.appInfo instanceof AppList) {
                        AppList category = (AppList) folder.appInfo;
                        category.apps.clear();
                        category.apps.addAll(appList);
                        folder.loadFolderIcon(category);
                    }

                    FolderDragState dragState = overlay.dragState;
                    // The folder's pending close and page-flip tasks are cancelled so they cannot
                    // fire after the drop.
                    dragState.handler.removeCallbacks(dragState.closeRunnable);
                    dragState.handler.removeCallbacks(dragState.prevRunnable);
                    dragState.handler.removeCallbacks(dragState.nextRunnable);
                    int[] location = new int[2];
                    overlay.pager.getLocationInWindow(location);
                    FolderPager folderPager = overlay.pager;
                    // Subtracting the pager's window position turns the touch point into
                    // pager-local coordinates. The ghost is centred on it: touch 400, pager at 100
                    // and width 80 give translation 300 - 40 = 260. It then animates to its
                    // getTranX/getTranY position in 300 ms.
                    float x = overlay.touchX - location[0];
                    float y = overlay.touchY - location[1];
                    RelativeLayout ghost = folderPager.dragIcon;
                    if (ghost != null) {
                        ghost.setTranslationX(x - ghost.getWidth() / 2);
                        ghost = folderPager.dragIcon;
                        ghost.setTranslationY(y - ghost.getHeight() / 2);
                        folderPager.dragIcon.setVisibility(View.VISIBLE);
                        folderPager.dragIcon.animate().translationX(folderPager.dragIcon.getTranX()).translationY(folderPager.dragIcon.getTranY()).setDuration(300L).start();
                    }

                    // With no pending drop, a set dialogView.dragging removes the item from the
                    // dock and unbinds it from every page; otherwise the item animates back to its
                    // stored translation.
                    if (!home.pendingDrop) {
                        if (home.dialogView.dragging) {
                            home.dockView.removeItem(home.draggedView);
                            for (SwipePager page : home.pages) {
                                page.onAppUnbound(home.draggedView);
                            }
                            home.draggedView = null;
                        } else {
                            dragItem = home.draggedView;
                            if (dragItem != null) {
                                dragItem.moveTo(dragItem.getTranX(), dragItem.getTranY(), true);
                                home.draggedView = null;
                            }
                        }
                    }
                } else if (home.pendingDrop) {
                    RelativeLayout current = home.draggedView;
                    // Only an attached item holding an AppInfo2 is refreshed in the dock and in
                    // every AppGridPage before it settles; draggedView is cleared either way.
                    if (current != null && current.getParent() != null && home.draggedView.getApps() instanceof AppInfo2) {
                        home.dockView.refreshItem(((AppInfo2) home.draggedView.getApps()).packageName, ((AppInfo2) home.draggedView.getApps()).className);
                        for (SwipePager page : home.pages) {
                            if (page instanceof AppGridPage) {
                                ((AppGridPage) page).setAppInfo((AppInfo2) home.draggedView.getApps());
                            }
                        }
                        home.draggedView.moveTo(home.draggedView.getTranX(), home.draggedView.getTranY(), true);
                    }
                    home.draggedView = null;
                } else {
                    // With no folder open and no pending drop, the item animates back to its
                    // stored translation.
                    dragItem = home.draggedView;
                    if (dragItem != null) {
                        dragItem.moveTo(dragItem.getTranX(), dragItem.getTranY(), true);
                        home.draggedView = null;
                    }
                }

                // The drag state is reset on every path, and all zones are hidden again.
                home.dialogView.setViewDrag(null);
                home.pendingDrop = false;
                home.dialogView.pager.dragIcon = null;
                controller.leftZone.setVisibility(View.GONE);
                controller.rightZone.setVisibility(View.GONE);
                for (View itemView : controller.itemViews) {
                    itemView.setVisibility(View.GONE);
                }
            }
        } else {
            // The zone's window position is added to the event's zone-local point before it is
            // forwarded.
            int[] location = new int[2];
            view.getLocationInWindow(location);
            DragController.DragListenerCallback callback = controller.listener;
            float x = event.getX() + location[0];
            float y = event.getY() + location[1];
            ((DragCallbackAdapter) callback).owner.onDragMove(x, y);
        }
        return true;
    }
}

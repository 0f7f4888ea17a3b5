/*
 * A single Runnable type that serves several deferred actions, chosen by the kind each constructor
 * overload sets and cast back from target in run. Kinds 0, 1, 4, 6 and 7 detach a view from its
 * host's getRlAll container, and only if that view is still a child. Kinds 2 and 3 open a 24-hour
 * TimePickerDialog preset to the current time. Kind 5 scrolls a world-clock list to its last
 * entry. Kinds 4 and 6 also restore the AppPager's status controls and then clear its dragged
 * view. Because the overload fixes the kind, target's runtime type always matches the cast in run.
 */
package app.search;

import android.app.TimePickerDialog;
import android.view.View;

import com.dortanix.launcheriphone.R;

import app.alarm.AlarmDialog;
import app.alarm.WakeUpTimeRow;
import app.alarm.TimeRowSetListener;
import app.alarm.BedTimeRow;
import app.alarm.BedTimeSetListener;

import app.drag.AlarmDialogHandler;
import app.drag.AppPager;
import app.drag.ViewStyle;
import app.drag.WorldClockDialogHandler;

import app.icons.ViewAnimUtil;

import widget.AppWidgetPanel;

import app.widget.store.AppDataConverter;

import app.worldclock.WorldClockDialog;
import app.worldclock.WorldClockPage;

import java.util.Calendar;
import java.util.Objects;

public final class TaskRunnable implements Runnable {
    /**
     * Set only by the constructors, one value per overload; value 7 is handled by the default
     * branch.
     */
    public final int kind;
    /**
     * The object the action works on, cast back to the type its constructor accepted.
     */
    public final Object target;

    @Override
    public final void run() {
        // The pager status is compared by reference against these two constants below.
        ViewStyle defaultStyle = ViewStyle.DEFAULT;
        ViewStyle ringStyle = ViewStyle.RING;

        switch (kind) {
            case 0:
                SearchOverlay search = (SearchOverlay) target;
                // The indexOfChild guard means removal happens at most once; if the overlay is
                // already gone, nothing happens.
                if (search.host.getRlAll().indexOfChild(search) != -1) {
                    search.host.getRlAll().removeView(search);
                }
                break;
            case 1:
                CameraView camera = (CameraView) target;
                if (camera.host.getRlAll().indexOfChild(camera) != -1) {
                    camera.host.getRlAll().removeView(camera);
                }
                break;
            case 2:
                BedTimeRow export = (BedTimeRow) target;
                // A null target throws NullPointerException here, before getContext is called.
                Objects.requireNonNull(export);
                Calendar cal = Calendar.getInstance();
                // The picker opens at the current hour and minute in 24-hour mode (last argument
                // true); for example, at 23:05 it starts at 23:05. The chosen time goes to
                // BedTimeSetListener.
                new TimePickerDialog(export.getContext(), R.style.DatePickerTheme,
                        new BedTimeSetListener(export),
                        cal.get(Calendar.HOUR_OF_DAY),
                        cal.get(Calendar.MINUTE),
                        true).show();
                break;
            case 3:
                WakeUpTimeRow cache = (WakeUpTimeRow) target;
                Objects.requireNonNull(cache);
                Calendar calendar = Calendar.getInstance();
                // Same as kind 2, but for the wake-up row and its TimeRowSetListener.
                new TimePickerDialog(cache.getContext(), R.style.DatePickerTheme,
                        new TimeRowSetListener(cache),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true).show();
                break;
            case 4:
                AlarmDialog alarmDialog = (AlarmDialog) target;
                if (alarmDialog.host.getRlAll().indexOfChild(alarmDialog) != -1) {
                    alarmDialog.host.getRlAll().removeView(alarmDialog);
                }

                // The dialog's listener must be an AlarmDialogHandler; its pager is the one whose
                // state is restored.
                AppPager home = ((AlarmDialogHandler) alarmDialog.listener).pager;
                // Off the first page: in RING status the done controls fade back in and the
                // dragged view gets its ring again; in DEFAULT status the widgets of all pages are
                // saved asynchronously.
                if (home.pageIndex != 0) {
                    if (home.statusView == ringStyle) {
                        ViewAnimUtil.setVisibleAnimated(home.doneButton, true);
                        ViewAnimUtil.setVisibleAnimated(home.doneText, true);
                        if (home.draggedView != null) {
                            home.draggedView.applyRing();
                        }
                    }
                    if (home.statusView == defaultStyle) {
                        AppDataConverter.saveWidgetsAsync(home.getContext(), home.pages, null);
                    }
                } else {
                    // On the first page, that page's views are refreshed, and the ring is
                    // reapplied only if the first page's own status is RING.
                    home.firstPageView.refreshViews();
                    if (home.draggedView != null && home.firstPageView.getStatus() == ringStyle) {
                        home.draggedView.applyRing();
                    }
                }

                // Cleared on every path, so no dragged view carries over into the next dialog.
                home.draggedView = null;
                // The overlay is hidden only when the host's real shown page is not 0.
                if (alarmDialog.host.getPageShowReal() != 0) {
                    alarmDialog.overlayView.setVisibility(View.GONE);
                }
                break;
            case 5:
                WorldClockPage page = (WorldClockPage) target;
                // Targets index size-1, the last entry; an empty list gives -1.
                page.listView.smoothScrollToPosition(page.items.size() - 1);
                break;
            case 6:
                WorldClockDialog clockDialog = (WorldClockDialog) target;
                if (clockDialog.host.getRlAll().indexOfChild(clockDialog) != -1) {
                    clockDialog.host.getRlAll().removeView(clockDialog);
                }

                // Same restore sequence as kind 4, reached through a WorldClockDialogHandler
                // listener.
                AppPager pager = ((WorldClockDialogHandler) clockDialog.listener).pager;
                if (pager.pageIndex != 0) {
                    if (pager.statusView == ringStyle) {
                        ViewAnimUtil.setVisibleAnimated(pager.doneButton, true);
                        ViewAnimUtil.setVisibleAnimated(pager.doneText, true);
                        if (pager.draggedView != null) {
                            pager.draggedView.applyRing();
                        }
                    }
                    if (pager.statusView == defaultStyle) {
                        AppDataConverter.saveWidgetsAsync(pager.getContext(), pager.pages, null);
                    }
                } else {
                    pager.firstPageView.refreshViews();
                    if (pager.draggedView != null && pager.firstPageView.getStatus() == ringStyle) {
                        pager.draggedView.applyRing();
                    }
                }

                pager.draggedView = null;
                if (clockDialog.host.getPageShowReal() != 0) {
                    clockDialog.overlayView.setVisibility(View.GONE);
                }
                // Unlike kind 4, this branch also detaches the dialog's own content view, again
                // only if it is still a child.
                if (clockDialog.indexOfChild(clockDialog.contentView) != -1) {
                    clockDialog.removeView(clockDialog.contentView);
                }
                break;
            default:
                // Reached only by kind 7, since no constructor sets any other value.
                AppWidgetPanel panel = (AppWidgetPanel) target;
                if (panel.host.getRlAll().indexOfChild(panel) != -1) {
                    panel.host.getRlAll().removeView(panel);
                }
                // After detaching, the host's status view is set from the panel's contentHost.
                panel.host.setStatusView(panel.contentHost);
                break;
        }
    }

    /**
     * Kind 0 removes the search overlay; SearchOverlay.hide uses it as the animation's end action.
     */
    public TaskRunnable(SearchOverlay owner) {
        this.kind = 0;
        this.target = owner;
    }

    /**
     * Kind 1 removes the camera view from its host's container.
     */
    public TaskRunnable(CameraView camera) {
        this.kind = 1;
        this.target = camera;
    }

    /**
     * Kind 2 opens the bedtime picker for this row.
     */
    public TaskRunnable(BedTimeRow bedTimeRow) {
        this.kind = 2;
        this.target = bedTimeRow;
    }

    /**
     * Kind 3 opens the wake-up picker for this row.
     */
    public TaskRunnable(WakeUpTimeRow wakeUpTimeRow) {
        this.kind = 3;
        this.target = wakeUpTimeRow;
    }

    /**
     * Kind 4 removes the alarm dialog and restores the pager's state.
     */
    public TaskRunnable(AlarmDialog alarmDialog) {
        this.kind = 4;
        this.target = alarmDialog;
    }

    /**
     * Kind 5 scrolls the page's list to its last item.
     */
    public TaskRunnable(WorldClockPage page) {
        this.kind = 5;
        this.target = page;
    }

    /**
     * Kind 6 removes the world-clock dialog, restores the pager's state and detaches the dialog's
     * content view.
     */
    public TaskRunnable(WorldClockDialog clockDialog) {
        this.kind = 6;
        this.target = clockDialog;
    }

    /**
     * Kind 7 removes the panel and resets the host's status view.
     */
    public TaskRunnable(AppWidgetPanel panel) {
        this.kind = 7;
        this.target = panel;
    }
}

package folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.drag.SwipeTouchListener;
import app.drag.ViewStyle;
import app.launcher.AppInfo2;
import app.launcher.ui.FolderView;
import app.launcher.ui.SwipeHandler;

/**
 * The body of an open folder: its apps nine to a page, one page shown at a time.
 */
@SuppressLint("WrongConstant")
public class FolderPager extends RelativeLayout {
    public static final int PAGE_SIZE = 9;

    public int currentPage;
    public ArrayList<AppInfo2> apps = new ArrayList<>();
    public ViewStyle style = ViewStyle.DEFAULT;
    /** Set once a drag has changed the folder's contents. */
    public boolean modified;
    public final ArrayList<FolderPage> pages = new ArrayList<>();
    /** The icon of an app being dragged into the folder. */
    public FolderView dragIcon;
    /**
     * Pages sit 77% of the screen width apart: 831 px at 1080 px.
     */
    public final int pageWidth = getResources().getDisplayMetrics().widthPixels * 77 / 100;
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    public float downX;
    /** The pager's item callbacks; a swipe here, as one on a home page, forgets the touched item. */
    public SwipeHandler itemActions;
    /** The pager's long press, which a long press on an app of the folder starts. */
    public SwipeTouchListener.SwipeCallback longPress;

    public FolderPager(Context context) {
        super(context);
    }

    /** Builds the pages for the apps and shows currentPage. */
    public void setApps(ArrayList<AppInfo2> apps) {
        // The list itself is kept, not a copy.
        this.apps = apps;
        modified = false;
        // The old pages go below, so no icon on them stays the drag target.
        dragIcon = null;
        removeAllViews();
        pages.clear();
        for (int i = 0; i < apps.size(); i++) {
            // A new page every nine apps: apps 0 to 8 on page 0, 9 to 17 on page 1.
            if (i % PAGE_SIZE == 0) {
                addPage();
            }
            FolderPage page = pages.get(i / PAGE_SIZE);
            page.addIcon(apps.get(i), page.createIcon(apps.get(i)), style);
        }
        // An empty folder still gets one page, so showPage and pages.get(currentPage) have one to
        // work with.
        if (pages.isEmpty()) {
            addPage();
        }
        // The earlier page is kept but clamped to the last one. Twenty apps make 3 pages, so a
        // currentPage of 5 becomes 2.
        showPage(Math.min(currentPage, pages.size() - 1), false);
    }

    public FolderPage addPage() {
        FolderPage page = new FolderPage(getContext(), pages.size());
        pages.add(page);
        addView(page, -1, -1);
        // Placed relative to currentPage as it stands; showPage places every page again.
        page.setTranslationX((float) (page.index - currentPage) * pageWidth);
        return page;
    }

    public void showPage(int index, boolean animate) {
        // An index off either end is ignored, so a swipe past the first or last page does nothing.
        if (index < 0 || index >= pages.size()) {
            return;
        }
        currentPage = index;
        for (FolderPage page : pages) {
            float x = (float) (page.index - index) * pageWidth;
            if (animate) {
                page.animate().translationX(x).setDuration(250).start();
            } else {
                page.setTranslationX(x);
            }
        }
    }

    /** A horizontal swipe turns the page; taps go on to the icons. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // Down is never taken, so taps reach the icons. Only a move farther than the slop from the
        // recorded downX steals the touch.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > touchSlop) {
            // Finger ending left of where it went down turns to the next page, right to the
            // previous.
            showPage(currentPage + (event.getX() < downX ? 1 : -1), true);
            // itemActions must be set before the first swipe.
            itemActions.finish();
        }
        // Always consumes, so the rest of an intercepted gesture, up included, arrives here.
        return true;
    }

    /** The apps in the order the pages show them now. */
    public ArrayList<AppInfo2> getArrApp() {
        ArrayList<AppInfo2> result = new ArrayList<>();
        for (FolderPage page : pages) {
            for (FolderView icon : page.icons) {
                result.add((AppInfo2) icon.getApps());
            }
        }
        return result;
    }
}

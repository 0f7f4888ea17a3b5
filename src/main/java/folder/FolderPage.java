package folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.drag.ViewStyle;
import app.launcher.AppInfo2;
import app.launcher.ui.FolderView;

/**
 * One page of an open folder: up to nine icons on a 3 x 3 grid, in the order of icons. Cells
 * are 23% of the screen width wide and 24.4% high, from 4% in.
 */
@SuppressLint("WrongConstant")
public class FolderPage extends RelativeLayout {
    public final ArrayList<FolderView> icons = new ArrayList<>();
    public int index;
    /**
     * Read once, when the page is built.
     */
    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;

    public FolderPage(Context context, int index) {
        super(context);
        this.index = index;
    }

    public ArrayList<FolderView> getArrApps() {
        return icons;
    }

    /**
     * An icon for the app, not yet on the page. A tap, a touch or a long press on it does what it
     * does on the home screen.
     */
    public FolderView createIcon(AppInfo2 app) {
        FolderView icon = new FolderView(getContext());
        icon.detachDragListener();
        icon.setApps(app);
        // The page must already be a child of a FolderPager, or reading itemActions below fails.
        FolderPager pager = (FolderPager) getParent();
        icon.setItemTouchResult(pager.itemActions);
        icon.setOnClickListener(v -> pager.itemActions.onItemClick(icon, icon.getApps()));
        icon.setOnLongClickListener(v -> {
            pager.longPress.onLongPress2();
            return true;
        });
        return icon;
    }

    /** Appends the icon, in edit look when the folder is in edit mode. */
    public void addIcon(AppInfo2 app, FolderView icon, ViewStyle style) {
        // The icon is re-pointed only when it shows another app object.
        if (icon.getApps() != app) {
            icon.setApps(app);
        }
        icons.add(icon);
        // A view takes one parent, so an icon already here is not added again. One from another
        // page must be removed there first.
        if (indexOfChild(icon) == -1) {
            // Cell size from the screen width: 248 x 263 px at 1080 px.
            addView(icon, (int) (0.23f * screenWidth), (int) (0.244f * screenWidth));
        }
        icon.applyStyle(style);
        relayout();
    }

    /** Moves every icon to the cell of its place in icons. */
    public void relayout() {
        for (int i = 0; i < icons.size(); i++) {
            // Both axes scale with the width. Index 4 is row 1, column 1: x 27% and y 29.7%, or
            // 291.6 and 320.76 px at 1080 px.
            icons.get(i).moveTo(screenWidth * (4f + 23f * (i % 3)) / 100f,
                    screenWidth * (5.3f + 24.4f * (i / 3)) / 100f, true);
        }
    }
}

package app.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import app.launcher.AppInfo;
import app.launcher.AppInfo2;
import app.launcher.AppItemInfo;
import app.drag.ViewStyle;
import app.launcher.ui.WorldClockWidgetView;
import app.launcher.ui.WeatherWidgetView;
import app.widget.BubbleTheme;
import app.widget.ContactListTheme;
import app.widget.PackageOverlayTheme;
import app.widget.WorldClockTheme;
import item.ClockWidgetView;
import item.CustomWidgetView;
import item.PhoneWidgetView;
import item.SystemWidgetView;
import item.WidgetView;
import widgetmodel.CustomWidgetInfo;
import widgetmodel.WeatherWidgetInfo;
import app.launcher.ui.AppIconView;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.FolderCardView;
import app.launcher.ui.FolderView;
import app.launcher.ui.SpinningIconView;
import app.launcher.ui.SwipeHandler;
import model.AppList;

/**
 * One home page: apps, folders and widgets on a grid of rows x 4 cells. The occupancy matrix
 * (1 taken, 0 free) says where new items go; each cell is 23% x 24.4% of the screen width, from
 * a left margin of 4%.
 */
@SuppressLint("WrongConstant")
public class AppGridPage extends SwipePager {
    public static final int COLUMNS = 4;

    public final ArrayList<BaseItemView> items = new ArrayList<>();
    public final ArrayList<FolderCardView> widgetViews = new ArrayList<>();
    public SwipeHandler touchResult;
    /** The screen width: cells and icons are fractions of it. */
    public final float cellSize = getResources().getDisplayMetrics().widthPixels;
    public int rows;
    /**
     * No rows until setRow sizes the matrix.
     */
    public int[][] matrix = new int[0][COLUMNS];
    /** Restored pages keep their gaps when an item goes; new pages close them up. */
    public boolean locked;
    public final AnimatorSet animatorSet = new AnimatorSet();
    /** The item being dragged over this page, set by startDrag. */
    public BaseItemView dragItem;
    public final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(400);

    public AppGridPage(Context context) {
        super(context);
    }

    public void setRow(int rows) {
        this.rows = rows;
        // The matrix is rebuilt from the items' positions; an item reaching past the last row
        // marks only what fits.
        matrix = new int[rows][COLUMNS];
        for (BaseItemView item : items) {
            mark(item, 1);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * A saved matrix replaces the computed one when it has this page's size; otherwise the cells
     * are worked out from the restored items' positions.
     */
    public void setMatrixApp(int[][] saved) {
        // A saved matrix is taken as is, unchecked against the items; rows == 0 keeps saved[0]
        // from being read.
        if (saved != null && saved.length == rows && (rows == 0 || saved[0].length == COLUMNS)) {
            matrix = saved;
        } else {
            setRow(rows);
        }
    }

    public int[][] getMatrixApp() {
        return matrix;
    }

    public ArrayList<BaseItemView> getArrLauncher() {
        return items;
    }

    public float cellX(int column) {
        // Column 2 on a 1080 px screen: 1080 * 50 / 100 = 540 px.
        return cellSize * (4f + 23f * column) / 100f;
    }

    public float cellY(int row) {
        // Row 1 on a 1080 px screen: marginTop + 285.12 px.
        return marginTop + cellSize * (2f + 24.4f * row) / 100f;
    }

    public int getEmptyBox() {
        int free = 0;
        for (int[] row : matrix) {
            for (int cell : row) {
                if (cell == 0) {
                    free++;
                }
            }
        }
        return free;
    }

    public boolean canPlace(int cells) {
        // Counts free cells only, not their shape: a 2 x 2 widget can pass and still find no slot.
        return getEmptyBox() >= cells;
    }

    public boolean isEmptyPage() {
        return items.isEmpty();
    }

    /** First top-left cell, as row * 4 + column, where spanX x spanY free cells fit; -1 if none. */
    public int findSlot(int spanX, int spanY) {
        // Row by row, then left to right, so the topmost, then leftmost, block wins.
        for (int r = 0; r + spanY <= rows; r++) {
            for (int c = 0; c + spanX <= COLUMNS; c++) {
                if (isFree(r, c, spanX, spanY)) {
                    // Row 2, column 3 gives 11.
                    return r * COLUMNS + c;
                }
            }
        }
        return -1;
    }

    private boolean isFree(int row, int column, int spanX, int spanY) {
        // No bounds check; callers keep row + spanY <= rows and column + spanX <= 4.
        for (int r = row; r < row + spanY; r++) {
            for (int c = column; c < column + spanX; c++) {
                if (matrix[r][c] != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Sets (1) or clears (0) the cells under the item's resting position. */
    private void mark(BaseItemView item, int value) {
        AppInfo info = item.getApps();
        // An item with no data takes no cells.
        if (info == null) {
            return;
        }
        int column = column(item);
        int row = row(item);
        // Clamped to the grid, so an item partly off the page marks only its cells inside it.
        for (int r = Math.max(row, 0); r < Math.min(row + info.spanY, rows); r++) {
            for (int c = Math.max(column, 0); c < Math.min(column + info.spanX, COLUMNS); c++) {
                matrix[r][c] = value;
            }
        }
    }

    private int column(BaseItemView item) {
        // Rounds to the nearest cell, so drift under half a cell still gives the right column.
        return Math.round((item.getTranX() - cellX(0)) / (cellSize * 0.23f));
    }

    private int row(BaseItemView item) {
        return Math.round((item.getTranY() - cellY(0)) / (cellSize * 0.244f));
    }

    /**
     * Builds the icon view for an app or folder, as the dock does: clock and calendar apps get
     * their live icons. The view is added to the page but not placed.
     */
    public FolderView createItemView(AppInfo info) {
        FolderView view;
        // Only AppInfo2 carries an icon type; anything else gets type 0, a plain FolderView.
        int iconType = info instanceof AppInfo2 ? ((AppInfo2) info).iconType : 0;
        if (iconType == 1) {
            view = new SpinningIconView(getContext());
        } else if (iconType == 2) {
            view = new AppIconView(getContext());
        } else {
            view = new FolderView(getContext());
        }
        view.setItemTouchResult(touchResult);
        view.setApps(info);
        view.applyStyle(pageStatus);
        items.add(view);
        // One cell: 248 x 263 px on a 1080 px screen.
        addView(view, (int) (0.23f * cellSize), (int) (0.244f * cellSize));
        return view;
    }

    public FolderView createFolder(AppInfo folder) {
        return createItemView(folder);
    }

    /** Restores a saved app or folder; its saved position is set by the caller. */
    public FolderView createItem(AppInfo info, int savedIndex, int pageIndex) {
        // savedIndex and pageIndex are not used; the view takes no cells until placed.
        return createItemView(info);
    }

    /** Adds an app or folder in the first free cell; false when the page is full. */
    public boolean addItem(AppInfo info) {
        // Always one cell, whatever span the info carries.
        int slot = findSlot(1, 1);
        if (slot == -1) {
            return false;
        }
        // The view is built only once a slot is found, so a full page creates nothing.
        place(createItemView(info), slot);
        return true;
    }

    /** Puts an existing item view (e.g. a folder dropped from the pager) in the first free cell. */
    public void addIcon(BaseItemView view) {
        // The slot is looked up before the view is attached; it takes no cells yet.
        int slot = findSlot(view.getApps().spanX, view.getApps().spanY);
        if (view.getParent() == null) {
            items.add(view);
            addView(view, (int) (0.23f * cellSize), (int) (0.244f * cellSize));
        }
        // With no free block the view is added but left wherever its translation puts it, marking
        // no cells.
        if (slot != -1) {
            place(view, slot);
        }
    }

    private void place(BaseItemView view, int slot) {
        view.moveTo(cellX(slot % COLUMNS), cellY(slot / COLUMNS), false);
        mark(view, 1);
    }

    /**
     * Places a new widget in the first free block of its size, with the view its data type
     * calls for; false when the page has no such block.
     */
    public boolean addWidget(AppItemInfo widget) {
        int slot = findSlot(widget.spanX, widget.spanY);
        if (slot == -1) {
            return false;
        }
        WidgetView view;
        // The first matching data type wins; anything unmatched gets a plain WidgetView.
        if (widget instanceof WorldClockTheme) {
            view = new WorldClockWidgetView(getContext());
        } else if (widget instanceof WeatherWidgetInfo) {
            view = new WeatherWidgetView(getContext());
        } else if (widget instanceof PackageOverlayTheme) {
            view = new SystemWidgetView(getContext());
        } else if (widget instanceof ContactListTheme) {
            view = new PhoneWidgetView(getContext());
        } else if (widget instanceof BubbleTheme) {
            view = new ClockWidgetView(getContext());
        } else if (widget instanceof CustomWidgetInfo) {
            view = new CustomWidgetView(getContext());
        } else {
            view = new WidgetView(getContext());
        }
        view.setItemTouchResult(touchResult);
        view.setApps(widget);
        view.applyStyle(pageStatus);
        widgetViews.add(view);
        // attach also lists the widget in items, so deleteItem and compact see it.
        attach(view);
        place(view, slot);
        // touchResult must be set by now, or this call throws.
        if (view instanceof SystemWidgetView) {
            touchResult.onBindWidget((SystemWidgetView) view);
        }
        return true;
    }

    /**
     * Takes an item into a drag over this page. A view not placed yet (just built by
     * createItemView, or moved here from another page or the dock) takes the first free cell;
     * every placed item sits at least the 4% margin in, so (0, 0) means not placed.
     */
    public void startDrag(BaseItemView view) {
        // && binds tighter than ||: either no parent, or resting at (0, 0).
        if (view.getParent() == null || view.getTranX() == 0 && view.getTranY() == 0) {
            addIcon(view);
        }
        dragItem = view;
    }

    /**
     * Moves the dragged item to the hovered drop cell (row * 4 + column). A single icon there
     * swaps into the dragged item's old cell; anything else there keeps the item where it was.
     */
    public void onDragHover(int index) {
        BaseItemView dragged = dragItem;
        // An item not on this page ignores hovers.
        if (dragged == null || !items.contains(dragged)) {
            return;
        }
        AppInfo info = dragged.getApps();
        int row = index / COLUMNS;
        int column = index % COLUMNS;
        // A block that would run off the grid is ignored; the item stays where it was.
        if (row + info.spanY > rows || column + info.spanX > COLUMNS) {
            return;
        }
        // Its own cells are cleared first so it never blocks itself on a short move.
        mark(dragged, 0);
        if (!isFree(row, column, info.spanX, info.spanY)) {
            BaseItemView other = itemAt(row, column);
            // Only a 1 x 1 over a 1 x 1 swaps; a widget, or a cell under a widget's other parts
            // where itemAt finds nothing, keeps the drag in place.
            if (other == null || info.area() != 1 || other.getApps().area() != 1) {
                mark(dragged, 1);
                return;
            }
            mark(other, 0);
            // The other item takes the dragged item's position from before its move below.
            other.moveTo(dragged.getTranX(), dragged.getTranY(), true);
            mark(other, 1);
        }
        dragged.moveTo(cellX(column), cellY(row), false);
        mark(dragged, 1);
    }

    private BaseItemView itemAt(int row, int column) {
        for (BaseItemView item : items) {
            if (item.getApps() != null && column(item) == column && row(item) == row) {
                return item;
            }
        }
        return null;
    }

    /** An item leaving the page (dragged away, or dropped into a folder) gives up its cells. */
    @Override
    public void onAppUnbound(BaseItemView view) {
        deleteItem(view);
    }

    /** Adds a widget view at its span size; the caller places it. */
    public void attach(FolderCardView widget) {
        // Re-attaching a listed widget does not list it twice.
        if (!items.contains(widget)) {
            items.add(widget);
        }
        AppInfo info = widget.getApps();
        // A 2 x 2 widget on a 1080 px screen is 496 x 527 px.
        addView(widget, (int) (info.spanX * 0.23f * cellSize), (int) (info.spanY * 0.244f * cellSize));
    }

    /** Removes an item view and frees its cells; unlocked pages close the gap. */
    public void deleteItem(BaseItemView view) {
        // A view not on this page returns at once, so every page can receive the call.
        if (!items.remove(view)) {
            return;
        }
        mark(view, 0);
        widgetViews.remove(view);
        removeView(view);
        if (!locked) {
            compact();
        }
    }

    public void removeFromPage(AppInfo info) {
        // Iterates a copy, since deleteItem removes from items.
        for (BaseItemView item : new ArrayList<>(items)) {
            if (item.getApps() == info) {
                deleteItem(item);
            }
        }
    }

    /** Moves every 1 x 1 item, in order, to the first free cell. */
    private void compact() {
        // All cells are cleared first, so an item can take a gap freed by one listed before it.
        for (BaseItemView item : items) {
            mark(item, 0);
        }
        // List order decides; each item takes the first block of its size, so a later small item
        // may fill a gap before a bigger one.
        for (BaseItemView item : items) {
            AppInfo info = item.getApps();
            int slot = findSlot(info.spanX, info.spanY);
            // An item with no block left keeps its position but marks no cells.
            if (slot != -1) {
                item.moveTo(cellX(slot % COLUMNS), cellY(slot / COLUMNS), true);
                mark(item, 1);
            }
        }
    }

    /** Drops every app of the package; folders holding it are drawn again. */
    @Override
    public void onAppRemoved(String packageName) {
        removeApp(packageName, null);
    }

    /** className null matches every activity of the package. */
    public void removeApp(String packageName, String className) {
        // Iterates a copy, since deleteItem removes from items.
        for (BaseItemView item : new ArrayList<>(items)) {
            AppInfo info = item.getApps();
            if (info instanceof AppInfo2) {
                AppInfo2 app = (AppInfo2) info;
                if (app.packageName.equals(packageName) && (className == null || app.className.equals(className))) {
                    deleteItem(item);
                }
            } else if (info instanceof AppList) {
                AppList folder = (AppList) info;
                // Matching members leave the folder, but the folder stays even when emptied.
                if (folder.apps.removeIf(app -> app.packageName.equals(packageName)
                        && (className == null || app.className.equals(className)))) {
                    ((FolderView) item).refreshContent();
                }
            }
        }
    }

    public void removeApp(AppInfo2 app) {
        removeApp(app.packageName, app.className);
    }

    /** Folders holding the app draw their icon again. */
    public void setAppInfo(AppInfo2 app) {
        for (BaseItemView item : items) {
            if (item.getApps() instanceof AppList && ((AppList) item.getApps()).containsApp(app.packageName, app.className)) {
                ((FolderView) item).refreshContent();
            }
        }
    }

    public void setEditing(boolean editing) {
        for (BaseItemView item : items) {
            item.setDragging(editing);
        }
    }

    /** The edit look follows the pager's status, as the dock's does. */
    @Override
    public void setStatus(ViewStyle pageStatus) {
        super.setStatus(pageStatus);
        for (BaseItemView item : items) {
            item.applyStyle(pageStatus);
        }
    }

    /** Tints folder icons from the wallpaper under them. */
    public void updateBlur(Bitmap wallpaper, float totalX, int xOffset) {
        for (BaseItemView item : items) {
            // Only folders holding AppList data are tinted; other items are left as they are.
            if (item instanceof FolderView && item.getApps() instanceof AppList) {
                ((FolderView) item).updateTintFromBitmap(wallpaper, targetPage, pageCount, totalX, xOffset);
            }
        }
    }

    @Override
    public void onShown() {
        for (BaseItemView item : items) {
            item.onDragStateChanged(true);
        }
    }

    @Override
    public void onHidden() {
        for (BaseItemView item : items) {
            item.onDragStateChanged(false);
        }
    }
}

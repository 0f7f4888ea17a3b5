/*
 * Builds a launcher tile with a rounded square of app icons, two fifths of the screen width tall,
 * and a one-line title below it. The apps list is the shared state. addApp, removeApp, reinsertApp
 * and promoteApp change it, then rebuild the square. layoutTopItems runs when itemCategory is set
 * and layoutGridItems otherwise, though promoteApp always uses layoutGridItems. Icons get view ids
 * 12, 13 and 14 so later icons can align to earlier ones. setData should run before any layout,
 * because every icon and folder created takes the touchListener field as it stands then.
 */
package app.home.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;

import app.icons.AppHelper;
import app.icons.ThemeUtils;
import app.launcher.AppInfo2;
import app.launcher.ui.SwipeHandler;
import category.CategoryInfo;

public class AppGridCell extends RelativeLayout {
    /**
     * Square icon area with id 11; titleView is placed below it by id.
     */
    public final RelativeLayout gridLayout;
    /**
     * When non-null, removeApp, addApp and reinsertApp rebuild through layoutTopItems, which reads
     * its name for the folder.
     */
    public CategoryInfo itemCategory;
    public final TextM titleView;
    /**
     * Ordered app list. Indexes 0 to 2 become corner icons, and indexes from 3 feed the folder
     * image or a fourth icon.
     */
    public final ArrayList<AppInfo2> apps = new ArrayList<>();
    /**
     * Stays null until setData stores it, so icons built before then get a null listener.
     */
    public SwipeHandler touchListener;

    @SuppressLint("ResourceType")
    public AppGridCell(Context context) {
        super(context);

        // Every size here is a fraction of screen width. For a width of 1080 px the icon area is
        // 1080*2/5 = 432 px tall.
        int sw = getResources().getDisplayMetrics().widthPixels;
        gridLayout = new RelativeLayout(context);
        gridLayout.setId(11);
        applyBackground();

        // Width -1 is MATCH_PARENT.
        addView(gridLayout, -1, sw*2/5);

        titleView = new TextM(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setMaxLines(1);
        titleView.setGravity(Gravity.CENTER);
        // 0.4% of width per side, truncated: 1080 gives 4 px.
        int padH = (int) (0.4f * sw / 100f);
        titleView.setPadding(padH, 0, padH, 0);
        // Size is given in raw pixels (3.25% of width), so 1080 gives 35.1 px whatever the display
        // density.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (3.25f * sw / 100));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The MATCH_PARENT height combined with the BELOW rule lets the title take whatever height
        // remains under the icon area.
        LayoutParams labelParams = new LayoutParams(-1, -1);
        labelParams.addRule(RelativeLayout.BELOW, gridLayout.getId());
        addView(titleView, labelParams);
    }

    /**
     * Picks the light or dark colour from the current theme and builds a new rounded drawable on
     * each call. Corner radius is width*5.1/80, so 1080 px gives 68.85 px.
     */
    public void applyBackground() {
        boolean isLight = ThemeUtils.isLightTheme(getContext());
        int bg = isLight ? getResources().getColor(R.color.bg_layout) : getResources().getColor(R.color.bg_layout_dark);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(getContext().getResources().getDisplayMetrics().widthPixels * 5.1f / 80f);
        drawable.setColor(bg);
        gridLayout.setBackground(drawable);
    }



    /**
     * Set by createAppView when an app's iconType is 2. folderView holds the folder built by the
     * last layoutTopItems call.
     */
    public AppIconView featuredView;
    public FolderIconView folderView;
    /**
     * Places up to three icons at top-left, top-right and bottom-left, then a folder at
     * bottom-right made from the apps at index 3 onward.
     */
    public void layoutTopItems() {
        // Both references are cleared so that after rebuilding they point only at views created in
        // this pass.
        if (featuredView != null)
            featuredView = null;

        if (folderView != null)
            folderView = null;

        // Without clearing, each call would stack new views over the old ones.
        gridLayout.removeAllViews();
        int sw = getResources().getDisplayMetrics().widthPixels;
        // Margin of 3.5% of width: 1080 gives 37 px.
        int space = (int) (3.5f * sw / 100);

        // The break below stops early, so a list of two apps fills only the two top corners.
        for (int i = 0; i < 3; i++) {
            if (i >= apps.size()) {
                break; // Stop adding views if there are no more apps
            }
            if (i == 0) {
                // i + 12 gives ids 12, 13 and 14; ids 12 and 13 are later used as alignment
                // anchors.
                AppIconView pos0View = createAppView(i + 12, apps.get(i), touchListener);
                // Each icon is 15% of width: 1080 gives 162 px square.
                int pixels = 15 * sw / 100;
                RelativeLayout.LayoutParams pos0Params = new RelativeLayout.LayoutParams(pixels, pixels);
                pos0Params.setMargins(space, space, 0 , 0 );
                gridLayout.addView(pos0View, pos0Params);
            } else if (i == 1) {
                AppIconView pos1View = createAppView(i + 12, apps.get(i), touchListener);
                int pixels = 15 * sw / 100;
                RelativeLayout.LayoutParams pos1Params = new RelativeLayout.LayoutParams(pixels, pixels);
                // Keeps position 1 level with position 0 and pushes it to the end edge.
                pos1Params.addRule(RelativeLayout.ALIGN_TOP, 12);
                pos1Params.addRule(RelativeLayout.ALIGN_PARENT_END);
                pos1Params.setMargins(0,0, space, 0);
                gridLayout.addView(pos1View, pos1Params);
            } else if (i == 2) {
                AppIconView pos2View = createAppView(i + 12, apps.get(i), touchListener);
                int pixels = 15 * sw / 100;
                RelativeLayout.LayoutParams pos2Params = new RelativeLayout.LayoutParams(pixels, pixels);
                // Puts position 2 in position 0's column, on the bottom edge.
                pos2Params.addRule(RelativeLayout.ALIGN_START, 12);
                pos2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                pos2Params.setMargins(0, 0, 0, space);
                gridLayout.addView(pos2View, pos2Params);
            }
        }

        // With exactly three apps the loop below also adds nothing, since index 3 is out of range.
        if (apps.size() < 3)
            return;

        // region POSITION 3 MINI GRID BELOW
        for (int i = 3; i < 7; i++) {
            if (i < apps.size()) {
                if (apps.get(i).iconType == 2) {
                    continue;
                }

                // If itemCategory is null here, the name read below throws.
                FolderIconView miniGridCell = new FolderIconView(getContext());
                miniGridCell.setItemTouchResult(touchListener);
                miniGridCell.category = itemCategory.name;
                // The folder gets the same list object, not a copy, so later edits to apps show
                // through its getArr.
                miniGridCell.apps = apps;

                // The image always uses consecutive apps from index 3, whatever index passed the
                // check. For example, 5 apps compose apps 3 and 4, and 9 apps compose apps 3 to 6.
                if (apps.size() == 4) {
                    Bitmap bitmap = AppHelper.composeIconGrid(getContext(),apps.get(3));
                    miniGridCell.setImage(bitmap);
                } else if (apps.size() == 5) {
                    Bitmap bitmap = AppHelper.composeIconGrid(getContext(),apps.get(3),apps.get(4));
                    miniGridCell.setImage(bitmap);
                } else if (apps.size() == 6) {
                    Bitmap bitmap = AppHelper.composeIconGrid(getContext(),apps.get(3),apps.get(4),apps.get(5));
                    miniGridCell.setImage(bitmap);
                } else if (apps.size() > 6) {
                    Bitmap bitmap = AppHelper.composeIconGrid(getContext(),apps.get(3),apps.get(4),apps.get(5),apps.get(6));
                    miniGridCell.setImage(bitmap);
                }

                int pixels = 15 * sw / 100;
                RelativeLayout.LayoutParams miniGridLayoutParams = new RelativeLayout.LayoutParams(pixels, pixels);
                miniGridLayoutParams.setMargins(0,0, 0, space);
                // Aligns with id 13 (position 1) on the bottom edge, which fills the bottom-right
                // corner.
                miniGridLayoutParams.addRule(RelativeLayout.ALIGN_START, 13);
                miniGridLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                gridLayout.addView(miniGridCell, miniGridLayoutParams);

                folderView = miniGridCell;
                break;
            }
        }
        // endregion

    }


    /**
     * Title is always the fixed suggestion string.
     */
    public void setData(SwipeHandler touchListener) {
        titleView.setText(R.string.suggest);
        this.touchListener = touchListener;
    }


    /**
     * Places up to four plain icons in the four corners with no folder.
     */
    public void layoutGridItems() {
        gridLayout.removeAllViews();
        int sw = getResources().getDisplayMetrics().widthPixels;
        int space = (int) (3.5f * sw / 100);

        // The loop runs over the whole list, but only indexes 0 to 3 create views.
        for (int i = 0; i < apps.size(); i++) {
            if (i < 4) {
                if (i == 0) {
                    AppIconView pos0View = createAppView(i + 12, apps.get(i), touchListener);
                    int pixels = 15 * sw / 100;
                    RelativeLayout.LayoutParams pos0Params = new RelativeLayout.LayoutParams(pixels, pixels);
                    pos0Params.setMargins(space, space, 0, 0);
                    gridLayout.addView(pos0View, pos0Params);
                } else if (i == 1) {
                    AppIconView pos1View = createAppView(i + 12, apps.get(i), touchListener);
                    int pixels = 15 * sw / 100;
                    RelativeLayout.LayoutParams pos1Params = new RelativeLayout.LayoutParams(pixels, pixels);
                    pos1Params.addRule(RelativeLayout.ALIGN_TOP, 12);
                    pos1Params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    pos1Params.setMargins(0, 0, space, 0);
                    gridLayout.addView(pos1View, pos1Params);
                } else if (i == 2) {
                    AppIconView pos2View = createAppView(i + 12, apps.get(i), touchListener);
                    int pixels = 15 * sw / 100;
                    RelativeLayout.LayoutParams pos2Params = new RelativeLayout.LayoutParams(pixels, pixels);
                    pos2Params.addRule(RelativeLayout.ALIGN_START, 12);
                    pos2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    pos2Params.setMargins(0, 0, 0, space);
                    gridLayout.addView(pos2View, pos2Params);
                } else if (i == 3) {
                    // Fourth icon goes under position 1's column at the bottom, where
                    // layoutTopItems puts its folder.
                    AppIconView pos2View = createAppView(i + 12, apps.get(i), touchListener);
                    int pixels = 15 * sw / 100;
                    RelativeLayout.LayoutParams pos2Params = new RelativeLayout.LayoutParams(pixels, pixels);
                    pos2Params.setMargins(0, 0, 0, space);
                    pos2Params.addRule(RelativeLayout.ALIGN_START, 13);
                    pos2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    gridLayout.addView(pos2View, pos2Params);
                }

            } else {
                // With nine or more apps, each call deletes the app at index 8 from the list
                // itself and stops. For example, 10 apps become 9.
                if (i == 8) {
                    apps.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns an unattached view; the caller adds it with its own layout params. The id must be
     * unique within gridLayout for the alignment rules to work.
     */
    public final AppIconView createAppView(int id, AppInfo2 apps, SwipeHandler touchListener) {
        AppIconView imageView = new AppIconView(getContext());
        imageView.setId(id);

        imageView.setItemTouchResult(touchListener);
        imageView.setApps(apps);

        if (apps.iconType == 2) {
            featuredView = imageView;
        }

        return imageView;
    }

    /**
     * Matches on both package and class name and removes only the first match. An empty list or no
     * match leaves everything unchanged.
     */
    public void removeApp(String packageName, String className) {
        boolean removed = false;
        int i;

        for (i = 0; i < apps.size(); i++) {
            if (apps.get(i).packageName.equals(packageName) && apps.get(i).className.equals(className)) {
                apps.remove(i);
                removed = true;
                break;
            }
        }

        if (removed) {
            // After the break, i is the removed index. Removals at index 7 or beyond skip the
            // rebuild, since layoutTopItems reads only indexes 0 to 6.
            if (i < 7) {
                if (itemCategory != null) {
                    layoutTopItems();
                } else {
                    layoutGridItems();
                }
            }
        }


    }

    /**
     * Rebuilds only while the list is shorter than 7 after adding and a category is set. Without a
     * category, the views are not rebuilt at all.
     */
    public void addApp(AppInfo2 app) {
        apps.add(app);

        if (apps.size() < 7) {
            if (itemCategory != null)
                layoutTopItems();
        }
    }


    /**
     * Matches on packageName only and puts the passed object at the front, replacing the old
     * entry. A null app is ignored.
     */
    public void promoteApp(AppInfo2 app) {
        if (app != null) {
            boolean notFound = true;
            // If the app is found, move it to the front
            for (AppInfo2 appInfo2 : apps) {
                if (appInfo2.packageName.equals(app.packageName)) {

                    // Breaking right after the remove keeps the for-each loop from continuing over
                    // a changed list, which would throw ConcurrentModificationException.
                    apps.remove(appInfo2);
                    apps.add(0, app);
                    notFound = false;
                    break;
                }
            }

            // If app is not found, insert it at the front
            if (notFound) {
                apps.add(0, app);
            }

            // Rebuilds with layoutGridItems even when itemCategory is set.
            layoutGridItems();
        }
    }



    /**
     * Replaces the first entry with the same packageName at its own index. If none is found, index
     * stays 0 and the app is inserted at the front.
     */
    public void reinsertApp(AppInfo2 app) {
        int index = 0;
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).packageName.equals(app.packageName)) {
                apps.remove(i);
                index = i;
                break;
            }
        }

        apps.add(index, app);

        if (index < 7) {
            if (itemCategory != null)
                layoutTopItems();
            else
                layoutGridItems();
        }

    }

    /** Gives the package's entries their new label. */
    public void updateApp(String packageName, String appName) {
        // Every entry with the package is renamed, not just the first; no views are rebuilt here.
        for (AppInfo2 app : apps) {
            if (app.packageName.equals(packageName)) {
                app.label = appName;
            }
        }
    }

    /**
     * Returns the live list, so changes by callers alter this tile's data.
     */
    public ArrayList<AppInfo2> getArrApps() {
        return apps;
    }

    public CategoryInfo getItemCategory() {
        return itemCategory;
    }

}

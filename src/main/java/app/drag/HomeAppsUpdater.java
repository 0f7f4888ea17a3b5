/*
 * Builds the whole home screen once the installed-app list arrives. It dismisses the loading
 * dialog, works out and caches the screen and status-bar sizes, and derives how many icon rows
 * fit. It then either restores the saved dock, grid pages and occupancy matrices from JSON in
 * SharedPreferences, or builds a first-run layout from fixed package lists. After that it appends
 * the library page, sets every page's state, and builds the category grid, edit buttons, drag drop
 * cells and search screen. Last, it may signal the notification service and restores the widget
 * page. All results are written into fields of the shared pager, and the later steps read the
 * pages list the earlier steps filled.
 */
package app.drag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.HomeActivityHolder;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.adapter.AppListAdapter;
import category.CategoryInfo;
import app.data.LauncherItem;
import hidden.HiddenApp;
import app.home.LibraryPager;
import app.home.AppGridPage;
import app.home.SwipePager;
import app.home.WidgetBoard;
import app.icons.AppListListener;
import app.icons.ThemeUtils;
import app.icons.AppHelper;
import model.AppList;
import app.launcher.AppInfo;
import app.launcher.AppInfo2;
import app.launcher.AppItemInfo;
import app.launcher.ui.DragListener;
import app.launcher.ui.FolderCardView;
import app.launcher.ui.WorldClockWidgetView;
import app.launcher.ui.BaseItemView;
import item.ClockWidgetView;
import item.WidgetView;
import item.PhoneWidgetView;
import app.launcher.ui.WeatherWidgetView;
import item.SystemWidgetView;
import app.adapter.ViewWrapper;
import app.home.widgets.AppGridCell;
import app.home.widgets.AppListPanel;
import search.CancelClickListener;
import search.ContactResultListener;
import search.SearchView;
import search.SearchTextWatcher;
import search.VoiceClickListener;
import searchresult.SearchAppsView;
import searchresult.SearchContactsView;
import searchresult.SearchFilesView;
import searchresult.SearchWebView;
import app.widget.store.AppDataConverter;
import app.widget.store.CategoryItemListType;
import app.widget.store.GridSizeType;
import app.widget.store.WidgetItemListType;
import app.widget.store.WidgetListType;
import app.util.RelativeParams;
import app.util.ScreenUtils;
import app.view.LauncherLayout;
import app.widget.AvatarTheme;
import app.widget.BubbleTheme;
import app.widget.ContactListTheme;
import app.widget.DayTheme;
import app.widget.IconListTheme;
import app.widget.IconMessageTheme;
import app.widget.ItemTimeTheme;
import app.widget.PackageOverlayTheme;
import app.widget.PhotoListTheme;
import widgetmodel.WeatherWidgetInfo;
import app.widget.WorldClockTheme;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Listener that turns a loaded app list into pager content; it keeps no state of its own beyond
 * the pager and writes straight into that pager's public fields.
 */
public class HomeAppsUpdater implements AppListListener {

    /**
     * The pager whose dock, page list, library pager, search view and drag controller are all
     * filled in by onAppsLoaded; every view created here is attached under it.
     */
    private final AppPager pageView;

    public HomeAppsUpdater(AppPager pageView) {
        this.pageView = pageView;
    }

    /**
     * Receives the installed apps in all; in the saved-layout branch this list is also changed in
     * place, since entries matching hidden apps are removed from it before leftovers are placed.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppInfo2> all, ArrayList<AppInfo2> orgi) {

        // The callback is cast without a check, so the pager's homeCallback must be a
        // HomeActivityHolder; the dialog is only touched while the activity is not destroyed.
        HomeActivityHolder activityHolder = (HomeActivityHolder) pageView.homeCallback;

        if (!activityHolder.activity.isDestroyed()) {
            if (activityHolder.activity.loadingDialog.isShowing()) {
                activityHolder.activity.loadingDialog.cancel();
            }
        }

        // Index 0 holds the width, index 1 the height and index 2 the status-bar height; a zero
        // width means no size has been cached yet.
        int[] layoutSize = ThemeUtils.getLayoutSize(pageView.getContext());
        if (layoutSize[0] == 0) {
            Rect rectangle = new Rect();
            Window window = ((Activity) pageView.getContext()).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int statusBarHeight = rectangle.top;
            // The status-bar height is the distance between the visible frame's top and the
            // content view's top; abs keeps it positive whichever of the two is larger.
            int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
            int actualBarHeight = Math.abs(contentViewTop - statusBarHeight);
            layoutSize[0] = pageView.getWidth();
            layoutSize[1] = pageView.getHeight();
            layoutSize[2] = actualBarHeight;

            // Measuring can give zero, for example before the window is laid out, so the platform
            // status-bar height is used instead.
            if (layoutSize[2] == 0) {
                layoutSize[2] = ScreenUtils.getStatusBarHeight(pageView.getContext());
            }

            // Only this freshly measured branch saves the sizes, so later launches take the else
            // path and skip measuring.
            ThemeUtils.saveLayoutSize(pageView.getContext(), layoutSize);

        }else{
            // A cached zero status-bar height is replaced here for this run only; the replacement
            // is not saved back.
            if (layoutSize[2] == 0) {
                layoutSize[2] = ScreenUtils.getStatusBarHeight(pageView.getContext());
            }
        }

        // Calculate the height below the status bar
        int heightScreen = pageView.getHeight() - layoutSize[2];

        // Rows are the usable height minus 44.8% of the screen width, divided by a row height of
        // 24.4% of the width, truncated. With width 1080, view height 2340 and bar 80: (2260 −
        // 483.84) / 263.52 = 6.74, giving 6 rows.
        pageView.rowCount = (int) (
                (heightScreen - (44.8f * pageView.screenWidth / 100f)) /
                        ((24.4d * pageView.screenWidth) / 100)
        );

        // A view not yet laid out gives a height of zero and a negative result, so six rows is the
        // fallback.
        if (pageView.rowCount <= 0) {
            pageView.rowCount = 6;
        }

        SharedPreferences preferences = pageView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
        // The saved page count; -1 means no layout was ever saved and the first-run default layout
        // is built instead.
        int val = preferences.getInt("all_page", -1);

        if (val != -1) {
            // Apps are copied into allApps before hidden apps are removed from all below, so that
            // removal does not change what allApps holds.
            pageView.allApps.addAll(all);

            final LauncherLayout launcherLayout = pageView.dockView;

            // The dock is stored as a JSON list under view_bot; an empty string means no saved
            // dock and leaves apps null so the loop is skipped.
            String JSON_DATA = pageView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("view_bot", "");
            ArrayList<LauncherItem> apps;

            if (JSON_DATA.isEmpty()) {
                apps = null;
            } else {
                Type note_type = new CategoryItemListType().type;
                apps = (ArrayList<LauncherItem>) new com.google.gson.Gson().fromJson(JSON_DATA, note_type);
            }


            // The dock gets the same swipe handler that every grid page receives as its touch
            // result.
            launcherLayout.touchResult = pageView.swipeHandler;
            if (apps != null) {
                // Null entries, entries whose app or folder cannot be merged against the current
                // app list, and entries holding neither are skipped; only merged results reach the
                // dock.
                for (LauncherItem data : apps) {
                    if (data != null) {
                        final AppInfo appInfo;

                        if (data.app != null) {
                            appInfo = AppDataConverter.mergeApp(data.app, all);
                            if (appInfo == null) {
                                continue;
                            }
                        } else if (data.folder != null) {
                            appInfo = AppDataConverter.mergeCategory(data.folder, all);

                            if (appInfo == null) {
                                continue;
                            }
                        } else {
                            continue;
                        }

                        launcherLayout.addItem(appInfo);
                    }
                }
            }

            // Rebuilds each saved page i from 0 to val − 1, reading its items from key page_i and
            // its occupancy grid from key matrix_i.
            for (int i = 0; i < val; i++) {
                AppGridPage motionPage = new AppGridPage(pageView.getContext());
                motionPage.setOnSwipeTouchListener(pageView.swipeTouchListener);
                motionPage.setRow(pageView.rowCount);
                motionPage.setLocked(true);

                motionPage.marginTop = layoutSize[2];
                motionPage.touchResult = pageView.swipeHandler;
                // The page is attached to the pager before it is filled, and is only appended to
                // pages after its matrix is set below.
                pageView.addView(motionPage, -1, -1);

                String JSON_DATA2 = pageView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("page_" + i, "");
                ArrayList<LauncherItem> appInfoList;

                if (JSON_DATA2.isEmpty()) {
                    appInfoList = null;
                } else {
                    Type note_type = new WidgetItemListType().type;
                    appInfoList = (ArrayList<LauncherItem>) new com.google.gson.Gson().fromJson(JSON_DATA2, note_type);
                }

                if (appInfoList != null) {
                    FolderCardView view = null;

                    // count rises for every entry, including widgets and skipped ones, so the
                    // value passed to createItem is the entry's index in the saved list.
                    int count = -1;
                    for (LauncherItem data : appInfoList) {

                        count++;

                        final AppInfo appInfo;
                        if (data.app != null) {
                            appInfo = AppDataConverter.mergeApp(data.app, all);

                            if (appInfo == null) {
                                continue;
                            }
                        } else if(data.folder != null) {
                            appInfo = AppDataConverter.mergeCategory(data.folder, all);

                            if (appInfo == null) {
                                continue;
                            }
                        } else{
                            // Widget fields are checked in a fixed order and the first non-null
                            // one wins; an entry with none of them is dropped silently.
                            if (data.widgetBattery != null) {
                                appInfo = data.widgetBattery;
                            } else if (data.widgetCalendar != null) {
                                appInfo = data.widgetCalendar;
                            } else if (data.widgetClock != null) {
                                appInfo = data.widgetClock;
                            } else if (data.widgetColorClock != null) {
                                appInfo = data.widgetColorClock;
                            } else if (data.widgetPhoto != null) {
                                appInfo = data.widgetPhoto;
                            } else if (data.widgetWeather != null) {
                                appInfo = data.widgetWeather;
                            } else if (data.widgetSystem != null) {
                                appInfo = data.widgetSystem;
                            } else if (data.widgetContact != null) {
                                appInfo = data.widgetContact;
                            }  else if (data.widgetCountdown != null) {
                                appInfo = data.widgetCountdown;
                            } else if (data.widgetDayCounter != null) {
                                appInfo = data.widgetDayCounter;
                            }  else if (data.widgetAnalog != null) {
                                appInfo = data.widgetAnalog;
                            } else {
                                appInfo = null;
                            }

                            if (appInfo != null) {
                                // A widget is only created when its area still fits on this page;
                                // otherwise view is set to null and the entry is not placed.
                                if(motionPage.canPlace(appInfo.area())) {

                                    // The view class is chosen by the widget info's type; the
                                    // first six info types share WidgetView, and an unmatched type
                                    // leaves view null so nothing is attached.
                                    if(appInfo instanceof DayTheme){
                                        view = new WidgetView(motionPage.getContext());
                                    }else if (appInfo instanceof AvatarTheme) {
                                        view = new WidgetView(motionPage.getContext());
                                    }else if (appInfo instanceof PhotoListTheme) {
                                        view = new WidgetView(motionPage.getContext());
                                    }else if (appInfo instanceof ItemTimeTheme) {
                                        view = new WidgetView(motionPage.getContext());
                                    }else if (appInfo instanceof IconListTheme) {
                                        view = new WidgetView(motionPage.getContext());
                                    }else if (appInfo instanceof IconMessageTheme) {
                                        view = new WidgetView(motionPage.getContext());
                                    }else if(appInfo instanceof WorldClockTheme){
                                        view = new WorldClockWidgetView(motionPage.getContext());
                                    }else if(appInfo instanceof WeatherWidgetInfo){
                                        view = new WeatherWidgetView(motionPage.getContext());
                                    }else if(appInfo instanceof PackageOverlayTheme){
                                        view = new SystemWidgetView(motionPage.getContext());
                                    }else if(appInfo instanceof ContactListTheme){
                                        view = new PhoneWidgetView(motionPage.getContext());
                                    }else if(appInfo instanceof BubbleTheme){
                                        view = new ClockWidgetView(motionPage.getContext());
                                    }else{
                                        view = null;
                                    }

                                    // The new widget view is marked draggable, given the page's
                                    // touch handler, recorded in widgetViews and attached, in that
                                    // order.
                                    if (view != null) {
                                        view.setApps(appInfo);
                                        view.setDragging(true);
                                        view.setItemTouchResult(motionPage.touchResult);
                                        motionPage.widgetViews.add(view);
                                        motionPage.attach(view);

                                        // System widgets get an extra bind call through the page's
                                        // touch handler after they are attached.
                                        if(view instanceof SystemWidgetView){
                                            motionPage.touchResult.onBindWidget((SystemWidgetView) view);
                                        }
                                    }
                                } else {
                                    view = null;
                                }

                                if (view != null) {
                                    // Saved positions are applied after attaching, without
                                    // animation.
                                    view.moveTo(data.posX, data.posY, false);
                                }
                            }

                            // Widgets are fully handled here, so this skips createItem, which only
                            // serves apps and folders.
                            continue;
                        }

                        // Apps and folders are created with their list index and page number, then
                        // moved to their saved position without animation.
                        motionPage.createItem(appInfo, count, i).moveTo(data.posX, data.posY, false);
                    }
                }

                // Only the first saved page plays the fade-in, starting 500 ms after setup.
                if (i == 0) {
                    motionPage.animatorSet.playTogether(motionPage.fadeIn);
                    motionPage.animatorSet.setStartDelay(500);
                    motionPage.animatorSet.start();
                }

                // The occupancy grid is passed on even when the key is missing, in which case
                // setMatrixApp receives null.
                String JSON_DATA3 = pageView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("matrix_" + i, "");
                int[][] matrixApp;

                if (JSON_DATA3.isEmpty()) {
                    matrixApp = null;
                } else {
                    Type note_type = new GridSizeType().type;
                    matrixApp = (int[][]) new com.google.gson.Gson().fromJson(JSON_DATA3, note_type);
                }

                motionPage.setMatrixApp(matrixApp);

                pageView.pages.add(motionPage);
            }

            int size = all.size();
            // Hidden apps are matched on both package and class name; each hidden entry removes at
            // most one matching app from all.
            ArrayList<HiddenApp> mListApp = ThemeUtils.getHiddenApps(pageView.getContext());
            if (!(size <= 0 || mListApp == null || mListApp.size() <= 0)) {
                Iterator<HiddenApp> iterator = mListApp.iterator();
                while (iterator.hasNext()) {
                    HiddenApp info = iterator.next();
                    if (all.isEmpty()) {
                        break;
                    } else {
                        for (AppInfo2 e : all) {
                            if (e.packageName.equals(info.packageName)) {
                                if (e.className.equals(info.className)) {
                                    // Breaking right after remove ends the for-each loop before
                                    // its iterator is used again, which would otherwise throw a
                                    // ConcurrentModificationException.
                                    all.remove(e);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (all.size() > 0) {
                for (int i = 0; i < all.size(); i++) {

                    // Every app left in all goes onto new pages after the saved ones; i == 0
                    // forces a fresh page so leftovers never land on a saved page, and later apps
                    // open a new page only when the last one is full.
                    if (i == 0 || !((AppGridPage) pageView.pages.get(pageView.pages.size() - 1)).canPlace(all.get(i).area())) {
                        AppGridPage mPage = new AppGridPage(pageView.getContext());
                        mPage.setOnSwipeTouchListener(pageView.swipeTouchListener);
                        mPage.setRow(pageView.rowCount);
                        mPage.setLocked(true);

                        mPage.marginTop = layoutSize[2];
                        mPage.touchResult = pageView.swipeHandler;
                        pageView.addView(mPage, -1, -1);

                        pageView.pages.add(mPage);
                    }

                    ((AppGridPage) pageView.pages.get(pageView.pages.size() - 1)).addItem(all.get(i));
                }

                // Saving happens only when leftover apps were placed, so an unchanged restore
                // writes nothing.
                AppDataConverter.saveWidgetsAsync(pageView.getContext(), pageView.pages, launcherLayout);
            }
        } else {

            // In the first-run path allApps is the very list passed in, not a copy.
            pageView.allApps = all;

            List<String> arrPhone = Arrays.asList("com.android.incallui", "com.google.android.dialer", "com.android.dialer", "com.samsung.android.dialer");
            List<String> arrBrowser = Arrays.asList("com.sec.android.app.sbrowser", "com.huawei.browser", "com.android.browser", "com.vivo.browser", "com.android.chrome");
            List<String> arrMessage = Arrays.asList("com.google.android.apps.messaging", "com.samsung.android.messaging", "com.android.mms");
            List<String> arrCamera = Arrays.asList("com.android.camera2", "com.android.camera", "com.huawei.camera", "com.sec.android.app.camera");
            ArrayList<List<String>> listPackageName = new ArrayList<>();
            listPackageName.add(arrPhone);
            listPackageName.add(arrBrowser);
            listPackageName.add(arrMessage);
            listPackageName.add(arrCamera);

            // check counts the four package groups in order (phone 0, browser 1, messaging 2,
            // camera 3), so only group 1 takes the preference-ordered search.
            int check = 0;
            List<String> lisTempStr = new ArrayList<>();

            final LauncherLayout launcherLayout = pageView.dockView;

            for (List<String> pk : listPackageName) {
                if(check == 1){
                    // Browsers are tried in order of preference; only the first installed one goes to the dock
                    browserSearch:
                    for (String pkb : pk) {
                        for (int a = 0; a < all.size(); a++) {
                            AppInfo2 info = all.get(a);

                            if (pkb.equals(info.packageName)) {
                                launcherLayout.addItem(info);
                                lisTempStr.add(info.packageName);
                                break browserSearch;
                            }
                        }
                    }
                }else{
                    // For the other groups the first app in all whose package is in the group
                    // wins, so the order of all, not of the list, decides between two installed
                    // candidates.
                    for (int a = 0; a < all.size(); a++) {
                        AppInfo2 info = all.get(a);

                        if (pk.contains(info.packageName)) {
                            launcherLayout.addItem(info);
                            lisTempStr.add(info.packageName);
                            break;
                        }
                    }
                }
                check++;
            }

            // Packages containing com.google.android go into one folder; others fill pages. A new
            // page opens when countApp is 0 or 3 or the last page is full, so the first page gets
            // three apps: apps 1 to 3 on it, app 4 opens page two.
            int countApp=0;
            AppList mFolder = new AppList("Google");
            for (int a = 0; a < all.size(); a++) {
                String pk = all.get(a).packageName;

                if (!lisTempStr.contains(pk)) {
                    if(pk.contains("com.google.android")){
                        AppInfo2 info = all.get(a);
                        mFolder.apps.add(info);
                    }else{
                        if(countApp == 0 || countApp == 3 || !((AppGridPage) pageView.pages.get(pageView.pages.size() - 1)).canPlace(all.get(a).area())){
                            AppGridPage mPage = new AppGridPage(pageView.getContext());
                            mPage.setOnSwipeTouchListener(pageView.swipeTouchListener);
                            mPage.setRow(pageView.rowCount);
                            mPage.setLocked(true);

                            mPage.marginTop = layoutSize[2];
                            mPage.touchResult = pageView.swipeHandler;
                            pageView.addView(mPage, -1, -1);

                            pageView.pages.add(mPage);
                        }
                        countApp++;
                        ((AppGridPage) pageView.pages.get(pageView.pages.size() - 1)).addItem(all.get(a));
                    }
                }
            }

            // With every app in the dock or the Google folder, no page was opened above.
            if (pageView.pages.size() == 1) {
                // An extra empty page is added so that index 1 exists, because the folder below is
                // always placed on pages.get(1).
                AppGridPage mPage = new AppGridPage(pageView.getContext());
                mPage.setOnSwipeTouchListener(pageView.swipeTouchListener);
                mPage.setRow(pageView.rowCount);
                mPage.setLocked(true);

                mPage.marginTop = layoutSize[2];
                mPage.touchResult = pageView.swipeHandler;
                pageView.addView(mPage, -1, -1);

                pageView.pages.add(mPage);
            }
            ((AppGridPage) pageView.pages.get(1)).addItem(mFolder);

            // The first-run layout is saved in the background so later launches take the restore
            // branch.
            AppDataConverter.saveWidgetsAsync(pageView.getContext(), pageView.pages, launcherLayout);
        }

        // The library pager is appended after all grid pages, so it is always the last page and is
        // counted in every page total that follows.
        pageView.pages.add(pageView.pagerView);

        for (int i = 0; i < pageView.pages.size(); i++) {
            final SwipePager mPage = pageView.pages.get(i);
            if (mPage instanceof AppGridPage) {
                final AppGridPage mMotionPage = (AppGridPage) mPage;
                // Each page learns its top margin, its index and the final page count; grid pages
                // use their own marginTop, which was set to the status-bar height above.
                mMotionPage.setPageState(mMotionPage.marginTop, i, pageView.pages.size(), 1);
            } else {
                mPage.setPageState(layoutSize[2], i, pageView.pages.size(), 1);
            }
        }

        // Fill the app library page
        LibraryPager library = pageView.pagerView;
        AppListPanel listPanel = library.libraryPage;
        // The first call builds the adapter over allApps with a vertical list manager; on later
        // calls the existing adapter is only given an empty filter string.
        if (listPanel.pages == null) {
            listPanel.pages = pageView.allApps;
            AppListAdapter adapter = new AppListAdapter(pageView.allApps, listPanel);
            listPanel.pageLibrary = adapter;
            listPanel.rvApp.setAdapter(adapter);
            RecyclerView recyclerView = listPanel.rvApp;
            recyclerView.setLayoutManager(new LinearLayoutManager(listPanel.getContext(), 1, false));
        } else {
            listPanel.pageLibrary.filter("");
        }

        int pageWidth = library.pageWidth;
        // A narrow, horizontally centred spacer view (6% of the page width) splits the category
        // grid into two columns.
        ArrayList<CategoryInfo> categories = ThemeUtils.getCategories(library.getContext());
        View centerView = new View(library.getContext());
        centerView.setId(4440);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(pageWidth * 6 / 100,
                (int) library.getResources().getDimension(R.dimen._15sdp));
        centerParams.addRule(14);
        library.contentLayout.addView(centerView, centerParams);
        int textColor = ThemeUtils.getTextColor(library.getContext());
        View rowAnchor = centerView;
        for (int i = 0; i < categories.size(); i++) {
            AppGridCell cell = new AppGridCell(library.getContext());
            cell.titleView.setTextColor(textColor);
            library.libraryViews.add(cell);
            // Cell ids start at 4441, one after the spacer's 4440, because the layout rules below
            // refer to views by id and each id must differ.
            cell.setId(i + 4441);
            // A category with id -2 becomes the current-library cell; every other cell collects
            // the apps from allApps whose category equals its id, then lays out its top items.
            if (categories.get(i).id == -2) {
                cell.setData(pageView.swipeHandler);
                library.currentLibrary = cell;
            } else {
                CategoryInfo category = categories.get(i);
                cell.itemCategory = category;
                cell.titleView.setText(category.name);
                cell.touchListener = pageView.swipeHandler;
                for (AppInfo2 app : pageView.allApps) {
                    if (app.category == category.id) {
                        cell.apps.add(app);
                    }
                }
                cell.layoutTopItems();
            }
            // Cells are 40% of the page width wide and 47% high with a top gap of width/40; for a
            // width of 1000 that is 400 by 470 with a 25-pixel gap.
            RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(pageWidth * 2 / 5, pageWidth * 47 / 100);
            cellParams.setMargins(0, pageWidth / 40, 0, 0);
            // Two cells per row, left and right of the centre view
            if (i % 2 == 0) {
                // Both cells of a row sit below rowAnchor, and only the odd cell moves the anchor,
                // so the next pair starts under the finished row.
                cellParams.addRule(16, centerView.getId());
                cellParams.addRule(3, rowAnchor.getId());
            } else {
                cellParams.addRule(17, centerView.getId());
                cellParams.addRule(3, rowAnchor.getId());
                rowAnchor = cell;
            }
            library.contentLayout.addView(cell, cellParams);
            // The last cell also becomes the anchor so the bottom spacer sits under it with an odd
            // count; with three categories, cell 2 sits below cell 1 and the spacer below cell 2.
            if (i == categories.size() - 1) {
                rowAnchor = cell;
            }
        }
        View bottomSpace = new View(library.getContext());
        // A full-width spacer of a quarter of the page width follows the last row, leaving scroll
        // room under the grid.
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, pageWidth / 4);
        bottomParams.addRule(3, rowAnchor.getId());
        library.contentLayout.addView(bottomSpace, bottomParams);

        // Apps in the dock are also added to the current-library cell; folders in the dock are
        // skipped because only AppInfo2 items pass the check.
        for (BaseItemView itemView : pageView.dockView.getArrLauncher()) {
            if (itemView.getApps() instanceof AppInfo2) {
                pageView.pagerView.currentLibrary.addApp((AppInfo2) itemView.getApps());
            }
        }

        pageView.layoutBottomBar();
        // Page index 1 is the first grid page, the one after the entry that pages already held.
        pageView.pageIndex = 1;
        // The blur, widget and library views are added after all pages, so as later children they
        // draw above them.
        pageView.addView(pageView.blurView, -1, -1);
        pageView.addView(pageView.firstPageView, -1, -1);
        pageView.addView(pageView.pagerView, -1, -1);

        // Both edit buttons are 15% of the screen width wide and 6.4% high, inset by width/25 and
        // placed at the status-bar height; at 1080 pixels that is 162 by 69 with a 43-pixel inset.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(3 * pageView.screenWidth / 20, (int) (6.4f * pageView.screenWidth / 100));
        leftParams.setMargins(pageView.screenWidth / 25, layoutSize[2], 0, 0);
        pageView.addView(pageView.doneButton, leftParams);
        RelativeLayout.LayoutParams rightParams = RelativeParams.withRule((3 * pageView.screenWidth) / 20, (int) (6.4f * pageView.screenWidth / 100), RelativeLayout.ALIGN_PARENT_END);
        rightParams.setMargins(0, layoutSize[2], pageView.screenWidth / 25, 0);
        pageView.addView(pageView.doneText, rightParams);
        // The dot count includes the library page appended above.
        pageView.pageDots.setPageCount(pageView.pages.size());

        // Drop target cells for dragging, four per row
        DragController dragController = pageView.dragHandler;
        // Drop cells form a grid of four columns by rowCount rows; each is 10% of the width wide
        // and 24.4% high, matching the row height used for rowCount. Columns split the width minus
        // two 4% margins, so at 1080 pixels: margin 43.2, column 248.4, cell 108 by 263.52.
        float screenWidth = dragController.host.getContext().getResources().getDisplayMetrics().widthPixels;
        float sideMargin = 0.04F * screenWidth;
        int cellWidth = (int) (0.1F * screenWidth);
        float cellHeight = 0.244F * screenWidth;
        float columnWidth = (screenWidth - 2.0F * sideMargin) / 4.0F;
        for (int row = 0; row < dragController.host.rowCount; row++) {
            for (int column = 0; column < 4; column++) {
                View dropCell = new View(dragController.host.getContext());
                dropCell.setOnDragListener(new DragMoveListener(dragController));
                dragController.host.addView(dropCell, cellWidth, (int) cellHeight);
                dropCell.setTranslationX(column * columnWidth + sideMargin);
                // Cells are positioned by translation; with a bar of 80, the cell at column 2, row
                // 1 lands at x = 540 and y = 263.52 + 80 + 43.2 = 386.72.
                dropCell.setTranslationY(row * cellHeight + (layoutSize[2] + sideMargin));
                dragController.itemViews.add(dropCell);
                dropCell.setVisibility(8);
                // The first cell created becomes the ghost view only if no ghost view was set
                // before.
                if (dragController.ghostView == null) {
                    dragController.ghostView = dropCell;
                }
            }
        }
        // Both edge zones are 6% of the width wide and as tall as all rows together, starting at
        // the same top as the first row of drop cells; the right one is aligned to the parent's
        // end.
        float edgeTop = layoutSize[2] + sideMargin;
        dragController.leftZone.setTranslationY(edgeTop);
        dragController.rightZone.setTranslationY(edgeTop);
        int edgeWidth = (int) (screenWidth * 0.06F);
        AppPager dragPager = dragController.host;
        int edgeHeight = (int) (cellHeight * dragPager.rowCount);
        dragPager.addView(dragController.leftZone, edgeWidth, edgeHeight);
        RelativeLayout.LayoutParams edgeParams = RelativeParams.withRule(edgeWidth, edgeHeight, RelativeLayout.ALIGN_PARENT_END);
        dragController.host.addView(dragController.rightZone, edgeParams);

        // Build the search screen
        SearchView searchBox = pageView.searchView;
        // The search bar is 9.2% of the width high and the general padding is width/50; at 1080
        // pixels that is 99 and 21.
        int widthPixels = searchBox.getResources().getDisplayMetrics().widthPixels;
        int padding = widthPixels / 50;
        float width = widthPixels;
        int barHeight = (int) (9.2F * width / 100.0F);
        TextView cancelView = new TextM(searchBox.getContext());
        // Ids are set before any layout rule refers to them, because the bar and the scroll view
        // are placed relative to the cancel view through getId().
        cancelView.setId(121);
        cancelView.setOnClickListener(new CancelClickListener(searchBox));
        cancelView.setText(R.string.cancel);
        cancelView.setTextColor(-1);
        cancelView.setTextSize(0, 3.5F * width / 100.0F);
        cancelView.setGravity(16);
        cancelView.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(-2, barHeight);
        cancelParams.setMargins(0, layoutSize[2] + padding, 0, padding);
        cancelParams.addRule(21);
        searchBox.addView(cancelView, cancelParams);
        // The search bar takes the cancel view's top and ends at its start, with the padding on
        // its own start side.
        searchBox.searchBar = new LinearLayout(searchBox.getContext());
        searchBox.searchBar.setOrientation(0);
        searchBox.searchBar.setGravity(17);
        searchBox.applyStyle(ThemeUtils.getSearchStyle(searchBox.getContext()));
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(-1, barHeight);
        barParams.addRule(6, cancelView.getId());
        barParams.addRule(16, cancelView.getId());
        barParams.setMargins(padding, 0, 0, 0);
        searchBox.addView(searchBox.searchBar, barParams);
        int iconPadding = widthPixels * 3 / 100;
        AppCompatImageView searchIcon = new AppCompatImageView(searchBox.getContext());
        searchIcon.setImageResource(R.drawable.ic_search);
        searchIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // The icon and the voice button are square at bar height; the text field has zero width
        // and weight 1 so it takes whatever space lies between them.
        searchBox.searchBar.addView(searchIcon, barHeight, barHeight);
        searchBox.editText = new EditText(searchBox.getContext());
        searchBox.editText.setMaxLines(1);
        searchBox.editText.setTextColor(-1);
        // setTextCursorDrawable exists only from API 29 on, so older platforms keep their default
        // cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            searchBox.editText.setTextCursorDrawable(null);
        }
        searchBox.editText.setGravity(16);
        searchBox.editText.setHint(R.string.search);
        searchBox.editText.setHintTextColor(Color.parseColor("#aaffffff"));
        searchBox.editText.setBackgroundColor(0);
        searchBox.editText.setTextSize(0, width * 3.4F / 100.0F);
        searchBox.searchBar.addView(searchBox.editText, new LinearLayout.LayoutParams(0, -1, 1.0F));
        searchBox.editText.addTextChangedListener(new SearchTextWatcher(searchBox));
        AppCompatImageView voiceButton = new AppCompatImageView(searchBox.getContext());
        searchBox.voiceButton = voiceButton;
        searchBox.voiceIcon = R.drawable.ic_microphone;
        voiceButton.setImageResource(R.drawable.ic_microphone);
        searchBox.voiceButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        searchBox.searchBar.addView(searchBox.voiceButton, barHeight, barHeight);
        searchBox.voiceButton.setOnClickListener(new VoiceClickListener(searchBox));
        // Results sit in a scroll view placed below the cancel view; fillViewport lets short
        // content still fill the screen.
        ScrollView scrollView = new ScrollView(searchBox.getContext());
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -1);
        scrollParams.addRule(3, cancelView.getId());
        searchBox.addView(scrollView, scrollParams);
        ViewWrapper scrollAdapter = new ViewWrapper(scrollView);
        new app.effect.ParallaxEffect(scrollAdapter, 2.0F, 1.0F, -2.0F).contentWrapper = new ViewWrapper(searchBox);
        LinearLayout resultLayout = new LinearLayout(searchBox.getContext());
        // The result column animates its children with the helper's fade transition as they are
        // shown or hidden.
        resultLayout.setLayoutTransition(AppHelper.createAccelerateFadeTransition());
        resultLayout.setOrientation(1);
        scrollView.addView(resultLayout, -1, -1);
        // Results stack top to bottom as apps, web (hidden at first), files, contacts and the
        // footer; apps and files share the search view's result listener, and contacts get their
        // own.
        searchBox.appsView = new SearchAppsView(searchBox.getContext());
        searchBox.appsView.setId(122);
        searchBox.appsView.setSearchResult(searchBox.searchResult);
        resultLayout.addView(searchBox.appsView, -1, -2);
        searchBox.webView = new SearchWebView(searchBox.getContext());
        searchBox.webView.setId(124);
        searchBox.webView.setVisibility(8);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(-1, -2);
        webParams.setMargins(padding, widthPixels / 20, padding, 0);
        resultLayout.addView(searchBox.webView, webParams);
        searchBox.filesView = new SearchFilesView(searchBox.getContext());
        searchBox.filesView.setId(123);
        searchBox.filesView.setSearchResult(searchBox.searchResult);
        LinearLayout.LayoutParams filesParams = new LinearLayout.LayoutParams(-1, -2);
        filesParams.setMargins(0, padding, 0, 0);
        resultLayout.addView(searchBox.filesView, filesParams);
        searchBox.contactsView = new SearchContactsView(searchBox.getContext());
        searchBox.contactsView.setId(125);
        searchBox.contactsView.setContactResult(new ContactResultListener(searchBox));
        LinearLayout.LayoutParams contactsParams = new LinearLayout.LayoutParams(-1, -2);
        contactsParams.setMargins(0, padding, 0, 0);
        resultLayout.addView(searchBox.contactsView, contactsParams);
        resultLayout.addView(searchBox.footerView, -1, -1);

        pageView.requestWallpaper();

        HomeActivityHolder activityHolderLaunch = (HomeActivityHolder) pageView.homeCallback;
        Context mContext = activityHolderLaunch.activity;
        // The secure setting lists the enabled notification listeners as one string, searched here
        // for this app's package name as a substring; a null setting counts as not enabled.
        String flat = Settings.Secure.getString(mContext.getContentResolver(), "enabled_notification_listeners");
        boolean enabled = flat != null && flat.contains(mContext.getPackageName());

        if (enabled) {
            // The local broadcast reaches only receivers inside this app, and carries the action
            // and the data_service extra as given.
            Intent intent = new Intent("com.dortanix.launcheriphone.action_notification");
            intent.putExtra("data_service", 3);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activityHolderLaunch.activity.getApplicationContext()).sendBroadcast(intent);
        }

        // Restore the saved widgets of the widget page
        WidgetBoard widgetBoard = pageView.firstPageView;
        // The widget page's list is stored under page_widget; an empty string or an empty list
        // skips the restore.
        String JSON_DATA4 = widgetBoard.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("page_widget", "");
        ArrayList<LauncherItem> widgetList;

        if (JSON_DATA4.isEmpty()) {
            widgetList = null;
        } else {
            Type note_type = new WidgetListType().type;
            widgetList = (ArrayList<LauncherItem>) new com.google.gson.Gson().fromJson(JSON_DATA4, note_type);
        }

        if (widgetList != null && widgetList.size() != 0) {
            for (LauncherItem data : widgetList) {
                final AppItemInfo widgetInfo;
                // The first non-null widget field in this fixed order is used; unlike the grid
                // pages, this list has no system widget branch, so such entries are dropped here.
                if (data.widgetWeather != null) {
                    widgetInfo = data.widgetWeather;
                } else if (data.widgetClock != null) {
                    widgetInfo = data.widgetClock;
                } else if (data.widgetBattery != null) {
                    widgetInfo = data.widgetBattery;
                } else if (data.widgetColorClock != null) {
                    widgetInfo = data.widgetColorClock;
                } else if (data.widgetCalendar != null) {
                    widgetInfo = data.widgetCalendar;
                } else if (data.widgetPhoto != null) {
                    widgetInfo = data.widgetPhoto;
                } else if (data.widgetContact != null) {
                    widgetInfo = data.widgetContact;
                } else if (data.widgetCountdown != null) {
                    widgetInfo = data.widgetCountdown;
                } else if (data.widgetDayCounter != null) {
                    widgetInfo = data.widgetDayCounter;
                } else if (data.widgetAnalog != null) {
                    widgetInfo = data.widgetAnalog;
                } else {
                    widgetInfo = null;
                }

                if (widgetInfo != null) {
                    // createWidget may return null, and only non-null views are recorded and given
                    // a drag listener.
                    FolderCardView widgetView = widgetBoard.createWidget(widgetInfo);
                    if (widgetView != null) {
                        widgetBoard.widgets.add(widgetView);
                        widgetView.setOnDragListener(new DragListener(widgetView));
                    }
                }
            }

            // Layout runs once after every widget is added, and only when at least one was
            // created.
            if (widgetBoard.widgets.size() > 0) {
                widgetBoard.layoutWidgets(false);
            }
        }
    }
}

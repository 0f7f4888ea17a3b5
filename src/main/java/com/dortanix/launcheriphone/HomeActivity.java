/*
 * Hosts the launcher's home screen. onCreate builds the AppPager workspace inside a
 * RelativeLayout, shows a loading dialog, and starts HomeAppsLoader on a background thread. It
 * then registers receivers for wallpaper, time, screen, package, shortcut and in-app setting and
 * badge broadcasts. Each receiver edits the workspace's shared state (allApps, pages, dockView,
 * pagerView) and, for app changes, saves the layout through AppDataConverter or PreferenceSaver.
 * onActivityResult chains image picking into UCrop crops and delivers the cropped file, through
 * the imagePath field, to whichever picker view is open; it also finishes app widget binding and
 * configuration. The lifecycle methods switch the workspace's edit mode and the widget host's
 * listening on and off.
 */
package com.dortanix.launcheriphone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import com.dortanix.launcheriphone.broadcast.InstallShortcutReceiver;
import com.dortanix.launcheriphone.broadcast.UninstallShortcutReceiver;
import com.dortanix.launcheriphone.service.FileDownloadService;
import com.yalantis.ucrop.UCropActivity;

import adapter.ImageAdapter;
import appwidget.WidgetHost;
import avatar.ActionPanel;
import avatar.AvatarGrid;
import avatar.PendingView;
import app.base.BaseActivity;
import app.icons.AppHelper;
import common.AppResolver;
import common.ListTypeToken;
import app.icons.ThemeUtils;
import app.icons.ViewAnimUtil;
import data.DownloadItem;
import data.ImageItem;
import model.NotificationEntry;
import dialog.ConfirmDialog;
import dialog.DelayedScroll;
import menu.ItemMenuView;
import app.view.LauncherLayout;
import app.home.AppGridPage;
import app.home.LibraryPager;
import app.home.SwipePager;
import app.launcher.ui.FolderView;
import app.launcher.ui.SpinningIconView;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.AppIconView;
import com.google.gson.Gson;
import app.home.widgets.AppGridCell;
import dialogs.LoadingDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import model.AppList;
import app.launcher.AppInfo2;
import app.drag.AppPager;
import app.drag.DeferredTask;
import app.drag.HomeAppsUpdater;
import app.drag.OrgResult;
import app.drag.ViewStyle;
import library.LibraryFolderView;
import app.media.photo.PhotoPickerView;
import picker.AvatarPicker;
import folder.FolderPager;
import app.util.ScreenUtils;
import app.widget.store.AppDataConverter;
import app.widget.store.PreferenceSaver;
import strings.StringConcat;
import app.picker.WidgetBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Suppresses lint's WrongConstant check, since the class passes raw ints for platform constants
 * such as view visibility, system UI flags, receiver flags and toast length.
 */
@SuppressLint("WrongConstant")
public class HomeActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set true in onCreate and on SCREEN_ON, false on SCREEN_OFF. While it is false, TIME_TICK and
     * TIME_SET return early, so page views are not refreshed with the screen off.
     */
    public boolean screenOn;
    /**
     * Chooses the crop shape for requests 3 and 301: 8 gives a 1107:512 aspect with a 900 px
     * limit, 16 gives a square with a 900 px limit, and any other value gives a 512 px square.
     */
    public int navStyle;
    public UninstallShortcutReceiver uninstallShortcutReceiver;
    /**
     * The single AppPager built in onCreate. Every receiver and result handler works on it, and
     * packageReceiver and systemEventReceiver return early while it is null.
     */
    public AppPager workspace;
    /**
     * Created in onCreate with host id 1024. It starts listening in onStart and onResume and stops
     * in onDestroy, and onActivityResult uses it to release widget ids whose setup was cancelled.
     */
    public WidgetHost widgetHost;
    /**
     * Used by request 50 in onActivityResult to look up the provider info of a freshly bound
     * widget id.
     */
    public AppWidgetManager appWidgetManager;
    /**
     * Shown in onCreate just before the app loader thread starts. onDestroy cancels it only if it
     * is still showing.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created at the end of onCreate on the main thread. onPause posts hideWorkspaceRunnable on
     * it, and onResume removes that runnable.
     */
    public Handler handler;
    public InstallShortcutReceiver installShortcutReceiver;
    /**
     * True between onResume and onPause. SCREEN_OFF resets the workspace only while this is false,
     * so the home screen is not rearranged while it is in the foreground.
     */
    public boolean resumed;
    /**
     * Holds the crop output file. It is set just before a crop starts and read when request 69 or
     * 299 returns, so it keeps the path across the round trip to the crop activity.
     */
    public String imagePath;
    /**
     * Index into the list passed to startDownload. It must be inside that list's bounds, or
     * ArrayList.get throws IndexOutOfBoundsException.
     */
    public int selectedIndex;

    /**
     * Registered only with LocalBroadcastManager, so it hears only in-process broadcasts. The
     * action_data extra selects the work: 1 reapplies every saved badge count, 2 refreshes folder
     * badges, 3 sets one package's count.
     */
    public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // The local filter already limits the action, so this check only repeats it as a
            // guard.
            if (action == null || !action.equals("com.dortanix.launcheriphone.change_notification")) {
                return;
            }
            // A missing extra gives -1, which matches no branch, so the broadcast is ignored.
            int actionData = intent.getIntExtra("action_data", -1);
            if (actionData == 1) {
                // Restore the badge counts saved in preferences
                String saved = getSharedPreferences("sharedpreferences", 0).getString("count_noti", "");
                ArrayList<NotificationEntry> entries;
                // When nothing has been saved, Gson is not called and no badge changes.
                if (saved.isEmpty()) {
                    entries = null;
                } else {
                    // ListTypeToken supplies the generic list type. Gson needs it because the
                    // element type of an ArrayList is erased at runtime.
                    entries = (ArrayList<NotificationEntry>) new Gson().fromJson(saved, new ListTypeToken().type);
                }
                // A null or empty list leaves every badge untouched.
                if (entries != null && entries.size() != 0) {
                    for (NotificationEntry entry : entries) {
                        workspace.updateBadge(entry.packageName, entry.count);
                    }
                }
            } else if (actionData == 2) {
                // Only FolderView items are refreshed, first on every AppGridPage and then in the
                // dock. Plain icons keep the counts set by actions 1 and 3.
                AppPager pager = workspace;
                for (SwipePager page : pager.pages) {
                    if (page instanceof AppGridPage) {
                        for (BaseItemView item : ((AppGridPage) page).items) {
                            if (item instanceof FolderView) {
                                ((FolderView) item).updateBadge();
                            }
                        }
                    }
                }
                for (BaseItemView item : pager.dockView.items) {
                    if (item instanceof FolderView) {
                        ((FolderView) item).updateBadge();
                    }
                }
            } else if (actionData == 3) {
                String packageName = intent.getStringExtra("data_pkg");
                // A missing count defaults to 0.
                int count = intent.getIntExtra("data_id_notification", 0);
                // Without a package name there is nothing to update, so the broadcast is dropped.
                if (packageName != null) {
                    workspace.updateBadge(packageName, count);
                }
            }
        }
    };

    /**
     * Handed to the workspace in onCreate through setOrgResult, and wraps this activity in a
     * HomeActivityHolder.
     */
    public final OrgResult resultCallback = new HomeActivityHolder(this);

    /**
     * Posted 300 ms after onPause and removed in onResume. A pause followed quickly by a resume
     * therefore never calls setEditMode(false).
     */
    public final Runnable hideWorkspaceRunnable = new Runnable() {
        @Override
        public void run() {
            workspace.setEditMode(false);
        }
    };

    /**
     * Registered in onCreate for PACKAGE_CHANGED, PACKAGE_REMOVED and PACKAGE_ADDED with the
     * package data scheme. With REPLACING set, an update that arrives as a REMOVED and ADDED pair
     * becomes a single updateApp call and the icon keeps its place.
     */
    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores broadcasts that arrive before the workspace exists or after the activity is
            // destroyed.
            if (action == null || workspace == null || isDestroyed()) {
                return;
            }
            // Package broadcasts carry a package URI, and its scheme-specific part is the bare
            // package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            // Defaults to false when the extra is absent, so plain installs and uninstalls take
            // the add and remove paths.
            boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
            // A changed package, for example one with a component enabled or disabled, only has
            // its entry refreshed in place.
            if ("android.intent.action.PACKAGE_CHANGED".equals(action)) {
                workspace.updateApp(packageName);
                return;
            }
            AppPager pager = workspace;
            // Cases: ADDED without REPLACING adds a new icon; ADDED with REPLACING refreshes the
            // app; REMOVED with REPLACING does nothing, because the matching ADDED handles it.
            if (!"android.intent.action.PACKAGE_REMOVED".equals(action)) {
                if (!replacing) {
                    // If AppResolver returns null for the package, nothing is added.
                    AppInfo2 app = AppResolver.fromPackage(pager.getContext().getApplicationContext(), packageName);
                    if (app != null) {
                        pager.addAppToHome(app);
                    }
                } else {
                    pager.updateApp(packageName);
                }
            } else if (!replacing) {
                // Removes only the first entry with this package. The break also stops iteration
                // right after the list is modified, which avoids a
                // ConcurrentModificationException.
                for (AppInfo2 app : pager.allApps) {
                    if (app.packageName.equals(packageName)) {
                        pager.allApps.remove(app);
                        break;
                    }
                }
                // Passes a null class name here, unlike the hide-app setting path, which passes an
                // explicit class name.
                pager.dockView.removeMatchingItem(packageName, null);
                // Each page prunes the package itself. The open-folder check below relies on this
                // having run first.
                for (SwipePager page : pager.pages) {
                    page.onAppRemoved(packageName);
                }
                // If a folder is open, its pages are rebuilt from its apps, which the pages above
                // have already pruned. With one app or fewer left, the folder is closed instead.
                if (pager.indexOfChild(pager.dialogView) != -1) {
                    FolderPager listView = pager.dialogView.pager;
                    if (listView.apps.size() <= 1) {
                        pager.dialogView.close();
                    } else {
                        listView.removeAllViews();
                        listView.setApps(listView.apps);
                    }
                }
                // Empty pages are pruned only in the DEFAULT view style. The loop stops after the
                // first removal, so one broadcast removes at most one empty page and the list is
                // not changed during iteration.
                if (pager.statusView == ViewStyle.DEFAULT) {
                    for (SwipePager page : pager.pages) {
                        if (page instanceof AppGridPage && ((AppGridPage) page).isEmptyPage()) {
                            pager.removePage((AppGridPage) page);
                            break;
                        }
                    }
                    // Queues a DeferredTask with code 0 on the pager's handler after 250 ms.
                    pager.handler.postDelayed(new DeferredTask(pager, 0), 250L);
                }
            }
        }
    };

    /**
     * Registered in onCreate for wallpaper, time, screen and setting-change actions. SCREEN_OFF
     * and setting changes return inside the switch. Time ticks while the screen is on, and
     * SCREEN_ON, break out to the page refresh at the bottom. Any other action, that is the two
     * wallpaper actions, goes to requestWallpaper.
     */
    public final BroadcastReceiver systemEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            AppPager pager = workspace;
            // Nothing can be updated before onCreate has built the workspace.
            if (pager == null) {
                return;
            }
            switch (action) {
                // Returns the home screen to a fixed state while the launcher is in the
                // background, so the user finds it reset when returning.
                case "android.intent.action.SCREEN_OFF": {
                    screenOn = false;
                    if (!isDestroyed() && !resumed) {
                        AppPager current = workspace;
                        // Throws before any state changes if the dock is missing.
                        Objects.requireNonNull(current.dockView);
                        current.editMode = false;
                        current.pendingAction = 3;
                        // With exactly two pages the page reset is skipped, though editMode and
                        // pendingAction are still set.
                        if (current.pages.size() != 2) {
                            current.handleBackPressed();
                            // Visibility 8 is View.GONE and 0 is View.VISIBLE. A hidden first page
                            // is made visible and fully opaque again.
                            if (current.firstPageView.getVisibility() == 8) {
                                current.firstPageView.setVisibility(0);
                                current.firstPageView.setAlpha(1.0F);
                            }
                            // From page 0 it swipes forward; from the last page it hides the
                            // library and swipes back. For example, with 4 pages and pageIndex 3,
                            // the library is hidden and onSwipeBack runs. Middle pages are left
                            // alone.
                            int page = current.pageIndex;
                            if (page == 0) {
                                current.onSwipeForward();
                            } else if (page == current.pages.size() - 1) {
                                if (current.pagerView.isLibraryShown()) {
                                    current.pagerView.libraryPage.setVisibility(8);
                                }
                                current.onSwipeBack();
                            }
                            // Throws if the page at the resulting index is null.
                            Objects.requireNonNull(current.pages.get(current.pageIndex));
                        }
                    }
                    return;
                }
                // Only while the screen is on do these break out to the refresh below; otherwise
                // the tick is dropped.
                case "android.intent.action.TIME_TICK":
                case "android.intent.action.TIME_SET":
                    if (!screenOn) {
                        return;
                    }
                    break;
                // Marks the screen on and resumes the workspace, then falls through to the page
                // refresh.
                case "android.intent.action.SCREEN_ON":
                    screenOn = true;
                    if (isDestroyed()) {
                        return;
                    }
                    workspace.onResume();
                    break;
                // The data_id_notification extra selects the setting; it defaults to 0 when
                // absent. Values 4 to 8 are global display changes, and 0 to 3 act on one app
                // named by package and class.
                case "com.dortanix.launcheriphone.setting_change": {
                    int setting = intent.getIntExtra("data_id_notification", 0);
                    if (setting == 4) {
                        // Below 10 the value scales the label text, otherwise it is an icon size
                        float size = intent.getFloatExtra("data_show_app", -1.0F);
                        if (size != -1.0F) {
                            AppPager current = workspace;
                            for (BaseItemView item : current.dockView.items) {
                                if (size < 10.0F) {
                                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size is
                                    // applied in raw pixels.
                                    item.titleView.setTextSize(0, item.labelSize * size / 100.0F);
                                } else if (item instanceof FolderView) {
                                    ((FolderView) item).resize(size);
                                }
                            }
                            for (SwipePager page : current.pages) {
                                if (page instanceof AppGridPage) {
                                    for (BaseItemView item : ((AppGridPage) page).items) {
                                        if (size < 10.0F) {
                                            item.titleView.setTextSize(0, item.labelSize * size / 100.0F);
                                        } else if (item instanceof FolderView) {
                                            ((FolderView) item).resize(size);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (setting == 5) {
                        // Re-lays out the bottom bar, for example after the navigation size
                        // changes.
                        workspace.layoutBottomBar();
                    } else if (setting == 6) {
                        // Re-applies the theme text color to every grid label and library category
                        // title. The color is read from each page's context.
                        for (SwipePager page : workspace.pages) {
                            if (page instanceof AppGridPage) {
                                AppGridPage gridPage = (AppGridPage) page;
                                int color = ThemeUtils.getTextColor(gridPage.getContext());
                                for (BaseItemView item : gridPage.items) {
                                    item.titleView.setTextColor(color);
                                }
                            } else if (page instanceof LibraryPager) {
                                LibraryPager libraryPage = (LibraryPager) page;
                                int color = ThemeUtils.getTextColor(libraryPage.getContext());
                                for (AppGridCell category : libraryPage.libraryViews) {
                                    category.titleView.setTextColor(color);
                                }
                            }
                        }
                    } else if (setting == 7) {
                        // Reapplies the current theme across the workspace.
                        AppPager current = workspace;
                        if (current != null) {
                            current.refreshTheme();
                        }
                    } else if (setting == 8) {
                        // Redraws the preview from the current wallpaper bitmap. The full theme
                        // refresh runs only when the wallpaper is not static.
                        AppPager current = workspace;
                        if (current != null) {
                            current.previewView.drawPreview(current.wallpaperBitmap);
                            if (!ThemeUtils.isStaticWallpaper(current.getContext())) {
                                current.refreshTheme();
                            }
                        }
                    } else {
                        // Settings 0 to 3 need both package and class name and are ignored without
                        // them. Any other setting value that reaches here matches no branch.
                        String packageName = intent.getStringExtra("data_pkg");
                        String className = intent.getStringExtra("data_class_name");
                        if (packageName != null && className != null) {
                            // The boolean data_show_app extra chooses the action: true adds the
                            // component back to the home screen, false removes it everywhere and
                            // saves the layout.
                            if (setting == 0) {
                                AppPager current = workspace;
                                if (intent.getBooleanExtra("data_show_app", false)) {
                                    Context appContext = current.getContext().getApplicationContext();
                                    AppInfo2 found = null;
                                    // On API 26 and later, every user profile is searched through
                                    // LauncherApps. The labeled break stops at the first match and
                                    // records that profile's UserHandle on the app.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        // "launcherapps" is the name of the platform's
                                        // LauncherApps system service.
                                        LauncherApps launcherApps = (LauncherApps) appContext.getSystemService("launcherapps");
                                        profiles:
                                        for (UserHandle user : launcherApps.getProfiles()) {
                                            for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
                                                String infoPackage = info.getComponentName().getPackageName();
                                                String infoName = info.getName();
                                                if (infoPackage.equals(packageName) && infoName.equals(className)) {
                                                    found = new AppInfo2(appContext, info.getLabel().toString(), infoPackage,
                                                            infoName, info.getIcon(0),
                                                            (info.getApplicationInfo().flags & 1) != 0,
                                                            AppResolver.getCategory(info.getApplicationInfo()));
                                                    found.userHandle = user;
                                                    break profiles;
                                                }
                                            }
                                        }
                                    } else {
                                        // Below API 26 only the current user's MAIN/LAUNCHER
                                        // activities are queried, and no userHandle is set.
                                        Intent mainIntent = new Intent("android.intent.action.MAIN", null);
                                        mainIntent.addCategory("android.intent.category.LAUNCHER");
                                        List<ResolveInfo> infos = appContext.getPackageManager().queryIntentActivities(mainIntent, 0);
                                        if (infos != null) {
                                            for (ResolveInfo info : infos) {
                                                ActivityInfo activityInfo = info.activityInfo;
                                                if (activityInfo.packageName.equals(packageName)
                                                        && activityInfo.name.equals(className)) {
                                                    found = AppResolver.fromResolveInfo(appContext, info);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // If no launcher activity matches both package and class,
                                    // nothing is added.
                                    if (found != null) {
                                        current.addAppToHome(found);
                                    }
                                } else {
                                    // Removal order: the model list, then the dock, then every
                                    // grid page, then the first page left empty, and finally an
                                    // asynchronous save of the new layout.
                                    for (AppInfo2 app : current.allApps) {
                                        if (app.packageName.equals(packageName) && app.className.equals(className)) {
                                            current.allApps.remove(app);
                                            break;
                                        }
                                    }
                                    current.dockView.removeMatchingItem(packageName, className);
                                    for (SwipePager page : current.pages) {
                                        if (page instanceof AppGridPage) ((AppGridPage) page).removeApp(packageName, className);
                                    }
                                    for (SwipePager page : current.pages) {
                                        if (page instanceof AppGridPage && ((AppGridPage) page).isEmptyPage()) {
                                            current.removePage((AppGridPage) page);
                                            break;
                                        }
                                    }
                                    AppDataConverter.saveWidgetsAsync(current.getContext(), current.pages, current.dockView);
                                }
                            } else if (setting == 1) {
                                // The new label comes from the string data_show_app extra. A null
                                // or empty label leaves everything unchanged.
                                String label = intent.getStringExtra("data_show_app");
                                if (label != null && !label.isEmpty()) {
                                    AppPager current = workspace;
                                    for (AppInfo2 app : current.allApps) {
                                        if (app.packageName.equals(packageName) && app.className.equals(className)) {
                                            app.label = label;
                                            break;
                                        }
                                    }
                                    // In the dock, a matching plain icon gets its model label
                                    // updated. Folders rename their member through
                                    // AppList.renameApp, and the loop stops at the first plain
                                    // icon that matches.
                                    for (BaseItemView item : current.dockView.items) {
                                        if (item.getApps() instanceof AppInfo2) {
                                            AppInfo2 app = (AppInfo2) item.getApps();
                                            if (app.packageName.equals(packageName) && app.className.equals(className)) {
                                                app.label = label;
                                                break;
                                            }
                                        } else if (item.getApps() instanceof AppList) {
                                            ((AppList) item.getApps()).renameApp(packageName, className, label);
                                        }
                                    }
                                    // On grid pages the visible title is also set. Library
                                    // categories only have the model label changed.
                                    for (SwipePager page : current.pages) {
                                        if (page instanceof AppGridPage) {
                                            for (BaseItemView item : ((AppGridPage) page).items) {
                                                if (item.getApps() instanceof AppInfo2) {
                                                    AppInfo2 app = (AppInfo2) item.getApps();
                                                    if (app.packageName.equals(packageName)
                                                            && app.className.equals(className)) {
                                                        app.label = label;
                                                        item.titleView.setText(label);
                                                        break;
                                                    }
                                                } else if (item.getApps() instanceof AppList) {
                                                    ((AppList) item.getApps()).renameApp(packageName, className, label);
                                                }
                                            }
                                        } else if (page instanceof LibraryPager) {
                                            for (AppGridCell category : ((LibraryPager) page).libraryViews) {
                                                for (AppInfo2 app : category.apps) {
                                                    if (app.packageName.equals(packageName)
                                                            && app.className.equals(className)) {
                                                        app.label = label;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Saves the renamed layout off the main thread.
                                    AppDataConverter.saveWidgetsAsync(current.getContext(), current.pages, current.dockView);
                                }
                            } else if (setting == 2) {
                                // The icon path comes from data_show_app and the icon type from
                                // data_icon_change, which defaults to 0. The model, dock, grid
                                // pages and library are updated, and then the layout is saved.
                                String iconPath = intent.getStringExtra("data_show_app");
                                AppPager current = workspace;
                                int iconType = intent.getIntExtra("data_icon_change", 0);
                                for (AppInfo2 app : current.allApps) {
                                    if (app.packageName.equals(packageName) && app.className.equals(className)) {
                                        app.iconPath = iconPath;
                                        app.iconType = iconType;
                                        break;
                                    }
                                }
                                // A dock icon is rebuilt rather than updated, because the view
                                // class depends on iconType: 1 gives SpinningIconView, 2 gives
                                // AppIconView, and anything else gives FolderView. Reusing the old
                                // index keeps its position.
                                LauncherLayout dockView = current.dockView;
                                for (BaseItemView item : dockView.items) {
                                    if (item.getApps() instanceof AppInfo2) {
                                        AppInfo2 app = (AppInfo2) item.getApps();
                                        if (app.packageName.equals(packageName) && app.className.equals(className)) {
                                            app.iconPath = iconPath;
                                            app.iconType = iconType;
                                            // Replace the view with one matching the new icon type
                                            int index = dockView.items.indexOf(item);
                                            dockView.items.remove(item);
                                            dockView.removeView(item);
                                            FolderView iconView;
                                            if (app.iconType == 1) {
                                                iconView = new SpinningIconView(dockView.getContext());
                                            } else if (app.iconType == 2) {
                                                iconView = new AppIconView(dockView.getContext());
                                            } else {
                                                iconView = new FolderView(dockView.getContext());
                                            }
                                            iconView.setItemTouchResult(dockView.touchResult);
                                            // Only the dock copy detaches its drag listener after
                                            // the touch result is attached.
                                            iconView.detachDragListener();
                                            iconView.setApps(app);
                                            dockView.insertItem(iconView, index, false);
                                            break;
                                        }
                                    } else if (item.getApps() instanceof AppList && ((AppList) item.getApps())
                                            .updateIcon(iconType, packageName, className, iconPath)) {
                                        ((FolderView) item).refreshContent();
                                    }
                                }
                                // Grid icons are rebuilt the same way. The new view takes the old
                                // view's index in items and its translation, so it stays in the
                                // same cell.
                                for (SwipePager page : current.pages) {
                                    if (page instanceof AppGridPage) {
                                        AppGridPage gridPage = (AppGridPage) page;
                                        for (BaseItemView item : gridPage.items) {
                                            if (item.getApps() instanceof AppInfo2) {
                                                AppInfo2 app = (AppInfo2) item.getApps();
                                                if (app.packageName.equals(packageName) && app.className.equals(className)) {
                                                    app.iconPath = iconPath;
                                                    app.iconType = iconType;
                                                    int index = gridPage.items.indexOf(item);
                                                    gridPage.items.remove(item);
                                                    gridPage.removeView(item);
                                                    FolderView iconView;
                                                    if (app.iconType == 1) {
                                                        iconView = new SpinningIconView(gridPage.getContext());
                                                    } else if (app.iconType == 2) {
                                                        iconView = new AppIconView(gridPage.getContext());
                                                    } else {
                                                        iconView = new FolderView(gridPage.getContext());
                                                    }
                                                    iconView.setItemTouchResult(gridPage.touchResult);
                                                    iconView.setApps(app);
                                                    gridPage.items.add(index, iconView);
                                                    // Moved to the old translation before it is added,
                                                    // so it appears in place without jumping.
                                                    iconView.moveTo(item.getTranX(), item.getTranY(), false);
                                                    float cellSize = gridPage.cellSize;
                                                    // The view is sized from the page cell: with a
                                                    // cellSize of 400 the arguments are (int) 92.0 = 92
                                                    // and (int) 97.6 = 97.
                                                    gridPage.addView(iconView, (int) (0.23F * cellSize),
                                                            (int) (cellSize * 0.244F));
                                                    break;
                                                }
                                            } else if (item.getApps() instanceof AppList && ((AppList) item.getApps())
                                                    .updateIcon(iconType, packageName, className, iconPath)) {
                                                ((FolderView) item).refreshContent();
                                            }
                                        }
                                    } else if (page instanceof LibraryPager) {
                                        // Library categories relayout only when the app is among
                                        // their first seven entries. An app at index 3 triggers a
                                        // relayout; one at index 9 only has its model updated.
                                        for (AppGridCell category : ((LibraryPager) page).libraryViews) {
                                            for (AppInfo2 app : category.apps) {
                                                if (app.packageName.equals(packageName) && app.className.equals(className)) {
                                                    app.iconPath = iconPath;
                                                    app.iconType = iconType;
                                                    if (category.apps.indexOf(app) >= 7) {
                                                        break;
                                                    }
                                                    // Categories with an itemCategory relayout their top
                                                    // items; the others relayout their grid.
                                                    if (category.itemCategory != null) {
                                                        category.layoutTopItems();
                                                        break;
                                                    }
                                                    category.layoutGridItems();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                AppDataConverter.saveWidgetsAsync(current.getContext(), current.pages, current.dockView);
                            } else if (setting == 3) {
                                // -3 is the default used when the extra is missing, and it skips
                                // the change.
                                int categoryId = intent.getIntExtra("data_show_app", -3);
                                if (categoryId != -3) {
                                    AppPager current = workspace;
                                    AppInfo2 found = null;
                                    for (AppInfo2 app : current.allApps) {
                                        if (app.packageName.equals(packageName) && app.className.equals(className)) {
                                            app.category = categoryId;
                                            found = app;
                                            break;
                                        }
                                    }
                                    if (found != null) {
                                        // Every library category that has an item category drops
                                        // the app if its id differs and adds it if it matches, so
                                        // the app moves into its new category. Categories without
                                        // an item category are left alone.
                                        for (AppGridCell category : current.pagerView.libraryViews) {
                                            if (category.getItemCategory() != null) {
                                                if (category.getItemCategory().id != found.category) {
                                                    category.removeApp(found.packageName, found.className);
                                                } else {
                                                    category.addApp(found);
                                                }
                                            }
                                        }
                                        // Saves the full app list on a new thread, with mode 0.
                                        new Thread(new PreferenceSaver(current.allApps, current.getContext(), 0)).start();
                                    }
                                }
                            }
                        }
                    }
                    // Setting changes never reach the page refresh below.
                    return;
                }
                // Of the registered actions, only SET_WALLPAPER and WALLPAPER_CHANGED get here,
                // and both reload the wallpaper.
                default:
                    pager.requestWallpaper();
                    return;
            }
            // Reached only by a time action while the screen is on, or by SCREEN_ON.
            AppPager current = workspace;
            Objects.requireNonNull(current);
            // Any exception from a page refresh or notch detection is swallowed, so one failure
            // cannot crash the receiver.
            try {
                for (SwipePager page : current.pages) {
                    page.refreshViews();
                }
                // The notch is detected again only when the view_notch preference is on. The
                // bottom bar is re-laid out only when the detected value differs from the stored
                // one.
                if (current.getContext().getSharedPreferences("sharedpreferences", 0)
                        .getBoolean("view_notch", false)) {
                    boolean notch = AppHelper.detectNotch();
                    if (notch != ThemeUtils.isNotch(current.getContext())) {
                        ThemeUtils.setNotch(current.getContext(), notch);
                        current.layoutBottomBar();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * resultCode -1 is RESULT_OK and 0 is RESULT_CANCELED. Requests 52 and 53 are handled before
     * the null-data check, because they need no returned intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1) {
            if (requestCode == 53) {
                this.workspace.requestWallpaper();
                return;
            } else if (requestCode == 52) {
                this.workspace.requestWallpaper();
                // The null check follows requestWallpaper, so it only guards the onResume
                // refresh, not the call above it.
                if (this.workspace != null) {
                    this.workspace.onResume();
                    return;
                }
                return;
            }
        }
        // All the remaining request codes need a successful result that carries data.
        if (resultCode == -1 && intent != null) {
            if (requestCode == 1) {
                // Request 1 is a speech result. The first, top-ranked match fills the search
                // field, and an empty list is ignored.
                ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                if (!(stringArrayListExtra == null || stringArrayListExtra.size() == 0)) {
                    String result = stringArrayListExtra.get(0);
                    if (result != null) {
                        this.workspace.getViewSearch().setTextSearch(result);
                    }
                }
            } else if (requestCode == 3 || requestCode == 301) {
                // Requests 3 and 301 crop a picked image into a new timestamped JPEG under
                // Background (301) or photo (3), creating the folder if needed. The crop result
                // returns as request 69.
                String fileName = System.currentTimeMillis() + ".jpg";
                String folder = AppHelper.getAppDataDir(this) + (requestCode == 301 ? "/Background" : "/photo");
                File file = new File(folder);
                if (!file.exists()) {
                    file.mkdirs();
                }
                this.imagePath = folder + "/" + fileName;
                // Default crop: 1:1 aspect, at most 512 px on each side. For example, navStyle 8
                // gives a 1107:512 aspect with a 900 px limit.
                int aspectX = 1;
                int aspectY = 1;
                int maxSize = 512;
                if (this.navStyle == 8) {
                    aspectX = 1107;
                    aspectY = 512;
                    maxSize = 900;
                } else if (this.navStyle == 16) {
                    maxSize = 900;
                }
                // UCrop reads the picked image's URI and writes to the file URI of imagePath, then
                // starts its crop activity for request code 69.
                UCrop crop = UCrop.of(intent.getData(), Uri.fromFile(new File(this.imagePath)));
                crop.withAspectRatio(aspectX, aspectY);
                crop.withMaxResultSize(maxSize, maxSize);
                crop.start(this, 69);
            } else if (requestCode == 299 || requestCode == 69) {
                if (this.imagePath != null) {
                    PendingView pendingView = this.workspace.pendingView;
                    if (pendingView instanceof AvatarGrid) {
                        AvatarGrid avatarGrid = (AvatarGrid) pendingView;
                        avatarGrid.images.add(this.imagePath);
                        // The grid notifies the insert at the new last index, schedules its scroll
                        // 500 ms later, and clears pendingView so the next crop does not go to
                        // this grid.
                        avatarGrid.adapter.notifyItemInserted(avatarGrid.images.size() - 1);
                        new Handler().postDelayed(new DelayedScroll(avatarGrid), 500);
                        this.workspace.pendingView = null;
                    } else {
                        AvatarPicker avatarPicker = this.workspace.avatarPicker;
                        // The picker counts as open only while it is a child of rootLayout;
                        // otherwise the settings view receives the photo.
                        if (avatarPicker == null || this.workspace.rootLayout.indexOfChild(avatarPicker) == -1) {
                            try {
                                ((PhotoPickerView) this.workspace.settingsView).addPhoto(this.imagePath);
                            } catch (Exception ignored) {
                            }
                        } else {
                            AvatarPicker avatarPicker2 = this.workspace.avatarPicker;
                            // Request 299 (started from 300) adds the image directly. For 69, the
                            // picker's title decides: for bg_color an ImageItem is inserted at
                            // position 0, for avatar the path is added and appended to the
                            // adapter. For any other title it is dropped.
                            if (requestCode == 299) {
                                avatarPicker2.addImage(this.imagePath);
                            } else {
                                int titleRes = avatarPicker2.titleRes;
                                if (titleRes == R.string.bg_color) {
                                    String path = this.imagePath;
                                    avatarPicker2.addItemAt(0, new ImageItem(null, path));
                                } else if (titleRes == R.string.avatar) {
                                    String path = this.imagePath;
                                    avatarPicker2.addImage(path);
                                    ImageAdapter imageAdapter = avatarPicker2.adapter;
                                    if (imageAdapter != null) {
                                        imageAdapter.items.add(path);
                                        imageAdapter.notifyItemInserted(imageAdapter.items.size() - 1);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (requestCode == 300) {
                // Request 300 builds the crop intent by hand with UCrop's extra keys: 1:1 aspect,
                // at most 400 px, output in AvatarCountdown. It is started as request 299, so its
                // result takes the addImage path above.
                String folder = AppHelper.getAppDataDir(this) + "/AvatarCountdown";
                File file = new File(folder);
                if (!file.exists()) {
                    file.mkdirs();
                }
                this.imagePath = folder + "/" + System.currentTimeMillis() + ".jpg";
                final Uri source = intent.getData();
                final Uri fromFile = Uri.fromFile(new File(this.imagePath));
                Intent cropIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", source);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
                bundle.putInt("com.yalantis.ucrop.MaxSizeX", 400);
                bundle.putInt("com.yalantis.ucrop.MaxSizeY", 400);
                cropIntent.setClass(this, UCropActivity.class);
                cropIntent.putExtras(bundle);
                startActivityForResult(cropIntent, 299);
            } else if (requestCode == 302) {
                // Request 302 crops an avatar to a 1:1 square of at most 150 px under Avatar, and
                // the result returns as request 69.
                String folder = AppHelper.getAppDataDir(this) + "/Avatar";
                File file = new File(folder);
                if (!file.exists()) {
                    file.mkdirs();
                }
                this.imagePath = folder + "/" + System.currentTimeMillis() + ".jpg";
                UCrop crop = UCrop.of(intent.getData(), Uri.fromFile(new File(this.imagePath)));
                crop.withAspectRatio(1.0f, 1.0f);
                crop.withMaxResultSize(150, 150);
                crop.start(this, 69);
            } else if (requestCode == 50) {
                // Request 50 means a widget id was bound. configureWidget either opens the
                // provider's configuration screen or places the widget at once.
                int intExtra = intent.getIntExtra("appWidgetId", -1);
                configureWidget(this, intExtra, this.appWidgetManager.getAppWidgetInfo(intExtra));
            } else if (requestCode == 51) {
                // Request 51 returns from widget configuration; the configured id is dropped onto
                // the page.
                this.workspace.onDropPage(intent.getIntExtra("appWidgetId", -1));
            }
        } else if (resultCode == 0 && intent != null) {
            // A cancelled result that carries a widget id releases that id from the host, so
            // unused ids do not build up. Cancelled results without the extra give -1 and are
            // ignored.
            int intExtra2 = intent.getIntExtra("appWidgetId", -1);
            if (intExtra2 != -1) {
                WidgetHost widgetHost = this.widgetHost;
                if (widgetHost != null) {
                    widgetHost.deleteAppWidgetId(intExtra2);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window transitions are turned off before super.onCreate and setContentView, so opening
        // and returning to the home screen has no animation.
        getWindow().setExitTransition(null);
        getWindow().setEnterTransition(null);
        getWindow().setAllowReturnTransitionOverlap(false);
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setTransitionBackgroundFadeDuration(0);
        super.onCreate(bundle);
        // With nav style 0, the measured navigation bar size is saved under size_navi for later
        // layout.
        if (ThemeUtils.getNavStyle(this) == 0) {
            int navSize = ScreenUtils.getNavSize(this);
            getSharedPreferences("sharedpreferences", 0).edit().putInt("size_navi", navSize).apply();
        }
        ViewAnimUtil.initialize(this);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(Color.parseColor("#01ffffff"));
        // The dialog is shown before the loader thread starts. The loader gets the application
        // context, an empty list, the workspace and a HomeAppsUpdater for it.
        this.loadingDialog = new LoadingDialog(this);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // The result callback is attached before the workspace is placed in any layout.
        this.workspace = new AppPager(this);
        this.workspace.setOrgResult(this.resultCallback);
        AppPager workspace2 = this.workspace;
        Dialog dialog = this.loadingDialog;
        Objects.requireNonNull(workspace2);
        dialog.show();
        Context applicationContext = workspace2.getContext().getApplicationContext();
        HomeAppsUpdater homeAppsUpdater = new HomeAppsUpdater(workspace2);
        ArrayList list = new ArrayList<>();
        new Thread(new HomeAppsLoader(applicationContext, list, workspace2, homeAppsUpdater)).start();
        // The workspace is given its parent RelativeLayout before being added to it at full width
        // and height.
        this.workspace.setRlAll(relativeLayout);
        relativeLayout.addView(this.workspace, -1, -1);
        setContentView(relativeLayout);
        // Filter for systemEventReceiver. It includes this app's own setting_change action, so the
        // registration below is not exported.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SET_WALLPAPER");
        intentFilter.addAction("android.intent.action.WALLPAPER_CHANGED");
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter.addAction("android.intent.action.TIME_TICK");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("com.dortanix.launcheriphone.setting_change");
        if (Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_NOT_EXPORTED: system and in-app broadcasts only
            registerReceiver(this.systemEventReceiver, intentFilter, 4);
        } else {
            // Below 33 the same is had with a signature permission that only this app and the
            // system hold, so other apps cannot send these actions here.
            registerReceiver(this.systemEventReceiver, intentFilter,
                    getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // Package broadcasts carry a package URI, so the filter must declare the package scheme or
        // nothing matches.
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addDataScheme("package");
        intentFilter2.addAction("android.intent.action.PACKAGE_CHANGED");
        intentFilter2.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter2.addAction("android.intent.action.PACKAGE_ADDED");
        registerReceiver(this.packageReceiver, intentFilter2);
        // Both shortcut receivers use the legacy launcher shortcut actions and are unregistered in
        // onDestroy.
        this.installShortcutReceiver = new InstallShortcutReceiver();
        registerReceiver(this.installShortcutReceiver,
                new IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT"));

        this.uninstallShortcutReceiver = new UninstallShortcutReceiver();
        registerReceiver(this.uninstallShortcutReceiver,
                new IntentFilter("com.android.launcher.action.UNINSTALL_SHORTCUT"));
        // Badge updates are sent in-process, so they are registered with LocalBroadcastManager
        // rather than the system.
        if (!this.notificationReceiver.isOrderedBroadcast()) {
            IntentFilter intentFilter3 = new IntentFilter();
            intentFilter3.addAction("com.dortanix.launcheriphone.change_notification");
            LocalBroadcastManager.getInstance(this).registerReceiver(this.notificationReceiver, intentFilter3);
        }
        this.appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // 1024 is the host id under which this launcher's widgets are allocated.
        this.widgetHost = new WidgetHost(getApplicationContext(), 1024);
        this.handler = new Handler();
        // Starts in the screen-on state, so clock ticks refresh pages right away.
        this.screenOn = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("android.intent.action.MAIN".equals(intent.getAction()) && (intent.getFlags() & 4194304) != 4194304 && this.workspace != null) {
            try {
                AvatarPicker avatarPicker = this.workspace.avatarPicker;
                boolean unhandled = true;
                // Most overlays count as open while they are children of rootLayout; actionPanel
                // and dialogView are checked against the workspace itself.
                if (avatarPicker != null && this.workspace.rootLayout.indexOfChild(avatarPicker) != -1) {
                    this.workspace.avatarPicker.dismiss();
                    unhandled = false;
                }
                ConfirmDialog confirmDialog = this.workspace.confirmDialog;
                if (confirmDialog != null && this.workspace.rootLayout.indexOfChild(confirmDialog) != -1) {
                    this.workspace.confirmDialog.close();
                    unhandled = false;
                }
                ItemMenuView menuDialog = this.workspace.menuView;
                if (menuDialog != null && this.workspace.rootLayout.indexOfChild(menuDialog) != -1) {
                    this.workspace.menuView.close();
                    unhandled = false;
                }
                ActionPanel actionPanel = this.workspace.actionPanel;
                if (actionPanel != null && this.workspace.indexOfChild(actionPanel) != -1) {
                    this.workspace.actionPanel.close();
                    unhandled = false;
                }
                WidgetBase widgetBase = this.workspace.settingsView;
                if (widgetBase != null && this.workspace.rootLayout.indexOfChild(widgetBase) != -1) {
                    this.workspace.settingsView.close(false);
                    unhandled = false;
                }
                if (this.workspace.indexOfChild(this.workspace.dialogView) != -1) {
                    this.workspace.dialogView.close();
                    unhandled = false;
                }
                if (this.workspace.rootLayout.indexOfChild(this.workspace.appPopup) != -1) {
                    this.workspace.appPopup.close();
                    unhandled = false;
                }
                // On the last page, an open library or library folder is closed. If nothing was
                // closed up to this point, home instead swipes back off that page.
                if (this.workspace.pageIndex == this.workspace.pages.size() - 1) {
                    if (this.workspace.pagerView.hideLibraryIfShown()) {
                        unhandled = false;
                    }
                    LibraryFolderView editPanel = this.workspace.libraryView;
                    if (editPanel != null && this.workspace.rootLayout.indexOfChild(editPanel) != -1) {
                        this.workspace.libraryView.close();
                        unhandled = false;
                    }
                    if (unhandled) {
                        this.workspace.onSwipeBack();
                        unhandled = false;
                    }
                }
                if (this.workspace.rootLayout.indexOfChild(this.workspace.searchView) != -1) {
                    this.workspace.searchView.hide();
                    unhandled = false;
                }
                if (this.workspace.indexOfChild(this.workspace.dialogView) != -1) {
                    this.workspace.dialogView.close();
                    unhandled = false;
                }
                // Home also returns the RING status style to DEFAULT.
                if (this.workspace.statusView == ViewStyle.RING) {
                    this.workspace.setStatusView(ViewStyle.DEFAULT);
                    unhandled = false;
                }
                // Only when nothing was closed and edit mode is on does home scroll to page 1 with
                // no duration argument.
                if (unhandled && this.workspace.editMode) {
                    this.workspace.scrollToPage(1, 0);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("double_click")) {
            getSharedPreferences("sharedpreferences", 0).getBoolean("double_click", false);
        }
    }

    /**
     * Downloads the selected item as a ZIP. For example, with anim dir /d and name wave, the
     * target is /d/wave.zip and the folder is /d/wave. The base address comes from the
     * launcher.files.url system property, with a built-in default, and the item name is appended
     * to it.
     */
    public void startDownload(ArrayList<DownloadItem> arrayList) {
        DownloadItem downloadItem = arrayList.get(this.selectedIndex);
        String dir = AppHelper.getAnimDir(this);
        Objects.requireNonNull(downloadItem);
        String target = StringConcat.concat(dir, "/", downloadItem.name, ".zip");
        FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest(
                System.getProperty("launcher.files.url", "https://dl.dropboxusercontent.com/s") + "/" + downloadItem.name, target);
        // The service is started only when the active network exists and reports connecting,
        // available and connected. Any failure during this check counts as offline, and the
        // request is then dropped without notice.
        boolean connected = true;
        request.notify = true;
        request.resumable = true;
        request.folder = StringConcat.concat(dir, "/", downloadItem.name);
        // An empty listener, so only the interface's default callbacks run.
        FileDownloadService.DownloadListener listener = new FileDownloadService.DownloadListener() {};
        Looper mainLooper = Looper.getMainLooper();
        Handler mainHandler = new Handler(mainLooper);
        // The downloader is bound to a main-looper Handler and carries the request and listener.
        FileDownloadService.FileDownloader downloader = new FileDownloadService.FileDownloader(mainHandler);
        downloader.request = request;
        downloader.listener = listener;
        int jobId = FileDownloadService.jobId;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()
                    || !connectivityManager.getActiveNetworkInfo().isAvailable()
                    || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                connected = false;
            }
        } catch (Exception e) {
            connected = false;
        }
        if (connected) {
            Intent intent = new Intent(this, FileDownloadService.class);
            // Both values travel as intent extras, so their types must be Parcelable or
            // Serializable for putExtra to accept them.
            intent.putExtra("downloader_receiver", downloader);
            intent.putExtra("download_details", downloader.request);
            startService(intent);
        }
    }

    /**
     * Back always goes to the workspace, and super is not called, so back never finishes the home
     * activity.
     */
    @Override
    public void onBackPressed() {
        AppPager workspace2 = this.workspace;
        if (workspace2 != null) {
            workspace2.handleBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the loading dialog if loading is still running when the activity is destroyed.
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.cancel();
        }
        WidgetHost widgetHost = this.widgetHost;
        if (widgetHost != null) {
            widgetHost.stopListening();
        }
        // All five receivers are unregistered inside one try; an exception from any call is
        // swallowed.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.notificationReceiver);
            unregisterReceiver(this.systemEventReceiver);
            unregisterReceiver(this.packageReceiver);
            unregisterReceiver(this.installShortcutReceiver);
            unregisterReceiver(this.uninstallShortcutReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * The hide runnable is delayed 300 ms so that a quick return, which onResume cancels, leaves
     * the workspace untouched.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        this.handler.postDelayed(this.hideWorkspaceRunnable, 300);
    }

    /**
     * Clears the pending hide before enabling edit mode, so a delayed setEditMode(false) cannot
     * undo it.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        this.handler.removeCallbacks(this.hideWorkspaceRunnable);
        this.workspace.setEditMode(true);
        WidgetHost widgetHost = this.widgetHost;
        if (widgetHost != null) {
            widgetHost.startListening();
        }
    }

    /**
     * Listening starts before super.onStart; the host is null only before onCreate has finished.
     */
    @Override
    public void onStart() {
        WidgetHost widgetHost = this.widgetHost;
        if (widgetHost != null) {
            widgetHost.startListening();
        }
        super.onStart();
    }

    /**
     * Each time focus returns, 4866 reapplies the View flags for sticky immersive mode, hidden
     * navigation and stable layout behind the navigation bar.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(4866);
        }
    }

    /**
     * Providers with a configuration activity are sent APPWIDGET_CONFIGURE for this id, and the
     * result comes back as request 51. A SecurityException shows a short error toast. Providers
     * without one are dropped onto the page at once.
     */
    public void configureWidget(BaseActivity activity, int appWidgetId, AppWidgetProviderInfo appWidgetProviderInfo) {
        if (appWidgetProviderInfo.configure != null) {
            try {
                Intent intent = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
                intent.setComponent(appWidgetProviderInfo.configure);
                intent.putExtra("appWidgetId", appWidgetId);
                activity.startActivityForResult(intent, 51);
            } catch (SecurityException e) {
                Toast.makeText(activity, R.string.error_widget, 0).show();
            }
        } else {
            this.workspace.onDropPage(appWidgetId);
        }
    }

    /**
     * Opens a chooser, titled with the app name, for an openable JPEG or PNG. The result arrives
     * in onActivityResult under the given code, such as 3, 300, 301 or 302.
     */
    public void pickImage(int requestCode) {
        Intent addCategory = new Intent("android.intent.action.GET_CONTENT").setType("image/*").addCategory("android.intent.category.OPENABLE");
        addCategory.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(addCategory, getString(R.string.app_name)), requestCode);
    }
}

/*
 * Converts between stored launcher records and live app objects. mergeApp and mergeCategory
 * rebuild AppInfo2 and AppList items from saved data. They take runtime fields from a shared list
 * of AppInfo2 and consume each match from it. toAppData, fromWidgetItem and fromShortcutItem go
 * the other way, flattening items and views into records that keep the view's translation.
 * saveWidgetsAsync hands the pages and dock to a WorkerRunnable on a new thread.
 */
package app.widget.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import app.data.AppItemData;
import app.data.FolderItemData;
import app.data.LauncherItem;
import app.home.SwipePager;
import app.launcher.ui.FolderCardView;
import app.launcher.ui.FolderView;
import model.AppList;
import app.launcher.AppInfo2;
import app.task.WorkerRunnable;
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

public class AppDataConverter {

    /**
     * Builds from the saved record, then copies runtime fields from the first allApps entry
     * matching both package and class name. It removes that entry, so a second record for the same
     * app finds no match. Returns null when nothing matches.
     */
    public static AppInfo2 mergeApp(AppItemData appItemData, ArrayList<AppInfo2> allApps) {
        AppInfo2 appInfo = new AppInfo2(appItemData);
        for (AppInfo2 appInfo2 : allApps) {
            if (appInfo2.packageName.equals(appInfo.packageName) && appInfo2.className.equals(appInfo.className)) {
                appInfo.icon = appInfo2.icon;
                appInfo.iconResId = appInfo2.iconResId;
                appInfo.userHandle = appInfo2.userHandle;
                appInfo.category = appInfo2.category;
                appInfo.notificationCount = appInfo2.notificationCount;
                appInfo.systemApp = appInfo2.systemApp;
                // The removal is followed at once by a return, so the for-each never continues
                // after the list changes.
                allApps.remove(appInfo2);
                return appInfo;
            }
        }
        return null;
    }

    /**
     * Merges each saved app through mergeApp and drops any with no match. A folder left empty
     * returns null, so a folder whose two apps are both absent from allApps disappears.
     */
    public static AppList mergeCategory(FolderItemData folderItemData, ArrayList<AppInfo2> allApps) {
        // The folder keeps the saved label, and matched members are added in their saved order.
        AppList appFolder = new AppList(folderItemData.label);
        Iterator it = folderItemData.apps.iterator();
        while (it.hasNext()) {
            AppInfo2 appInfo = mergeApp((AppItemData) it.next(), allApps);
            if (appInfo != null) {
                appFolder.apps.add(appInfo);
            }
        }
        if (appFolder.apps.size() == 0) {
            return null;
        }
        return appFolder;
    }

    /**
     * Keeps only the fields needed to find the app again; icon, replacement icon, user, category,
     * badge and system flag are not saved and come back through mergeApp.
     */
    public static AppItemData toAppData(AppInfo2 appInfo2) {
        AppItemData appItemData = new AppItemData();
        appItemData.label = appInfo2.label;
        appItemData.pkg = appInfo2.packageName;
        appItemData.pathIcon = appInfo2.iconPath;
        appItemData.className = appInfo2.className;
        appItemData.iconChange = appInfo2.iconType;
        return appItemData;
    }

    /**
     * Anything that is not an AppList is cast to AppInfo2, so a view holding some other type
     * fails here.
     */
    public static LauncherItem fromWidgetItem(FolderView folderView) {
        LauncherItem launcherItem = new LauncherItem();
        // Position comes from the view's translation; exactly one of folder or app is then set.
        launcherItem.posX = folderView.getTranX();
        launcherItem.posY = folderView.getTranY();
        if (folderView.getApps() instanceof AppList) {
            AppList appFolder = (AppList) folderView.getApps();
            FolderItemData folderItemData = new FolderItemData();
            folderItemData.label = appFolder.label;
            ArrayList arrayList = new ArrayList();
            Iterator it = appFolder.apps.iterator();
            while (it.hasNext()) {
                arrayList.add(toAppData((AppInfo2) it.next()));
            }
            folderItemData.apps = arrayList;
            launcherItem.folder = folderItemData;
        } else {
            launcherItem.app = toAppData((AppInfo2) folderView.getApps());
        }
        return launcherItem;
    }

    /**
     * Stores the view's content in the LauncherItem field for its runtime type, with the first
     * matching instanceof winning; a type not listed leaves only the position set.
     */
    public static LauncherItem fromShortcutItem(FolderCardView folderCardView) {
        LauncherItem launcherItem = new LauncherItem();
        launcherItem.posX = folderCardView.getTranX();
        launcherItem.posY = folderCardView.getTranY();
        if (folderCardView.getApps() instanceof AvatarTheme) {
            launcherItem.widgetBattery = (AvatarTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof DayTheme) {
            launcherItem.widgetCalendar = (DayTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof WorldClockTheme) {
            launcherItem.widgetClock = (WorldClockTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof ItemTimeTheme) {
            launcherItem.widgetColorClock = (ItemTimeTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof PhotoListTheme) {
            launcherItem.widgetPhoto = (PhotoListTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof PackageOverlayTheme) {
            launcherItem.widgetSystem = (PackageOverlayTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof ContactListTheme) {
            launcherItem.widgetContact = (ContactListTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof WeatherWidgetInfo) {
            launcherItem.widgetWeather = (WeatherWidgetInfo) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof IconListTheme) {
            launcherItem.widgetCountdown = (IconListTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof IconMessageTheme) {
            launcherItem.widgetDayCounter = (IconMessageTheme) folderCardView.getApps();
        } else if (folderCardView.getApps() instanceof BubbleTheme) {
            launcherItem.widgetAnalog = (BubbleTheme) folderCardView.getApps();
        }
        return launcherItem;
    }

    /**
     * Returns at once, and each call starts its own thread, so two calls close together may
     * overlap.
     */
    public static void saveWidgetsAsync(Context context, ArrayList<SwipePager> pages, LauncherLayout launcherLayout) {
        new Thread(new WorkerRunnable(pages, context, launcherLayout)).start();
    }
}

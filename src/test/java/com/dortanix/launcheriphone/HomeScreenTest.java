/*
 * Drives HomeActivity through Robolectric as the system would start it, then sends touches, drag
 * events and broadcasts through its window or the application and checks the pager's grid pages,
 * dock, folder dialog and library cells. setUp installs the shared TestApps set plus a dialer and
 * a browser before each test. Each start() builds a new activity and replaces the controller
 * field, so a second start() in one test reads back what the first one saved. Save waits compare a
 * sorted dump of the "sharedpreferences" store, without hide_apps, before and after leaving edit
 * mode. Launches are caught by swapping the inner service of LauncherApps for a proxy that records
 * ComponentName arguments.
 */
package com.dortanix.launcheriphone;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.drag.AppPager;
import app.drag.ViewStyle;
import app.home.AppGridPage;
import app.home.LibraryPager;
import app.home.SwipePager;
import app.home.WidgetBoard;
import app.home.widgets.AppGridCell;
import app.launcher.AppInfo;
import app.launcher.AppInfo2;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.FolderView;
import app.launcher.ui.SpinningIconView;
import folder.FolderPager;
import com.dortanix.launcheriphone.service.MyServiceNotification;
import model.AppList;

import static com.dortanix.launcheriphone.WidgetBoardTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The HOME screen's jobs, each through HomeActivity as Android starts it: apps shown on the grid
 * pages and the dock, tap to launch, drag and drop (saved and restored), folders, the App Library,
 * the package, setting, badge and shortcut broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start runner's sandbox: MyApp's native library loads once per JVM
public class HomeScreenTest {
    /**
     * The Robolectric application of the current test; installs, broadcasts and preference reads
     * and writes all go through it.
     */
    private Application app;
    /**
     * Replaced by every start(), so lifecycle calls later in a test act on the activity built
     * last.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * Runs before each test, so every test begins with the same installed apps; a test that needs
     * fewer calls ShadowLauncherApps.reset() itself.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test is a new process on a device: no storage request left open by the last one.
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        // The page and library counts below are checked against TestApps.APPS.length.
        TestApps.installAll(app);
        // A dialer and a browser, which the first start puts into the dock.
        TestApps.install(app, "com.android.dialer", "Phone");
        // The first-start test expects the dock to hold the dialer at index 0 and the browser at
        // index 1.
        TestApps.install(app, "com.android.chrome", "Chrome");
    }

    /**
     * Checks the first layout: page 0 is the widget board, the last page is the library, the dock
     * holds the two apps from setUp, and the grid pages between them show one visible plain icon
     * for each TestApps entry.
     */
    @Test
    public void startShowsInstalledAppsOnGridPagesAndDock() {
        AppPager pager = start().workspace;
        // The first start asks for storage to read the wallpaper; the user allows it. The host
        // has no wallpaper picture, so the home hides its wallpaper view and goes on.
        assertEquals(View.VISIBLE, pager.wallpaperView.getVisibility());
        // Until the storage request is answered the wallpaper view stays visible.
        WidgetBoardTest.answerPermissions(app, true);
        idle(500);
        assertEquals(View.GONE, pager.wallpaperView.getVisibility());
        assertTrue(pager.pages.get(0) instanceof WidgetBoard);
        assertTrue(pager.pages.get(pager.pages.size() - 1) instanceof LibraryPager);
        assertEquals(2, pager.dockView.items.size());
        assertEquals("com.android.dialer", pkg(pager.dockView.items.get(0)));
        assertEquals("com.android.chrome", pkg(pager.dockView.items.get(1)));
        List<String> onPages = new ArrayList<>();
        // subList(1, size - 1) skips the widget board at index 0 and the library at the end.
        for (SwipePager page : pager.pages.subList(1, pager.pages.size() - 1)) {
            for (BaseItemView item : ((AppGridPage) page).items) {
                // Folders hold an AppList rather than an AppInfo2, so only single-app icons are
                // counted.
                if (item.getApps() instanceof AppInfo2) {
                    onPages.add(pkg(item));
                    assertEquals(View.VISIBLE, item.getVisibility());
                }
            }
        }
        assertEquals(TestApps.APPS.length, onPages.size());
        for (String[] each : TestApps.APPS) {
            assertTrue(each[0], onPages.contains(each[0]));
        }
    }

    @Test
    public void tappingAnIconStartsItsActivity() {
        HomeActivity home = start();
        // The proxy must be in place before the tap, or the launch request is not recorded.
        List<ComponentName> started = recordLaunches();
        // Index 1 is the first grid page; its first item is cast to AppInfo2 below, so it is
        // expected to be a plain app.
        BaseItemView icon = ((AppGridPage) home.workspace.pages.get(1)).items.get(0);
        tap(home, icon);
        assertEquals(1, started.size());
        AppInfo2 info = (AppInfo2) icon.getApps();
        // The launched component is built from the icon's own package and class names.
        assertEquals(new ComponentName(info.packageName, info.className), started.get(0));
    }

    @Test
    public void dragMovesIconsToCellPageAndDockAndTheLayoutIsRestored() {
        HomeActivity home = start();
        AppPager pager = home.workspace;
        AppGridPage first = (AppGridPage) pager.pages.get(1);
        // A long press 10 pixels into the cell at column 3 of the last row enters edit mode;
        // statusView set to RING marks that mode.
        longPressAt(home, first.cellX(3) + 10, first.cellY(pager.rowCount - 1) + 10);
        assertEquals(ViewStyle.RING, pager.statusView);
        // to the last cell of the first page
        BaseItemView moved = first.items.get(0);
        // Drop cells in itemViews run row by row, four per row, so rowCount * 4 - 1 is the last
        // cell: with 6 rows that is 6 * 4 - 1 = 23.
        View lastCell = pager.dragHandler.itemViews.get(pager.rowCount * 4 - 1);
        drag(home, moved, centre(lastCell));
        // Half a pixel of tolerance allows for float rounding of the stored translation.
        assertEquals(first.cellX(3), moved.getTranX(), 0.5f);
        assertEquals(first.cellY(pager.rowCount - 1), moved.getTranY(), 0.5f);
        // to the next page, through the right edge zone
        BaseItemView paged = first.items.get(1);
        // Holding in the right edge zone turns the pager to page index 2, and the drop lands on
        // that page.
        drag(home, paged, centre(pager.dragHandler.rightZone));
        assertEquals(2, pager.pageIndex);
        assertTrue(((AppGridPage) pager.pages.get(2)).items.contains(paged));
        assertFalse(first.items.contains(paged));
        // into the dock
        pager.scrollToPage(1, 0);
        idle(500);
        BaseItemView docked = first.items.get(1);
        drag(home, docked, centre(pager.dockView));
        assertTrue(pager.dockView.items.contains(docked));
        assertFalse(first.items.contains(docked));

        // Leaving edit mode writes the layout on another thread; waitForSave polls the store until
        // it changes.
        pager.doneText.performClick();
        waitForSave();
        // the layout screen's label size, a percent of the screen width, is read by new icons
        app.getSharedPreferences("sharedpreferences", 0).edit().putFloat("size_label", 4f).commit();
        // The second activity builds new views from the saved layout, so icons are looked up by
        // package.
        AppPager restored = start().workspace;
        AppGridPage restoredFirst = (AppGridPage) restored.pages.get(1);
        BaseItemView again = find(restoredFirst.items, pkg(moved));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels * 4f / 100f, again.titleView.getTextSize(), 0.01f);
        assertEquals(moved.getTranX(), again.getTranX(), 0.5f);
        assertEquals(moved.getTranY(), again.getTranY(), 0.5f);
        assertNotNull(find(((AppGridPage) restored.pages.get(2)).items, pkg(paged)));
        assertNotNull(find(restored.dockView.items, pkg(docked)));
        // The docked app must not also come back on the first page.
        assertNull(find(restoredFirst.items, pkg(docked)));
    }

    /**
     * After a stop and return, the icons must still switch look with the pager's status when edit
     * mode is entered and left.
     */
    @Test
    public void theEditLookFollowsThePagerStatusAfterComingBack() {
        HomeActivity home = start();
        AppPager pager = home.workspace;
        // pause and stop, then restart, start and resume, run the same activity instance back to
        // the foreground.
        controller.pause().stop();
        idle(500);
        controller.restart().start().resume();
        idle(500);
        AppGridPage first = (AppGridPage) pager.pages.get(1);
        // A copy, so adding the dock items does not change the page's own list.
        List<BaseItemView> items = new ArrayList<>(first.items);
        items.addAll(pager.dockView.items);
        for (BaseItemView item : items) {
            assertEquals(ViewStyle.DEFAULT, item.viewStyle);
        }
        longPressAt(home, first.cellX(3) + 10, first.cellY(pager.rowCount - 1) + 10);
        for (BaseItemView item : items) {
            assertEquals(ViewStyle.RING, item.viewStyle);
            // In edit mode each icon shows its accessory view; leaving edit mode hides it with
            // GONE.
            assertEquals(View.VISIBLE, item.accessoryView.getVisibility());
        }
        pager.doneText.performClick();
        idle(500);
        for (BaseItemView item : items) {
            assertEquals(ViewStyle.DEFAULT, item.viewStyle);
            assertEquals(View.GONE, item.accessoryView.getVisibility());
        }
    }

    /**
     * A drop onto another icon makes a folder with the target first; the folder then opens, takes
     * a title, reorders, keeps an app dragged in and out, and its delete badge returns its apps to
     * the pages.
     */
    @Test
    public void droppingAnIconOnAnotherMakesAFolderThatOpensRenamesAndEmptiesAway() {
        HomeActivity home = start();
        AppPager pager = home.workspace;
        AppGridPage first = (AppGridPage) pager.pages.get(1);
        longPressAt(home, first.cellX(3) + 10, first.cellY(pager.rowCount - 1) + 10);
        BaseItemView target = first.items.get(0);
        BaseItemView dropped = first.items.get(1);
        String targetPkg = pkg(target);
        String droppedPkg = pkg(dropped);
        // The drop point is the target's icon view, which makes a folder rather than a move into
        // its cell.
        drag(home, dropped, centre(target.iconView));
        // The folder is found by content: the AppList item that holds the target's package.
        FolderView folder = (FolderView) first.items.stream().filter(item -> item.getApps() instanceof AppList
                && ((AppList) item.getApps()).apps.stream().anyMatch(a -> a.packageName.equals(targetPkg))).findFirst().get();
        List<AppInfo2> members = ((AppList) folder.getApps()).apps;
        assertEquals(targetPkg, members.get(0).packageName);
        assertEquals(droppedPkg, members.get(1).packageName);
        assertFalse(first.items.contains(dropped));

        pager.doneText.performClick();
        idle(500);
        tap(home, folder);
        // The open folder is the pager's dialogView child; indexOfChild gives -1 once it is
        // removed.
        assertTrue(pager.indexOfChild(pager.dialogView) != -1);
        assertEquals(2, pager.dialogView.pager.pages.get(0).icons.size());
        pager.dialogView.titleView.setText("Work");
        // a tap beside the body closes it
        long down = SystemClock.uptimeMillis();
        // (5, 5) lies beside the folder body near the window's top-left; DOWN and UP share one
        // down time so they read as one tap.
        touch(home, MotionEvent.ACTION_DOWN, 5, 5, down);
        touch(home, MotionEvent.ACTION_UP, 5, 5, down);
        idle(500);
        assertEquals(-1, pager.indexOfChild(pager.dialogView));
        // the closed folder is no longer the touched item: a long press beside it enters edit mode
        longPressAt(home, first.cellX(3) + 10, first.cellY(pager.rowCount - 1) + 10);
        assertEquals(ViewStyle.RING, pager.statusView);
        // menuView is not added to rootLayout, so the long press did not open an icon's menu.
        assertEquals(-1, pager.rootLayout.indexOfChild(pager.menuView));
        // After closing, the folder's view translation matches its stored position.
        assertEquals(folder.getTranX(), folder.getTranslationX(), 0.5f);
        assertEquals(folder.getTranY(), folder.getTranslationY(), 0.5f);
        // The title typed into the open folder is stored as the AppList label and shown under the
        // icon.
        assertEquals("Work", folder.getApps().label);
        assertEquals("Work", folder.titleView.getText().toString());

        // in edit mode an app of the open folder is dragged to its second slot, and the drop keeps that order
        tap(home, folder);
        List<FolderView> icons = pager.dialogView.pager.pages.get(0).icons;
        drag(home, icons.get(0), centre(icons.get(1)));
        // members was read before this drag and is expected to reflect the new order in place.
        assertEquals(droppedPkg, members.get(0).packageName);
        assertEquals(targetPkg, members.get(1).packageName);
        // A tap beside the body closes the folder again.
        touch(home, MotionEvent.ACTION_DOWN, 5, 5, SystemClock.uptimeMillis());
        touch(home, MotionEvent.ACTION_UP, 5, 5, SystemClock.uptimeMillis());
        idle(500);
        // an app dragged into the folder and out again, until it closes, stays in it
        BaseItemView other = first.items.stream().filter(item -> item.getApps() instanceof AppInfo2).findFirst().get();
        float[] from = centre(other);
        // Opens the folder under a held drag and returns the decor view the rest of the drag goes
        // through.
        View root = holdOverFolder(home, other, folder);
        float[] inside = centre(pager.dialogView.contentView);
        // The drag moves inside the folder, then to x = 5 beside it, which closes the folder, then
        // back to where the app started, with idle(800) after each stop.
        for (float[] at : new float[][]{inside, {5, inside[1]}, from}) {
            root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION, at));
            idle(800);
        }
        // The folder closed while the drag was still held.
        assertEquals(-1, pager.indexOfChild(pager.dialogView));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, from));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, from));
        idle(500);
        // Though dropped at its old place, the app stays in the folder as its third member and is
        // gone from every page and the dock.
        assertEquals(3, members.size());
        assertEquals(pkg(other), members.get(2).packageName);
        assertNull(findOnPages(pager, pkg(other)));
        // folder icons sample their tint from the wallpaper at 0.3 scale, as the pager keeps it
        new wallpaper.WallpaperTask(pager, new android.graphics.drawable.BitmapDrawable(app.getResources(),
                android.graphics.Bitmap.createBitmap(1000, 2000, android.graphics.Bitmap.Config.ARGB_8888))).run();
        idle(100);
        assertEquals(300, pager.wallpaperBitmap.getWidth());

        // the delete badge of a folder puts its apps back on the home screen
        folder.accessoryView.performClick();
        StartRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.remove_from_home));
        idle(500);
        assertFalse(first.items.contains(folder));
        // Counts both former members over every grid page; 2 means each is back on a page.
        int shown = 0;
        for (SwipePager page : pager.pages) {
            if (page instanceof AppGridPage) {
                shown += (find(((AppGridPage) page).items, targetPkg) != null ? 1 : 0)
                        + (find(((AppGridPage) page).items, droppedPkg) != null ? 1 : 0);
            }
        }
        assertEquals(2, shown);
    }

    /**
     * With 18 extra apps the first grid page holds a folder; adding the dragged app makes 19
     * members spread over pages of nine.
     */
    @Test
    public void aFolderOfMoreThanNineAppsTurnsItsPageUnderADragAndOnASwipe() {
        for (int i = 0; i < 18; i++) {
            TestApps.install(app, "com.google.android.app" + i, "G" + i);
        }
        HomeActivity home = start();
        AppPager pager = home.workspace;
        AppGridPage first = (AppGridPage) pager.pages.get(1);
        FolderView google = (FolderView) first.items.stream().filter(item -> item.getApps() instanceof AppList).findFirst().get();
        // an app dragged into the open folder and held at its right edge goes to the next page
        longPressAt(home, first.cellX(3) + 10, first.cellY(pager.rowCount - 1) + 10);
        BaseItemView dragged = first.items.stream().filter(item -> item.getApps() instanceof AppInfo2).findFirst().get();
        // held over the folder icon, the app opens the folder
        View root = holdOverFolder(home, dragged, google);
        // The dialog's FolderPager; the counts below expect nine icons on each full page.
        FolderPager folder = pager.dialogView.pager;
        float width = app.getResources().getDisplayMetrics().widthPixels;
        float[] inside = centre(folder);
        // a slot between the home page's drop cells, where the open folder passes the drag on
        float[] slot = {width * 0.2f, inside[1]};
        // the next-page band (81.5% to 88.5% of the width) where a drop cell lies under it
        for (float[] at : new float[][]{inside, {width * 0.822f, inside[1]}, slot}) {
            // 0.822 of the width lies inside the next-page band: on a 320-pixel width it is about
            // 263 pixels, between 260.8 and 283.2.
            root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION, at));
            idle(800);
        }
        // Holding in the band turned the folder to its second page, index 1.
        assertEquals(1, folder.currentPage);
        // the app pushed off the full pages takes a new page; the full second page hands its last icon back to the first
        assertEquals(9, folder.pages.get(0).icons.size());
        assertEquals(9, folder.pages.get(1).icons.size());
        assertEquals(1, folder.pages.get(2).icons.size());
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, slot));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, slot));
        idle(500);
        List<AppInfo2> members = ((AppList) google.getApps()).apps;
        assertEquals(19, members.stream().map(a -> a.packageName).distinct().count());
        assertEquals(19, members.size());
        // The dropped app sits at index 12: nine on the first page, then slot 3 of the second, 9 +
        // 3 = 12.
        assertEquals(pkg(dragged), members.get(12).packageName);

        // out of edit mode, the dropped app and the one it pushed on to the third page start on a tap
        pager.doneText.performClick();
        idle(500);
        List<ComponentName> started = recordLaunches();
        // Read while the third page still holds only the one pushed icon.
        BaseItemView pushed = folder.pages.get(2).icons.get(0);
        tap(home, folder.pages.get(1).icons.get(3));
        // The third page is shown so the tap lands on its visible icon, and page 1 is put back for
        // the swipe that follows.
        folder.showPage(2, false);
        tap(home, pushed);
        folder.showPage(1, false);
        // Both launches are recorded in order: the dropped app first, then the pushed one.
        assertEquals(List.of(pkg(dragged), pkg(pushed)), started.stream().map(ComponentName::getPackageName).collect(Collectors.toList()));
        // a swipe to the right from an app of the open folder turns back to its first page
        long down = SystemClock.uptimeMillis();
        // A down and three moves 30 pixels apart, all with one down time, then an up 90 pixels
        // right of the start, make one swipe.
        for (float dx : new float[]{0, 30, 60, 90}) {
            touch(home, dx == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, inside[0] + dx, inside[1], down);
        }
        touch(home, MotionEvent.ACTION_UP, inside[0] + 90, inside[1], down);
        idle(500);
        assertEquals(0, folder.currentPage);
        // that app is no longer the touched item once the folder closes: a long press on an empty spot enters edit mode
        touch(home, MotionEvent.ACTION_DOWN, 5, 5, down);
        touch(home, MotionEvent.ACTION_UP, 5, 5, down);
        idle(500);
        longPressAt(home, first.cellX(3) + 10, first.cellY(pager.rowCount - 1) + 10);
        assertEquals(ViewStyle.RING, pager.statusView);
        assertEquals(-1, pager.rootLayout.indexOfChild(pager.menuView));
    }

    /**
     * The library sorts apps into category cells and its search narrows the list to matching
     * names.
     */
    @Test
    public void appLibraryListsAppsByCategoryAndFiltersBySearch() {
        TestApps.install(app, "com.example.chess", "Chess");
        // The category is set on the installed activity's ApplicationInfo before start(), so the
        // library reads it as a game.
        for (LauncherActivityInfo info : launcherApps().getActivityList("com.example.chess", Process.myUserHandle())) {
            info.getApplicationInfo().category = ApplicationInfo.CATEGORY_GAME;
        }
        AppPager pager = start().workspace;
        LibraryPager library = pager.pagerView;
        // Cell ids are the ApplicationInfo category plus one, as these lookups expect:
        // CATEGORY_GAME is 0, so the games cell has id 1.
        AppGridCell games = cell(library, ApplicationInfo.CATEGORY_GAME + 1);
        AppGridCell productivity = cell(library, ApplicationInfo.CATEGORY_PRODUCTIVITY + 1);
        assertEquals(1, games.apps.size());
        assertEquals("com.example.chess", games.apps.get(0).packageName);
        // Every app but the chess game is expected under productivity: all of TestApps.APPS plus
        // the dialer and browser, APPS.length + 2.
        assertEquals(TestApps.APPS.length + 2, productivity.apps.size());
        // the suggestions cell starts with the dock's apps
        assertEquals(2, library.currentLibrary.apps.size());

        // The last page is the library; its search overlay is opened there.
        pager.scrollToPage(pager.pages.size() - 1, 0);
        idle(500);
        library.searchBar.overlay.performClick();
        idle(500);
        assertEquals(View.VISIBLE, library.libraryPage.getVisibility());
        // The filter leaves mail and maps; both the page's list and its RecyclerView adapter hold
        // exactly those two.
        library.searchBar.searchInput.setText("MA");
        idle(100);
        List<String> found = new ArrayList<>();
        for (AppInfo2 each : library.libraryPage.pageLibrary.apps) {
            found.add(each.packageName);
        }
        assertEquals(2, found.size());
        assertTrue(found.contains("com.example.mail"));
        assertTrue(found.contains("com.example.maps"));
        assertEquals(2, library.libraryPage.rvApp.getAdapter().getItemCount());
    }

    /**
     * ADDED, REMOVED and CHANGED package broadcasts each update the pages, the library and
     * allApps.
     */
    @Test
    public void packageBroadcastsAddRemoveAndReloadIcons() {
        HomeActivity home = start();
        AppPager pager = home.workspace;
        // The package is installed first so the ADDED broadcast finds its activity.
        TestApps.install(app, "com.example.camera", "Camera");
        packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.example.camera");
        assertNotNull(findOnPages(pager, "com.example.camera"));
        assertTrue(cell(pager.pagerView, ApplicationInfo.CATEGORY_PRODUCTIVITY + 1).apps.stream()
                .anyMatch(a -> a.packageName.equals("com.example.camera")));

        // REMOVED takes the icon off every page and the app out of allApps.
        packageEvent(Intent.ACTION_PACKAGE_REMOVED, "com.example.mail");
        assertNull(findOnPages(pager, "com.example.mail"));
        assertFalse(pager.allApps.stream().anyMatch(a -> a.packageName.equals("com.example.mail")));

        // an app on the second page: every page is searched for the icon to reload
        BaseItemView changed = ((AppGridPage) pager.pages.get(2)).items.get(0);
        AppInfo before = changed.getApps();
        packageEvent(Intent.ACTION_PACKAGE_CHANGED, pkg(changed));
        // CHANGED gives the same view a new AppInfo instance.
        assertTrue(changed.getApps() != before);
        assertEquals(pkg(changed), pkg(findOnPages(pager, pkg(changed))));
    }

    /**
     * The setting_change broadcast picks its job by data_id_notification and carries its value in
     * data_show_app.
     */
    @Test
    public void settingChangeBroadcastsChangeWhatIsShown() {
        AppPager pager = start().workspace;
        AppInfo2 maps = (AppInfo2) findOnPages(pager, "com.example.maps").getApps();
        // Id 0 hides the app with false and shows it again with true.
        setting(0, maps, false);
        assertNull(findOnPages(pager, "com.example.maps"));
        setting(0, maps, true);
        assertNotNull(findOnPages(pager, "com.example.maps"));

        // Id 1 renames the app's label.
        setting(1, maps, "Atlas");
        assertEquals("Atlas", findOnPages(pager, "com.example.maps").titleView.getText().toString());

        // Id 2 with icon type 1 turns the icon into a SpinningIconView; the picture path travels
        // as the data_show_app string.
        setting(2, maps, "/icons/atlas.png", 1);
        assertTrue(findOnPages(pager, "com.example.maps") instanceof SpinningIconView);
        // An update gives it a plain app again, which a new icon size then resizes
        BaseItemView atlas = findOnPages(pager, "com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.maps")));
        idle(100);
        // Id 4 with 20f sets the icon width to 20 percent of the screen: on a 1080-pixel width,
        // 1080 / 5 = 216 pixels.
        app.sendBroadcast(new Intent("com.dortanix.launcheriphone.setting_change")
                .putExtra("data_id_notification", 4).putExtra("data_show_app", 20f));
        idle(100);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 5, ((FolderView) atlas).iconView.getLayoutParams().width);

        BaseItemView music = findOnPages(pager, "com.example.music");
        // Id 3 moves the app to the library cell with the given id, out of its old cell.
        setting(3, (AppInfo2) music.getApps(), ApplicationInfo.CATEGORY_GAME + 1);
        assertTrue(cell(pager.pagerView, ApplicationInfo.CATEGORY_GAME + 1).apps.stream()
                .anyMatch(a -> a.packageName.equals("com.example.music")));
        assertFalse(cell(pager.pagerView, ApplicationInfo.CATEGORY_PRODUCTIVITY + 1).apps.stream()
                .anyMatch(a -> a.packageName.equals("com.example.music")));

        // With 5f the label text size becomes 5 percent of the width: on 1080 pixels, 1080 * 5 /
        // 100 = 54.
        app.sendBroadcast(new Intent("com.dortanix.launcheriphone.setting_change")
                .putExtra("data_id_notification", 4).putExtra("data_show_app", 5f));
        idle(100);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels * 5f / 100f, music.titleView.getTextSize(), 0.01f);

        // Id 6 rereads text_color from the store and applies it to home icons and library cells.
        app.getSharedPreferences("sharedpreferences", 0).edit().putInt("text_color", 0xff123456).commit();
        app.sendBroadcast(new Intent("com.dortanix.launcheriphone.setting_change").putExtra("data_id_notification", 6));
        idle(100);
        assertEquals(0xff123456, music.titleView.getCurrentTextColor());
        assertEquals(0xff123456, cell(pager.pagerView, ApplicationInfo.CATEGORY_GAME + 1).titleView.getCurrentTextColor());

        // 5 lays the dock out again, 7 and 8 redraw the theme and the wallpaper under it
        for (int setting : new int[]{5, 7, 8}) {
            app.sendBroadcast(new Intent("com.dortanix.launcheriphone.setting_change").putExtra("data_id_notification", setting));
            idle(100);
            // After each redraw the dock is still a child of the same pager.
            assertSame(pager, pager.dockView.getParent());
        }
    }

    @Test
    public void notificationServiceCountsShowAsBadges() {
        AppPager pager = start().workspace;
        // The listener service is built apart from the activity; counts reach the icons through
        // the posted notification.
        MyServiceNotification service = Robolectric.buildService(MyServiceNotification.class).create().get();
        android.app.Notification notification = new android.app.Notification();
        notification.number = 4;
        shadowOf(service).addActiveNotification("com.example.music", 1, notification);
        // Posting the active notification hands its number, 4, to the music icon's badge text.
        service.onNotificationPosted(service.getActiveNotifications()[0]);
        idle(500);
        FolderView music = (FolderView) findOnPages(pager, "com.example.music");
        assertEquals(View.VISIBLE, music.badgeText.getVisibility());
        assertEquals("4", music.badgeText.getText().toString());

        // action_data 1 restores the saved counts
        service.notifications.get(0).count = 7;
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.dortanix.launcheriphone.action_notification").putExtra("data_service", 3));
        idle(500);
        assertEquals("7", music.badgeText.getText().toString());

        // action_data 2 redraws every badge from the counts the icons hold
        ((AppInfo2) music.getApps()).notificationCount = 0;
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.dortanix.launcheriphone.change_notification").putExtra("action_data", 2));
        idle(500);
        assertEquals(View.GONE, music.badgeText.getVisibility());
    }

    /**
     * Both shortcut receivers are registered for their intents, and neither request changes the
     * first grid page.
     */
    @Test
    public void shortcutBroadcastsReachTheReceiversHomeRegisters() {
        HomeActivity home = start();
        AppPager pager = home.workspace;
        int before = ((AppGridPage) pager.pages.get(1)).items.size();
        Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call mum")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL));
        // The receivers are looked up by intent, so this checks registration only; handling is
        // checked by the count below.
        assertTrue(shadowOf(app).getReceiversForIntent(install).contains(home.installShortcutReceiver));
        Intent uninstall = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call mum");
        assertTrue(shadowOf(app).getReceiversForIntent(uninstall).contains(home.uninstallShortcutReceiver));
        // Both are sent before one wait; the first page's item count must equal the one read
        // before.
        app.sendBroadcast(install);
        app.sendBroadcast(uninstall);
        idle(100);
        // both receivers ignore the request: the home screen stays as it was
        assertEquals(before, ((AppGridPage) pager.pages.get(1)).items.size());
    }

    // ---- rules, branches and error paths the jobs rest on ----

    @Test
    public void settingChangeIgnoresAnEmptyLabelAndAMissingCategory() {
        // An empty name leaves the label as shown, and id 3 without data_show_app leaves the
        // category unchanged.
        AppPager pager = start().workspace;
        AppInfo2 maps = (AppInfo2) findOnPages(pager, "com.example.maps").getApps();
        String label = maps.label;
        setting(1, maps, "");
        assertEquals(label, findOnPages(pager, "com.example.maps").titleView.getText().toString());
        int category = maps.category;
        app.sendBroadcast(new Intent("com.dortanix.launcheriphone.setting_change").putExtra("data_id_notification", 3)
                .putExtra("data_pkg", maps.packageName).putExtra("data_class_name", maps.className));
        idle(100);
        assertEquals(category, maps.category);
    }

    @Test
    public void anUpdateThatReplacesThePackageKeepsItsIconInPlace() {
        // With EXTRA_REPLACING on both broadcasts, an update keeps the same view at the same x,
        // holding the reloaded AppInfo, with one allApps entry for the package.
        AppPager pager = start().workspace;
        // an app on the second page
        BaseItemView icon = ((AppGridPage) pager.pages.get(2)).items.get(0);
        String name = pkg(icon);
        float x = icon.getTranX();
        for (String action : new String[]{Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED}) {
            app.sendBroadcast(new Intent(action, Uri.parse("package:" + name))
                    .putExtra(Intent.EXTRA_REPLACING, true));
            idle(100);
        }
        assertSame(icon, findOnPages(pager, name));
        // the icon holds the reloaded app
        assertTrue(pager.allApps.stream().anyMatch(a -> a == icon.getApps()));
        assertEquals(x, icon.getTranX(), 0.01f);
        assertEquals(1, pager.allApps.stream().filter(a -> a.packageName.equals(name)).count());
    }

    @Test
    public void hiddenAppsStayOffTheRestoredPagesButInTheLibrary() {
        // Hidden apps are written to hide_apps, stay off the pages of a restarted activity and
        // remain in allApps.
        HomeActivity home = start();
        AppPager pager = home.workspace;
        AppInfo2 maps = (AppInfo2) findOnPages(pager, "com.example.maps").getApps();
        // The hide list is written straight into the store as JSON of package and class names;
        // setting 0 with false then hides maps.
        app.getSharedPreferences("sharedpreferences", 0).edit().putString("hide_apps",
                "[{\"packageName\":\"" + maps.packageName + "\",\"className\":\"" + maps.className + "\"}]").commit();
        setting(0, maps, false);
        waitForSave();
        // "Remove from Home Screen" in an icon's menu adds the app to the same list
        BaseItemView hidden = ((AppGridPage) pager.pages.get(1)).items.stream()
                .filter(item -> item.getApps() instanceof AppInfo2).findFirst().get();
        float[] at = centre(hidden);
        // A long press on a plain icon opens its menu; the hide item's parent row is what takes
        // the click.
        longPressAt(home, at[0], at[1]);
        ((View) WidgetBoardTest.find(pager.menuView, app.getString(R.string.hidden_app)).getParent()).performClick();
        idle(500);
        // The layout before the remove, so the wait below ends on the save the remove causes.
        String layout = savedLayout();
        assertTrue(StartRunner.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.remove_from_home)));
        waitForSave(layout);
        assertNull(findOnPages(pager, pkg(hidden)));
        AppPager restored = start().workspace;
        // After a restart neither app is on a page or in the dock, yet allApps still holds maps
        // for the library.
        assertNull(findOnPages(restored, "com.example.maps"));
        assertNull(findOnPages(restored, pkg(hidden)));
        assertTrue(restored.allApps.stream().anyMatch(a -> a.packageName.equals("com.example.maps")));
    }

    /**
     * A dock of four refuses a fifth icon, and a page's worth of new apps opens one more page.
     */
    @Test
    public void aFullDockTakesNoFifthIconAndANewAppOnAFullPageOpensAPage() {
        HomeActivity home = start();
        AppPager pager = home.workspace;
        AppGridPage first = (AppGridPage) pager.pages.get(1);
        // Two more apps bring the dock to four; the drop into it is refused and the icon stays on
        // the page.
        pager.dockView.addItem(pager.allApps.get(0));
        pager.dockView.addItem(pager.allApps.get(1));
        longPressAt(home, first.cellX(3) + 10, first.cellY(pager.rowCount - 1) + 10);
        BaseItemView icon = first.items.get(0);
        drag(home, icon, centre(pager.dockView));
        assertEquals(4, pager.dockView.items.size());
        assertFalse(pager.dockView.items.contains(icon));
        assertTrue(first.items.contains(icon));

        pager.doneText.performClick();
        idle(500);
        int pages = pager.pages.size();
        // rowCount * 4 is one full page of cells; adding that many apps one by one is expected to
        // add exactly one page.
        for (int i = 0; i < pager.rowCount * 4; i++) {
            TestApps.install(app, "com.example.extra" + i, "Extra" + i);
            packageEvent(Intent.ACTION_PACKAGE_ADDED, "com.example.extra" + i);
        }
        assertEquals(pages + 1, pager.pages.size());
        for (int i = 0; i < pager.rowCount * 4; i++) {
            assertNotNull(findOnPages(pager, "com.example.extra" + i));
        }
    }

    @Test
    public void aFirstStartWithOnlyDockAndGoogleAppsOpensAPageForTheGoogleFolder() {
        // reset clears setUp's apps, leaving a dialer and Gmail only; with no browser the dock
        // holds one app.
        ShadowLauncherApps.reset();
        TestApps.install(app, "com.android.dialer", "Phone");
        TestApps.install(app, "com.google.android.gm", "Gmail");
        AppPager pager = start().workspace;
        assertEquals(1, pager.dockView.items.size());
        // Gmail is expected inside a folder, the first item of the first grid page.
        AppList folder = (AppList) ((AppGridPage) pager.pages.get(1)).items.get(0).getApps();
        assertEquals("com.google.android.gm", folder.apps.get(0).packageName);
    }

    // ---- helpers ----

    private HomeActivity start() {
        // setup() runs create, start, post-create, resume and makes the activity visible.
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        HomeActivity home = controller.get();
        // The apps are read on a thread and handed to the pager on the main looper.
        long end = System.currentTimeMillis() + 10000;
        // Three pages means the widget board, a grid page and the library are in place; the
        // ten-second limit ends the wait if they never come.
        while (home.workspace.pages.size() < 3 && System.currentTimeMillis() < end) {
            SystemClock.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        idle(1000);
        return home;
    }

    /** Waits for the layout that leaving edit mode writes on its own thread. */
    private void waitForSave() {
        // Takes the current dump as the baseline, so call it before the action that saves.
        waitForSave(savedLayout());
    }

    /**
     * Polls for up to five seconds until the dump differs from before, then sleeps 100 ms more so
     * the writing thread can finish.
     */
    private void waitForSave(String before) {
        long end = System.currentTimeMillis() + 5000;
        idle(500);
        while (savedLayout().equals(before) && System.currentTimeMillis() < end) {
            SystemClock.sleep(10);
            idle(10);
        }
        SystemClock.sleep(100);
        idle(10);
    }

    /** The saved settings but hide_apps, which a hide writes at once, before the layout. */
    private String savedLayout() {
        // A TreeMap sorts the keys so two dumps of the same values compare equal as strings.
        java.util.Map<String, ?> saved = new java.util.TreeMap<>(app.getSharedPreferences("sharedpreferences", 0).getAll());
        saved.remove("hide_apps");
        return String.valueOf(saved);
    }

    private static String pkg(BaseItemView item) {
        // Null for folders and any other item without an AppInfo2, so find() skips them.
        return item.getApps() instanceof AppInfo2 ? ((AppInfo2) item.getApps()).packageName : null;
    }

    private static BaseItemView find(List<BaseItemView> items, String packageName) {
        for (BaseItemView item : items) {
            // Calling equals on the package name keeps the null from pkg() from throwing.
            if (packageName.equals(pkg(item))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Grid pages first, in order, then the dock; the first match is returned.
     */
    private static BaseItemView findOnPages(AppPager pager, String packageName) {
        for (SwipePager page : pager.pages) {
            if (page instanceof AppGridPage) {
                BaseItemView item = find(((AppGridPage) page).items, packageName);
                if (item != null) {
                    return item;
                }
            }
        }
        return find(pager.dockView.items, packageName);
    }

    private static AppGridCell cell(LibraryPager library, int categoryId) {
        // Cells without an itemCategory are skipped; an unknown id fails with an AssertionError
        // instead of returning null.
        for (AppGridCell cell : library.libraryViews) {
            if (cell.itemCategory != null && cell.itemCategory.id == categoryId) {
                return cell;
            }
        }
        throw new AssertionError("no category " + categoryId);
    }

    private LauncherApps launcherApps() {
        return (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    /** LauncherApps hands starts to the system; this records the components it is asked for. */
    private List<ComponentName> recordLaunches() {
        List<ComponentName> started = new ArrayList<>();
        // Takes the first interface of the current mService object and sets mService to a proxy of
        // that interface.
        Class<?> service = ReflectionHelpers.getField(launcherApps(), "mService").getClass().getInterfaces()[0];
        ReflectionHelpers.setField(launcherApps(), "mService", Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[]{service}, (proxy, method, args) -> {
                    // Only startActivityAsUser calls are recorded; every call on the proxy returns
                    // null, so nothing is started.
                    if (method.getName().equals("startActivityAsUser")) {
                        for (Object arg : args) {
                            if (arg instanceof ComponentName) {
                                started.add((ComponentName) arg);
                            }
                        }
                    }
                    return null;
                }));
        return started;
    }

    /**
     * Window coordinates of the view's centre, the space in which touches and drag events go to
     * the decor view.
     */
    private static float[] centre(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new float[]{location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f};
    }

    private static void touch(HomeActivity home, int action, float x, float y, long downTime) {
        // Meta state 0; the event is recycled after dispatch because MotionEvent.obtain takes it
        // from a pool.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        home.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(HomeActivity home, View view) {
        float[] at = centre(view);
        long down = SystemClock.uptimeMillis();
        touch(home, MotionEvent.ACTION_DOWN, at[0], at[1], down);
        touch(home, MotionEvent.ACTION_UP, at[0], at[1], down);
        idle(500);
    }

    /**
     * Holds the down 100 ms past the long-press timeout before lifting.
     */
    private static void longPressAt(HomeActivity home, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(home, MotionEvent.ACTION_DOWN, x, y, down);
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        touch(home, MotionEvent.ACTION_UP, x, y, down);
        idle(500);
    }

    /** A long press lifts the icon; the drag then runs through the window as the system sends it. */
    private static void drag(HomeActivity home, BaseItemView icon, float[] to) {
        // Events follow the system's order: started at the icon, a location there and at the
        // target, a one-second hold, then drop and end; the final CANCEL closes the touch that
        // began the drag.
        float[] from = centre(icon);
        long down = SystemClock.uptimeMillis();
        touch(home, MotionEvent.ACTION_DOWN, from[0], from[1], down);
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        View root = home.getWindow().getDecorView();
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, from));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION, from));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION, to));
        idle(1000);
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, to));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, to));
        touch(home, MotionEvent.ACTION_CANCEL, to[0], to[1], down);
        idle(500);
    }

    /** A long press lifts the icon, and the drag is held over the folder icon until the folder opens. */
    private static View holdOverFolder(HomeActivity home, BaseItemView icon, FolderView folder) {
        // No UP or drop is sent; the caller goes on dispatching to the returned root and must end
        // the drag itself.
        float[] from = centre(icon);
        touch(home, MotionEvent.ACTION_DOWN, from[0], from[1], SystemClock.uptimeMillis());
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        View root = home.getWindow().getDecorView();
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, from));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION, centre(folder)));
        idle(800);
        return root;
    }

    private static DragEvent dragEvent(int action, float[] at) {
        // Only action and position are set on the built event.
        return DragEventBuilder.newBuilder().setAction(action).setX(at[0]).setY(at[1]).build();
    }

    private void packageEvent(String action, String packageName) {
        // The package name travels as a "package:" URI, as the system's package broadcasts carry
        // it.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        idle(100);
    }

    private void setting(int id, AppInfo2 target, Object value) {
        setting(id, target, value, 0);
    }

    /**
     * data_show_app carries a boolean, an int or a string as the setting needs; any other type
     * fails the String cast.
     */
    private void setting(int id, AppInfo2 target, Object value, int iconType) {
        Intent intent = new Intent("com.dortanix.launcheriphone.setting_change")
                .putExtra("data_id_notification", id).putExtra("data_pkg", target.packageName)
                .putExtra("data_class_name", target.className).putExtra("data_icon_change", iconType);
        if (value instanceof Boolean) {
            intent.putExtra("data_show_app", (Boolean) value);
        } else if (value instanceof Integer) {
            intent.putExtra("data_show_app", (Integer) value);
        } else {
            intent.putExtra("data_show_app", (String) value);
        }
        app.sendBroadcast(intent);
        idle(500);
    }
}

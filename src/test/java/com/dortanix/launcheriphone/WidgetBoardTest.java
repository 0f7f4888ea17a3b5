/*
 * Drives HomeActivity through Robolectric to check the widget board, the widget sheet, system app
 * widgets, notification badges and weather-animation downloads. Every test first gets a home from
 * startHome, which waits until the pager has more than two pages and then dismisses any Dexter
 * prompt. openSheet and addDayCounter then walk the board's edit mode and sheet by clicking real
 * views. Results are read from view fields and from the "sharedpreferences" file, and restoring is
 * checked by starting a second HomeActivity that reads the same saved data. Asynchronous work is
 * awaited with waitFor, which polls a condition while idling the main looper; delayed work is run
 * with idle, which advances the looper clock.
 */
package com.dortanix.launcheriphone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortanix.launcheriphone.service.FileDownloadService;
import com.karumi.dexter.DexterActivity;
import com.yalantis.ucrop.UCropActivity;
import com.dortanix.launcheriphone.service.MyServiceNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.drag.AppPager;
import app.drag.ViewStyle;
import app.home.AppGridPage;
import app.home.SwipePager;
import app.home.WidgetBoard;
import app.icons.AppHelper;
import app.launcher.AppItemInfo;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.FolderCardView;
import app.launcher.ui.FolderView;
import app.launcher.ui.WeatherWidgetView;
import app.task.BackgroundTask;
import app.widget.DayTheme;
import app.widget.IconMessageTheme;
import app.widget.PhotoListTheme;
import app.media.photo.PhotoPickerView;
import app.widgets.counter.DayCounterWidget;
import data.DownloadItem;
import detail.CalendarDetailView;
import editor.DefaultWidgetEditor;
import item.SystemWidgetView;
import widgethost.LauncherWidgetHostView;
import loopback.LoopbackFileServer;
import app.widgets.calendar.CalendarWidget;
import weather.WeatherWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The widget board's jobs (add from the widget sheet, edit, remove, a system app widget, the day
 * counter, device data), the notification badges and the weather-animation download, each through
 * HomeActivity as Android starts it and the board's real views.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetBoardTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The six TestApps packages must be installed before any HomeActivity starts, so its pages
        // have icons to place and icon() can find one by package.
        TestApps.installAll(app);
    }

    // ---- jobs -------------------------------------------------------------------------------

    @Test
    public void addWidgetFromTheSheetIsSavedAndRestored() {
        HomeActivity home = startHome();
        WidgetBoard board = addDayCounter(home);
        // A single add must give exactly one widget, whose model is an IconMessageTheme.
        assertEquals(1, board.widgets.size());
        assertTrue(board.widgets.get(0).getApps() instanceof IconMessageTheme);
        // The card shows the counter's rendered image, not only the label.
        assertNotNull(((ImageView) board.widgets.get(0).cardView.getChildAt(0)).getDrawable());
        // A cancelled touch on the card leaves it untouched: a long press beside it leaves edit mode.
        View card = board.widgets.get(0);
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, card.getWidth() / 2f, card.getHeight() / 2f, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, card.getWidth() / 2f, card.getHeight() / 2f, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, board.getHeight() - 10, 0));
        // Idling the long-press timeout plus 100 ms lets the board's delayed long-press check run
        // before the up arrives 600 ms after the down.
        idle(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, 10, board.getHeight() - 10, 0));
        assertEquals(ViewStyle.DEFAULT, board.getStatus());
        // The sheet and the picker have slid away.
        assertEquals(-1, home.workspace.getRlAll().indexOfChild(home.workspace.widgetPickerView));
        // The save can complete after the click returns, so the saved JSON is polled for the
        // widget's type before a second home is built from it.
        waitFor(() -> savedBoard().contains("itemWidgetDayCounter"));
        // The new HomeActivity reads the same preferences, so its firstPageView holds only what
        // the first home saved.
        WidgetBoard restored = startHome().workspace.firstPageView;
        assertEquals(1, restored.widgets.size());
        assertEquals(app.getString(R.string.day_counter), restored.widgets.get(0).getApps().label);
        assertNotNull(((ImageView) restored.widgets.get(0).cardView.getChildAt(0)).getDrawable());
    }

    @Test
    public void editorRenamesAndTheBoardKeepsIt() {
        HomeActivity home = startHome();
        WidgetBoard board = addDayCounter(home);
        FolderCardView widget = board.widgets.get(0);
        tap(board, widget);
        AppPager pager = home.workspace;
        // Tapping the day counter's card must open a DefaultWidgetEditor in the pager's popup.
        assertTrue(pager.appPopup.editor instanceof DefaultWidgetEditor);
        // The name opens the search overlay as a text field; its Done text is found by string and
        // clicked.
        pager.appPopup.editor.nameView.performClick();
        idle(500);
        pager.searchOverlay.input.setText("Holiday");
        assertTrue(StartRunner.clickText(pager.searchOverlay, app.getString(R.string.done)));
        idle(500);
        waitFor(() -> savedBoard().contains("Holiday"));
        // closing the editor puts the widget back in its place on the board
        pager.appPopup.background.performClick();
        idle(500);
        // getTranX and getTranY hold the widget's place on the board; once the popup closes, the
        // translation must be back within half a pixel of them.
        assertEquals(widget.getTranX(), widget.getTranslationX(), 0.5f);
        assertEquals(widget.getTranY(), widget.getTranslationY(), 0.5f);
        AppItemInfo restored = (AppItemInfo) startHome().workspace.firstPageView.widgets.get(0).getApps();
        assertEquals("Holiday", restored.label);
    }

    @Test
    public void removeWidgetWithItsCrossAfterConfirming() {
        HomeActivity home = startHome();
        WidgetBoard board = addDayCounter(home);
        waitFor(() -> savedBoard().contains("itemWidgetDayCounter"));
        FolderCardView widget = board.widgets.get(0);
        // After an add the board is still in edit mode, so the cross is shown; clicking it raises
        // a confirm dialog rather than removing at once.
        assertEquals(View.VISIBLE, widget.accessoryView.getVisibility());
        widget.accessoryView.performClick();
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(StartRunner.clickText(dialog.getWindow().getDecorView(), app.getString(R.string.remove)));
        // The widget goes only after the dialog's Remove is clicked; 1000 ms lets delayed removal
        // work run before widgetContainer is checked.
        idle(1000);
        assertEquals(0, board.widgets.size());
        assertEquals(-1, board.widgetContainer.indexOfChild(widget));
        // An emptied board is saved as the JSON array "[]", so the restored home has no widgets.
        waitFor(() -> savedBoard().equals("[]"));
        assertEquals(0, startHome().workspace.firstPageView.widgets.size());
    }

    @Test
    public void systemAppWidgetIsBoundAndPlacedOnTheAppPage() throws Exception {
        AppWidgetProviderInfo provider = null;
        // Two providers of one package, so the sheet lists the app once and its chooser shows two
        // previews; provider keeps the last one, Radar, which is the one picked below.
        for (String name : new String[]{"Forecast", "Radar"}) {
            provider = new AppWidgetProviderInfo();
            provider.providerInfo = new android.content.pm.ActivityInfo();
            provider.providerInfo.packageName = "com.example.weather";
            // getApplicationInfo throws NameNotFoundException unless setUp has already installed
            // com.example.weather.
            provider.providerInfo.applicationInfo = app.getPackageManager().getApplicationInfo("com.example.weather", 0);
            provider.provider = new ComponentName("com.example.weather", "com.example.weather." + name);
            provider.label = name;
            provider.minWidth = 100;
            provider.minHeight = 100;
            shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(provider);
        }
        // Binding is allowed up front, so the pager can bind an appWidgetId without asking the
        // user.
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        HomeActivity home = startHome();
        AppPager pager = home.workspace;
        // onLongPress2 enters the pager's edit mode, where doneButton opens the widget sheet; its
        // list fills asynchronously, so a count of 2 (header plus the weather app) is awaited.
        pager.onLongPress2();
        idle(500);
        pager.doneButton.performClick();
        waitFor(() -> pager.widgetPickerView.adapter.getItemCount() == 2);
        idle(500);
        // The header (the launcher's own widgets) comes first; the list scrolls to the app's row.
        ((androidx.recyclerview.widget.RecyclerView) pager.widgetPickerView.panelView.getChildAt(1)).scrollToPosition(1);
        idle(300);
        ((View) find(pager.widgetPickerView, pager.widgetPickerView.adapter.shownItems.get(1).appInfo.label).getParent()).performClick();
        idle(500);
        // The app has two widgets: the chooser lists them and the second one is picked.
        androidx.recyclerview.widget.RecyclerView previews = ShadowDialog.getLatestDialog().findViewById(R.id.rv_preview);
        assertEquals(2, previews.getAdapter().getItemCount());
        previews.scrollToPosition(1);
        idle(300);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, hence the
        // scroll and idle before it.
        previews.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(500);
        pager.settingsView.addButton.performClick();
        idle(1000);
        SystemWidgetView placed = null;
        // Every AppGridPage is searched and the last SystemWidgetView met is kept as the placed
        // widget.
        for (SwipePager page : pager.pages) {
            if (page instanceof AppGridPage) {
                for (BaseItemView item : ((AppGridPage) page).items) {
                    if (item instanceof SystemWidgetView) placed = (SystemWidgetView) item;
                }
            }
        }
        assertNotNull(placed);
        // The item's itemId holds the bound appWidgetId, which AppWidgetManager must map to the
        // Radar provider.
        int id = (int) ((AppItemInfo) placed.getApps()).itemId;
        assertEquals(provider.provider, AppWidgetManager.getInstance(app).getAppWidgetInfo(id).provider);

        // a long press on the app's widget goes the pager's way: out of edit mode, its menu opens
        pager.doneText.performClick();
        idle(500);
        LauncherWidgetHostView host = placed.getAppWidgetHostView();
        long down = SystemClock.uptimeMillis();
        // Only the down goes to the host; idling past the long-press timeout lets the delayed
        // check fire and open the pager's menu for the placed item.
        host.onInterceptTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        assertSame(placed, pager.menuView.itemView);
        // renaming it in the editor keeps the app's widget on its card
        ((View) find(pager.menuView, app.getString(R.string.edit_widget)).getParent()).performClick();
        idle(500);
        // After the rename the same host view must still sit in placed.container, and that
        // container in cardView.
        pager.appPopup.editor.rename("Radar");
        assertSame(placed.container, host.getParent());
        assertSame(placed.cardView, placed.container.getParent());
        // a page swipe takes moves from the widget; a new touch gives them back
        ((AppPager.PendingSwipe) pager.getOnSwipeTouchListener().pendingTarget).cancelHold();
        host.onInterceptTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // After cancelHold and a new down, a 30 px horizontal move (x 10 to 40) must not be
        // intercepted by the host, so it stays with the widget.
        assertFalse(host.onInterceptTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 40, 10, 0)));
    }

    @Test
    public void photoWidgetShowsThePickedPhotoOnItsCard() throws Exception {
        // The permission is granted before the home starts, so any storage check made by the photo
        // sheet passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = startHome();
        WidgetBoard board = openSheet(home, R.string.photo);
        PhotoPickerView sheet = (PhotoPickerView) home.workspace.settingsView;
        ((android.view.ViewGroup) sheet.findViewById(11111)).getChildAt(0).performClick();
        // The gallery answers with a picture; the crop's result reaches the sheet.
        File picked = new File(app.getCacheDir(), "picked.png");
        // A real 600 by 400 PNG is written, so the crop step has a decodable file at the Uri the
        // gallery returns.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery request is answered with the file's Uri; the home then asks for a crop, and
        // UCropActivity is created so that its result intent can be handed back to the home.
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        idle(600);
        sheet.addButton.performClick();
        idle(1000);
        // home.imagePath holds the cropped file after the result and must be the widget's first
        // photo; the card's image loads later, hence waitFor.
        assertEquals(home.imagePath, ((PhotoListTheme) board.widgets.get(0).getApps()).photos.get(0));
        ImageView photo = (ImageView) board.widgets.get(0).cardView.getChildAt(0);
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void dayCounterSheetPreviewsAndChosenSizeReachTheBoard() {
        HomeActivity home = startHome();
        WidgetBoard board = openSheet(home, R.string.day_counter);
        DayCounterWidget sheet = (DayCounterWidget) home.workspace.settingsView;
        assertNotNull(sheet.topImage.getDrawable());
        assertNotNull(sheet.smallImage.getDrawable());
        // The preview is scrolled one screen width and a lone ACTION_UP is sent, after which the
        // sheet's item must have an area of 8.
        sheet.previewScroll.scrollTo(app.getResources().getDisplayMetrics().widthPixels, 0);
        long now = SystemClock.uptimeMillis();
        sheet.previewScroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(8, sheet.widgetItem.area());
        sheet.addButton.performClick();
        idle(1000);
        FolderCardView widget = board.widgets.get(0);
        assertEquals(8, widget.getApps().area());
        // The width is 4 times 23 percent of screenWidth; with a screenWidth of 1080 that is (int)
        // 993.6, so 993.
        assertEquals((int) (4 * 23f * board.screenWidth / 100), widget.getLayoutParams().width);
    }

    @Test
    public void calendarWidgetShowsTodaysDateFromTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        HomeActivity home = startHome();
        // The calendar entry is found in the sheet by the title_clock string; tapping the added
        // DayTheme widget must then open a CalendarDetailView.
        WidgetBoard board = openSheet(home, R.string.title_clock);
        assertTrue(home.workspace.settingsView instanceof CalendarWidget);
        home.workspace.settingsView.addButton.performClick();
        idle(1000);
        assertTrue(board.widgets.get(0).getApps() instanceof DayTheme);
        tap(board, board.widgets.get(0));
        assertTrue(home.workspace.detailPopup instanceof CalendarDetailView);
        // The expected text is formatted at test time in the default locale's FULL date style, so
        // the check does not depend on a fixed date.
        String today = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL).format(new java.util.Date());
        assertEquals(today, ((TextView) home.workspace.detailPopup.card.getChildAt(0)).getText().toString());
    }

    @Test
    public void notificationCountsReachTheHomeIconBadge() {
        HomeActivity home = startHome();
        // The listener service is created directly and its callbacks are called by hand, without
        // the system binding it.
        MyServiceNotification service = Robolectric.buildService(MyServiceNotification.class).create().get();
        FolderView mail = icon(home, "com.example.mail");
        // post only registers the notification with the shadow; onNotificationPosted then tells
        // the service, and the badge shows the notification's number, 3.
        StatusBarNotification posted = post(service, "com.example.mail", 1, 3);
        service.onNotificationPosted(posted);
        idle(500);
        assertEquals(View.VISIBLE, mail.badgeText.getVisibility());
        assertEquals("3", mail.badgeText.getText().toString());
        // Both the service's active list and the shadow are cleared before onNotificationRemoved,
        // so no mail notification is left and the badge is hidden by a scaleX of 0, not by
        // visibility.
        service.cancelAllNotifications();
        shadowOf(service).reset();
        service.onNotificationRemoved(posted);
        idle(500);
        assertEquals(0, mail.badgeText.getScaleX(), 0f);
    }

    @Test
    public void weatherAnimationListAndPackDownloadFromLoopback() throws Exception {
        LoopbackFileServer.start();
        HomeActivity home = startHome();
        ArrayList<DownloadItem> list = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper());
        // BackgroundTask runs inline on this thread and fills list from the loopback server: two
        // entries, the first named cloud.
        new BackgroundTask(list, handler).run();
        assertEquals(2, list.size());
        assertEquals("cloud", list.get(0).name);
        // selectedIndex 1 picks the second entry, whose pack is the thunderstorm one checked
        // below.
        home.selectedIndex = 1;
        home.startDownload(list);
        // startDownload starts FileDownloadService; the test takes that intent from the shadow and
        // runs the work itself through handle.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(FileDownloadService.class.getName(), intent.getComponent().getClassName());
        // finished[0] records that the listener ran and finished[1] its success; arrays let the
        // anonymous class write them.
        boolean[] finished = {false, false};
        ((FileDownloadService.FileDownloader) intent.getParcelableExtra("downloader_receiver")).listener =
                new FileDownloadService.DownloadListener() {
                    @Override
                    public void onFinished(FileDownloadService.DownloadRequest request, boolean success) {
                        finished[0] = true;
                        finished[1] = success;
                    }
                };
        // handle runs onHandleIntent on this thread, so the download and unpacking are done when
        // it returns; idle(100) lets anything posted to the main looper reach the listener.
        handle(intent);
        idle(100);
        assertTrue(finished[0] && finished[1]);
        String dir = AppHelper.getAnimDir(home);
        // The chosen pack unpacks where the weather animation reads its frames.
        assertTrue(new File(dir, "thunderstorm.zip").length() > 0);
        assertTrue(new File(dir, "thunderstorm/frame_0.png").exists());
    }

    @Test
    @Config(shadows = GeocoderShadow.class)
    public void weatherCardShowsWhatTheHomeFetches() throws Exception {
        // Location permissions plus an enabled network provider with a last known location give
        // the home a position without a live fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Address paris = new Address(java.util.Locale.FRANCE);
        paris.setLocality("Paris");
        // The shadow's places list supplies the address, so the card shows Paris as the city.
        GeocoderShadow.places.add(paris);
        // With the weather service stopped, nothing is saved and the card added from the sheet shows "--".
        LoopbackFileServer.start();
        LoopbackFileServer.stop();
        HomeActivity home = startHome();
        WidgetBoard board = openSheet(home, R.string.weather);
        waitFor(() -> home.workspace.settingsView instanceof WeatherWidget);
        home.workspace.settingsView.addButton.performClick();
        idle(1000);
        WeatherWidgetView card = (WeatherWidgetView) board.widgets.get(0);
        assertTrue(card.weatherText.getText().toString().endsWith("--"));
        // The stand-in answers: the home's refresh (the screen turning on) fetches, and the card shows it.
        LoopbackFileServer.start();
        LoopbackFileServer.setWeather(21.4, 3);
        // The first screen-on fetches and saves weather_temp; the second, sent after the save,
        // refreshes the card from it, so 21.4 shows as "Paris\n21°".
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> app.getSharedPreferences("sharedpreferences", 0).contains("weather_temp"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(100);
        assertEquals("Paris\n21°", card.weatherText.getText().toString());
        // The sheet's own fetch keeps the city too.
        LoopbackFileServer.setWeather(18, 3);
        // The board is still in edit mode from openSheet, so addButton reopens the sheet; the wait
        // holds until the sheet's fetch has saved 18.
        board.addButton.performClick();
        idle(800);
        assertTrue(StartRunner.clickText(home.workspace.widgetPickerView, app.getString(R.string.weather)));
        answerPermissions(app, true);
        waitFor(() -> home.workspace.settingsView instanceof WeatherWidget
                && app.getSharedPreferences("sharedpreferences", 0).getInt("weather_temp", 0) == 18);
        home.workspace.settingsView.addButton.performClick();
        idle(1000);
        assertEquals("Paris\n18°", ((WeatherWidgetView) board.widgets.get(1)).weatherText.getText().toString());
    }

    // ---- rules, branches and error paths ------------------------------------------------------

    @Test
    public void sheetSearchFiltersProvidersByAppLabelAndSkipsTheHeader() {
        // Providers with only a component are enough for the sheet to list their apps; two apps
        // give the adapter 3 items, the header first.
        for (String pkg : new String[]{"com.example.weather", "com.example.maps"}) {
            AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
            provider.provider = new ComponentName(pkg, pkg + ".Widget");
            shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(provider);
        }
        HomeActivity home = startHome();
        AppPager pager = home.workspace;
        pager.onLongPress2();
        idle(500);
        pager.doneButton.performClick();
        waitFor(() -> pager.widgetPickerView.adapter.getItemCount() == 3);
        // The query matches app labels regardless of case, so "MAP" keeps only Maps; an empty
        // query leaves shownItems empty.
        pager.widgetPickerView.searchBar.listener.onQueryChanged("MAP");
        assertEquals(1, pager.widgetPickerView.adapter.shownItems.size());
        assertEquals("com.example.maps", pager.widgetPickerView.adapter.shownItems.get(0).appInfo.packageName);
        pager.widgetPickerView.searchBar.listener.onQueryChanged("");
        assertEquals(0, pager.widgetPickerView.adapter.shownItems.size());
        // A pull on the sheet's list that a parent cancels springs the sheet back.
        idle(1000);
        View list = pager.widgetPickerView.panelView.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // Down at y 100, moves to 100 and then 400, then cancel: a 300 px pull with no up, after
        // which the panel's translation must be back at 0 and the picker still in rlAll.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_CANCEL, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 50, step[1], 0));
        }
        idle(300);
        assertEquals(0f, pager.widgetPickerView.panelView.getTranslationY(), 0.01f);
        assertNotEquals(-1, pager.getRlAll().indexOfChild(pager.widgetPickerView));
    }

    @Test
    public void badgeCountingRules() {
        HomeActivity home = startHome();
        MyServiceNotification service = Robolectric.buildService(MyServiceNotification.class).create().get();
        FolderView maps = icon(home, "com.example.maps");
        // Two unnumbered notifications count one each; the launcher's own are never counted.
        post(service, "com.example.maps", 1, 0);
        post(service, app.getPackageName(), 2, 7);
        service.onNotificationPosted(post(service, "com.example.maps", 3, 0));
        idle(500);
        assertEquals("2", maps.badgeText.getText().toString());
        // A numbered one raises the count to its number; more than 99 shows 99.
        service.onNotificationPosted(post(service, "com.example.maps", 4, 150));
        idle(500);
        assertEquals("99", maps.badgeText.getText().toString());
        // The saved list is what a request with data 3 broadcasts back (action_data 1).
        Intent ask = new Intent("com.dortanix.launcheriphone.action_notification").putExtra("data_service", 3);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).sendBroadcast(ask);
        idle(500);
        // The saved list keeps the raw number 150; only the badge text is capped.
        assertTrue(app.getSharedPreferences("sharedpreferences", 0).getString("count_noti", "").contains("\"count\":150"));
    }

    @Test
    public void downloadFailureAndUnreachableListAreReported() throws Exception {
        LoopbackFileServer.start();
        // A list address that answers 404 leaves the list as it was, and the handler still hears.
        String base = System.getProperty("launcher.files.url");
        System.setProperty("launcher.files.url", base + "/missing");
        ArrayList<DownloadItem> list = new ArrayList<>();
        boolean[] answered = {false};
        // The handler records whether it got a message whose what is 1; the 404 must still send it
        // while list stays empty.
        new BackgroundTask(list, new Handler(Looper.getMainLooper(), m -> answered[0] = m.what == 1)).run();
        idle(100);
        assertTrue(answered[0]);
        assertEquals(0, list.size());
        // A pack that is not there reports failure to the listener.
        HomeActivity home = startHome();
        // A DownloadItem with no fields set names no pack on the server, so the download fails.
        DownloadItem item = new DownloadItem();
        ArrayList<DownloadItem> items = new ArrayList<>();
        items.add(item);
        home.startDownload(items);
        System.setProperty("launcher.files.url", base);
        Intent intent = shadowOf(app).getNextStartedService();
        // result starts as {false, true}, so the checks prove both that the listener ran and that
        // it reported false.
        boolean[] result = {false, true};
        ((FileDownloadService.FileDownloader) intent.getParcelableExtra("downloader_receiver")).listener =
                new FileDownloadService.DownloadListener() {
                    @Override
                    public void onFinished(FileDownloadService.DownloadRequest request, boolean success) {
                        result[0] = true;
                        result[1] = success;
                    }
                };
        handle(intent);
        idle(100);
        assertTrue(result[0]);
        assertFalse(result[1]);
    }

    @Test
    public void emptyRenameIsIgnoredAndBadSavedEntriesAreSkipped() {
        // A saved entry with only a position and no widget type must be skipped, leaving the
        // restored board empty.
        app.getSharedPreferences("sharedpreferences", 0).edit()
                .putString("page_widget", "[{\"posX\":0.0,\"posY\":0.0}]").commit();
        HomeActivity home = startHome();
        assertEquals(0, home.workspace.firstPageView.widgets.size());
        WidgetBoard board = addDayCounter(home);
        tap(board, board.widgets.get(0));
        AppPager pager = home.workspace;
        pager.appPopup.editor.nameView.performClick();
        idle(500);
        // A name of only spaces is ignored, so the label stays the day counter's default.
        pager.searchOverlay.input.setText("   ");
        StartRunner.clickText(pager.searchOverlay, app.getString(R.string.done));
        assertEquals(app.getString(R.string.day_counter), board.widgets.get(0).getApps().label);
    }

    // ---- helpers ------------------------------------------------------------------------------

    HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        // More than two pages means the worker thread has handed its apps to the pager; any Dexter
        // prompt raised by the start is then denied, and idle lets the rest settle.
        waitFor(() -> home.workspace.pages.size() > 2);
        answerPermissions(app, false);
        idle(500);
        return home;
    }

    /** Swipes to the widget board, enters its edit mode and opens the sheet's built-in entry. */
    WidgetBoard openSheet(HomeActivity home, int entry) {
        AppPager pager = home.workspace;
        // onSwipeBack moves to page 0, the widget board; editButton enters its edit mode and
        // addButton raises the sheet, whose entry is clicked by its label.
        pager.onSwipeBack();
        idle(1000);
        assertEquals(0, pager.pageIndex);
        WidgetBoard board = pager.firstPageView;
        board.editButton.performClick();
        idle(500);
        board.addButton.performClick();
        idle(800);
        assertTrue(StartRunner.clickText(pager.widgetPickerView, app.getString(entry)));
        idle(300);
        // Dexter asks for a permission through its own activity, which then answers the listener.
        answerPermissions(app, true);
        idle(800);
        return board;
    }

    /** Dexter asks through its own activity; the user allows or denies what it asks. */
    static void answerPermissions(Application app, boolean grant) {
        Intent prompt;
        // Started activities are drained until a DexterActivity intent appears; other intents are
        // discarded, and running out means there was no prompt.
        do {
            prompt = shadowOf(app).getNextStartedActivity();
            if (prompt == null) return;
        } while (prompt.getComponent() == null || !prompt.getComponent().getClassName().equals(DexterActivity.class.getName()));
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, prompt).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // A Dexter activity that requested nothing is left unanswered.
        if (asked == null) return;
        // On grant the permissions are also granted to the app, so later checks pass; each result
        // is 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED).
        if (grant) shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? 0 : -1);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle(100);
    }

    WidgetBoard addDayCounter(HomeActivity home) {
        WidgetBoard board = openSheet(home, R.string.day_counter);
        assertTrue(home.workspace.settingsView instanceof DayCounterWidget);
        home.workspace.settingsView.addButton.performClick();
        idle(1000);
        return board;
    }

    /** A finger down and up on the view, given to the board as the screen would. */
    static void tap(WidgetBoard board, View view) {
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        board.getLocationInWindow(origin);
        // The point is the view's centre relative to the board: a view at window x 300 and 200
        // wide, on a board at x 0, gives x 400.
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart stay under the long-press timeout, so the board handles them as
        // a tap.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(800);
    }

    static TextView find(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals the string, or
        // null; callers often click its parent row.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static FolderView icon(HomeActivity home, String packageName) {
        // Dock items are checked before every AppGridPage; only FolderViews whose model is an
        // AppInfo2 with that package match, and no match throws AssertionError.
        ArrayList<BaseItemView> all = new ArrayList<>(home.workspace.dockView.items);
        for (SwipePager page : home.workspace.pages) {
            if (page instanceof AppGridPage) all.addAll(((AppGridPage) page).items);
        }
        for (BaseItemView item : all) {
            if (item instanceof FolderView && item.getApps() instanceof app.launcher.AppInfo2
                    && packageName.equals(((app.launcher.AppInfo2) item.getApps()).packageName)) {
                return (FolderView) item;
            }
        }
        throw new AssertionError("no icon for " + packageName);
    }

    static StatusBarNotification post(MyServiceNotification service, String packageName, int id, int number) {
        Notification notification = new Notification();
        notification.number = number;
        // The shadow returns the key it gave the notification, and the matching
        // StatusBarNotification is read back from getActiveNotifications.
        String key = shadowOf(service).addActiveNotification(packageName, id, notification);
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) return sbn;
        }
        throw new AssertionError(key);
    }

    /** The service's work for one start intent, as its worker thread does it. */
    void handle(Intent intent) {
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class, intent).create().get();
        // onHandleIntent is called reflectively on the caller's thread instead of the service's
        // worker thread, so all of its work is done on return.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
    }

    String savedBoard() {
        // Every restore check and every save wait reads the board's JSON from page_widget.
        return app.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getString("page_widget", "");
    }

    static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task due by then, so work posted
        // with delays up to ms has completed.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Lets the launcher's own worker threads finish, running the main looper meanwhile. */
    static void waitFor(BooleanSupplier done) {
        // Polls for up to 10 s of wall-clock time: each round runs 50 ms of looper time, then
        // sleeps 20 ms so worker threads can progress; past the deadline it fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

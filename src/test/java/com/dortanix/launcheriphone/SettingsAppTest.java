/*
 * Drives the settings app, MainActivity and the screens and overlays its entries open, by clicking
 * their real views under Robolectric. Activity results and permission answers are fed back through
 * shadows. Settings that change a home-screen app are broadcast with action SETTING_CHANGE:
 * data_id_notification gives the kind, data_pkg the app and data_show_app the new value. Most
 * tests begin with openSettings, then click an entry and idle before asserting. Background work is
 * awaited with waitFor.
 */
package com.dortanix.launcheriphone;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.ui.ActivityApplyTheme;
import com.dortanix.launcheriphone.ui.main.meme.DoubleTapActivity;
import com.dortanix.launcheriphone.ui.main.meme.HideNavigationActivity;
import com.dortanix.launcheriphone.ui.main.meme.SwitchView;
import com.dortanix.launcheriphone.ui.main.meme.UtilitiesActivity;
import com.dortanix.launcheriphone.ui.main.meme.WallpaperActivity;
import com.dortanix.launcheriphone.service.MyServiceNotification;
import com.dortanix.launcheriphone.ui.language.LanguageActivity;
import com.dortanix.launcheriphone.ui.layout.ActivityChangeLayout;
import com.dortanix.launcheriphone.ui.main.AdDismissCallback;
import com.dortanix.launcheriphone.ui.main.MainActivity;
import com.dortanix.launcheriphone.ui.splash.ActivityPolicy;
import com.dortanix.launcheriphone.ui.splash.SplashActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.dialog.InputDialog;
import app.launcher.AppInfo2;
import app.launcher.icon.ChangeIconDialog;
import app.launcher.icon.IconPickerDialog;
import app.ui.AppItemView;
import hidden.HiddenAppsView;
import layouts.LayoutPickerView;

import static com.dortanix.launcheriphone.WidgetBoardTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings app's jobs (MainActivity and the screens its entries open), each through the app's
 * own views: clicks on the real entries, rows and buttons, results delivered as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAppTest {
    /**
     * Action of the setting broadcasts. The data_id_notification kinds checked here are 0 hide, 1
     * label, 2 icon, 3 category, 4 after a layout choice and 5 navigation style.
     */
    static final String SETTING_CHANGE = "com.dortanix.launcheriphone.setting_change";
    /**
     * The application's shadow records started activities, sent broadcasts and permission grants
     * for the test.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. The tests read the saved choices from this file.
     */
    final SharedPreferences prefs = app.getSharedPreferences("sharedpreferences", 0);

    @Test
    public void policyIsAcceptedOnceThenTheStartGoesStraightOn() {
        // setup runs create through resume, so the policy view exists for the clicks below.
        ActivityPolicy policy = Robolectric.buildActivity(ActivityPolicy.class).setup().get();
        policy.viewPolicy.acceptButton.performClick();
        // While the check box is unticked, accept starts nothing.
        assertNull("accept waits for the check box", shadowOf(policy).getNextStartedActivity());
        policy.viewPolicy.policyCheck.setChecked(true);
        policy.viewPolicy.acceptButton.performClick();
        // Acceptance is saved as apply_policy, which the second start below reads.
        assertTrue(prefs.getBoolean("apply_policy", false));
        assertStarted(SplashActivity.class, shadowOf(policy).getNextStartedActivity());

        // On a second start the policy view is never built. The activity finishes and forwards
        // straight to the splash screen.
        ActivityPolicy again = Robolectric.buildActivity(ActivityPolicy.class).setup().get();
        assertNull(again.viewPolicy);
        assertTrue(again.isFinishing());
        assertStarted(SplashActivity.class, shadowOf(again).getNextStartedActivity());
    }

    /** The entries that only open a screen; the overlays and dialogs are opened by their own tests. */
    @Test
    public void entriesOpenWhatTheyShould() {
        MainActivity main = openSettings();
        // Each click helper call also idles 400 ms, so the started intent is queued before it is
        // read.
        click(main, R.id.doubleTapButton);
        assertStarted(DoubleTapActivity.class, shadowOf(main).getNextStartedActivity());
        click(main, R.id.choose_wallpaper);
        assertStarted(WallpaperActivity.class, shadowOf(main).getNextStartedActivity());
        // Without storage access the entry asks for it, and opens once the user allows it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sets Dexter's static instance field to null by reflection, so the request made by the
        // next click starts with no instance held.
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        click(main, R.id.choose_wallpaper);
        // Answers the pending permission request as granted, and the wallpaper screen then opens.
        WidgetBoardTest.answerPermissions(app, true);
        assertStarted(WallpaperActivity.class, shadowOf(main).getNextStartedActivity());
        click(main, R.id.utilities);
        assertStarted(UtilitiesActivity.class, shadowOf(main).getNextStartedActivity());
        click(main, R.id.notification_badges);
        Intent badges = shadowOf(main).getNextStartedActivity();
        // The badges entry opens notification listener settings, passing this app's listener
        // service in the fragment args key.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", badges.getAction());
        assertEquals(new android.content.ComponentName(app, MyServiceNotification.class).flattenToString(),
                badges.getStringExtra(":settings:fragment_args_key"));
        click(main, R.id.set_default_homescreen);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_HOME_SETTINGS, home.getAction());
        // The home entry passes HomeActivity's component in the same key.
        assertTrue(home.getStringExtra(":settings:fragment_args_key").endsWith(HomeActivity.class.getName()));
        click(main, R.id.privacy_policy);
        // Only the https scheme of the policy page is checked.
        assertEquals("https", shadowOf(main).getNextStartedActivity().getData().getScheme());
        click(main, R.id.downloadButton);
        // A store search URI opened with its query as written, spaces included.
        assertEquals("market://search?q=pub:Sample Dev Studio", shadowOf(main).getNextStartedActivity().getDataString());

        click(main, R.id.restart_launcher);
        Dialog restart = ShadowDialog.getLatestDialog();
        // The restart confirmation carries a check box. Cancel only dismisses the dialog.
        assertNotNull(restart.findViewById(R.id.checkbox));
        restart.findViewById(R.id.cancel_button).performClick();
        assertFalse(restart.isShowing());
        click(main, R.id.pressLockiOS);
        // The lock screen dialog's download button opens a store search whose spaces are
        // percent-encoded.
        ShadowDialog.getLatestDialog().findViewById(R.id.download_button).performClick();
        assertEquals("market://search?q=lock%20screen%20ios", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void changeIconFromTheIconList() {
        MainActivity main = openSettings();
        click(main, R.id.change_icon);
        ChangeIconDialog pages = main.pagesView;
        // The first app in the icon dialog's list. Its row's view with id 123 opens the icon
        // picker for that app.
        AppInfo2 picked = pages.adapter.apps.get(0);
        row(pages.recyclerView, 0).findViewById(123).performClick();
        idle(400);
        IconPickerDialog picker = pages.picker;
        assertShowing(main, picker);
        // The first RecyclerView found in the picker is its icon grid.
        RecyclerView grid = find(picker, RecyclerView.class);
        // The icon list comes from assets/icon.json, read off the main thread.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // A short idle so the grid's first row has a view holder before it is clicked.
        idle(100);
        row(grid, 0).performClick();
        // pending is true while the chosen icon is being saved, and false once saving is done.
        assertTrue(pages.pending);
        waitFor(() -> !pages.pending);
        assertNotNull(picked.iconPath);
        // The icon is stored as a file, and its path on the app is also sent with kind 2.
        assertTrue(new File(picked.iconPath).isFile());
        Intent sent = lastSettingChange();
        assertEquals(2, sent.getIntExtra("data_id_notification", -1));
        assertEquals(picked.packageName, sent.getStringExtra("data_pkg"));
        assertEquals(picked.iconPath, sent.getStringExtra("data_show_app"));
        idle(400);
        // After the change the picker leaves rootLayout once its 400 ms have passed.
        assertEquals(-1, main.rootLayout.indexOfChild(picker));
    }

    @Test
    public void changeIconFromTheGalleryThroughTheCrop() throws Exception {
        MainActivity main = openSettings();
        click(main, R.id.change_icon);
        ChangeIconDialog pages = main.pagesView;
        // Uses the second app, so this test also shows that the row index picks the app.
        AppInfo2 picked = pages.adapter.apps.get(1);
        row(pages.recyclerView, 1).findViewById(123).performClick();
        idle(400);
        // The picker's view with id 12 takes the gallery route and starts a chooser for a result.
        pages.picker.findViewById(12).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 600x450 PNG serves as the gallery photo.
            Bitmap.createBitmap(600, 450, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertStarted(UCropActivity.class, crop);
        // The crop output is capped at 400 pixels wide.
        assertEquals(400, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));

        // A cancelled crop changes nothing.
        shadowOf(main).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // A cancelled crop clears pending, sets no icon and sends no broadcast.
        assertFalse(pages.pending);
        assertNull(picked.iconPath);
        assertNull(lastSettingChange());

        // Running the crop for real writes the picture to capturedImagePath, which MainActivity
        // then turns into the icon.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue("the crop writes the picture", new File(main.capturedImagePath).isFile());
        // Delivers the crop's own result intent to MainActivity as Android would.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        waitFor(() -> !pages.pending);
        assertTrue(new File(picked.iconPath).isFile());
        // Once the icon file is made, capturedImagePath is deleted.
        assertFalse("the crop is consumed", new File(main.capturedImagePath).exists());
        assertEquals(picked.iconPath, lastSettingChange().getStringExtra("data_show_app"));
    }

    @Test
    public void renameKeepsTheNewLabelAndIgnoresAnEmptyOne() {
        MainActivity main = openSettings();
        click(main, R.id.change_label);
        AppInfo2 renamed = main.appDrawerView.apps.get(0);
        row(main.appDrawerView.appList, 0).findViewById(123).performClick();
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        // The rename dialog opens with the current label filled in.
        assertEquals(renamed.label, dialog.edtInput.getText().toString());
        dialog.edtInput.setText("Post");
        // The dialog's view with id 123 confirms the new name.
        dialog.findViewById(123).performClick();
        assertEquals("Post", renamed.customLabel);
        Intent sent = lastSettingChange();
        assertEquals(1, sent.getIntExtra("data_id_notification", -1));
        // Kind 1 carries the new label in data_show_app.
        assertEquals("Post", sent.getStringExtra("data_show_app"));

        row(main.appDrawerView.appList, 0).findViewById(123).performClick();
        InputDialog empty = (InputDialog) ShadowDialog.getLatestDialog();
        // A name of only a newline counts as empty. The dialog closes, the label stays "Post" and
        // no second broadcast is sent.
        empty.edtInput.setText("\n");
        empty.findViewById(123).performClick();
        assertFalse(empty.isShowing());
        assertEquals("Post", renamed.customLabel);
        assertEquals(1, settingChanges().size());
    }

    @Test
    public void hideAndShowAnApp() {
        MainActivity main = openSettings();
        click(main, R.id.hidden_apps);
        HiddenAppsView hidden = main.searchView;
        // rows and the list's row 0 are expected to be the same app.
        AppInfo2 target = hidden.rows.get(0);
        ((AppItemView) row(hidden.appList, 0)).actionIcon.performClick();
        // Hidden apps are saved as one string in hide_apps. contains is a substring check, so it
        // only shows the package name is present.
        assertTrue(prefs.getString("hide_apps", "").contains(target.packageName));
        Intent sent = lastSettingChange();
        assertEquals(0, sent.getIntExtra("data_id_notification", -1));
        assertEquals(target.packageName, sent.getStringExtra("data_pkg"));
        // Kind 0 with data_show_app false means the app is now hidden.
        assertFalse(sent.getBooleanExtra("data_show_app", true));

        // After the idle, a second click on the same row's action icon shows the app again and
        // removes its name.
        idle(100);
        ((AppItemView) row(hidden.appList, 0)).actionIcon.performClick();
        assertFalse(prefs.getString("hide_apps", "").contains(target.packageName));
        assertTrue(lastSettingChange().getBooleanExtra("data_show_app", false));
    }

    @Test
    public void languageChoiceIsSavedAndTheScreenCloses() {
        // The default locale is JVM-wide. It is restored in finally so later tests do not run in
        // Spanish.
        Locale before = Locale.getDefault();
        try {
            LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class,
                    new Intent().putExtra("key_first", false)).setup().get();
            assertTrue(language.findViewById(R.id.action_back).isShown());
            int spanish = 0;
            // Searches linearly for the row whose code is "es". Without such a row the index runs
            // past the list and get throws.
            while (!"es".equals(language.languages.get(spanish).code)) {
                spanish++;
            }
            row(language.recyclerView, spanish).performClick();
            language.findViewById(R.id.tvtDone).performClick();
            // Done saves the language code and switches the default locale to it before finishing.
            assertEquals("es", prefs.getString("language", ""));
            assertEquals("es", Locale.getDefault().getLanguage());
            assertTrue(language.isFinishing());
            assertNull("not the first run: no settings app again", shadowOf(language).getNextStartedActivity());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void layoutChoiceIsSavedThenTheThemeIsApplied() {
        MainActivity main = openSettings();
        click(main, R.id.config_widget);
        // The started intent is kept to build ActivityChangeLayout now and to answer
        // MainActivity's request later.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityChangeLayout layout = Robolectric.buildActivity(ActivityChangeLayout.class, intent).setup().get();
        // The layout picker is found by type in the window's view tree, not by id.
        LayoutPickerView picker = find(layout.getWindow().getDecorView(), LayoutPickerView.class);
        // Seek progress 20 must be saved as icon size 12. The assert pins that mapping.
        picker.topView.seekBar.setProgress(20);
        assertTrue(StartRunner.clickText(picker, layout.getString(R.string.done)));
        assertEquals(12f, prefs.getFloat("size_icon", 0), 0.01f);
        assertEquals(12f, settingChanges().get(0).getFloatExtra("data_show_app", 0), 0.01f);
        // Two broadcasts go out in order: first the size, then kind 4.
        assertEquals(4, settingChanges().get(1).getIntExtra("data_id_notification", -1));
        // The layout screen ends with RESULT_OK so that MainActivity reacts to it.
        assertEquals(Activity.RESULT_OK, shadowOf(layout).getResultCode());
        assertTrue(layout.isFinishing());

        // The OK result starts ActivityApplyTheme and finishes MainActivity.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertStarted(ActivityApplyTheme.class, shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void themeScreenHoldsBackThenReturnsToTheSettingsApp() {
        ActivityApplyTheme theme = Robolectric.buildActivity(ActivityApplyTheme.class).setup().get();
        // Back is held off: the theme screen does not finish on it.
        theme.onBackPressed();
        assertFalse(theme.isFinishing());
        // After 2500 ms it opens MainActivity and finishes by itself.
        idle(2500);
        assertStarted(MainActivity.class, shadowOf(theme).getNextStartedActivity());
        assertTrue(theme.isFinishing());
    }

    @Test
    public void wallpaperIsSetThroughWallpaperManager() {
        WallpaperActivity wallpaper = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        idle(100);
        RecyclerView grid = find(wallpaper.getWindow().getDecorView(), RecyclerView.class);
        // Picks the second wallpaper in the grid. The set button appears once the picture has
        // loaded.
        row(grid, 1).performClick();
        waitFor(() -> wallpaper.wallpaperTarget.getVisibility() == View.VISIBLE);
        wallpaper.wallpaperTarget.performClick();
        // The button hides again when setting is done. The checks then show a bitmap was set,
        // change_wallpaper holds a positive value and the button is still enabled.
        waitFor(() -> wallpaper.wallpaperTarget.getVisibility() == View.GONE);
        assertNotNull(WallpaperShadow.bitmap);
        assertTrue(prefs.getLong("change_wallpaper", 0) > 0);
        assertTrue(wallpaper.wallpaperTarget.isEnabled());
    }

    @Test
    public void utilitiesSaveTheNotchSwitchAndOpenHideNavigation() {
        UtilitiesActivity utilities = Robolectric.buildActivity(UtilitiesActivity.class).setup().get();
        // The first SwitchView on the screen is the notch toggle, saved as view_notch.
        find(utilities.getWindow().getDecorView(), SwitchView.class).performClick();
        assertTrue(prefs.getBoolean("view_notch", false));
        // The hide-navigation entry is found by its text and opens its own screen.
        assertTrue(StartRunner.clickText(utilities.getWindow().getDecorView(), utilities.getString(R.string.hide_navigation)));
        assertStarted(HideNavigationActivity.class, shadowOf(utilities).getNextStartedActivity());
    }

    @Test
    public void hideNavigationSwitchesTheStyleAndTellsTheHomeScreen() {
        // size_navi starts at 48, so the test can show that hiding resets it to 0.
        prefs.edit().putInt("size_navi", 48).commit();
        HideNavigationActivity screen = Robolectric.buildActivity(HideNavigationActivity.class).setup().get();
        SwitchView toggle = find(screen.getWindow().getDecorView(), SwitchView.class);
        toggle.performClick();
        // nav_style 1 is the hidden style. Kind 5 tells the home screen about the change.
        assertEquals(1, prefs.getInt("nav_style", 0));
        // the home lays its dock out over the saved bar height: none while hidden
        assertEquals(0, prefs.getInt("size_navi", -1));
        assertEquals(5, lastSettingChange().getIntExtra("data_id_notification", -1));
        toggle.performClick();
        // A second toggle sets nav_style back to 0.
        assertEquals(0, prefs.getInt("nav_style", 1));
    }

    @Test
    public void doubleTapAsksForTheServiceOnlyWhileItIsOff() {
        DoubleTapActivity screen = Robolectric.buildActivity(DoubleTapActivity.class).setup().get();
        SwitchView toggle = find(screen.getWindow().getDecorView(), SwitchView.class);
        // Turning the option on while the accessibility service is not enabled saves it and opens
        // accessibility settings.
        toggle.performClick();
        assertTrue(prefs.getBoolean("double_click", false));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // Turning it off saves false and starts nothing.
        toggle.performClick();
        assertFalse(prefs.getBoolean("double_click", true));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Once the service is listed as enabled in secure settings, turning the option on saves it
        // without opening settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new android.content.ComponentName(app, app.settings.QuietAccessibilityService.class).flattenToString());
        toggle.performClick();
        assertTrue(prefs.getBoolean("double_click", false));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withNoAdAvailableEveryFlowGoesOnAtOnce() {
        MainActivity main = openSettings();
        // No interstitial is loaded in tests, so every ad gate falls through.
        assertNull(main.interstitialAd);
        AtomicInteger runs = new AtomicInteger();
        // With no ad, showAdThen runs the action at once, once.
        MainActivity.showAdThen(main, runs::incrementAndGet);
        assertEquals(1, runs.get());
        // An ad that fails to show hands over its pending work once.
        main.pendingIntent = new Intent(main, UtilitiesActivity.class);
        // A failed show runs the held action again and starts pendingIntent.
        new AdDismissCallback(main).onAdFailedToShowFullScreenContent(null);
        assertEquals(2, runs.get());
        assertStarted(UtilitiesActivity.class, shadowOf(main).getNextStartedActivity());
        // A later runPendingAction finds nothing left to run, so the count stays 2.
        MainActivity.runPendingAction(main);
        assertEquals(2, runs.get());
    }

    @Test
    public void overlaysWaitForTheHomePromptUntilTheAppsAreKnown() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The goto_home extra shows the prompt to press home as soon as the screen starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("goto_home", true)).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.dismiss();
        // Before the apps are loaded, the App Library entry prompts again instead of opening.
        main.findViewById(R.id.app_library).performClick();
        // Before the apps are loaded, the App Library entry builds no panel.
        assertNull(main.panelView);
        Dialog again = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        // Gathers the dialog's texts to confirm it is the press-home prompt again.
        StartRunner.collect(again.getWindow().getDecorView(), texts);
        assertTrue(texts.toString().contains(main.getString(R.string.press_home_title)));
        assertTrue(StartRunner.clickText(again.getWindow().getDecorView(), main.getString(R.string.ok_pre)));
        Intent home = shadowOf(main).getNextStartedActivity();
        // Its OK button starts a HOME intent and finishes MainActivity.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesTheOverlaysInTheirOrderThenAsksToExit() {
        MainActivity main = openSettings();
        click(main, R.id.change_icon);
        // Opens the icon picker inside the icon dialog, then opens hidden apps on top of both.
        row(main.pagesView.recyclerView, 0).findViewById(123).performClick();
        click(main, R.id.hidden_apps);
        // Each back press closes only the topmost overlay, in the reverse of the order they were
        // opened.
        main.onBackPressed();
        idle(400);
        assertEquals("hidden apps go first", -1, main.rootLayout.indexOfChild(main.searchView));
        assertShowing(main, main.pagesView.picker);
        main.onBackPressed();
        idle(400);
        assertEquals("then the open picker", -1, main.rootLayout.indexOfChild(main.pagesView.picker));
        assertShowing(main, main.pagesView);
        main.onBackPressed();
        idle(400);
        assertEquals(-1, main.rootLayout.indexOfChild(main.pagesView));
        main.onBackPressed();
        // Confirming exit does not finish at once. The activity is finishing only after 200 ms of
        // idling.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertFalse(main.isFinishing());
        idle(200);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateDialogWantsAStarAndSendsFiveStarsToTheStore() {
        MainActivity main = openSettings();
        click(main, R.id.rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Rating with no stars keeps the dialog open and shows a toast.
        rate.findViewById(R.id.rate).performClick();
        assertTrue(rate.isShowing());
        assertEquals("Please add you rate", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(5);
        rate.findViewById(R.id.rate).performClick();
        assertFalse(rate.isShowing());
        // Five stars closes the dialog and opens this package's store page.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void appLibraryCategoryIsSentOnlyWhenItChanges() {
        MainActivity main = openSettings();
        click(main, R.id.app_library);
        // The first item in the App Library panel's list, whose row opens the category options.
        model.AppItem item = main.panelView.adapter.items.get(0);
        String unknown = main.getString(R.string.unknown);
        row(main.panelView.appList, 0).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(StartRunner.clickText(options.getWindow().getDecorView(), unknown));
        assertFalse(options.isShowing());
        // Choosing "unknown" sets category 0 and sends kind 3 with the package and 0.
        assertEquals(0, item.category);
        Intent sent = lastSettingChange();
        assertEquals(3, sent.getIntExtra("data_id_notification", -1));
        assertEquals(item.packageName, sent.getStringExtra("data_pkg"));
        assertEquals(0, sent.getIntExtra("data_show_app", -1));

        row(main.panelView.appList, 0).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The current category is shown with two spaces and a check mark. Picking it closes the
        // dialog and sends nothing.
        assertTrue(StartRunner.clickText(again.getWindow().getDecorView(), unknown + "  \u2713"));
        assertFalse(again.isShowing());
        assertEquals("the current category sends nothing", 1, settingChanges().size());
    }

    // ---- helpers

    MainActivity openSettings() {
        // Installs the test apps so that the settings app has apps to list.
        TestApps.installAll(app);
        // Asked for on start while the launcher is the default home (Robolectric makes it so).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings app loads the apps a second after it starts.
        idle(1100);
        // apps becoming non-null marks the load as done.
        waitFor(() -> main.apps != null);
        return main;
    }

    static void click(MainActivity main, int entry) {
        // Entries are looked up inside settingsLayout only, and every click is followed by 400 ms
        // of idling.
        main.settingsLayout.findViewById(entry).performClick();
        idle(400);
    }

    static void assertShowing(MainActivity main, View overlay) {
        // Shown means non-null, a child of rootLayout, and alpha 1 within 0.01, so a fade still in
        // progress fails.
        assertNotNull(overlay);
        assertTrue(main.rootLayout.indexOfChild(overlay) != -1);
        assertEquals(1f, overlay.getAlpha(), 0.01f);
    }

    static void assertStarted(Class<?> type, Intent intent) {
        // Fails with "nothing started" when the intent is null.
        assertNotNull("nothing started", intent);
        // Only the component's class name is compared.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    static View row(RecyclerView list, int position) {
        // Only laid-out rows have a view holder. A row off screen or not yet bound fails the
        // assert.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /**
     * A depth-first search in pre-order: the view itself first, then its children in index order.
     * Returns the first match, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    List<Intent> settingChanges() {
        List<Intent> sent = new java.util.ArrayList<>();
        // Every broadcast the application sent during the test, in send order, filtered by action.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (SETTING_CHANGE.equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    Intent lastSettingChange() {
        List<Intent> sent = settingChanges();
        // Returns null when no setting change has been sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /** Work handed to other threads posts back to the main looper; idles until it has. */
    static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of check, 10 ms sleep and main-looper idle, about 5 s in all. The
        // condition is checked before the first idle.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        // A last check turns a timeout into an assertion failure.
        assertTrue(condition.getAsBoolean());
    }
}

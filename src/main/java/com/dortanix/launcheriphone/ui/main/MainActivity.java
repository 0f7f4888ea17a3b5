/*
 * Hosts the settings screen and layers the panel, search, app-drawer and icon-pages views over it
 * in one RelativeLayout, adding each on demand and fading it out on back. Work that should follow
 * an interstitial goes through showAdThen, or MainActivityHost.launchIntent for intents: it is
 * parked in pendingAction or pendingIntent, an ad from AdMob, IronSource or AppLovin MAX is shown
 * in that order of preference, and AdDismissCallback calls runPendingAction when the AdMob ad
 * closes. The app list is filled on a background thread by loadApps, and a picked image is cropped
 * and passed to the pages view.
 */
package com.dortanix.launcheriphone.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.icons.AppHelper;
import utils.AppLoaderTask;
import app.icons.PermissionChecker;
import app.launcher.AppInfo2;
import app.launcher.icon.ChangeIconDialog;
import app.settings.SettingsView;
import app.task.BackgroundTask;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.core.MyApp;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import drawer.AppDrawerView;

import panel.PanelView;

import java.io.File;
import java.util.ArrayList;

import mainscreen.ActivityFinishCallback;
import mainscreen.DialogDismissClickListener;
import mainscreen.HomeSettingsCallback;
import mainscreen.InterstitialAdListener;
import mainscreen.MainActivityResultHandler;
import mainscreen.MaxSdkInitListener;
import mainscreen.MultiActionClickListener;
import mainscreen.ViewRemovalRunnable;

import callback.ConfirmCallback;
import app.dialog.ConfirmDialog;
import dialogs.LoadingDialog;

import model.AppItem;

import hidden.HiddenAppsView;

public class MainActivity extends BaseActivity implements ChangeIconDialog.IconChangeCallback {
    /**
     * Static, so it outlives this activity instance; onCreate resets it to false.
     */
    public static boolean homeShown = false;

    public PanelView panelView;
    public HiddenAppsView searchView;
    public AppDrawerView appDrawerView;
    public ChangeIconDialog pagesView;
    public SettingsView settingsLayout;
    public RelativeLayout rootLayout;
    public ArrayList<AppInfo2> apps;
    public ArrayList<AppInfo2> recentApps;
    public InterstitialAd interstitialAd;
    public int adCounter = 0;
    /**
     * Output path of the current crop, kept between starting UCrop and receiving its result.
     */
    public String capturedImagePath;
    /**
     * Set just before activityLauncher.launch, for example to 20 by LaunchLayoutCallback, because
     * the launcher itself carries no request code.
     */
    public int launchRequestCode;
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; the handler is built with 0 here and with 1
     * in loadApps.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 0));
    public final Handler mainHandler = new Handler();
    /**
     * Work deferred until an interstitial closes, run and then cleared by runPendingAction.
     */
    public HomeDragController pendingAction = null;
    /**
     * Intent to start after an interstitial closes, set by MainActivityHost.launchIntent and
     * nulled by showAdThen.
     */
    public Intent pendingIntent;
    public MaxInterstitialAd maxInterstitialAd;

    /**
     * Tries AdMob, then IronSource, then a ready MAX ad, showing only the first available; with
     * none ready the action runs immediately. pendingIntent is nulled on each ad path so closing
     * the ad does not also start an intent left by an earlier launchIntent.
     */
    public static void showAdThen(MainActivity activity, HomeDragController action) {
        activity.pendingAction = action;
        if (activity.interstitialAd != null) {
            activity.pendingIntent = null;
            activity.interstitialAd.show(activity);
        } else if (IronSource.isInterstitialReady()) {
            activity.pendingIntent = null;
            IronSource.showInterstitial();
        } else if (activity.maxInterstitialAd != null && activity.maxInterstitialAd.isReady()) {
            activity.pendingIntent = null;
            activity.maxInterstitialAd.showAd();
        } else {
            action.onReady();
        }
    }

    /**
     * Runs and clears the parked action, then starts pendingIntent if one is present;
     * pendingIntent itself is not cleared here.
     */
    public static void runPendingAction(MainActivity activity) {
        if (activity.pendingAction != null) {
            activity.pendingAction.onReady();
            activity.pendingAction = null;
        }
        if (activity.pendingIntent != null) {
            activity.startActivity(activity.pendingIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or crop, or one that returns no intent, is ignored.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        if (requestCode == 3) {

            // Names the crop output after the current millisecond so each custom icon gets its own
            // file in the icon directory.
            String iconPath = AppHelper.getIconDir(this) + "/" + System.currentTimeMillis() + ".jpg";

            Uri sourceUri = intent.getData();
            Uri outputUri = Uri.fromFile(new File(iconPath));
            // Kept in a field because the crop result arrives in a later call of this method.
            this.capturedImagePath = iconPath;
            Intent cropIntent = new Intent();
            Bundle options = new Bundle();
            options.putParcelable(UCrop.EXTRA_INPUT_URI, sourceUri);
            options.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri);
            // A 1:1 aspect and a 400 x 400 px cap produce square icons no larger than 400 px a
            // side.
            options.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1);
            options.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
            options.putInt(UCrop.EXTRA_MAX_SIZE_X, 400);
            options.putInt(UCrop.EXTRA_MAX_SIZE_Y, 400);
            cropIntent.setClass(this, UCropActivity.class);
            cropIntent.putExtras(options);

            startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The cropped file is used only while the pages view is attached to the root;
            // otherwise the result is dropped.
            if (this.pagesView == null || this.rootLayout.indexOfChild(this.pagesView) == -1) {
                return;
            }
            // Marks the pages view before BackgroundTask processes the file on a new thread; the
            // toast appears at once, not when that thread finishes.
            this.pagesView.pending = true;
            new Thread(new BackgroundTask(this.pagesView, this.capturedImagePath)).start();
            Toast.makeText(this.pagesView.getContext(), R.string.complete, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (this.searchView != null && this.rootLayout.indexOfChild(this.searchView) != -1) {
            this.searchView.animate().alpha(0.0f).setDuration(300).withEndAction(new ViewRemovalRunnable(this, 0)).start();
        } else if (this.appDrawerView != null && this.rootLayout.indexOfChild(this.appDrawerView) != -1) {
            this.appDrawerView.animate().alpha(0.0f).setDuration(300).withEndAction(new ViewRemovalRunnable(this, 1)).start();
        } else if (this.pagesView != null && this.rootLayout.indexOfChild(this.pagesView) != -1) {
            ChangeIconDialog pvw = this.pagesView;
            boolean pickerShowing = false;
            // An open picker inside the pages view is closed first and the back press stops there;
            // a second press then fades the pages view itself.
            if (pvw.picker != null && pvw.container.indexOfChild(pvw.picker) != -1) {
                pvw.hide();
                pickerShowing = true;
            }
            if (pickerShowing) {
                return;
            }
            this.pagesView.animate().alpha(0.0f).setDuration(300).withEndAction(new ViewRemovalRunnable(this, 2)).start();
        } else if (this.panelView == null || this.rootLayout.indexOfChild(this.panelView) == -1) {
            // Theme_Dialog with a transparent ColorDrawable lets the exit_dialog layout supply its
            // own background.
            final Dialog dlg = new Dialog(this, android.R.style.Theme_Dialog);
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dlg.setContentView(R.layout.exit_dialog);
            dlg.findViewById(R.id.confirm).setOnClickListener(new MultiActionClickListener(this, dlg));
            dlg.findViewById(R.id.cancel).setOnClickListener(new DialogDismissClickListener(dlg, 0));
            dlg.show();
            // Width is 90% of the display, e.g. 972 px on a 1080 px wide screen, and -2 wraps the
            // height.
            dlg.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9), -2);
        } else {
            this.panelView.animate().alpha(0.0f).setDuration(300).withEndAction(new ViewRemovalRunnable(this, 3)).start();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        homeShown = false;
        this.rootLayout = new RelativeLayout(this);
        this.settingsLayout = new SettingsView(this);
        this.rootLayout.addView(this.settingsLayout, -1, -1);

        setContentView(this.rootLayout);

        // Settings get a MainActivityHost, so intents they start pass through the interstitial
        // gate in launchIntent.
        this.settingsLayout.setSettingResult(new MainActivityHost(this));

        Intent intent = getIntent();
        // The goto_home extra asks for the default-launcher prompt as soon as the screen opens.
        if (intent != null && intent.getBooleanExtra("goto_home", false)) {
            showDefaultLauncherPrompt();
        }
        loadInterstitialAd();
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new MaxSdkInitListener(this));

        // Initialized once per ad unit with the same app key, then an interstitial is preloaded so
        // showAdThen and launchIntent can find it ready.
        IronSource.init(this, getString(R.string.ironsrc_appkey), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(this, getString(R.string.ironsrc_appkey), IronSource.AD_UNIT.BANNER);
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialAdListener(this));

        Handler handler = new Handler();
        // DeferredAction runs one second after creation on the main thread.
        handler.postDelayed(new DeferredAction(this), 1000);
    }

    @Override
    public void onDestroy() {
        // Clears and nulls the shared MyApp.items list so the next instance starts without
        // entries; showDefaultLauncherPrompt and loadApps recreate it on demand.
        if (this.settingsLayout != null) {
            MyApp myApp = (MyApp) getApplication();
            if (myApp.items != null) {
                myApp.items.clear();
                myApp.items = null;
            }
        }
        if (maxInterstitialAd != null) {
            maxInterstitialAd.destroy();
        }
        // Sends the user to the home screen as this activity goes away; any failure to start it is
        // ignored.
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // While this app is the default home and storage read permission is not granted (0 is
        // PERMISSION_GRANTED), every resume shows a non-cancelable dialog whose callback is
        // ActivityFinishCallback.
        if (PermissionChecker.isDefaultHome(this)) {
            if (!(ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0)) {
                ConfirmDialog dialog = new ConfirmDialog(
                        this,
                        getString(R.string.permission),
                        getString(R.string.permission_storage),
                        getString(R.string.ok_pre),
                        new ActivityFinishCallback(this)
                );
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public void onStop() {
        // Any open settings dialog is dismissed once the activity is no longer visible.
        if (this.settingsLayout != null && this.settingsLayout.dialog != null) {
            this.settingsLayout.dialog.dismiss();
        }
        super.onStop();
    }

    public boolean showDefaultLauncherPrompt() {
        // Returns false without prompting when MyApp.items already has entries and true whenever a
        // dialog is shown. When this app is not the default home, the dialog's
        // HomeSettingsCallback handles the answer; when it already is, confirming opens the home
        // screen.
        MyApp myApp = (MyApp) getApplication();
        if (myApp.items == null) {
            myApp.items = new ArrayList<>();
        }
        if (myApp.items.size() != 0) {
            return false;
        }
        if (!PermissionChecker.isDefaultHome(this)) {
            ConfirmDialog dialog = new ConfirmDialog(
                    this,
                    getString(R.string.title_to_default),
                    getString(R.string.set_to_default),
                    getString(R.string.ok_pre),
                    new HomeSettingsCallback(this)
            );
            dialog.show();
            return true;
        }
        ConfirmDialog dialog = new ConfirmDialog(this,
                getString(R.string.press_home_title),
                getString(R.string.press_home_content),
                getString(R.string.ok_pre),
                new ConfirmCallback() {
                    @Override
                    public void onConfirmed() {
                        Context context = MainActivity.this;
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        // The new-task flag lets the home screen open outside the task that
                        // finishAndRemoveTask removes on the next line.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        MainActivity.this.finishAndRemoveTask();
                    }

                    @Override
                    public void onDeclined() {
                    }
                });
        dialog.show();
        return true;

    }

    public void loadApps() {
        // Shows a LoadingDialog and runs AppLoaderTask on a new thread with the shared
        // MyApp.items, two empty output lists for apps and recents, and the result handler.
        // Exceptions while starting are swallowed, leaving apps unchanged.
        MyApp myApp = (MyApp) getApplication();
        if (myApp.items == null) {
            myApp.items = new ArrayList<>();
        }
        ArrayList<AppItem> appItems = myApp.items;
        MainActivityResultHandler handler = new MainActivityResultHandler(this, 1);
        try {
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            ArrayList<AppInfo2> newApps = new ArrayList<>();
            ArrayList<AppInfo2> newRecents = new ArrayList<>();
            new Thread(new AppLoaderTask(this, appItems, newApps, newRecents, handler, dialog)).start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    public void loadInterstitialAd() {
        AdRequest build = new AdRequest.Builder().build();
        // Asynchronous AdMob load: success stores the ad and attaches AdDismissCallback, which
        // requests a new one after each show or failed show; failure leaves interstitialAd null,
        // so the other networks are tried instead.
        InterstitialAd.load(this, getString(R.string.admob_full), build, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                MainActivity.this.interstitialAd = interstitialAd;
                MainActivity.this.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(MainActivity.this));

            }
        });

    }

    /**
     * Single-method callback for work deferred behind an interstitial, run through showAdThen and
     * runPendingAction.
     */
    public interface HomeDragController {
        void onReady();
    }
}

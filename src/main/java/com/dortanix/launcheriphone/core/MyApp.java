/*
 * Application object that sets up process-wide state at startup and drives app open ads. onCreate
 * calls ThemeUtils.applyLanguage, updates the security provider, registers itself for activity
 * callbacks and the process lifecycle, and creates the AppOpenAdManager. It then hands the encoded
 * signing certificate to NativeManager.getText and stores the result in the static signature.
 * onActivityStarted records the started activity while no ad is showing, and when the app comes to
 * the foreground onStateChanged uses that activity to show a loaded ad or request one; updateItems
 * rebuilds the shared items list.
 */
package com.dortanix.launcheriphone.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.ui.ActivityApplyTheme;
import com.dortanix.launcheriphone.ui.language.LanguageActivity;
import com.dortanix.launcheriphone.ui.layout.ActivityChangeLayout;
import com.dortanix.launcheriphone.ui.main.MainActivity;
import com.dortanix.launcheriphone.ui.main.meme.DoubleTapActivity;
import com.dortanix.launcheriphone.ui.main.meme.HideNavigationActivity;
import com.dortanix.launcheriphone.ui.main.meme.NativeManager;
import com.dortanix.launcheriphone.ui.main.meme.UtilitiesActivity;
import com.dortanix.launcheriphone.ui.main.meme.WallpaperActivity;
import com.dortanix.launcheriphone.ui.splash.ActivityPolicy;
import com.yalantis.ucrop.UCropActivity;

import app.launcher.AppInfo2;
import app.icons.ThemeUtils;
import android.util.Base64;
import model.AppItem;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    /**
     * Holds the result of NativeManager.getText on the encoded signing certificate, and keeps its
     * initial value if onCreate can't read a signature.
     */
    public static String signature = "";
    /**
     * Filled by updateItems; null until its first call, after which the same list instance is
     * reused.
     */
    public ArrayList<AppItem> items;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Last activity started while no app open ad was showing; onStateChanged shows ads on it.
     */
    public Activity currentActivity;

    static {
        // Runs once when the class is initialized, before onCreate, loading the native library of
        // that name.
        System.loadLibrary("ndkexample");
        signature = "";
    }

    /**
     * When one of the listed screens resumes, shows a loaded app open ad,
     * or starts loading one if none is ready.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The observer is registered on ProcessLifecycleOwner, so ON_RESUME here means the whole
        // app came to the foreground, not a single activity resuming.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!MainActivity.homeShown) {
                Activity activity = currentActivity;
                // Only these activity types get an ad; any other current activity, or a null one,
                // is skipped.
                if (activity instanceof LanguageActivity
                        || activity instanceof ActivityApplyTheme
                        || activity instanceof MainActivity
                        || activity instanceof ActivityChangeLayout
                        || activity instanceof HideNavigationActivity
                        || activity instanceof ActivityPolicy
                        || activity instanceof DoubleTapActivity
                        || activity instanceof UtilitiesActivity
                        || activity instanceof WallpaperActivity
                        || activity instanceof UCropActivity
                ) {
                    MyApp.AdShowCallback callback = new MyApp.AdShowCallback() {
                    };
                    AppOpenAdManager manager = appOpenAdManager;
                    if (!manager.isShowing) {
                        if (!manager.isAdAvailable()) {
                            manager.loadAd(activity);
                        } else {
                            // The callback is attached before show so that dismissal or failure
                            // clears ad and isShowing and reloads; nothing else resets isShowing,
                            // so without it no later ad would show.
                            manager.ad.setFullScreenContentCallback(
                                    new AppOpenFullScreenCallback(manager, callback, activity));
                            // Set before show so any activity started while the ad is up doesn't
                            // replace currentActivity.
                            manager.isShowing = true;
                            manager.ad.show(activity);
                        }
                    }

                }
            }
        }
    }

    /**
     * Loads app open ads and keeps track of whether one is loaded or showing.
     */
    public class AppOpenAdManager {
        public AppOpenAd ad = null;
        /**
         * True from request until a load callback fires, so overlapping loadAd calls send a single
         * request.
         */
        public boolean isLoading = false;
        public boolean isShowing = false;
        /**
         * Wall-clock milliseconds when the last ad loaded, used by isAdAvailable to age it out.
         */
        public long loadTime = 0;

        public AppOpenAdManager() {
        }

        public final void loadAd(Context context) {
            // A request in flight or a fresh ad stops a new load; a stale ad older than four hours
            // doesn't.
            if (isLoading || isAdAvailable()) {
                return;
            }
            try {
                isLoading = true;
                AdRequest request = new AdRequest.Builder().build();
                // getString resolves through the enclosing MyApp instance.
                AppOpenAd.load(
                        context, getString(R.string.admob_appopen), request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                AppOpenAdManager.this.ad = ad;
                                isLoading = false;
                                loadTime = System.currentTimeMillis();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Clearing the flag lets the next foreground resume try again.
                                isLoading = false;
                            }
                        });

            } catch (Exception ignored) {
            }
        }

        // A loaded ad is used for at most four hours
        public final boolean isAdAvailable() {
            // 4 * 3600 * 1000 = 14,400,000 ms, within int range. Example: loaded at 1,000 ms,
            // still available at 14,400,999, no longer at 14,401,000.
            return ad != null && (System.currentTimeMillis() - loadTime < 4 * 3600 * 1000);
        }


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }


    @Override
    public void onActivityStarted(Activity activity) {
        // appOpenAdManager is created in onCreate, which finishes before any activity starts, so
        // it is non-null here.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(@androidx.annotation.NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the call made in onCreate after each configuration change.
        ThemeUtils.applyLanguage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ThemeUtils.applyLanguage(this);
        try {
            // Updates the security provider through Google Play services, which throws the two
            // Play services exceptions when that fails.
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext;
            // A TLSv1.2 context is initialised with default key managers, trust managers and
            // random source, and an engine is created; neither is kept. Any of the four caught
            // exceptions is printed and startup continues.
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException
                | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // onStateChanged acts only on ON_RESUME, which comes after an activity resumes, so the
        // manager created just below is in place by then.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new MyApp.AppOpenAdManager();
        // Passes the encoded signing certificate to native code
        try {
            // Only the first signing certificate is used, Base64 encoded without line breaks; any
            // exception leaves signature unchanged.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info != null && info.signatures != null) {
                if (info.signatures.length > 0) {
                    Signature strSignature = info.signatures[0];
                    byte[] strSignatureByte = strSignature.toByteArray();
                    String encodeSign = Base64.encodeToString(strSignatureByte, Base64.NO_WRAP);
                    signature = NativeManager.getText(encodeSign);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface AdShowCallback {

    }

    /**
     * Reuses the existing list when present, so other holders of items see the new contents; adds
     * one AppItem per AppInfo2, in order. An empty apps leaves items empty; a null apps throws
     * NullPointerException after items is cleared.
     */
    public void updateItems(ArrayList<AppInfo2> apps) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        for (AppInfo2 app : apps) {
            AppItem i = new AppItem(app);
            items.add(i);
        }
    }
}

package com.dortanix.launcheriphone.ui.main;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.io.File;

import app.launcher.AppInfo;
import mainscreen.ActivityFinishCallback;
import mainscreen.MaxInterstitialAdListener;
import widgetmodel.CustomWidgetInfo;

/**
 * The app's own deferred actions, one kind per constructor: 0 deletes a removed custom widget's
 * picture, 1 preloads the settings app's app lists, 2 and 3 fill the panel or search overlay once
 * it has faded in, 4 asks for the storage permission, 5 retries the MAX interstitial.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(AppInfo removedWidget) {
        this.kind = 0;
        this.target = removedWidget;
    }

    public DeferredAction(MainActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public DeferredAction(ShowPanelCallback callback) {
        this.kind = 2;
        // Keeps the main activity, not the callback itself.
        this.target = callback.launcher.mainActivity;
    }

    public DeferredAction(ShowSearchCallback callback) {
        this.kind = 3;
        this.target = callback.launcher.mainActivity;
    }

    public DeferredAction(ActivityFinishCallback callback) {
        this.kind = 4;
        this.target = callback.activity;
    }

    public DeferredAction(MaxInterstitialAdListener listener) {
        this.kind = 5;
        this.target = listener.activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                String path = ((CustomWidgetInfo) target).imagePath;
                // A null or empty path means there is no picture. The result of delete is ignored.
                if (path != null && !path.isEmpty()) {
                    new File(path).delete();
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                // Loads only when no list is loaded yet and the activity is still alive, so a
                // repeat run does nothing.
                if (activity.apps == null && !activity.isFinishing()) {
                    activity.loadApps();
                }
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) target;
                // Skipped while apps is still null, which leaves the panel unfilled.
                if (activity.apps != null) {
                    activity.panelView.setAllApp(activity.apps);
                }
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) target;
                if (activity.apps != null) {
                    activity.searchView.setApps(activity.apps, activity.recentApps);
                }
                return;
            }
            case 4: {
                // The permission MainActivity.onResume checks.
                ActivityCompat.requestPermissions((MainActivity) target,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return;
            }
            // Covers kind 5 and any other value.
            default: {
                MainActivity activity = (MainActivity) target;
                if (activity.maxInterstitialAd != null) {
                    activity.maxInterstitialAd.loadAd();
                }
            }
        }
    }
}

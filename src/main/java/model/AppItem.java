package model;

import app.launcher.AppInfo2;

/**
 * One row of the settings app's per-app list: the app and the option chosen for it (its App
 * Library category to start with).
 */
public class AppItem {

    public final String packageName;
    public final String className;
    public int showApp;

    public AppItem(AppInfo2 app) {
        packageName = app.packageName;
        className = app.className;
        showApp = app.category;
    }
}

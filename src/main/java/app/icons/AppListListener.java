package app.icons;

import java.util.ArrayList;

import app.launcher.AppInfo2;

/**
 * Receives the apps a background loader found: all launchable apps and a second list (the recent
 * apps in the settings app, an untouched copy of all on the home screen).
 */
public interface AppListListener {
    /**
     * Both lists arrive in one call, so a receiver never gets one without the other.
     */
    void onAppsLoaded(ArrayList<AppInfo2> all, ArrayList<AppInfo2> other);
}

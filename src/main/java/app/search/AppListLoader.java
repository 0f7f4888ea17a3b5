package app.search;

import java.util.ArrayList;

import app.launcher.AppInfo2;

/**
 * Loader typed to produce a list of AppInfo2.
 */
public class AppListLoader
        extends app.reflect.TypeToken<ArrayList<AppInfo2>> {
    public AppListLoader(SearchOverlay owner) {
    }
}

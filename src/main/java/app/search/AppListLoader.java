package app.search;

import java.util.ArrayList;

import app.model.AppItem;

/**
 * Loader typed to produce a list of AppItem.
 */
public class AppListLoader
        extends w5.a_2<ArrayList<AppItem>> {
    public AppListLoader(SearchOverlay owner) {
    }
}

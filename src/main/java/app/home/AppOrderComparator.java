package app.home;

import java.util.Comparator;

import app.home.widgets.AppGridCell;

/**
 * Sorts App Library categories with more apps first; equal counts fall back to ascending
 * category id.
 */
public final class AppOrderComparator implements Comparator {

    public static final AppOrderComparator INSTANCE = new AppOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        AppGridCell a1 = (AppGridCell) first;
        AppGridCell a2 = (AppGridCell) second;
        if (a1.getArrApps().size() == a2.getArrApps().size()) {
            return a1.getItemCategory().id - a2.getItemCategory().id;
        }
        return a2.getArrApps().size() - a1.getArrApps().size();
    }
}

package app.home;

import android.view.animation.Interpolator;

import java.util.Comparator;

import app.launcher.ui.AppInfo;

/**
 * Sorts entries with more apps first; equal counts fall back to ascending getLoc.
 */
public final class AppOrderComparator implements Comparator {

    public static final AppOrderComparator INSTANCE = new AppOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        AppInfo a1 = (AppInfo) first;
        AppInfo a2 = (AppInfo) second;
        // This local is never used by the comparison.
        Interpolator interpolator = Motion.interpolator;
        if (a1.getApps().size() == a2.getApps().size()) {
            return a1.getLoc() - a2.getLoc();
        }
        return a2.getApps().size() - a1.getApps().size();
    }
}

/*
 * Comparator that orders AppInfo2 entries by label with String.compareTo, which is case-sensitive,
 * so "Zoom" sorts before "apps"; a null label throws NullPointerException.
 */
package app.launcher.icon;

import java.util.Comparator;

import app.launcher.AppInfo2;

public final class IconComparator implements Comparator {
    public static final IconComparator INSTANCE = new IconComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((AppInfo2) obj).label.compareTo(((AppInfo2) obj2).label);
    }
}

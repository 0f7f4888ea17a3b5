package model;

import java.util.ArrayList;

import app.launcher.AppInfo;
import app.launcher.AppInfo2;

/**
 * A folder on a home page or in the dock: a label and the ordered apps it holds (the first nine
 * make its icon).
 */
public class AppList extends AppInfo {

    public ArrayList<AppInfo2> apps = new ArrayList<>();

    public AppList(String label) {
        // Every folder passes kind 1 to AppInfo.
        super(1, label);
    }

    /**
     * A folder made by dropping one app on another: the target app comes first.
     */
    public AppList(AppInfo2 first, String label) {
        this(label);
        // The target app sits at index 0, ahead of any app added later.
        apps.add(first);
    }

    public boolean containsApp(String pkg, String className) {
        return find(pkg, className) != null;
    }

    /**
     * Gives the member with this package and class the new label.
     */
    public boolean renameApp(String pkg, String className, String label) {
        // Only the first matching member changes; a duplicate entry keeps its old label.
        AppInfo2 app = find(pkg, className);
        if (app != null) {
            app.label = label;
        }
        return app != null;
    }

    /**
     * Sets the icon kind and icon file of the member with this package and class; true when one
     * matched, so the folder icon must be drawn again.
     */
    public boolean updateIcon(int iconType, String pkg, String className, String iconPath) {
        AppInfo2 app = find(pkg, className);
        if (app != null) {
            app.iconType = iconType;
            app.iconPath = iconPath;
        }
        return app != null;
    }

    private AppInfo2 find(String pkg, String className) {
        for (AppInfo2 app : apps) {
            // Members need non-null names, since equals is called on them. A null argument never
            // matches.
            if (app.packageName.equals(pkg) && app.className.equals(className)) {
                return app;
            }
        }
        return null;
    }
}

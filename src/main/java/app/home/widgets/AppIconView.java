/*
 * Launcher item whose icon fills the whole view. For an AppInfo2 it loads the icon at 15% of
 * screen width, the same size as AppGridCell's icon slots.
 */
package app.home.widgets;

import android.content.Context;

import app.icons.AppHelper;
import app.launcher.AppInfo2;
import app.launcher.ui.BaseItemView;

public class AppIconView extends BaseItemView {
    public AppIconView(Context context) {
        super(context);
        addView(iconView, -1, -1);
    }

    @Override
    public void setApps(app.launcher.AppInfo apps) {
        super.setApps(apps);
        if (apps instanceof AppInfo2) {
            int iconSize = getResources().getDisplayMetrics().widthPixels * 15/100;
            AppHelper.loadIcon(iconView, (AppInfo2) apps, iconSize);
        }
    }

}

/*
 * An item view that, for an AppInfo2, skips FolderView's icon load and badge update. It draws its
 * icon with AppHelper.renderCalendarIcon at 15% of screen width and redraws it on
 * onDragStateChanged(true). Any other item falls back to FolderView.
 */
package app.launcher.ui;

import android.content.Context;

import app.icons.AppHelper;
import app.launcher.AppInfo;
import app.launcher.AppInfo2;

public class AppIconView extends FolderView {
    public AppIconView(Context context) {
        super(context);
    }

    @Override
    public void onDragStateChanged(boolean enabled) {
        if (enabled) {
            loadAppIcon();
        }
    }

    @Override
    public void setApps(AppInfo appInfo) {
        if (appInfo instanceof AppInfo2) {
            this.appInfo = appInfo;
            titleView.setText(appInfo.label);
            loadAppIcon();
        } else super.setApps(appInfo);
    }

    public final void loadAppIcon() {
        iconView.setImageBitmap(AppHelper.renderCalendarIcon(getContext(),
                (15 * getResources().getDisplayMetrics().widthPixels) / 100));
    }
}

package app.drag;

import java.util.ArrayList;

import app.home.SwipePager;
import app.icons.ThemeUtils;
import app.launcher.AppInfo2;
import app.launcher.ui.BaseItemView;
import app.widget.store.AppDataConverter;
import callback.ConfirmCallback;
import hidden.HiddenApp;

/**
 * Answer to the item menu's "Hide App" question: on confirm the item leaves every home page and
 * the dock (the app stays in the App Library), emptied pages go and the layout is saved. An app
 * joins "hide_apps", as the settings app's Hidden Apps saves it, so it stays off after a restart.
 */
public class ItemActionListener implements ConfirmCallback {
    public final AppPager.LauncherActionCallback callback;
    public final BaseItemView itemView;

    public ItemActionListener(AppPager.LauncherActionCallback callback, BaseItemView itemView) {
        this.callback = callback;
        this.itemView = itemView;
    }

    @Override
    public void onConfirmed() {
        AppPager pager = callback.pager;
        // Every page gets the call, since which page holds the view is not tracked here.
        for (SwipePager page : pager.pages) {
            page.onAppUnbound(itemView);
        }
        pager.dockView.removeItem(itemView);
        // Runs after the removals, so a page the item left empty goes as well.
        pager.removeEmptyPages();
        // Only single apps join the hidden list; a folder is just removed.
        if (itemView.getApps() instanceof AppInfo2) {
            ArrayList<HiddenApp> hidden = ThemeUtils.getHiddenApps(pager.getContext());
            // No saved list yet means starting from an empty one.
            if (hidden == null) {
                hidden = new ArrayList<>();
            }
            HiddenApp entry = new HiddenApp();
            entry.packageName = ((AppInfo2) itemView.getApps()).packageName;
            entry.className = ((AppInfo2) itemView.getApps()).className;
            hidden.add(entry);
            ThemeUtils.setHiddenApps(pager.getContext(), hidden);
        }
        // The layout is saved only while the pager's status is DEFAULT.
        if (pager.statusView == ViewStyle.DEFAULT) {
            AppDataConverter.saveWidgetsAsync(pager.getContext(), pager.pages, pager.dockView);
        }
    }

    @Override
    public void onDeclined() {
    }
}

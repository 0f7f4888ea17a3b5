package app.drag;

import app.home.SwipePager;
import app.launcher.ui.BaseItemView;
import app.widget.store.AppDataConverter;
import callback.ConfirmCallback;

/**
 * Answer to the item menu's "Hide App" question: on confirm the item leaves every home page and
 * the dock (the app stays in the App Library), emptied pages go and the layout is saved.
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
        for (SwipePager page : pager.pages) {
            page.onAppUnbound(itemView);
        }
        pager.dockView.removeItem(itemView);
        pager.removeEmptyPages();
        if (pager.statusView == ViewStyle.DEFAULT) {
            AppDataConverter.saveWidgetsAsync(pager.getContext(), pager.pages, pager.dockView);
        }
    }

    @Override
    public void onDeclined() {
    }
}

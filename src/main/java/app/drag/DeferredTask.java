/*
 * Runnable whose kind picks its work: kind 1 hides the AppPager's first page view, while kind 0
 * and any other value start an asynchronous save of the pager's pages and dock through
 * AppDataConverter.
 */
package app.drag;

import android.view.View;

import app.widget.store.AppDataConverter;

/// tác vụ chạy sau dùng chung trong AppPager
public final class DeferredTask implements Runnable {
    public final int kind;
    public final AppPager owner;

    public DeferredTask(AppPager home, int kind) {
        this.kind = kind;
        // All three branches store the same owner, so kind only matters in run.
        switch (kind) {
            case 0:
                owner = home;
                break;
            case 1:
                owner = home;
                break;
            default:
                owner = home;
                break;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppDataConverter.saveWidgetsAsync(owner.getContext(), owner.pages, owner.dockView);
                break;
            case 1:
                owner.firstPageView.setVisibility(View.GONE);
                break;
            default:
                AppDataConverter.saveWidgetsAsync(owner.getContext(), owner.pages, owner.dockView);
                break;
        }
    }
}

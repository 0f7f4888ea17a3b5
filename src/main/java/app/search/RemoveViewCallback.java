/*
 * Dismiss callback given to the search overlay's AppListController: when the controller reports
 * dismissal, the overlay is removed directly from its AppPager host.
 */
package app.search;

import app.drag.AppPager;

import app.ui2.AppListController;

public final class RemoveViewCallback implements AppListController.DismissCallback {
    public final SearchOverlay owner;

    @Override
    public final void onDismiss() {
        SearchOverlay search = this.owner;
        AppPager pager = search.host;
        pager.removeView(search);
    }

    public RemoveViewCallback(SearchOverlay owner) {
        this.owner = owner;
    }
}

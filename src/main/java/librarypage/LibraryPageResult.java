package librarypage;

import app.drag.AppPager;
import app.home.widgets.LibraryResult;

/**
 * The library page's search list reporting to the pager: closing it leaves the search and
 * shows the category tiles again.
 */
public class LibraryPageResult implements LibraryResult {
    public final AppPager pager;

    public LibraryPageResult(AppPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClose() {
        // Hands the close to the pager's view; this class keeps no state beyond the pager.
        pager.pagerView.hideLibraryIfShown();
    }
}

/*
 * Deferred action, used as an animation end action, that sets one library pager view GONE: mode 0
 * hides the scroll view, and any other mode hides the search result panel.
 */
package app.home;

public final class HidePageRunnable implements Runnable {
    public final LibraryPager owner;
    public final int mode;

    public HidePageRunnable(LibraryPager libraryPager, int mode) {
        this.mode = mode;
        this.owner = libraryPager;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.scrollView.setVisibility(8);
                return;
            default:
                owner.libraryPage.setVisibility(8);
                return;
        }
    }
}

/*
 * Runnable that SearchBar posts 270 ms after it expands or collapses, once the slide has finished,
 * to show or hide the soft keyboard.
 */
package app.ui2;

import app.icons.ViewAnimUtil;

public final class DelayedSearchAction implements Runnable {
    public final SearchBar bar;
    public final int mode;

    // Mode 0 runs after the search was expanded, any other mode after it was collapsed
    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                int[] location = {0, 0};
                this.bar.getLocationInWindow(location);
                // The keyboard is shown only if the bar's left edge lies in the first quarter of
                // the screen. Otherwise the search collapses without notifying the listener, e.g.
                // at x = 400 on a 1080 px screen, where the limit is 270.
                if(location[0] < this.bar.getResources().getDisplayMetrics().widthPixels / 4) {
                    ViewAnimUtil.showKeyboard(this.bar.getContext(), this.bar.searchInput);
                    return;
                } else {
                    this.bar.collapseSearch(false);
                    return;
                }
            default:
                ViewAnimUtil.hideKeyboard(this.bar.getContext(), this.bar.searchInput);
                return;
        }
    }

    public DelayedSearchAction(SearchBar searchBar, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
            case 1:
                this.bar = searchBar;
                return;
            default:
                this.bar = searchBar;
        }
    }
}

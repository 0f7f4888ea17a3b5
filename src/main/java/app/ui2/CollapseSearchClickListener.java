/*
 * Click handler for the search bar's cancel button: it collapses the search and tells the bar's
 * listener that it closed.
 */
package app.ui2;

import android.view.View;

public final class CollapseSearchClickListener implements View.OnClickListener {
    public final SearchBar bar;

    @Override
    public final void onClick(View view) {
        this.bar.collapseSearch(true);
    }

    public CollapseSearchClickListener(SearchBar searchBar) {
        this.bar = searchBar;
    }
}

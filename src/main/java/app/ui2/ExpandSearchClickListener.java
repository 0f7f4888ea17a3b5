/*
 * Click handler for the overlay that covers the collapsed search field; a tap expands the search
 * and opens it.
 */
package app.ui2;

import android.view.View;

public final class ExpandSearchClickListener implements View.OnClickListener {
    public final SearchBar bar;

    @Override
    public final void onClick(View view) {
        this.bar.expandSearch();
    }

    public ExpandSearchClickListener(SearchBar searchBar) {
        this.bar = searchBar;
    }
}

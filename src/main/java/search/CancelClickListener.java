package search;

import android.view.View;

/**
 * The Cancel text beside the search bar: closes the search screen.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final SearchView searchBox;

    public CancelClickListener(SearchView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public void onClick(View view) {
        // The same path as every close: the query is cleared and result is told.
        searchBox.hide();
    }
}

/*
 * Result-list listener that keeps the SearchOverlay it serves and is handed to
 * SearchResultsAdapter.
 */
package app.search;

import app.lists.SearchResultsAdapter;

public final class SearchItemListener implements SearchResultsAdapter.Listener {
    public final SearchOverlay owner;

    public SearchItemListener(SearchOverlay owner) {
        this.owner = owner;
    }
}

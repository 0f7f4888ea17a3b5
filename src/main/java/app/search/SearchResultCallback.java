/*
 * Handler callback for the search overlay's load: on any message it appends the shared results
 * list to both allItems and items and refreshes the list. The message itself is not read, so every
 * delivered message appends the whole list again. Returning true marks the message handled.
 */
package app.search;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import app.lists.SearchResultsAdapter;

public final class SearchResultCallback implements Handler.Callback {
    public final SearchOverlay owner;
    public final ArrayList results;

    @Override
    public final boolean handleMessage(Message msg) {
        SearchOverlay search = this.owner;
        ArrayList result = this.results;
        SearchResultsAdapter adapter = search.resultsAdapter;
        adapter.allItems.addAll(result);
        adapter.items.addAll(result);
        adapter.notifyDataSetChanged();
        return true;
    }

    public SearchResultCallback(SearchOverlay owner, ArrayList results) {
        this.owner = owner;
        this.results = results;
    }
}

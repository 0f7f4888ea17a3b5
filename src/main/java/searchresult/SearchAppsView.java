package searchresult;

import android.content.Context;

import search.SearchResult;
import searchpanel.SuggestionPanel;

/**
 * The apps section of the search results: the apps whose label holds the query.
 */
public class SearchAppsView extends SuggestionPanel {
    public SearchAppsView(Context context) {
        // Built without a result; setSearchResult supplies the one whose onClose a tap calls.
        super(context, null);
        titleView.setVisibility(GONE);
        // Hidden until apps are set.
        setVisibility(GONE);
    }

    public void setSearchResult(SearchResult result) {
        this.result = result;
    }
}

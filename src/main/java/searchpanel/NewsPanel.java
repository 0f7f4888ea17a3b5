package searchpanel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import search.SearchResult;

/**
 * The news card of the search screen: the apps of the library's news category.
 */
public class NewsPanel extends SuggestionPanel {
    public NewsPanel(Context context, SearchResult result) {
        super(context, result);
        // The platform gives the localized title of the news category, so it follows the device
        // language.
        titleView.setText(ApplicationInfo.getCategoryTitle(context, ApplicationInfo.CATEGORY_NEWS));
    }
}

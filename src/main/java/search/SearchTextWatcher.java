/*
 * Runs each edit of the search field as a trimmed query across every result section. The apps
 * section gets only apps whose shown label contains the query, ignoring case. The web, files and
 * contacts sections receive the raw trimmed text. The footer of suggestion panels is visible only
 * while the query is empty.
 */
package search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

import app.launcher.AppInfo2;

/**
 * Runs the typed query against the result sections: apps by label, the web, files and contacts.
 * An empty query shows no results, only the suggestion panels.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchView searchBox;

    public SearchTextWatcher(SearchView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = s.toString().trim();
        String lower = query.toLowerCase();
        ArrayList<AppInfo2> found = new ArrayList<>();
        if (!query.isEmpty()) {
            for (AppInfo2 app : searchBox.apps) {
                // A non-empty custom label replaces the app's label for matching.
                String label = app.customLabel == null || app.customLabel.isEmpty() ? app.label : app.customLabel;
                // Substring match, so "cam" finds "Camera" and "Webcam".
                if (label.toLowerCase().contains(lower)) {
                    found.add(app);
                }
            }
        }
        // An empty query passes an empty list, which clears the apps section.
        searchBox.appsView.setApps(found);
        searchBox.webView.setQuery(query);
        searchBox.filesView.search(query);
        searchBox.contactsView.search(query);
        searchBox.footerView.setVisibility(query.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Shows a single row with the typed text that opens a web search for it in a browser. setQuery
 * rebuilds the row on each change and hides the section for an empty query.
 */
package searchresult;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.dortanix.launcheriphone.R;

import searchpanel.SuggestionPanel;

/**
 * The web section of the search results: one row that opens a browser on the query.
 */
public class SearchWebView extends SuggestionPanel {
    public SearchWebView(Context context) {
        super(context, null);
        titleView.setVisibility(GONE);
    }

    public void setQuery(final String query) {
        content.removeAllViews();
        if (query.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        View row = addRow(query);
        ((ImageView) ((ViewGroup) row).getChildAt(0)).setImageResource(R.drawable.safari_icon);
        row.setOnClickListener(v -> {
            // Uri.encode escapes the query for the q parameter, e.g. "a b" becomes "a%20b".
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(query)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without a browser, a toast appears instead of a crash.
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), R.string.no_browser, Toast.LENGTH_SHORT).show();
            }
        });
        setVisibility(VISIBLE);
    }
}

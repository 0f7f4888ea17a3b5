/*
 * Searches shared storage through MediaStore for files whose display name contains the query, most
 * recently modified first, and lists up to five as rows. search stores the query and runs the
 * provider read on a new thread. show, posted back to the main thread, ignores any answer that
 * belongs to an older query. A tap asks another app to view the file.
 */
package searchresult;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import search.SearchResult;
import searchpanel.SuggestionPanel;

/**
 * The files section of the search results: up to five files in shared storage whose name holds
 * the query, newest first, read off the main thread. A tap opens the file.
 */
public class SearchFilesView extends SuggestionPanel {
    /** The last query asked; an answer to an older one is dropped. */
    public String query = "";

    public SearchFilesView(Context context) {
        super(context, null);
        titleView.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setSearchResult(SearchResult result) {
        this.result = result;
    }

    public void search(final String query) {
        this.query = query;
        // An empty query clears the list at once, without starting a thread.
        if (query.isEmpty()) {
            show(query, new ArrayList<>());
            return;
        }
        new Thread(() -> {
            final ArrayList<String[]> files = new ArrayList<>();
            // "external" is the shared-storage volume; each row's id is appended to this URI to
            // form that file's content URI.
            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.MIME_TYPE};
            try (Cursor cursor = getContext().getContentResolver().query(uri, projection,
                    MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ?", new String[]{"%" + query + "%"},
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
                while (cursor != null && files.size() < 5 && cursor.moveToNext()) {
                    // Each entry holds the content URI, the display name and the MIME type, in
                    // that order, because show reads them by index.
                    files.add(new String[]{ContentUris.withAppendedId(uri, cursor.getLong(0)).toString(),
                            cursor.getString(1), cursor.getString(2)});
                }
            } catch (SecurityException e) {
                // Without storage access no file is listed.
            }
            post(() -> show(query, files));
        }).start();
    }

    private void show(String asked, ArrayList<String[]> files) {
        if (!asked.equals(query)) {
            return;
        }
        content.removeAllViews();
        for (final String[] file : files) {
            View row = addRow(file[1]);
            ((ImageView) ((ViewGroup) row).getChildAt(0)).setImageResource(R.drawable.ic_files);
            row.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(file[0]), file[2]);
                // NEW_TASK lets the view's context start the activity without being an activity
                // itself. The read grant lets the viewing app open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    getContext().startActivity(intent);
                    // The search closes only when a viewer has started. Otherwise a toast appears
                    // and the results stay.
                    result.onClose();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), R.string.cancel_not_open, Toast.LENGTH_SHORT).show();
                }
            });
        }
        setVisibility(files.isEmpty() ? GONE : VISIBLE);
    }
}

/*
 * Searches contact phone entries by name as the user types and lists up to five as rows of name
 * and number. search records the query, reads the provider on a new thread and posts the result
 * back to the main thread. show drops any answer whose query is no longer the current one, so only
 * the latest search fills the list. A tap hands the contact to contactResult, which must be set
 * first.
 */
package searchresult;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import app.contact.Contact;
import searchpanel.SuggestionPanel;

/**
 * The contacts section of the search results: up to five contacts from the contacts provider
 * whose name holds the query, read off the main thread. A tap goes to contactResult.
 */
public class SearchContactsView extends SuggestionPanel {
    public interface ContactResult {
        void onContactClick(Contact contact);
    }

    public ContactResult contactResult;
    /** The last query asked; an answer to an older one is dropped. */
    public String query = "";

    public SearchContactsView(Context context) {
        super(context, null);
        titleView.setText(R.string.phone);
        setVisibility(GONE);
    }

    public void setContactResult(ContactResult contactResult) {
        this.contactResult = contactResult;
    }

    public void search(final String query) {
        this.query = query;
        // An empty query or a missing contacts permission clears the list at once on the calling
        // thread, without starting a thread.
        if (query.isEmpty() || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            show(query, new ArrayList<>());
            return;
        }
        new Thread(() -> {
            final ArrayList<Contact> contacts = new ArrayList<>();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
            // The query sits inside SQL LIKE wildcards, so "an" matches any name containing "an",
            // and a % or _ typed by the user also acts as a wildcard.
            try (Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?",
                    new String[]{"%" + query + "%"}, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
                while (cursor != null && contacts.size() < 5 && cursor.moveToNext()) {
                    Contact contact = new Contact();
                    contact.name = cursor.getString(0);
                    contact.phone = cursor.getString(1);
                    contact.photo = cursor.getString(2);
                    contacts.add(contact);
                }
            }
            // Views may only be changed on the main thread, so the list is handed back through
            // post.
            post(() -> show(query, contacts));
        }).start();
    }

    private void show(String asked, ArrayList<Contact> contacts) {
        // Example: typing "an" and then "ann" starts two threads; if the answer for "an" arrives
        // last, it is ignored.
        if (!asked.equals(query)) {
            return;
        }
        content.removeAllViews();
        for (final Contact contact : contacts) {
            View row = addRow(contact.name + "\n" + contact.phone);
            ImageView icon = (ImageView) ((ViewGroup) row).getChildAt(0);
            if (contact.photo != null) {
                icon.setImageURI(Uri.parse(contact.photo));
            } else {
                icon.setImageResource(R.drawable.contact_icon);
            }
            row.setOnClickListener(v -> contactResult.onContactClick(contact));
        }
        setVisibility(contacts.isEmpty() ? GONE : VISIBLE);
    }
}

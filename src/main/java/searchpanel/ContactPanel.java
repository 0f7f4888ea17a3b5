/*
 * Fills the phone card with starred contacts from the contacts provider, sorted by name, each
 * shown as a grid cell with its photo or a default icon. load clears the card first, so it can be
 * called again to refresh. A tap dials through ViewAnimUtil.callPhone and then closes the search
 * through result.
 */
package searchpanel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortanix.launcheriphone.R;

import app.contact.Contact;
import app.icons.ViewAnimUtil;
import search.SearchResult;

/**
 * The contacts card of the search screen: up to four starred contacts; a tap calls one.
 */
public class ContactPanel extends SuggestionPanel {
    public ContactPanel(Context context, SearchResult result) {
        super(context, result);
        titleView.setText(R.string.phone);
    }

    /** Reads the starred contacts from the contacts provider (READ_CONTACTS must be granted). */
    public void load() {
        content.removeAllViews();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
        try (Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, ContactsContract.CommonDataKinds.Phone.STARRED + " = ?", new String[]{"1"},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            int count = 0;
            // The count test runs before moveToNext, so at most four rows are read and the cursor
            // is never moved a fifth time; a null cursor gives no rows. Example: six starred
            // contacts give cells for the first four by name.
            while (cursor != null && count++ < 4 && cursor.moveToNext()) {
                final Contact contact = new Contact();
                contact.name = cursor.getString(0);
                contact.phone = cursor.getString(1);
                contact.photo = cursor.getString(2);
                View cell = addCell(contact.name);
                // addCell adds the ImageView first, so child 0 of the cell is the icon.
                ImageView icon = (ImageView) ((ViewGroup) cell).getChildAt(0);
                if (contact.photo != null) {
                    icon.setImageURI(Uri.parse(contact.photo));
                } else {
                    icon.setImageResource(R.drawable.contact_icon);
                }
                cell.setOnClickListener(v -> {
                    ViewAnimUtil.callPhone(getContext(), contact.phone);
                    result.onClose();
                });
            }
        }
        // With no starred contacts the card is hidden, not shown with only its title.
        setVisibility(content.getChildCount() == 0 ? GONE : VISIBLE);
    }
}

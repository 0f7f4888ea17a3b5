package app.widgets.contacts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract;

import com.dortanix.launcheriphone.R;

import app.picker.WidgetBase;
import app.widget.ContactListTheme;

/**
 * Sheet for the contacts widget, opened once the contacts permission is granted: previews list
 * the first contacts of the device (2, 4 and 8 by size).
 */
public class ContactsWidget extends WidgetBase {
    public ContactsWidget(Context context) {
        super(context);
        setHeader(context.getString(R.string.phone), R.drawable.sel_add_widget_blue);
        icon.setImageResource(R.drawable.icon_app_launcher);
        setTitleAndContent(new int[]{R.string.phone}, new int[]{R.string.permission});
        widgetItem = new ContactListTheme(2, 2, context.getString(R.string.phone));
        updateImages();
    }

    @Override
    public void updateImages() {
        // Names shown per preview, indexed by preview size: 2, 4, then 8.
        int[] counts = {2, 4, 8};
        for (int i = 0; i < 3; i++) {
            StringBuilder names = new StringBuilder();
            // The query runs once per preview, and each run reads from the start of the
            // alphabetical list.
            try (Cursor c = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null,
                    ContactsContract.Contacts.DISPLAY_NAME + " ASC")) {
                for (int n = 0; c != null && n < counts[i] && c.moveToNext(); n++) {
                    names.append(c.getString(0)).append('\n');
                }
            } catch (Exception ignored) {
            }
            // trim drops the trailing newline. With no contacts or a failed query, the preview
            // text is empty.
            showTextPreview(i, names.toString().trim(), Color.WHITE, Color.BLACK, 3.6f);
        }
    }
}

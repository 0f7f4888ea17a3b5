/*
 * Shows an editable field holding the note of one widget, read from shared preferences when the
 * card is filled and written back when it closes.
 */
package detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import app.launcher.AppItemInfo;

/** Detail of the notes widget: the note of this widget, edited in place and kept on close. */
public class NotesDetailView extends WidgetDetailView {
    private EditText note;
    private String key;

    public NotesDetailView(Context context) {
        super(context);
    }

    @Override
    public void fill(AppItemInfo info) {
        line(info.label, true);
        // The key is per item: a widget with itemId 7 stores its note under note_7.
        key = "note_" + info.itemId;
        note = new EditText(getContext());
        note.setText(prefs().getString(key, ""));
        card.addView(note, -1, -2);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("sharedpreferences", 0);
    }

    @Override
    public void close() {
        // Saves only when fill has created the field; apply writes in the background, then the
        // fade-out starts.
        if (note != null) prefs().edit().putString(key, note.getText().toString()).apply();
        super.close();
    }
}

/*
 * Shows today's full date as the title, then up to five upcoming events from the calendar
 * provider, each as a short date and time followed by its title.
 */
package detail;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.text.DateFormat;
import java.util.Date;

import app.launcher.AppItemInfo;

/** Detail of the calendar widget: today's date and the device's next five events. */
public class CalendarDetailView extends WidgetDetailView {
    public CalendarDetailView(Context context) {
        super(context);
    }

    @Override
    public void fill(AppItemInfo info) {
        line(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()), true);
        // Asks for events starting at or after now, earliest first; try-with-resources closes the
        // cursor, and any failure, such as a missing calendar permission, is swallowed, leaving
        // the card with the lines already added.
        try (Cursor c = getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART},
                CalendarContract.Events.DTSTART + " >= ?", new String[]{String.valueOf(System.currentTimeMillis())},
                CalendarContract.Events.DTSTART + " ASC")) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
            // The loop ends after five rows, at the end of the cursor, or at once if the query
            // returned null; column 1 is the start in milliseconds, column 0 the title.
            for (int n = 0; c != null && n < 5 && c.moveToNext(); n++) {
                line(format.format(new Date(c.getLong(1))) + "  " + c.getString(0), false);
            }
        } catch (Exception ignored) {
        }
    }
}

package app.widgets.calendar;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.CalendarContract;

import com.dortanix.launcheriphone.R;

import java.text.DateFormat;
import java.util.Date;

import app.picker.WidgetBase;
import app.widget.DayTheme;

/**
 * Sheet for the calendar widget, opened once the calendar permission is granted: previews show
 * today's date and the device's next events.
 */
public class CalendarWidget extends WidgetBase {
    public CalendarWidget(Context context) {
        super(context);
        setHeader(context.getString(R.string.title_clock), R.drawable.sel_add_widget_blue);
        icon.setImageResource(R.drawable.icon_app_launcher);
        setTitleAndContent(new int[]{R.string.title_clock}, new int[]{R.string.permission});
        widgetItem = new DayTheme(2, 2, context.getString(R.string.title_clock));
        updateImages();
    }

    @Override
    public void updateImages() {
        CharSequence text = today(getContext());
        // All three preview sizes show the same text in the same colours.
        for (int i = 0; i < 3; i++) showTextPreview(i, text, Color.WHITE, Color.BLACK, 3.6f);
    }

    /** Today's date and the titles of the device's next three events, a line each. */
    public static CharSequence today(Context context) {
        StringBuilder text = new StringBuilder(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()));
        long now = System.currentTimeMillis();
        // Only events starting at or after now, earliest first. A failed query, such as one made
        // without the permission, is swallowed and leaves just the date.
        try (Cursor c = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, CalendarContract.Events.DTSTART + " >= ?",
                new String[]{String.valueOf(now)}, CalendarContract.Events.DTSTART + " ASC")) {
            // At most three titles, each on its own line. A null cursor adds nothing.
            for (int n = 0; c != null && n < 3 && c.moveToNext(); n++) text.append('\n').append(c.getString(0));
        } catch (Exception ignored) {
        }
        return text;
    }
}

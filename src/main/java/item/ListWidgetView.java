package item;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.TextView;

/** List widget: the device's next calendar events, as many as the size holds. */
public class ListWidgetView extends WidgetView {
    public ListWidgetView(Context context) {
        super(context);
    }

    @Override
    public void bind() {
        StringBuilder list = new StringBuilder(getApps().label);
        try (Cursor c = getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, CalendarContract.Events.DTSTART + " >= ?",
                new String[]{String.valueOf(System.currentTimeMillis())}, CalendarContract.Events.DTSTART + " ASC")) {
            for (int n = 0; c != null && n < getApps().area() / 2 && c.moveToNext(); n++) {
                list.append("\n• ").append(c.getString(0));
            }
        } catch (Exception ignored) {
        }
        TextView text = text();
        text.setText(list);
        cardView.addView(text, -1, -1);
    }
}

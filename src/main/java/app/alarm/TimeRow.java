package app.alarm;

import android.content.Context;
import android.widget.TextView;

/** A time row of the alarm dialog, kept in the "sharedpreferences" file under its key. */
public class TimeRow extends TextView {
    public final String key;

    public TimeRow(Context context, String key) {
        super(context);
        this.key = key;
    }

    public void setTime(int hour, int minute) {
        // Stored as minutes since midnight, so 07:30 becomes 450. apply writes in the background.
        getContext().getSharedPreferences("sharedpreferences", 0).edit().putInt(key, hour * 60 + minute).apply();
    }
}

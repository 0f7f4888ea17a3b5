package app.alarm;

import android.content.Context;

/** The wake-up time of the alarm dialog. */
public class DefaultCache extends TimeRow {
    public DefaultCache(Context context) {
        super(context, "alarm_time");
    }
}

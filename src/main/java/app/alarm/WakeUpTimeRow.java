package app.alarm;

import android.content.Context;

/** The wake-up time of the alarm dialog. */
public class WakeUpTimeRow extends TimeRow {
    public WakeUpTimeRow(Context context) {
        // The wake-up time is stored under "alarm_time"; changing the key loses the saved time.
        super(context, "alarm_time");
    }
}

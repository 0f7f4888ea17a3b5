package app.alarm;

import android.content.Context;

/** The bedtime of the alarm dialog. */
public class BedTimeRow extends TimeRow {
    public BedTimeRow(Context context) {
        // "bed_time" is the preferences key, so changing it loses the stored bedtime.
        super(context, "bed_time");
    }
}

package app.alarm;

import android.content.Context;

/** The bedtime of the alarm dialog. */
public class ExportCache extends TimeRow {
    public ExportCache(Context context) {
        super(context, "bed_time");
    }
}

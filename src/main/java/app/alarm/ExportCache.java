package app.alarm;

import android.content.Context;

import app.search.TaskRunnable;

/** The bedtime of the alarm dialog. */
public class ExportCache extends TimeRow {
    public ExportCache(Context context) {
        super(context, "bed_time");
    }

    @Override
    public TaskRunnable picker() {
        return new TaskRunnable(this);
    }
}

package app.alarm;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** Writes the picked time back to its ExportCache row. */
public class ExportTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ExportCache cache;

    public ExportTimeSetListener(ExportCache cache) {
        this.cache = cache;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        cache.setTime(hourOfDay, minute);
    }
}

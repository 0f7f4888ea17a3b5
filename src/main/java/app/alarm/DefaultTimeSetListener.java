package app.alarm;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** Writes the picked time back to its time row. */
public class DefaultTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final TimeRow cache;

    public DefaultTimeSetListener(TimeRow cache) {
        this.cache = cache;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        cache.setTime(hourOfDay, minute);
    }
}

package app.alarm;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** Writes the picked time back to its time row. */
public class TimeRowSetListener implements TimePickerDialog.OnTimeSetListener {
    public final TimeRow row;

    public TimeRowSetListener(TimeRow row) {
        this.row = row;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay runs from 0 to 23, so the stored value stays within 0 to 1439.
        row.setTime(hourOfDay, minute);
    }
}

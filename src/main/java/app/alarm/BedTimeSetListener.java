package app.alarm;

/** Writes the picked time back to its bedtime row. */
public class BedTimeSetListener extends TimeRowSetListener {
    public BedTimeSetListener(BedTimeRow row) {
        // Only bedtime rows are accepted; the time is written through TimeRow.setTime under that
        // row's key.
        super(row);
    }
}

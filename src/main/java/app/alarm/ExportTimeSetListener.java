package app.alarm;

/** Writes the picked time back to its ExportCache row. */
public class ExportTimeSetListener extends DefaultTimeSetListener {
    public ExportTimeSetListener(ExportCache cache) {
        super(cache);
    }
}

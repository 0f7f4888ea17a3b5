package settings;

import android.view.ViewGroup;

import app.picker.WidgetBase;

/**
 * End actions of the widget sheet's animations: kind 0 detaches the sheet once it has slid away,
 * kind 1 finishes the opening (header button chosen from showBack).
 */
public class SettingsRunnable implements Runnable {
    public final WidgetBase sheet;
    public final int kind;

    public SettingsRunnable(WidgetBase sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 is treated as detach.
        if (kind == 1) {
            sheet.onOpened();
        } else if (sheet.getParent() != null) {
            ((ViewGroup) sheet.getParent()).removeView(sheet);
        }
    }
}

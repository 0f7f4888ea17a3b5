package detail;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

import app.launcher.AppItemInfo;

/** Detail of a basic widget: its name and today's date. */
public class BasicDetailView extends WidgetDetailView {
    public BasicDetailView(Context context) {
        super(context);
    }

    @Override
    public void fill(AppItemInfo info) {
        line(info.label, true);
        // The date is taken once when the card is filled and is not refreshed.
        line(DateFormat.getDateInstance(DateFormat.FULL).format(new Date()), false);
    }
}

/*
 * Shows the short time as the title, the full date, and the battery percentage when a sticky
 * battery intent exists; time and date come from one Date, so they agree.
 */
package detail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.text.DateFormat;
import java.util.Date;

import app.launcher.AppItemInfo;

/** Detail of the combined widget: time, date and battery level together. */
public class ComboDetailView extends WidgetDetailView {
    public ComboDetailView(Context context) {
        super(context);
    }

    @Override
    public void fill(AppItemInfo info) {
        Date now = new Date();
        line(DateFormat.getTimeInstance(DateFormat.SHORT).format(now), true);
        line(DateFormat.getDateInstance(DateFormat.FULL).format(now), false);
        // A null receiver reads the last sticky battery broadcast without registering anything;
        // with none, the percentage line is left out.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            // Clamping the scale to 1 avoids division by zero; level 3 at scale 4 shows 75%.
            int scale = Math.max(1, battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
            line(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale + "%", false);
        }
    }
}

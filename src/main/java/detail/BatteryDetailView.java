/*
 * Shows the battery widget's label, then the current charge percentage, the charging state and the
 * temperature, read from the sticky battery broadcast each time fill runs.
 */
package detail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.launcher.AppItemInfo;

/** Detail of the battery widget: level, charging state and temperature of the device battery. */
public class BatteryDetailView extends WidgetDetailView {
    public BatteryDetailView(Context context) {
        super(context);
    }

    @Override
    public void fill(AppItemInfo info) {
        line(info.label, true);
        // A null receiver only returns the last sticky battery intent and subscribes to nothing;
        // null means no such broadcast, so the card keeps just the label.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Scale is clamped to at least 1 so a zero scale cannot divide by zero; level 45 at scale
        // 50 gives 45 * 100 / 50 = 90%.
        int scale = Math.max(1, battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        line(level * 100 / scale + "%", true);
        line(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                ? "Charging" : "On battery", false);
        // The extra is in tenths of a degree, so 287 is shown as 28.7 °C.
        line(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f + " °C", false);
    }
}

/*
 * Fills the device card with manufacturer and model as the title, the Android release, then free
 * over total storage and free over total memory, each as human-readable sizes.
 */
package detail;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import app.launcher.AppItemInfo;

/** Detail of the device widget: model, Android version, free storage and memory. */
public class DeviceDetailView extends WidgetDetailView {
    public DeviceDetailView(Context context) {
        super(context);
    }

    @Override
    public void fill(AppItemInfo info) {
        Context context = getContext();
        line(Build.MANUFACTURER + " " + Build.MODEL, true);
        line("Android " + Build.VERSION.RELEASE, false);
        // Storage is measured on the filesystem that holds app data, at the moment fill runs.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        line(Formatter.formatFileSize(context, stat.getAvailableBytes()) + " / "
                + Formatter.formatFileSize(context, stat.getTotalBytes()), false);
        // getMemoryInfo fills the MemoryInfo passed to it; availMem and totalMem are read only
        // after that call.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        line(Formatter.formatFileSize(context, memory.availMem) + " / "
                + Formatter.formatFileSize(context, memory.totalMem), false);
    }
}

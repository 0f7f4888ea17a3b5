/*
 * Rebuilds the panel's widgetList from a raw list of AppWidgetProviderInfo, grouping providers by
 * package. A package gets an entry only if getArrAllApp() holds an app with that package name. It
 * then signals the handler with message 1.
 */
package widget;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Handler;

import java.util.List;

import app.drag.AppPager;
import app.launcher.AppInfo2;
import app.picker.WidgetData;

public final class WidgetLoader implements Runnable {

    public final AppWidgetPanel panel;
    public final List widgets;
    public final AppPager appSource;
    public final Handler handler;

    public WidgetLoader(AppWidgetPanel panel, List widgets, AppPager appSource, Handler handler) {
        this.panel = panel;
        this.widgets = widgets;
        this.appSource = appSource;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The list is cleared first, so a repeated run does not pile up entries or leading nulls.
        panel.widgetList.clear();

        loop: for (AppWidgetProviderInfo widget : (List<AppWidgetProviderInfo>)widgets) {
            String widgetPkg = widget.provider.getPackageName();

            boolean flag = true;
            // A provider whose package already has an entry joins that entry's providers. The
            // search is linear, so the whole run is quadratic in the number of packages.
            for (WidgetData d : panel.widgetList) {
                if (d.appInfo.packageName.equals(widgetPkg)) {
                    d.providers.add(widget);
                    flag = false;
                    break;
                }
            }

            if (!flag) continue;

            // Only the first provider of a package creates an entry. If no app matches, the
            // provider is dropped. Example: providers A1, B1, A2 with only app A give [A(A1, A2)].
            for (AppInfo2 ai : appSource.getArrAllApp()) {
                if (ai.packageName.equals(widgetPkg)) {
                    panel.widgetList.add(new WidgetData(ai, widget));
                    continue loop;
                }
            }
        }
        // Leading null entry at the top of the list
        panel.widgetList.add(0, null);

        // The message carries only what = 1 and no data.
        handler.sendEmptyMessage(1);
    }
}

package app.picker;

import android.appwidget.AppWidgetProviderInfo;

import java.util.ArrayList;

import app.launcher.AppInfo2;

/** One installed app with all of its widget providers; the first comes with the constructor. */
public class WidgetData {
    public final AppInfo2 appInfo;
    /**
     * Never empty after construction, because the constructor always adds the first provider.
     */
    public final ArrayList<AppWidgetProviderInfo> providers = new ArrayList<>();

    public WidgetData(AppInfo2 appInfo, AppWidgetProviderInfo provider) {
        this.appInfo = appInfo;
        providers.add(provider);
    }
}

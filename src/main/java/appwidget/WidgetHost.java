package appwidget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import widgethost.LauncherWidgetHostView;

/** The launcher's app-widget host; its views are LauncherWidgetHostViews. */
public class WidgetHost extends AppWidgetHost {
    public WidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        // Every bound widget gets a LauncherWidgetHostView, whatever its id or provider; only the
        // context is passed on.
        return new LauncherWidgetHostView(context);
    }
}

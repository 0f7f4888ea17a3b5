/*
 * Widget option whose onSave binds the chosen app widget to the home screen. It closes the
 * settings and widget picker views, records the current item as pager.widgetHost, and allocates a
 * widget id from the activity's AppWidgetHost. If the system allows binding directly, the widget's
 * provider info is passed to the activity's configure step. Otherwise the ACTION_APPWIDGET_BIND
 * activity is started with the id, the provider and its profile, so the system can ask the user.
 * Nothing is allocated or bound when the activity has no widget host.
 */
package app.widget2;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dortanix.launcheriphone.HomeActivity;
import com.dortanix.launcheriphone.HomeActivityHolder;


import app.launcher.AppItemInfo;

import app.picker.WidgetBase;

import app.widget.PackageOverlayTheme;

public class WidgetBinder extends WidgetBase {
    /**
     * Must be set before onSave runs, which reads its provider component and its profile.
     */
    public AppWidgetProviderInfo providerInfo;

    @Override
    public void onSave() {
        // This cast assumes the item is a PackageOverlayTheme.
        AppItemInfo appInfo = widgetItem;
        AppWidgetProviderInfo widgetProvider = providerInfo;

        pager.settingsView.close(true);
        pager.widgetPickerView.hide();
        pager.widgetHost = (PackageOverlayTheme) appInfo;

        // pager.homeCallback must be a HomeActivityHolder; its activity supplies the widget host
        // and the manager.
        HomeActivityHolder holder = (HomeActivityHolder) pager.homeCallback;
        HomeActivity activity = holder.activity;

        AppWidgetHost host = activity.widgetHost;
        // Without a host, the closing of the views above is the only effect of onSave.
        if (host != null) {
            int widgetId = host.allocateAppWidgetId();

            boolean bound = activity.appWidgetManager.bindAppWidgetIdIfAllowed(
                    widgetId,
                    widgetProvider.provider
            );

            if (!bound) {
                // Ask system for permission/bind activity
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, widgetProvider.provider);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, widgetProvider.getProfile());

                // Request code 50 marks this bind request when the activity receives the result;
                // the newly allocated id travels in EXTRA_APPWIDGET_ID.
                activity.startActivityForResult(intent, 50);
            } else {
                // Bound already, configure it
                AppWidgetProviderInfo info = activity.appWidgetManager.getAppWidgetInfo(widgetId);
                activity.configureWidget(activity, widgetId, info);
            }
        }
    }

    public WidgetBinder(Context context) {
        super(context);
        // The base view is hidden as soon as this option is constructed.
        view.setVisibility(View.GONE);
    }
}

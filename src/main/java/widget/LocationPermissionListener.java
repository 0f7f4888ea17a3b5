/*
 * Handles the result of a multi-permission location request for the widget panel. If anything is
 * refused, only a toast appears. If everything is granted, a LocationFetcher is built around a
 * MaskedIntArray holding the panel and widgetId. The code then checks whether a location provider
 * is on: if so, it shows a loading message and requests a location; if not, it posts a
 * LocationFetcherTask after 200 ms.
 */
package widget;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dortanix.launcheriphone.R;

import java.util.List;

import app.icons.AppHelper;
import dialogs.LoadingDialog;
import location.LocationFetcher;
import location.LocationFetcherTask;
import location.LocationResultCallback;

public class LocationPermissionListener implements MultiplePermissionsListener {

    public final AppWidgetPanel panel;
    public final int widgetId;

    public LocationPermissionListener(AppWidgetPanel panel, int widgetId) {
        this.panel = panel;
        this.widgetId = widgetId;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // The cast requires the panel to have been created with an Activity context. Any other
            // context throws ClassCastException here.
            Activity activity = (Activity)panel.getContext();
            LocationFetcher fetcher = new LocationFetcher(activity, new MaskedIntArray(panel, widgetId));
            LocationManager locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = false;
            try {
                // Any exception from the provider check is swallowed, leaving the flag false. The
                // code then treats that provider as off.
                gpsEnabled = locationManager.isProviderEnabled("gps");
            } catch (Exception e) {
                //ignored
            }
            boolean networkEnabled = false;
            try {
                networkEnabled = locationManager.isProviderEnabled("network");
            } catch (Exception e) {
                //ignored
            }
            // One enabled provider is enough to request a location. With neither enabled, the
            // fetcher task runs after a 200 ms delay instead, with 0 as its second argument.
            if (gpsEnabled || networkEnabled) {
                if (fetcher.loadingDialog == null) {
                    fetcher.loadingDialog = new LoadingDialog(fetcher.activity);
                }
                fetcher.loadingDialog.showMessage(R.string.fetching_location);
                AppHelper.requestLocation(fetcher.activity, new LocationResultCallback(fetcher));
            } else {
                (new Handler()).postDelayed(new LocationFetcherTask(fetcher, 0), 200L);
            }
        } else {
            // This is reached when any one of the requested permissions is not granted.
            Toast.makeText(this.panel.getContext(), this.panel.getContext().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
        }

    }
}

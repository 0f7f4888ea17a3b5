/*
 * Receives Dexter's answer to the calendar permission request on behalf of the widget panel. It
 * reads panel.host and panel.panelView only when a grant arrives, so the panel must already be
 * attached to a host by then.
 */
package widget;

import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dortanix.launcheriphone.R;

import app.widgets.calendar.CalendarWidget;

/**
 * Single-permission listener. A grant opens CalendarWidget in the host settings panel; a
 * denial only shows a toast.
 */
public class CalendarPermissionListener implements PermissionListener {

    public final AppWidgetPanel panel;

    public CalendarPermissionListener(AppWidgetPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        Toast.makeText(panel.getContext(), panel.getContext().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A new CalendarWidget is built on each grant.
        panel.host.showSettings(new CalendarWidget(panel.getContext()), panel.panelView, true);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // The rationale step passes straight through, so the request continues without any
        // explanation shown first.
        token.continuePermissionRequest();
    }
}

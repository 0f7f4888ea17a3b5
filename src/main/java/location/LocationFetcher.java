package location;

import android.app.Activity;

import dialogs.LoadingDialog;
import widget.AppWidgetPanel;
import widget.MaskedIntArray;

/**
 * Location fetch for a widget being added from the widget panel: while it runs a loading dialog
 * shows; the result opens the widget (its id in the MaskedIntArray) on the panel.
 */
public class LocationFetcher {
    public final Activity activity;
    public final MaskedIntArray target;
    /**
     * May stay null; finish() checks before dismissing.
     */
    public LoadingDialog loadingDialog;

    public LocationFetcher(Activity activity, MaskedIntArray target) {
        this.activity = activity;
        this.target = target;
    }

    /** Ends the fetch: the dialog goes and the panel opens the widget's sheet. */
    public void finish() {
        // target.values must be an AppWidgetPanel, or the cast on the next line throws.
        if (loadingDialog != null) loadingDialog.dismiss();
        ((AppWidgetPanel) target.values).addFeature(target.mask);
    }
}

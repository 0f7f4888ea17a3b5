package app.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Download button of the assistive touch (kind 0), lock screen (1) and control centre (2) offers:
 * opens the store page of the search for that feature, then closes the dialog.
 */
public final class DownloadButtonListener implements View.OnClickListener {
    public final SettingsView settingsView;
    public final Dialog dialog;
    public final int kind;

    public DownloadButtonListener(SettingsView settingsView, Dialog dialog, int kind) {
        this.settingsView = settingsView;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = settingsView.getContext();
        // Any kind other than 0 or 1 falls through to the control centre query.
        String query = kind == 0 ? "assistive touch ios" : kind == 1 ? "lock screen ios" : "control center ios";
        // Same order as the other store links: the market scheme first, the web page if no app
        // handles it.
        try {
            // Uri.encode escapes the spaces, so the whole query stays one parameter value.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query))));
        } catch (ActivityNotFoundException e) {
            // Only reached when no app handles the market scheme.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(query))));
        }
        // The dialog closes after either link has been started.
        dialog.dismiss();
    }
}

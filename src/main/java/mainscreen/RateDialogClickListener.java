/*
 * Handles the submit button of a rating dialog shown from MainActivity. The star count is
 * truncated to an int: 0 keeps the dialog open with a prompt, and 5 first opens this app's store
 * listing. Any rating from 1 to 5 then shows a thank-you toast, stores rate = never and dismisses
 * the dialog.
 */
package mainscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.dortanix.launcheriphone.ui.main.MainActivity;

import java.util.Objects;

public final class RateDialogClickListener
    implements View.OnClickListener
{
    public final MainActivity activity;
    public final RatingBar ratingBar;
    public final SharedPreferences prefs;
    public final Dialog dialog;

    public RateDialogClickListener(
        MainActivity activity, RatingBar ratingBar,
        SharedPreferences prefs, Dialog dialog)
    {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        RatingBar ratingBar = this.ratingBar;
        SharedPreferences prefs = this.prefs;
        Dialog dialog = this.dialog;

        boolean shown = MainActivity.homeShown;
        Objects.requireNonNull(activity);
        // The cast truncates, so a rating of 4.5 counts as 4 and skips the store page, and 0.5
        // becomes 0 and is rejected.
        int rate = (int) ratingBar.getRating();
        if (rate == 5) {
            String packageName = activity.getPackageName();
            // The market: URI needs a store app to handle it. Without one,
            // ActivityNotFoundException is thrown and the same package's listing opens over https
            // instead.
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else if (rate == 0) {
            Toast.makeText(activity, "Please add you rate", Toast.LENGTH_LONG).show();
            // Returning here leaves both the preference and the dialog untouched, so the user can
            // pick stars and press again.
            return;
        }

        // Toast thank you message
        Toast.makeText(activity, "Thank you so much ^^", Toast.LENGTH_LONG).show();

        // update preference
        prefs.edit().putString("rate", "never").apply();
        // Dismissal follows the preference write and, for 5 stars, the store intent.
        dialog.dismiss();
    }
}

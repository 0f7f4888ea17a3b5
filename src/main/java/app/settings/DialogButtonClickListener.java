/*
 * Handles the confirm button of two settings dialogs, choosing its behaviour by kind, which the
 * constructor sets from the type of input view passed in. Kind 0 reads a CheckBox, optionally
 * wipes user data and saved layout preferences, and then restarts the app and finishes the
 * activity. Kind 1 reads a RatingBar and either opens the store page or thanks the user.
 */
package app.settings;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.Toast;

import com.dortanix.launcheriphone.R;

import java.util.Objects;

final public
class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Records which constructor ran: 0 for the CheckBox form and 1 for the RatingBar form.
     */
    public final
    int kind;

    public final
    Dialog dialog;

    public final
    SettingsView container;

    /**
     * Holds either a CheckBox or a RatingBar, which onClick casts back according to kind.
     */
    public final
    Object input;


    @Override
    final
    public
    void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CheckBox checkBox = (CheckBox) input;
                Context context = container.getContext();

                // Only a checked box triggers the wipe; with an unchecked box the app still
                // restarts below.
                if (checkBox.isChecked()) {
                    Toast.makeText(context, "Need open " + context.getString(R.string.app_name) + " and grant permissions again", Toast.LENGTH_LONG).show();
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                    // Resets the stored page count to -1 and blanks the widget and bottom-bar keys
                    // in the private preferences file.
                    context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putInt("all_page", -1).apply();
                    context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putString("page_widget", "").apply();
                    context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putString("view_bot", "").apply();
                    // Blanks page_0 through page_99 and matrix_0 through matrix_99, two hundred
                    // keys, with a separate apply for each.
                    for (int i = 0; i < 100; i++) {
                        context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putString("page_" + i, "").apply();
                        context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putString("matrix_" + i, "").apply();
                    }
                }

                // Restart, dismiss and finish run whether or not the box was checked.
                SettingsView.restartApp(context);
                if (dialog.isShowing())
                    dialog.dismiss();
                ((Activity) container.getContext()).finish();
                return;
            }
            case 1: {
                RatingBar ratingBar = (RatingBar) input;
                Objects.requireNonNull(container);
                // Fractional ratings are truncated, so 4.5 stars counts as 4 and only gets the
                // thank-you.
                int rating = (int) ratingBar.getRating();

                // Only five stars opens the store; the market: URI targets an installed store app,
                // and the https page is used when no activity can handle it.
                if (rating == 5) {
                    final String app_package_name = container.getContext().getPackageName();
                    try {
                        container.getContext()
                                .startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + app_package_name)));
                    } catch (ActivityNotFoundException anfe) {
                        container.getContext()
                                .startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name)));
                    }
                } else if (rating == 0) {
                    // Returning here keeps the dialog open so the user can still pick a rating.
                    Toast.makeText(container.getContext(), "Please add you rate", Toast.LENGTH_LONG).show();
                    return;
                }
                // Ratings 1 to 4 skip the store and arrive here directly, as does 5 after the
                // store opens.
                Toast.makeText(container.getContext(), "Thank you so much ^^", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }

        }
    }


    public
    DialogButtonClickListener(SettingsView container, CheckBox input, Dialog dialog) {
        this.kind = 0;
        this.container = container;
        this.input = input;
        this.dialog = dialog;
    }


    public
    DialogButtonClickListener(SettingsView container, RatingBar input, Dialog dialog) {
        this.kind = 1;
        this.container = container;
        this.input = input;
        this.dialog = dialog;
    }
}

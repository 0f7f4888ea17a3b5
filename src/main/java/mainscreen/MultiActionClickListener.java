/*
 * One click handler for three screens, with the variant chosen by the constructor that ran. Kind 0
 * (MainActivity and Dialog) dismisses the dialog and runs a DelayedActivityRunnable 200 ms later.
 * Kind 1 (SharedPreferences and Dialog) stores rate = never and dismisses. Kind 2 (IntroActivity
 * and layout ids) pages through an intro ViewPager. The untyped first and second fields hold the
 * constructor arguments, and onClick casts them back according to kind.
 */
package mainscreen;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.dortanix.launcheriphone.ui.language.LanguageActivity;
import com.dortanix.launcheriphone.ui.main.MainActivity;
import com.dortanix.launcheriphone.ui.main.meme.IntroActivity;

import java.util.Objects;

public final class MultiActionClickListener
    implements View.OnClickListener
{
    /**
     * Each constructor pairs kind with matching argument types, and the casts in onClick depend on
     * that pairing.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * layouts.length decides which pager index counts as the last page.
     */
    public MultiActionClickListener(IntroActivity activity, int[] layouts) {
        this.kind = 2;
        this.first = activity;
        this.second = layouts;
    }

    public MultiActionClickListener(MainActivity activity, Dialog dialog) {
        this.kind = 0;
        this.first = activity;
        this.second = dialog;
    }

    public MultiActionClickListener(SharedPreferences prefs, Dialog dialog) {
        this.kind = 1;
        this.first = prefs;
        this.second = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) first;
                Dialog dialog = (Dialog) second;
                boolean shown = MainActivity.homeShown;
                Objects.requireNonNull(activity);
        dialog.dismiss();
    // Dismissal comes first and the follow-up waits 200 ms on a new Handler, so it runs after the
    // dialog has closed.
    new Handler().postDelayed(new DelayedActivityRunnable(activity), 200);
                return;
            }
            case 1: {
                SharedPreferences prefs = (SharedPreferences) first;
                Dialog dialog = (Dialog) second;
                boolean shown = MainActivity.homeShown;
                // This matches the write made by RateDialogClickListener, so choosing never and
                // submitting a rating leave the same stored state.
                prefs.edit().putString("rate", "never").apply();
        dialog.dismiss();
        return;
            }
            // Kind 2 lands here. With 3 layouts, page index 2 opens LanguageActivity and finishes
            // the intro, while index 0 or 1 scrolls smoothly to the next page.
            default:
        {
            IntroActivity activity = (IntroActivity) first;
            int[] layouts = (int[]) second;

            // checking for last page if true launch language screen else continue
            // to next page
            if (activity.viewPager.getCurrentItem() == layouts.length - 1) {
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                activity.finish();
            } else {
                activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1, true);
            }
        }
        }
    }
}

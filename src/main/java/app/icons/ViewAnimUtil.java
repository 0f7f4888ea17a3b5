package app.icons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * Soft keyboard and small show/hide animations; remembers the home activity for checks that
 * need its window.
 */
public class ViewAnimUtil {
    /**
     * Held weakly so this class never keeps a finished activity alive; activity() returns null
     * before initialize() and after the activity is collected.
     */
    private static WeakReference<Activity> home = new WeakReference<>(null);

    public static void initialize(Activity activity) {
        home = new WeakReference<>(activity);
    }

    public static Activity activity() {
        return home.get();
    }

    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View input) {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * true scales and fades the view in from nothing and makes it VISIBLE; false scales it out
     * and then makes it GONE.
     */
    public static void setVisibleAnimated(final View view, boolean visible) {
        // Cancelling first drops a pending hide's end action, so a show that starts mid-hide is
        // not turned GONE when the old animation ends.
        view.animate().cancel();
        if (visible) {
            // Only a hidden view restarts from zero; a visible or half-shown one grows from its
            // current scale and alpha.
            if (view.getVisibility() != View.VISIBLE) {
                view.setScaleX(0);
                view.setScaleY(0);
                view.setAlpha(0);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().scaleX(1).scaleY(1).alpha(1).setDuration(200).start();
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate().scaleX(0).scaleY(0).alpha(0).setDuration(200)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    /**
     * Puts back the home screen's system bar flags (layout stable, hidden navigation, immersive
     * sticky) that edit mode's dialogs may have changed.
     */
    public static void updateStatusBar(Activity activity) {
        // Colour 0 is fully transparent, so the wallpaper shows through the status bar.
        activity.getWindow().setStatusBarColor(0);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Calls the number, or opens the dialer with it when the call permission is not granted.
     */
    public static void callPhone(Context context, String number) {
        boolean canCall = ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE")
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // Needed when the context is not an activity, which cannot start an activity otherwise.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

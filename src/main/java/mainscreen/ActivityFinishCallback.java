/*
 * Answers a ConfirmCallback prompt for MainActivity. Declining ends the activity, and confirming
 * defers the follow-up work. PermissionResultListener also reads this object's activity field to
 * finish the same activity.
 */
package mainscreen;

import android.os.Handler;

import com.dortanix.launcheriphone.ui.main.DeferredAction;
import com.dortanix.launcheriphone.ui.main.MainActivity;

import callback.ConfirmCallback;

public class ActivityFinishCallback implements ConfirmCallback {
    public final MainActivity activity;

    public ActivityFinishCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeclined() {
        // Exit
        activity.finish();
    }

    @Override
    public void onConfirmed() {
        // Confirmation posts a DeferredAction with this callback after 300 ms.
        new Handler().postDelayed(new DeferredAction(this), 300);
    }
}

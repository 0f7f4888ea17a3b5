/*
 * On confirmation, records request code 10 on MainActivity and opens the system home-app settings
 * through its activityLauncher; declining does nothing. MainActivityResultHandler answers code 10
 * by finishing and removing the task.
 */
package mainscreen;

import android.content.Intent;
import android.provider.Settings;

import com.dortanix.launcheriphone.ui.main.MainActivity;

import callback.ConfirmCallback;

public class HomeSettingsCallback implements ConfirmCallback {
    public final MainActivity activity;

    public HomeSettingsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeclined() {}

    @Override
    public void onConfirmed() {
        // Set before launch so that the result callback already sees 10 when the settings screen
        // returns.
        activity.launchRequestCode = 10;
    activity.activityLauncher.launch(
        new Intent(Settings.ACTION_HOME_SETTINGS), null);
    }
}

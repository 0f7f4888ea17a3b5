/*
 * Serves MainActivity both as its activity-result callback and as the receiver of loaded app
 * lists. Results are keyed on activity.launchRequestCode: code 10, set by HomeSettingsCallback,
 * finishes and removes the task. Code 20 with RESULT_OK opens ActivityApplyTheme and finishes.
 * Loaded lists are stored on the activity and then pushed into the first of searchView,
 * appDrawerView, pagesView or panelView that is currently a child of rootLayout.
 */
package mainscreen;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dortanix.launcheriphone.ui.ActivityApplyTheme;
import com.dortanix.launcheriphone.ui.main.MainActivity;

import java.util.ArrayList;

import app.icons.AppListListener;

public final class MainActivityResultHandler
    implements ActivityResultCallback, AppListListener
{
    public final MainActivity activity;

    /**
     * Both arms store the same activity, so kind has no effect on behaviour.
     */
    public MainActivityResultHandler(MainActivity activity, int kind) {
        switch (kind) {
            case 1:
                this.activity = activity;
                return;
            default:
                this.activity = activity;
                return;
        }
    }

    @Override
    public void onActivityResult(Object resultObj) {
        MainActivity activity = this.activity;
        ActivityResult result = (ActivityResult) resultObj;
    // Code 10 is checked before the result code, so even a cancelled home-settings screen ends the
    // task.
    if (activity.launchRequestCode == 10) activity.finishAndRemoveTask();
    else if (result.getResultCode() == Activity.RESULT_OK && activity.launchRequestCode == 20) {
      activity.startActivity(new Intent(activity, ActivityApplyTheme.class));
      activity.finish();
    }
    }

    @Override
    public void onAppsLoaded(ArrayList apps, ArrayList recentApps) {
        MainActivity activity = this.activity;
        activity.apps = apps;
    activity.recentApps = recentApps;
    // Checks run in a fixed order and stop at the first attached view, so if several are attached
    // only searchView is refreshed. If none is attached, the lists are just stored on the
    // activity.
    if (activity.searchView != null
        && activity.rootLayout.indexOfChild(activity.searchView) != -1)
      activity.searchView.setApps(activity.apps, activity.recentApps);
    else if (activity.appDrawerView != null
        && activity.rootLayout.indexOfChild(activity.appDrawerView) != -1)
      activity.appDrawerView.setAllApp(activity.apps);
    else if (activity.pagesView != null
        && activity.rootLayout.indexOfChild(activity.pagesView) != -1)
      activity.pagesView.show(
        activity.apps, activity.rootLayout, activity);
    else if (activity.panelView != null
        && activity.rootLayout.indexOfChild(activity.panelView) != -1)
      activity.panelView.setAllApp(activity.apps);
    }
}

/*
 * Builds the launcher's settings screen inside a bouncing scroll view and sends every tapped row
 * through one onClick switch keyed by view id. The constructor inflates the layout and binds each
 * listed id to this view as its click listener. setSettingResult then supplies the host that most
 * actions cast to MainActivityHost. A row either opens a system or store screen, launches an
 * in-app activity through the host, runs an ad before a host callback, or shows a dialog sized to
 * the screen. Rows that need storage go through checkStoragePermission, which requests access
 * asynchronously and repeats the remembered click through clickedId once access is granted.
 */
package app.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dortanix.launcheriphone.HomeActivity;
import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.core.nativenew.ViewNative;
import com.dortanix.launcheriphone.ui.main.LaunchLayoutCallback;
import com.dortanix.launcheriphone.ui.main.MainActivity;
import com.dortanix.launcheriphone.ui.main.MainActivityHost;
import com.dortanix.launcheriphone.ui.main.ShowAppDrawerCallback;
import com.dortanix.launcheriphone.ui.main.ShowPagesCallback;
import com.dortanix.launcheriphone.ui.main.ShowPanelCallback;
import com.dortanix.launcheriphone.ui.main.ShowSearchCallback;
import com.dortanix.launcheriphone.ui.main.meme.BounceScrollView;
import com.dortanix.launcheriphone.ui.main.meme.DoubleTapActivity;
import com.dortanix.launcheriphone.ui.main.meme.UtilitiesActivity;
import com.dortanix.launcheriphone.ui.main.meme.WallpaperActivity;
import com.dortanix.launcheriphone.service.MyServiceNotification;

import app.icons.PermissionChecker;
import mainscreen.ActivityHost;
import mainscreen.DialogDismissClickListener;

/**
 * Settings screen that scrolls with a bounce. Every button is routed through onClick by its view
 * id. setSettingResult must supply a MainActivityHost before the first click, because
 * most cases cast listener to that type.
 */
public class SettingsView extends BounceScrollView implements View.OnClickListener {

    /**
     * Exit status passed to System.exit in restartApp.
     */
    public static final int NONE = 0;
    /**
     * Root of the settings rows, looked up by id in bindViews.
     */
    public ViewGroup settingsView;
    /**
     * Holds only the dialogs built by the three press cases in onClick; the other dialogs stay in
     * local variables.
     */
    public Dialog dialog;
    /**
     * Host given by setSettingResult; it is null until that call.
     */
    public ActivityHost listener;
    /**
     * Id of the last clicked view, kept so that the later permission-grant callback in
     * checkStoragePermission can finish the right action.
     */
    public int clickedId;

    public SettingsView(Context context) {
        super(context, null);
        // Any failure while inflating or binding is swallowed, so the view may be left partly or
        // wholly unbound instead of crashing.
        try {
            inflate(getContext(), R.layout.content_setting_ios, this);
            bindViews();
        } catch (Exception ignored) {
        }

    }

    /**
     * Restarts the launcher by scheduling HomeActivity through AlarmManager and then ending the
     * current process; any exception ends the attempt silently.
     */
    public static void restartApp(Context context) {
        try {
            final Intent intent = new Intent(context, HomeActivity.class);
            int flagImmutable = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flagImmutable = PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request
                // code, and from Android M onward the intent is also made immutable.
                pendingIntent = PendingIntent.getActivity(context, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT | flagImmutable);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            final AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time: if the clock reads T, the launch is due at T + 100 ms,
            // which falls after the process has exited on the next line.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
            // Ends the process at once; only the alarm set above brings the home activity back.
            System.exit(NONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Stored before dispatch because checkStoragePermission's grant callback runs later and
        // reads this value to know which action to finish.
        clickedId = v.getId();
        switch (v.getId()) {
            case R.id.app_library: {
                MainActivityHost host = (MainActivityHost) listener;
                // When showDefaultLauncherPrompt returns true, this click does nothing more;
                // otherwise the ad runs first and the callback follows.
                if (!host.mainActivity.showDefaultLauncherPrompt()) {
                    MainActivity.showAdThen(host.mainActivity, new ShowPanelCallback(host));
                }
                break;
            }
            case R.id.change_icon: {
                // If storage access is missing this returns false, and the action is left to the
                // grant callback in checkStoragePermission.
                if (checkStoragePermission()) {
                    MainActivityHost host = (MainActivityHost) listener;
                    if (!host.mainActivity.showDefaultLauncherPrompt()) {
                        MainActivity.showAdThen(host.mainActivity, new ShowPagesCallback(host));
                    }
                }
                break;
            }
            case R.id.change_label: {
                MainActivityHost host = (MainActivityHost) listener;
                if (!host.mainActivity.showDefaultLauncherPrompt()) {
                    MainActivity.showAdThen(host.mainActivity, new ShowAppDrawerCallback(host));
                }
                break;
            }
            case R.id.config_widget: {
                MainActivityHost host = (MainActivityHost) listener;
                // Unlike the neighbouring cases, this one skips the default-launcher prompt and
                // always goes through the ad.
                MainActivity.showAdThen(host.mainActivity, new LaunchLayoutCallback(host));
                break;
            }
            case R.id.notification_badges: {
                try {
                    MainActivity.homeShown = true;
                    // Passes the flattened component name of the notification service under the
                    // settings fragment-args key; a failure to open the screen is ignored.
                    getContext().startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(":settings:fragment_args_key", new ComponentName(getContext(), MyServiceNotification.class).flattenToString()));
                } catch (Exception ignored) {
                }
                break;
            }
            case R.id.privacy_policy: {
                getContext().startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://policy-site.example")));
                break;
            }
            case R.id.doubleTapButton: {
                ((MainActivityHost) listener).launchIntent(new Intent(getContext(), DoubleTapActivity.class));
                break;
            }
            case R.id.set_default_homescreen: {
                Activity activity = ((Activity) getContext());
                try {
                    MainActivity.homeShown = true;
                    // The hint toast appears before the home settings screen opens; if starting
                    // that screen throws, the catch shows a different hint asking the user to pick
                    // a launcher first.
                    Toast.makeText(activity, "Select " + activity.getString(R.string.app_name), Toast.LENGTH_LONG).show();
                    // Launch the intent
                    activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(":settings:fragment_args_key", new ComponentName(activity, HomeActivity.class).flattenToString()));
                } catch (Exception e) {
                    Toast.makeText(activity, "Select Launcher and then " + activity.getString(R.string.app_name), Toast.LENGTH_LONG).show();
                }
                break;
            }

            case R.id.restart_launcher: {
                // custom dialog
                final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Dialog);
                // The content must be set before the findViewById calls below, since they search
                // the dialog's own layout.
                dialog.setContentView(R.layout.force_reload_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.checkbox);
                View okButton = dialog.findViewById(R.id.ok_button);
                // The OK listener receives this view, the checkbox and the dialog, while Cancel
                // gets only the dialog and a number.
                okButton.setOnClickListener(new DialogButtonClickListener(this, checkbox, dialog));

                View cancelButton = dialog.findViewById(R.id.cancel_button);
                cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 2));

                dialog.show();
                int sWidth = getResources().getDisplayMetrics().widthPixels;
                // The cast truncates 80% of the screen width, for example 1080 px gives 864 px.
                sWidth = (int) (sWidth * .8);
                // The width is applied after show(), with the height left to wrap the content.
                dialog.getWindow().setLayout(sWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            }
            case R.id.hidden_apps: {
                MainActivityHost host = (MainActivityHost) listener;
                if (!host.mainActivity.showDefaultLauncherPrompt()) {
                    MainActivity.showAdThen(host.mainActivity, new ShowSearchCallback(host));
                }
                break;
            }
            case R.id.choose_wallpaper: {
                if (checkStoragePermission()) {
                    ((MainActivityHost) listener).launchIntent(new Intent(getContext(), WallpaperActivity.class));
                }
                break;
            }
            case R.id.utilities: {
                ((MainActivityHost) listener).launchIntent(new Intent(getContext(), UtilitiesActivity.class));
                break;
            }
            case R.id.rate: {
                // Rating dialog with three buttons: rate goes to DialogButtonClickListener
                // together with the rating bar, while later and never each dismiss with their own
                // number.
                final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Dialog);
                dialog.setContentView(R.layout.rate_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingbar);
                // Inside the dialog this id names the rate button of rate_dialog, not the settings
                // row that shares the id.
                View okButton = dialog.findViewById(R.id.rate);
                okButton.setOnClickListener(new DialogButtonClickListener(this, ratingbar, dialog));

                View laterButton = dialog.findViewById(R.id.later);
                laterButton.setOnClickListener(new DialogDismissClickListener(dialog, 6));

                View neverButton = dialog.findViewById(R.id.never_action);
                neverButton.setOnClickListener(new DialogDismissClickListener(dialog, 7));

                dialog.show();

                int sWidth = getResources().getDisplayMetrics().widthPixels;
                // 90% of the width, for example 1080 px gives 972 px.
                sWidth = (int) (sWidth * .9);
                dialog.getWindow().setLayout(sWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            }
            case R.id.downloadButton: {
                try {
                    // Tries the market scheme first and falls back to the web store page only when
                    // no activity can handle it.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Sample Dev Studio")));
                } catch (ActivityNotFoundException anfe) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/developer?id=Sample Dev Studio")));
                }
                break;
            }
            // The three press cases build the same kind of dialog and differ only in layout, the
            // index given to DownloadButtonListener and the dismiss listener's number.
            case R.id.pressAssitiOS:
                dialog = new Dialog(getContext(), android.R.style.Theme_Dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.ios_dialog_assist);
                dialog.findViewById(R.id.download_button).setOnClickListener(new DownloadButtonListener(this, dialog, 0));
                dialog.findViewById(R.id.cancel_button).setOnClickListener(new DialogDismissClickListener(dialog, 3));
                dialog.show();
                int sWidth = getResources().getDisplayMetrics().widthPixels;
                sWidth = (int) (sWidth * .9);
                dialog.getWindow().setLayout(sWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.pressLockiOS:
                dialog = new Dialog(getContext(), android.R.style.Theme_Dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_ios_ilock);
                dialog.findViewById(R.id.download_button).setOnClickListener(new DownloadButtonListener(this, dialog, 1));
                dialog.findViewById(R.id.cancel_button).setOnClickListener(new DialogDismissClickListener(dialog, 4));
                dialog.show();
                int width = getResources().getDisplayMetrics().widthPixels;
                width = (int) (width * .9);
                dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.pressCenteriOS:
                dialog = new Dialog(getContext(), android.R.style.Theme_Dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.ios_dialog_control);
                dialog.findViewById(R.id.download_button).setOnClickListener(new DownloadButtonListener(this, dialog, 2));
                dialog.findViewById(R.id.cancel_button).setOnClickListener(new DialogDismissClickListener(dialog, 5));
                dialog.show();
                int sWidth2 = getResources().getDisplayMetrics().widthPixels;
                sWidth2 = (int) (sWidth2 * .9);
                dialog.getWindow().setLayout(sWidth2, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;


        }
    }

    /**
     * Returns whether storage access is already granted. If it is not, it starts an asynchronous
     * request through Dexter and returns false at once, and the grant callback later performs the
     * click recorded in clickedId.
     */
    public final boolean checkStoragePermission() {
        boolean permissionGranted = PermissionChecker.hasStoragePermission(getContext());
        if (!permissionGranted) {
            Dexter.withContext(getContext())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // Only the two storage rows are repeated here; a grant arriving after
                            // any other click does nothing.
                            if (clickedId == R.id.change_icon) {
                                MainActivityHost host = (MainActivityHost) listener;
                                if (!host.mainActivity.showDefaultLauncherPrompt()) {
                                    MainActivity.showAdThen(host.mainActivity, new ShowPagesCallback(host));
                                }
                            } else if (clickedId == R.id.choose_wallpaper) {
                                ((MainActivityHost) listener).launchIntent(new Intent(getContext(), WallpaperActivity.class));
                            }
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continuing straight away lets the system permission prompt appear
                            // without an app-made explanation first.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
        // Reflects the state before any request, so a first tap returns false even if the user
        // grants access a moment later.
        return permissionGranted;
    }

    /**
     * Looks up the settings container, gives the native ad view its activity and makes this view
     * the click listener of every row id in the array.
     */
    public final void bindViews() {
        settingsView = findViewById(R.id.layout_settings_view);
        ViewNative viewNative = findViewById(R.id.admob_view);
        // The context must be an Activity; otherwise the cast throws, the constructor swallows it,
        // and no click listeners get set.
        viewNative.setActivity((Activity) getContext());
        // Local array of view ids; inside this method it hides the listener field of the same
        // name.
        final int[] listener = new int[]{
                R.id.utilities,
                R.id.config_widget,
                R.id.choose_wallpaper,
                R.id.change_icon,
                R.id.hidden_apps,
                R.id.downloadButton,
                R.id.pressAssitiOS,
                R.id.pressCenteriOS,
                R.id.pressLockiOS,
                R.id.notification_badges,
                R.id.restart_launcher,
                R.id.set_default_homescreen,
                R.id.rate,
                R.id.doubleTapButton,
                R.id.privacy_policy,
                R.id.change_label,
                R.id.app_library
        };
        // Each id must exist in the inflated layout; a missing one throws and stops binding the
        // ids after it.
        for (int id : listener) {
            findViewById(id).setOnClickListener(SettingsView.this);
        }
    }

    /**
     * Must be called before any click, since onClick casts this to MainActivityHost.
     */
    public void setSettingResult(ActivityHost listener) {
        this.listener = listener;
    }
}

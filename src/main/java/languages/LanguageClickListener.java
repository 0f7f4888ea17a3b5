package languages;

import android.content.Intent;
import android.view.View;

import com.dortanix.launcheriphone.ui.language.LanguageActivity;
import com.dortanix.launcheriphone.ui.main.MainActivity;

import app.icons.ThemeUtils;

/**
 * Kind 0 (back) closes the language screen. Kind 1 (done) applies the chosen language, saves it
 * as "language" and, on the first run, goes on to the settings app.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;
    public final int kind;

    public LanguageClickListener(LanguageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            String code = activity.currentLanguage;
            // Saved before applyLanguage runs. apply() writes to disk later, but the in-memory
            // preferences already hold the new code.
            activity.getSharedPreferences("sharedpreferences", 0).edit().putString("language", code).apply();
            ThemeUtils.applyLanguage(activity.getApplicationContext());
            if (activity.firstRun) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }
        // Every kind closes the screen. Only kind 1 saves first; any other value acts like back.
        activity.finish();
    }
}

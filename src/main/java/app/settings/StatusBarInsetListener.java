/*
 * Copies the top system-window inset into a StatusBarSpacer as its status bar height and returns
 * the insets unconsumed.
 */
package app.settings;

import android.view.View;
import android.view.WindowInsets;

import com.dortanix.launcheriphone.ui.main.meme.StatusBarSpacer;

public class StatusBarInsetListener implements View.OnApplyWindowInsetsListener {
    public final StatusBarSpacer spacer;


    @Override
    public
    WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Insets of 40 pixels or less are ignored, so the spacer keeps its earlier height.
        if (insets.getSystemWindowInsetTop() > 40)
        {
            this.spacer.statusBarHeight = insets.getSystemWindowInsetTop();
        }

        return insets;
    }


    public StatusBarInsetListener(StatusBarSpacer spacer) {
        this.spacer = spacer;
    }
}

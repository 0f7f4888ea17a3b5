package app.policy;

import android.view.View;

import com.dortanix.launcheriphone.ui.splash.ViewPolicy;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Shared stateless instance. A click only reads ViewPolicy.mode and has no other effect.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int i = ViewPolicy.mode;
    }
}

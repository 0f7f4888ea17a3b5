package app.policy;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Shared stateless instance. A click has no effect; it only keeps the tap from views beneath.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}

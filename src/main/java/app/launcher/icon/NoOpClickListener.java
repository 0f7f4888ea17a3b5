/*
 * Shared click listener that does nothing; setting it on a view makes that view clickable, so the
 * view absorbs taps.
 */
package app.launcher.icon;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}

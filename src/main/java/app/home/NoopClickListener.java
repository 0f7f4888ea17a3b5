/*
 * Shared click listener that does nothing; registering it still makes a view clickable.
 */
package app.home;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {

    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View v) {
    }
}

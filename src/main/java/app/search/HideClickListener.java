/*
 * Click listener set on the SearchOverlay root, so any click that reaches the root calls hide on
 * the overlay.
 */
package app.search;

import android.view.View;

public final class HideClickListener implements View.OnClickListener {
    public final SearchOverlay owner;

    @Override
    public final void onClick(View view) {
        this.owner.hide();
    }

    public HideClickListener(SearchOverlay owner) {
        this.owner = owner;
    }
}

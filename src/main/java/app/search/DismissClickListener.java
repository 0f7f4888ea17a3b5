/*
 * Click listener for the Cancel label: it runs SearchOverlay.hide, which closes the keyboard and
 * slides the panel away.
 */
package app.search;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final SearchOverlay owner;

    @Override
    public final void onClick(View view) {
        this.owner.hide();
    }

    public DismissClickListener(SearchOverlay owner) {
        this.owner = owner;
    }
}

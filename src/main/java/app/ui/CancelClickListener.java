/*
 * Forwards a tap on an ActionRowView's end text to onAction on the listener that row currently
 * holds.
 */
package app.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final ActionRowView owner;

    public CancelClickListener(ActionRowView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.listener.onAction();
    }
}

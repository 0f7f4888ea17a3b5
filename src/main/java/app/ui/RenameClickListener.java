/*
 * Forwards a tap on a RenamableAppView's rename button to onAction on the listener that row
 * currently holds.
 */
package app.ui;

import android.view.View;

public final class RenameClickListener implements View.OnClickListener {
    public final RenamableAppView appView;

    public RenameClickListener(RenamableAppView appView) {
        this.appView = appView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        appView.listener.onAction();
    }
}

/*
 * Forwards a tap to onAction on whatever listener the given AppItemView currently holds.
 */
package app.ui;

import android.view.View;

public final class AppClickListener implements View.OnClickListener {
    public final AppItemView appView;

    public AppClickListener(AppItemView appView) {
        this.appView = appView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        appView.listener.onAction();
    }
}

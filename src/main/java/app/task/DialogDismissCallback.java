/*
 * When zaa fires, calls b() on the owning ResolutionRunnable's lifecycle and then dismisses the
 * stored dialog only if it is still showing, so a dialog already closed is left alone.
 */
package app.task;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabw;

public final class DialogDismissCallback extends zabw {
    public final ResolutionRunnable owner;
    public final Dialog dialog;

    public DialogDismissCallback(ResolutionRunnable resolutionRunnable, Dialog dialog) {
        this.owner = resolutionRunnable;
        this.dialog = dialog;
    }

    @Override
    public final void zaa() {
        this.owner.lifecycle.b();
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}

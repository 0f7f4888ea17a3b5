/*
 * Acts on a stored connection failure, but only while lifecycle.zaa is set. It tries four cases in
 * order. First it starts the result's own resolution, then it hands the error code to zac.zag when
 * an error-resolution intent exists, then for code 18 it gets a Dialog from zac.zab and registers
 * a DialogDismissCallback. In any other case it clears zab and calls lifecycle.zab with the result
 * and request code.
 */
package app.task;

import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolutionRunnable implements Runnable {
    public final zap lifecycle;
    public final ResolutionResult result;

    public ResolutionRunnable(zap lifecycle, ResolutionResult resolutionResult) {
        this.lifecycle = lifecycle;
        this.result = resolutionResult;
    }

    @Override
    public final void run() {
        if (this.lifecycle.zaa) {
            ConnectionResult connectionResult = this.result.connectionResult;
            if (connectionResult.hasResolution()) {
                zap lifecycle = this.lifecycle;
                // The resolution is wrapped in a GoogleApiActivity intent that carries the stored
                // request code, while the fragment is started with request code 1.
                lifecycle.mLifecycleFragment.startActivityForResult(GoogleApiActivity.zaa(lifecycle.getActivity(), Preconditions.checkNotNull(connectionResult.getResolution()), this.result.requestCode, false), 1);
            } else if (this.lifecycle.zac.getErrorResolutionIntent(this.lifecycle.getActivity(), connectionResult.getErrorCode(), (String) null) != null) {
                zap lifecycle = this.lifecycle;
                // The intent looked up above only decides this branch and is not used. zag gets
                // the error code and request code 2.
                lifecycle.zac.zag(lifecycle.getActivity(), this.lifecycle.mLifecycleFragment, connectionResult.getErrorCode(), 2, this.lifecycle);
            } else if (connectionResult.getErrorCode() == 18) {
                zap lifecycle = this.lifecycle;
                Dialog dialog = lifecycle.zac.zab(lifecycle.getActivity(), this.lifecycle);
                zap current = this.lifecycle;
                // The callback holds the dialog so that zaa can dismiss it later, and it is
                // registered through the application context rather than the activity.
                current.zac.zac(current.getActivity().getApplicationContext(), new DialogDismissCallback(this, dialog));
            } else {
                zap lifecycle = this.lifecycle;
                int requestCode = this.result.requestCode;
                // zab is set to null before the fallback call receives the result and request
                // code.
                lifecycle.zab.set(null);
                lifecycle.zab(connectionResult, requestCode);
            }
        }
    }
}

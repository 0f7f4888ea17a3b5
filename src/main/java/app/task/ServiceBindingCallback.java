/*
 * Receives the result of binding a service for one Api and feeds it into a zaaw that is held only
 * weakly, so a report after the zaaw has been collected does nothing. Each report must arrive on
 * the looper of connecting.a.p. It is handled while holding the lock b and is ignored unless g(0)
 * returns true.
 */
package app.task;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ServiceBindingCallback implements BaseGmsClient.ConnectionProgressReportCallbacks {
    /**
     * Weak, so this callback does not keep the zaaw reachable once nothing else refers to it.
     */
    public final WeakReference clientRef;
    public final Api api;
    public final boolean signInRequired;

    public ServiceBindingCallback(zaaw connecting, Api api, boolean signInRequired) {
        this.clientRef = new WeakReference(connecting);
        this.api = api;
        this.signInRequired = signInRequired;
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult connectionResult) {
        zaaw connecting = (zaaw) this.clientRef.get();
        if (connecting != null) {
            // From any other looper, checkState throws IllegalStateException with this message
            // before the lock is taken.
            Preconditions.checkState(Looper.myLooper() == connecting.a.p.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            connecting.b.lock();
            try {
                if (connecting.g(0)) {
                    // A failure is recorded through e with this api and its signInRequired flag. A
                    // success records nothing, yet either outcome calls f() when h() returns true.
                    if (!connectionResult.isSuccess()) {
                        connecting.e(connectionResult, this.api, this.signInRequired);
                    }
                    if (connecting.h()) {
                        connecting.f();
                    }
                }
            } finally {
                // Unlocking in finally leaves b released even if e, h or f throws.
                connecting.b.unlock();
            }
        }
    }
}

/*
 * Runs one of two connection steps against shared zabf state, and the constructor used decides
 * which. The handler form passes its ConnectionResult to the owner's d(). The sign-in form applies
 * a zak response to a zaaw. A fully successful response copies the account data into the zaaw and
 * calls f(). A failed account response is logged and passed to d() instead.
 */
package app.task;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class ConnectionStatusTask extends ApiTask {
    /**
     * 1 for the sign-in constructor and 0 for the handler one. execute casts first and second by
     * this value, so the pair must match the kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The zaaw goes in first and the sign-in response in second. The handler constructor stores
     * its values in the opposite fields.
     */
    public ConnectionStatusTask(zabf state, zaaw connecting, zak response) {
        super(state);
        this.kind = 1;
        this.first = connecting;
        this.second = response;
    }

    public ConnectionStatusTask(ConnectionFailureHandler handler, zabf state, ConnectionResult connectionResult) {
        super(state);
        this.kind = 0;
        this.second = handler;
        this.first = connectionResult;
    }

    @Override
    public final void execute() {
        int i = this.kind;
        if (i == 0) {
            ((ConnectionFailureHandler) this.second).owner.d((ConnectionResult) this.first);
        } else {
            zaaw connecting = (zaaw) this.first;
            zak response = (zak) this.second;
            // Nothing happens unless g(0) returns true, so a response that arrives then is dropped
            // without a call to d() or f().
            if (connecting.g(0)) {
                ConnectionResult result = response.zaa();
                if (result.isSuccess()) {
                    zav accountResponse = Preconditions.checkNotNull(response.zab());
                    ConnectionResult accountResult = accountResponse.zaa();
                    if (!accountResult.isSuccess()) {
                        String valueOf = String.valueOf(accountResult);
                        Exception exc = new Exception();
                        Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        connecting.d(accountResult);
                        return;
                    }
                    // n, o, p and q are set only when both the sign-in result and the account
                    // result succeed. A null from zab() on the account response makes checkNotNull
                    // throw before p and q are written.
                    connecting.n = true;
                    connecting.o = Preconditions.checkNotNull(accountResponse.zab());
                    connecting.p = accountResponse.zac();
                    connecting.q = accountResponse.zad();
                } else {
                    // A failed sign-in goes to a() only when l is set and the result has no
                    // resolution, and that path still falls through to f(). Every other failure
                    // ends in d(result) and returns.
                    boolean retry = connecting.l && !result.hasResolution();
                    if (retry) {
                        connecting.a();
                    } else {
                        connecting.d(result);
                        return;
                    }
                }
                // Reached after a successful sign-in or after a() on the retry path, so both of
                // them end in f().
                connecting.f();
            }
        }
    }
}

/*
 * Holds a ConnectionResult together with the request code it belongs to. checkNotNull in the
 * constructor rejects a null result, so connectionResult is never null.
 */
package app.task;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolutionResult {
    public final ConnectionResult connectionResult;
    public final int requestCode;

    public ResolutionResult(ConnectionResult connectionResult, int requestCode) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.requestCode = requestCode;
    }
}

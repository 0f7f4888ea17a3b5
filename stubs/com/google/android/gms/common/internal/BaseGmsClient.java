// Stands in for Play Services' BaseGmsClient (not served): a client bound to a Play Services service.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

public abstract class BaseGmsClient implements Api.Client {
    public interface ConnectionProgressReportCallbacks {
        void onReportServiceBinding(ConnectionResult result);
    }
}

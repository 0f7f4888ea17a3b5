/*
 * A task that, when executed, sends the stored progress callbacks a new ConnectionResult with code
 * 16 and no resolution intent through onReportServiceBinding.
 */
package app.task;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ConnectionErrorTask extends ApiTask {
    public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

    public ConnectionErrorTask(zabf state, BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks) {
        super(state);
        this.callbacks = connectionProgressReportCallbacks;
    }

    @Override
    public final void execute() {
        // A new result object is built on every call, so executing the task twice reports twice.
        this.callbacks.onReportServiceBinding(new ConnectionResult(16, null));
    }
}

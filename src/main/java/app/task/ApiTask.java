package app.task;

import com.google.android.gms.common.api.internal.zabf;

/**
 * Play Services role (api.internal.zabe): a unit of work queued on the API client's state machine,
 * run only while the client is still in the state it was made for.
 */
public abstract class ApiTask {
    /**
     * The client state machine this task was created for.
     */
    public final zabf state;

    protected ApiTask(zabf state) {
        this.state = state;
    }

    public abstract void execute();
}

package app.task;

import com.google.android.gms.common.api.internal.zaaw;

/**
 * Play Services role: the connection callback of a connecting client, which hands a stored
 * failure back to its owner.
 */
public final class ConnectionFailureHandler {
    /**
     * The client that a stored connection failure is handed back to.
     */
    public final zaaw owner;

    public ConnectionFailureHandler(zaaw owner) {
        this.owner = owner;
    }
}

/*
 * Dexter single-permission listener tied to an ActivityFinishCallback. A denial finishes the
 * activity that callback holds, and a grant does nothing. When a rationale is due, the request
 * just continues without showing one.
 */
package mainscreen;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class PermissionResultListener implements PermissionListener {
    /**
     * Only the callback's activity field is used here; its confirm and decline methods are never
     * called.
     */
    public final ActivityFinishCallback callback;

    public PermissionResultListener(ActivityFinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {}

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Exit when permission is not granted
        callback.activity.finish();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing at once lets the system prompt appear with no rationale screen first.
        token.continuePermissionRequest();
    }
}

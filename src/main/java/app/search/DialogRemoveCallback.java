/*
 * Dismiss callback for an AppListController: when dismissal is reported, the CameraView removes
 * itself from the host view stored in its host field.
 */
package app.search;

import app.ui2.AppListController;

public final class DialogRemoveCallback
        implements AppListController.DismissCallback {
    public final CameraView camera;

    @Override
    public final void onDismiss() {
        CameraView cameraView = this.camera;
        cameraView.host.removeView(cameraView);
    }

    public DialogRemoveCallback(CameraView cameraView) {
        this.camera = cameraView;
    }
}

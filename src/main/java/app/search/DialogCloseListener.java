/*
 * Click listener that calls hide on the CameraView it was built with, for any click; the clicked
 * view is not read.
 */
package app.search;

import android.view.View;

public final class DialogCloseListener
        implements View.OnClickListener {
    public final CameraView camera;

    @Override
    public final void onClick(View view) {
        this.camera.hide();
    }

    public DialogCloseListener(CameraView cameraView) {
        this.camera = cameraView;
    }
}

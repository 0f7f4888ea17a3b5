/*
 * Camera adapter listener that keeps the CameraView passed to its constructor.
 */
package app.search;

import app.lists.CameraAdapter;

public final class DialogItemListener
        implements CameraAdapter.Listener {
    public final CameraView camera;

    public DialogItemListener(CameraView camera) {
        this.camera = camera;
    }
}

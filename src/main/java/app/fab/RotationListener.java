/*
 * Pre-draw hook that copies the button's current rotation into k and calls t() only when it
 * differs from the stored value, so t() runs once per change rather than on every frame.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public class RotationListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 fabImpl;

    public RotationListener(d_2 fabImpl) {
        this.fabImpl = fabImpl;
    }

    @Override
    public boolean onPreDraw() {
        d_2 fabImpl = this.fabImpl;
        float rotation = fabImpl.r.getRotation();
        if (fabImpl.k != rotation) {
            fabImpl.k = rotation;
            fabImpl.t();
        }
        // Returning true never cancels the pending draw.
        return true;
    }
}

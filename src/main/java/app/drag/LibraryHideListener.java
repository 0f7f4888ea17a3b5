package app.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the library page's fade and shrink while a library folder opens: the page, now
 * transparent, leaves the hardware layer it was animated on.
 */
public final class LibraryHideListener extends AnimatorListenerAdapter {
    public final AppPager owner;

    public LibraryHideListener(AppPager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The layer is needed only while animating; keeping it would hold its memory for a hidden
        // page.
        owner.pagerView.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}

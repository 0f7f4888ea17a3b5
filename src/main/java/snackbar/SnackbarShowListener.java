/*
 * Entry counterpart of SnackbarHideListener. When the show animation starts, contentView.c is made
 * transparent and then faded to full opacity over 180 ms after a 70 ms delay. d gets the same
 * treatment, but only if it is visible. When the animation ends, snackbar.e() is called.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarShowListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    public SnackbarShowListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout contentView = (SnackbarContentLayout) snackbar.d;
        // Setting 0 before the delayed fade keeps c invisible for the first 70 ms instead of
        // showing it at its previous alpha.
        contentView.c.setAlpha(0f);

        final int animationDuration = 180; // milliseconds
        // A 70 ms delay plus a 180 ms duration means each fade completes 250 ms after the show
        // animation starts.
        final int animationDelay = 70; // milliseconds

        ViewPropertyAnimator messageAnimator = contentView.c.animate().alpha(1f);

        messageAnimator.setDuration(animationDuration).setStartDelay(animationDelay).start();

        if (contentView.d.getVisibility() == View.VISIBLE) {
            contentView.d.setAlpha(0f);

            ViewPropertyAnimator actionAnimator = contentView.d.animate().alpha(1f);

            actionAnimator.setDuration(animationDuration).setStartDelay(animationDelay).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Reached only through onAnimationEnd, so snackbar.e() waits for the show animation to
        // finish.
        snackbar.e();
    }
}

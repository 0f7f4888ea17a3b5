/*
 * Animator listener for a snackbar's exit animation. When the animation starts, it fades
 * contentView.c from opaque to transparent over 180 ms, and fades contentView.d the same way when
 * d is visible. When the animation ends, it passes the stored dismissReason to snackbar.d.
 * SnackbarShowListener runs the reverse fade.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarHideListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;
    public final int dismissReason;

    public SnackbarHideListener(BaseTransientBottomBar snackbar, int dismissReason) {
        this.snackbar = snackbar;
        this.dismissReason = dismissReason;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The cast expects snackbar.d to be a SnackbarContentLayout; any other type throws
        // ClassCastException.
        SnackbarContentLayout contentView = (SnackbarContentLayout) snackbar.d;
        // Forcing alpha to 1 makes the fade start at full opacity, whatever alpha was left before.
        contentView.c.setAlpha(1f);

        final int animationDuration = 180; // milliseconds
        // A zero delay makes the fade begin together with the exit animation, unlike the 70 ms
        // wait on show.
        final int animationDelay = 0; // milliseconds

        ViewPropertyAnimator messageAnimator = contentView.c.animate().alpha(0f);

        messageAnimator.setDuration(animationDuration).setStartDelay(animationDelay).start();

        // d is only faded when it is visible; otherwise its alpha is left alone.
        if (contentView.d.getVisibility() == View.VISIBLE) {
            contentView.d.setAlpha(1f);

            ViewPropertyAnimator actionAnimator = contentView.d.animate().alpha(0f);

            actionAnimator.setDuration(animationDuration).setStartDelay(animationDelay).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Called once the exit animation has finished, this hands over the reason kept since
        // construction.
        snackbar.d(dismissReason);
    }
}

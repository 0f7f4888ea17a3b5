/*
 * Forwards animator start and end events to an AnimationCallback's onAnimationStarted and
 * onAnimationEnded. Cancel and repeat keep the adapter's empty handling.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimationStateListener(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.onAnimationStarted();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onAnimationEnded();
    }
}

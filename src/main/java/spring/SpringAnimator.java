package spring;

import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

/**
 * Starts an animation that overshoots its end by tension and settles back, like a spring.
 */
public final class SpringAnimator {
    public static void start(float tension, ViewPropertyAnimator animator) {
        // A higher tension overshoots further before settling at the end value.
        animator.setInterpolator(new OvershootInterpolator(tension)).start();
    }
}

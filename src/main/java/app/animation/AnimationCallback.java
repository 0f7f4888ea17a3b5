package app.animation;

/**
 * Told when the animation an AnimationStateListener watches starts and ends.
 */
public interface AnimationCallback {
    void onAnimationStarted();

    /**
     * Counterpart of onAnimationStarted for the same watched animation.
     */
    void onAnimationEnded();
}

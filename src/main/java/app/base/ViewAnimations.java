package app.base;

import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Helper with animations for views.
 */
public final class ViewAnimations {
	/**
	 * Do standard decelerate animation.
	 *
	 * @param targetFactor deceleration factor of the interpolator
	 * @param propertyAnim animator
	 */
	public static void animateDecelerate(float targetFactor, ViewPropertyAnimator propertyAnim) {
		// A larger factor slows the end more sharply, and 1 gives the standard ease-out curve. The
		// animation starts immediately.
		Interpolator interpolator = new DecelerateInterpolator(targetFactor);
		propertyAnim
			.setInterpolator(interpolator)
			.start();

	}
}

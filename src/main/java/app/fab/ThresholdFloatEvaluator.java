/*
 * Float interpolator that blends start and end linearly, then returns 0 for any result under 0.1;
 * the fabImpl argument is not kept.
 */
package app.fab;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

import com.google.android.material.floatingactionbutton.d_2;

public class ThresholdFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator = new FloatEvaluator();

    public ThresholdFloatEvaluator(d_2 fabImpl) {
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // E.g. fraction 0.5 from 0 to 0.15 gives 0.075, which becomes 0; negative results also
        // become 0.
        float rawValue = (float) this.floatEvaluator.evaluate(fraction, (Float) startValue, (Float) endValue);
        // values below 0.1 snap to zero
        return rawValue < 0.1f ? Float.valueOf(0.0f) : Float.valueOf(rawValue);
    }
}

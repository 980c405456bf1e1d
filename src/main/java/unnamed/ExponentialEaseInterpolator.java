/*
 * Eases animation progress along an exponential curve: easeValue scales the input by 8 and applies
 * one formula below 1 and AdStringUtils.interpolate above it. The result is normalized so that an
 * input of 1 gives about 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ExponentialEaseInterpolator implements Interpolator {
    private static final float NORMALIZE_SCALE = 1.0f / easeValue(1.0f);
    /**
     * Absorbs float rounding at input 1; it is added only to positive values, so input 0 still
     * gives 0.
     */
    private static final float OFFSET = (1.0f - (NORMALIZE_SCALE * easeValue(1.0f)));

    private static float easeValue(float x) {
        x *= 8.0f;
        if (x < 1.0f) {
            return x - (1.0f - ((float) Math.exp((double) (-x))));
        }
        return AdStringUtils.interpolate(1.0f, (float) Math.exp((double) (1.0f - x)), 0.63212055f, 0.36787945f);
    }

    @Override
    public float getInterpolation(float x) {
        float value = NORMALIZE_SCALE * easeValue(x);
        return value > 0.0f ? value + OFFSET : value;
    }
}

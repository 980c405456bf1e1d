package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * <p>Holds a fixed value and passes frame parameters on to a delegate.
 *
 * @param <T> The type of the value being held.
 * @see ValueEvaluator
 */
public class EvaluatorHolder<T> {
    @Nullable
    protected T value = null;

    private final ValueEvaluator<T> delegate = new ValueEvaluator<>();

    public EvaluatorHolder(@Nullable T value) {
        this.value = value;
    }

    /**
     * Passes the given parameters to the delegate and returns the held value.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T update(
            float startFraction,
            float currentFraction,
            T startValue,
            T endValue,
            float startRampAt,
            float endRampAt,
            float target) {
        delegate.set(
                startFraction, currentFraction, startValue, endValue, startRampAt, endRampAt, target);
        return value;
    }
}

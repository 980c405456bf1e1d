package unnamed;

/** The parameters of one animation frame: fractions, start and end values, the ramp and the target. */
public class ValueEvaluator<T> {
    private float startFraction;
    private float currentFraction;
    private T startValue;
    private T endValue;
    private float startRampAt;
    private float endRampAt;
    private float target;

    public void set(float startFraction, float currentFraction, T startValue, T endValue, float startRampAt,
                    float endRampAt, float target) {
        this.startFraction = startFraction;
        this.currentFraction = currentFraction;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startRampAt = startRampAt;
        this.endRampAt = endRampAt;
        this.target = target;
    }
}

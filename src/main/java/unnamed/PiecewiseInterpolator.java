/*
 * Interpolator that maps an input from 0 to 1 onto a table of evenly spaced samples, returning a
 * linear blend of the two samples around the input and clamping inputs outside the range to 0 or
 * 1. The table needs at least two samples.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    final public float[] samples;
    final public float stepSize;
    public PiecewiseInterpolator(float[] interpolationSamples) {
        this.samples = interpolationSamples;
        this.stepSize = 1.0f / ((float) interpolationSamples.length - 1.0f);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // With 5 samples, stepSize is 0.25. An input of 0.6 gives position min(2, 3) = 2 and
        // quantized 0.5, so the result is samples[2] plus 0.4 times (samples[3] minus samples[2]).
        int position = Math.min((int) (((float) (this.samples.length - 1)) * input),
                this.samples.length - 2);
        float quantized = position * this.stepSize;
        return this.samples[position] + ((input - quantized)
                / this.stepSize * (this.samples[position + 1] - this.samples[position]));
    }
}

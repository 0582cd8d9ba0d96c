/*
 * Maps animation time to a damped cosine, 1 − e^(−t/amplitude)·cos(frequency·t), which starts at 0
 * and swings around 1 with shrinking overshoots.
 */
package com.raltetix.mlive.gift;

import android.view.animation.Interpolator;

public class GiftBounceInterpolator implements Interpolator {
    double mAmplitude = 1;
    double mFrequency = 10;

    public GiftBounceInterpolator(double amplitude, double freuency) {
        this.mAmplitude = amplitude;
        this.mFrequency = freuency;
    }

    @Override
    public float getInterpolation(float time) {
        // With amplitude 1 and frequency 10, t = 1 gives 1 − 0.368·cos(10) ≈ 1.31, so the end
        // value is not exactly 1.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}

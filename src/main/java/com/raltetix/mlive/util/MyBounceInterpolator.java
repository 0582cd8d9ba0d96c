/*
 * Interpolator curve that starts at 0 and swings around 1 with shrinking overshoots. For example,
 * amplitude 0.2 and frequency 20 at t=1 give 1 - e^-5·cos 20 ≈ 1 - 0.0067·0.410 ≈ 0.997.
 */
package com.raltetix.mlive.util;

import android.view.animation.Interpolator;

/**
 * Bounce that overshoots and settles: 1 - e^(-t/amplitude) * cos(frequency * t).
 */
public class MyBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}

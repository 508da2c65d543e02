// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private float phaseX = 1f;
    private float phaseY = 1f;
    private final Runnable invalidate;

    public ChartAnimator(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateXY(int durationX, int durationY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            phaseY = phaseX;
            invalidate.run();
        });
        animator.start();
    }
}

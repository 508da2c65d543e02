/*
 * The moving water wave behind today's step count on the home screen; it flows while counting and
 * stands still while paused.
 */
package com.obralix.app.ui.custom.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import pual.pedometer.caloriecounter.R;

public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * One linear, endless run covers one full sine period, so the wave moves one wavelength every
     * 2 seconds and joins smoothly when the phase restarts at 0.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
    private float phase;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.white_alpha_10));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void startWave() {
        // The guard stops a second call from restarting the phase at 0, which would make the wave
        // jump.
        if (!animator.isStarted()) animator.start();
    }

    public void stopWave() {
        // Cancel leaves phase at its last value, so the next draw shows the wave frozen where it
        // was.
        animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the endless animator here keeps it from redrawing a view that has left the
        // window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For example, a height of 200 puts the wave's middle at y 120 with a swing of 10, so its
        // crest and trough lie at 110 and 130.
        float level = height * 0.6f;
        float amplitude = height * 0.05f;
        path.reset();
        path.moveTo(0, height);
        // The wave is sampled every 4 px, with one wavelength across the width. Math.max keeps a
        // zero width from dividing by zero.
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(phase + 2 * Math.PI * x / Math.max(width, 1)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}

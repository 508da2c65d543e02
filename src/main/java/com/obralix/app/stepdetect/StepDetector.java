package com.obralix.app.stepdetect;

/**
 * <p>Class that detects steps in a stream of (3-component) accelerometer samples.
 * It detects a step when the difference between the acceleration component in the
 * direction of the average acceleration and the norm of that average, summed over
 * the last 10 samples, rises above a threshold.
 */
public class StepDetector {
    private StepListener listener;

    // Change this threshold according to your sensitivity preferences
    private float threshold = 22.5f;

    private int sampleCount = 0;

    private float [] accelX = new float [50];
    private float [] accelY = new float [50];
    private float [] accelZ = new float [50];

    private int diffIndex = 0;
    private float [] diffs = new float [10];

    private long lastStepTime = 0;

    // Previous sum of the last 10 differences between the acceleration
    // component in the direction of mean acceleration and the mean norm
    private float prevAverage = 0;

    /**
     * Registers step listener that will receive callbacks on step detection.
     *
     * @param listener the listener to notify
     */
    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts a new sample and computes the difference between the component of
     * the acceleration in the direction of the average acceleration over the
     * window of 50 samples and the norm of that average. Calls the step callback
     * when the sum of the last 10 differences rises above the threshold, at most
     * once every 250 ms.
     *
     * @param tNanos Timestamp of the sample in nanoseconds.
     * @param ax X axis acceleration component
     * @param ay Y axis acceleration component
     * @param az Z axis acceleration component
     */
    public void onSample(long tNanos, float ax, float ay, float az) {
        final float [] a = new float [] { ax, ay, az };

        // Handle acceleration
        ++sampleCount;

        accelX[sampleCount % 50] = a[0];
        accelY[sampleCount % 50] = a[1];
        accelZ[sampleCount % 50] = a[2];

        float[] t = new float[]{
                VectorMath.sum(accelX) / Math.min(sampleCount, 50),
                VectorMath.sum(accelY) / Math.min(sampleCount, 50),
                VectorMath.sum(accelZ) / Math.min(sampleCount, 50)
        };

        float n = VectorMath.magnitude(t);
        t[0] /= n;
        t[1] /= n;
        t[2] /= n;

        float val = VectorMath.dot(t, a) - n;

        ++diffIndex;
        diffs[diffIndex % 10] = val;
        float average = VectorMath.sum(diffs);

        if (average > threshold &&
            prevAverage <= threshold &&
            (tNanos - lastStepTime) > 250000000) { // 250 ms debounce
            if (listener != null)
                listener.onStep(tNanos);

            lastStepTime = tNanos;
        }

        prevAverage = average;
    }

    /**
     * Sets the threshold at which the step will be registered. Minimum sum of
     * the differences over the last 10 samples between the acceleration
     * component in the direction of mean acceleration and the mean norm.
     *
     * @param threshold Threshold value for detecting the step.
     */
    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}

package com.obralix.app.stepdetect;

/**
 * Step listener implementation that will be called when the step detector
 * detects a step.
 */
public interface StepListener {
    /**
     * Callback that is called when the step has been detected.
     *
     * @param tNanos Timestamp of the sample in nanoseconds that caused
     *               the peak used to register the step.
     */
    void onStep(long tNanos);
}

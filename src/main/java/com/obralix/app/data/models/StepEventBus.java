/*
 * Carries a step update on EventBus: type 1 brings today's step count, type 2 a new goal in value,
 * type 3 asks the screens to reload.
 */
package com.obralix.app.data.models;

public class StepEventBus {
    private int type;
    private Step step;
    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

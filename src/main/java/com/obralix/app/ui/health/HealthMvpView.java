/*
 * Callbacks the health presenter uses to push BMI, weight, unit, BMI category and charted weight
 * history to the screen; the period passed to showWeights is the presenter's week, month or year
 * code.
 */
package com.obralix.app.ui.health;

import com.obralix.app.data.models.Weight;
import com.obralix.app.ui.base.ActivityView;

import java.util.List;

public interface HealthMvpView extends ActivityView {
    void showBmi(float value);

    void showWeights(int period, List<Weight> weights);

    void showBmiStatus(String status, int colorResId, float bmi);

    void showWeightUnit(String unit);

    void showWeight(float weight);
}

/*
 * Loads weight records and the height preference, converts values to pounds when the unit
 * preference is 1, and pushes figures, a BMI category and a period chart to the attached view.
 * refresh reads the latest weight, then updateViews shows unit, weight and the last-week average
 * before reloading the chart for the stored period through changePeriod, and updateBmiStatus
 * classifies BMI. The presenter listens on EventBus only between attachView and detachView, where
 * a CHANGED_BMI event triggers refresh. Both dialog methods pre-fill values in the user's unit,
 * and the weight dialog converts input back to kilograms before saving.
 */
package com.obralix.app.ui.health;

import android.content.Context;

import com.obralix.app.data.models.Event;
import com.obralix.app.data.models.Weight;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pual.pedometer.caloriecounter.R;

public class HealthPresenterImpl<V extends HealthMvpView> extends BasePresenter<V> implements HealthMvpPresenter<V> {

    /**
     * Per changePeriod's switch, 0 is week, 1 month and 2 year; other values load nothing. Kept so
     * each refresh redraws the same range.
     */
    private int period = 0;

    public HealthPresenterImpl(Context mContext) {
        super(mContext);
    }

    /**
     * In the pounds branch, new Weight objects carry the converted value rounded to one decimal,
     * leaving the loaded records untouched; otherwise the loaded objects are passed through as
     * they are.
     */
    private void onWeightsLoaded(int period, List<Weight> weights) {
        List<Weight> weightStandardUnits = new ArrayList<>();
        int unitType = AppPreferences.getUnit(context);
        // unit type 1 shows weights in pounds
        if (unitType == 1) {
            for (Weight w : weights) {
                Weight weight = new Weight();
                weight.setTimeInputtedWeight(w.getTimeInputtedWeight());
                weight.setDate(w.getDate());
                weight.setWeight(AppDialogHelper.roundFloat(AppDialogHelper.kgToLb(w.getWeight()), 1));
                weightStandardUnits.add(weight);
            }
        } else {
            weightStandardUnits.addAll(weights);
        }

        // The load may finish after detachView, so a missing view drops the result.
        if (getView() != null)
            getView().showWeights(period, weightStandardUnits);
    }

    public void changePeriod(int period) {
        this.period = period;
        switch (period) {
            case 0:
                // The lambda captures the parameter, so a late result from an earlier request
                // still reports the period it was asked for.
                DataManager.getInstance().getDao().loadWeekWeights(Calendar.getInstance(), weights -> onWeightsLoaded(period, weights));
                break;
            case 1:
                DataManager.getInstance().getDao().loadMonthWeights(Calendar.getInstance(), weights -> onWeightsLoaded(period, weights));
                break;
            case 2:
                DataManager.getInstance().getDao().loadYearWeights(Calendar.getInstance(), weights -> onWeightsLoaded(period, weights));
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view can be updated directly; events that arrive with
     * no view attached are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (getView() == null)
            return;

        if (event == Event.CHANGED_BMI) {
            refresh();
        }
    }

    public void refresh() {
        Weight currentWeight = DataManager.getInstance().getDao().getLatestWeight();
        // updateViews ends by reloading the chart, so a refresh updates figures, chart and then
        // the BMI category.
        updateViews(currentWeight);
        updateBmiStatus(currentWeight);
    }

    public void showInputWeightDialog() {
        Weight currentWeight = DataManager.getInstance().getDao().getLatestWeight();
        // Stays 0 when nothing has been recorded, so the dialog then opens pre-filled with 0.0.
        float weight = 0f;
        if (currentWeight != null) {
            weight = currentWeight.getWeight();
            if (AppPreferences.getUnit(context) == 1) {
                weight = AppDialogHelper.kgToLb(weight);
            }
        }

        DialogHelper.showWeightInputDialog(context, context.getString(R.string.title_input_weight),
                String.valueOf(AppDialogHelper.roundFloat(weight, 1)),
                1,
                AppPreferences.getUnit(context) == 0,
                w -> {
                    // Input comes in the user's unit, and converting pounds back keeps stored
                    // weights in kilograms; the entry is stamped with the current time and refresh
                    // redraws everything.
                    if (AppPreferences.getUnit(context) == 1) {
                        w = AppDialogHelper.lbToKg(w);
                    }
                    Weight weight1 = new Weight();
                    weight1.setWeight(w);
                    weight1.setTime(Calendar.getInstance());
                    DataManager.getInstance().getDao().saveWeight(weight1);
                    refresh();
                });
    }

    public void showBmiCalculator() {
        Weight currentWeight = DataManager.getInstance().getDao().getLatestWeight();
        float weight = 0f;
        if (currentWeight != null)
            weight = currentWeight.getWeight();
        float height = AppPreferences.getHeight(context);
        // In unit 1 both values are converted, weight with kgToLb and height with metersToFeet,
        // before the dialog opens.
        if (AppPreferences.getUnit(context) == 1) {
            weight = AppDialogHelper.kgToLb(weight);
            height = AppDialogHelper.metersToFeet(height);
        }
        DialogHelper.showBmiDialog(context, weight, height);
    }

    private void updateViews(Weight currentWeight) {
        if (getView() == null)
            return;
        String unit = context.getString(R.string.unit_kg);
        // With no record the weight is 0, and the weight > 0 check below then skips showWeight,
        // leaving whatever text was shown before.
        float weight = currentWeight != null ? currentWeight.getWeight() : 0;
        // The last-week average weight is what reaches showBmi, converted to pounds in unit 1 like
        // the current weight.
        float bmi = DataManager.getInstance().getDao().averageWeightLastWeek(Calendar.getInstance());
        if (AppPreferences.getUnit(context) == 1) {
            unit = context.getString(R.string.unit_lbs);
            weight = AppDialogHelper.kgToLb(weight);
            bmi = AppDialogHelper.kgToLb(bmi);
        }
        getView().showWeightUnit(unit);
        if (weight > 0)
            getView().showWeight(weight);
        getView().showBmi(bmi);
        changePeriod(period);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        // Unregistering before super.detachView stops events from arriving while the view is being
        // detached.
        EventBus.getDefault().unregister(this);
        super.detachView();
    }

    private void updateBmiStatus(Weight weight) {
        if (weight == null || getView() == null)
            return;

        float height = AppPreferences.getHeight(context);
        float bmi = 0f;
        // Reads height as centimetres: 70 kg at 175 gives 70 / (30625 / 10000) = 22.86, rounded to
        // 22.9, which falls in the normal band. A height of 0 leaves BMI at 0, which lands in the
        // lowest band.
        if (height > 0)
            bmi = weight.getWeight() / (height * height / 10000);
        bmi = AppDialogHelper.roundFloat(bmi, 1);
        String status;
        int colorRes;
        // Each band includes its lower bound and excludes its upper one, except normal and class
        // V, which include 25 and 60. Rounding happens first, so 24.96 becomes 25.0 and still
        // counts as normal.
        if (bmi < 15f) {
            // Very severely underweight
            status = context.getResources().getString(R.string.very_severely_underweight);
            colorRes = R.color.severely_underweight_color;
        } else if (bmi < 16f) {
            // Severely underweight
            status = context.getResources().getString(R.string.severely_underweight);
            colorRes = R.color.severely_underweight_color;
        } else if (bmi < 18.5f) {
            // Underweight
            status = context.getResources().getString(R.string.underweight);
            colorRes = R.color.severely_color;
        } else if (bmi <= 25f) {
            // Normal (Healthy Weight)
            status = context.getResources().getString(R.string.normal);
            colorRes = R.color.under_weight_color;
        } else if (bmi < 30f) {
            status = context.getResources().getString(R.string.overweight);
            colorRes = R.color.over_weight_color;
        } else if (bmi < 35f) {
            // Obese Class I
            status = context.getResources().getString(R.string.obese_class_I);
            colorRes = R.color.obese_class_I_color;
        } else if (bmi < 40f) {
            // Obese Class II
            status = context.getResources().getString(R.string.obese_class_2);
            colorRes = R.color.obese_Class_2_color;
        } else if (bmi < 45f) {
            // Obese Class III
            status = context.getResources().getString(R.string.obese_class_3);
            // Obese classes II through VI all share the same colour resource.
            colorRes = R.color.obese_Class_2_color;
        } else if (bmi < 50f) {
            // Obese Class IV
            status = context.getResources().getString(R.string.obese_class_4);
            colorRes = R.color.obese_Class_2_color;
        } else if (bmi <= 60f) {
            // Obese Class V
            status = context.getResources().getString(R.string.obese_class_5);
            colorRes = R.color.obese_Class_2_color;
        } else {
            // Obese Class VI
            status = context.getResources().getString(R.string.obese_class_6);
            colorRes = R.color.obese_Class_2_color;
        }
        getView().showBmiStatus(status, colorRes, bmi);
    }
}

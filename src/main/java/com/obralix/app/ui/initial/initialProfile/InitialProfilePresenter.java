/*
 * Holds the profile form state for a ProfileView, loads it from AppPreferences and the weight DAO,
 * and saves it back together with derived water and step goals. loadData has to run before
 * changeUnit or saveProfile, because it fills the weight object that both of them dereference.
 * Height and target weight are held in the unit currently shown and are converted to metric on
 * save, while the Weight object carries both kg and lbs. A chosen avatar lives as avatar_temp.png
 * in the cache dir until saveProfile renames it to avatar.png, and detachView deletes any temp
 * file that is left.
 */
package com.obralix.app.ui.initial.initialProfile;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.data.models.Event;
import com.obralix.app.data.models.Weight;
import com.obralix.app.store.DataManager;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DateUtils;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import pual.pedometer.caloriecounter.R;

public class InitialProfilePresenter<V extends ProfileView> extends BasePresenter<V>
    implements ProfilePresenter<V> {

    /**
     * height and targetWeight are stored in this unit; weight keeps both kg and lbs values.
     */
    private int unit = 0; // 0 = kg, 1 = lbs
    private int gender = 0; // 0 = man, 1 = woman
    private float height;
    private float targetWeight;
    private Weight weight;
    /**
     * Index into the gender's recommendation arrays; an index past the end makes the getters fall
     * back to a fixed value.
     */
    private int activityLevel;
    /**
     * loadData sets this from whether avatar.png exists in the cache dir.
     */
    private boolean avatarMissing = true; //If true, display icon man or woman

    InitialProfilePresenter(Context context) {
        super(context);
    }

    /**
     * Picks the water array for the gender and reads the entry at activityLevel; an index at or
     * past the array length returns 3000.
     */
    private int getRecommendedWater() {
        int recommendedWaterArrId = R.array.array_recommend_water_for_man;

        if (gender == 1) {
            recommendedWaterArrId = R.array.array_recommend_water_for_woman;
        }

        int[] goals = context.getResources().getIntArray(recommendedWaterArrId);

        if (activityLevel < goals.length) {
            return goals[activityLevel];
        }

        return 3000;
    }

    /**
     * Chooses a step goal by BMI band. Example: height 170 and weight 65 give 170*170/10000 = 2.89
     * and 65/2.89 ≈ 22.49, which rounds to 22.5 and so takes goals[activityLevel].
     */
    private int getRecommendedSteps() {
        int recommendedStepsArrId = R.array.array_recommend_steps_for_man;

        if (gender == 1) {
            recommendedStepsArrId = R.array.array_recommend_steps_for_woman;
        }

        int[] goals = context.getResources().getIntArray(recommendedStepsArrId);

        int steps = 5000;

        // The BMI and the target take centimetres and kilograms, whatever unit is shown.
        float height = unit == 1 ? AppDialogHelper.feetToMeters(this.height) : this.height;
        float targetWeight = unit == 1 ? AppDialogHelper.lbToKg(this.targetWeight) : this.targetWeight;
        float bmi = 0;
        if (height > 0) {
            // A height of 0 leaves bmi at 0, which falls into the under-18.5 band and gives 5000
            // steps.
            bmi = weight.getWeight() / ((height * height) / 10000f);
        }

        // Rounding happens before the band checks, so 18.46 becomes 18.5 and counts as normal.
        bmi = AppDialogHelper.roundFloat(bmi, 1);

        //Dành cho người gầy
        if (bmi < 18.5f) {
            steps = 5000;
        }
        //Dành cho người bình thường
        else if (bmi >= 18.5f && bmi <= 25) {
            if (activityLevel < goals.length) {
                steps = goals[activityLevel];
            } else {
                steps = 7000;
            }
        }
        //Dành cho người  mập or béo
        else if (bmi > 25 && bmi < 35) {
            //Dành cho người muốn giảm cân
            if (targetWeight - weight.getWeight() < 0) {
                steps = 15000;
            } else if (activityLevel < goals.length) {
                steps = goals[activityLevel];
            } else {
                steps = 7000;
            }
        }

        // A BMI of 35 or more matches no band and keeps the initial 5000.
        return steps;
    }

    /**
     * Shows the temp avatar only when it exists and avatarMissing is false; otherwise it passes
     * the avatar.png path, even if that file does not exist.
     */
    public void refreshAvatar() {
        String systemAvatar = context.getCacheDir().getPath() + File.separator + "avatar.png";
        String tempAvatar = context.getCacheDir().getPath() + File.separator + "avatar_temp.png";

        File file = new File(tempAvatar);

        if (file.exists() && !avatarMissing) {
            getView().showAvatar(tempAvatar, gender);
        } else {
            getView().showAvatar(systemAvatar, gender);
        }
    }

    @Override
    public void detachView() {
        // Discards an unsaved picked avatar; once saveProfile has renamed it, nothing is left here
        // to delete.
        FileUtils.delete(new File(context.getCacheDir(), "avatar_temp.png"));
        super.detachView();
    }

    /**
     * Compares the stored value, rounded to one decimal, with the new one and assigns only when
     * they differ. Example: stored 70.04 rounds to 70.0, so a new 70.0 leaves 70.04 in place.
     */
    public void setTargetWeight(float targetWeight) {

        float newVal = AppDialogHelper.roundFloat(this.targetWeight, 1);

        if (Float.compare(newVal, targetWeight) != 0) {
            this.targetWeight = targetWeight;
        }
    }

    /**
     * The Weight object is created lazily in case loadData has not run; the argument is read in
     * the current unit, and the other unit is derived from it.
     */
    public void setWeight(float weight) {
        if (this.weight == null) {
            this.weight = new Weight();
        }

        float newVal = AppDialogHelper.roundFloat(this.weight.getWeight(), 1);

        if (Float.compare(newVal, weight) != 0) {
            if (unit == 0) {
                this.weight.setWeight(weight);
                this.weight.setWeightInLbs(AppDialogHelper.kgToLb(weight));
            } else {
                this.weight.setWeightInLbs(weight);
                this.weight.setWeight(AppDialogHelper.lbToKg(weight));
            }
        }
    }

    /**
     * Only height and target weight are converted, because weight already holds both units; all
     * three values are redisplayed rounded to one decimal even when the unit is unchanged.
     */
    public void changeUnit(int unit) {
        if (this.unit != unit) {
            getView().showUnit(unit);

            if (unit == 1) {
                height = AppDialogHelper.metersToFeet(height);
                targetWeight = AppDialogHelper.kgToLb(targetWeight);
            } else {
                height = AppDialogHelper.feetToMeters(height);
                targetWeight = AppDialogHelper.lbToKg(targetWeight);
            }

            // Assigned after the conversions, so they run only on an actual change.
            this.unit = unit;
        }

        getView().showHeight(AppDialogHelper.roundFloat(height, 1));

        getView().showTargetWeight(AppDialogHelper.roundFloat(targetWeight, 1));

        // Reads whichever stored field matches the unit, with no conversion.
        getView().showWeight(AppDialogHelper.roundFloat(unit == 0 ?
            weight.getWeight()
            : weight.getWeightInLbs(), 1));
    }

    /**
     * Does nothing while no view is attached; weight is loaded before changeUnit, which reads it.
     */
    public void loadData() {
        if (getView() != null) {
            activityLevel = AppPreferences.getIndexOfAge(context);
            getView().showActivityLevel(activityLevel);

            gender = AppPreferences.getGender(context);

            weight = DataManager.getInstance().getDao().getLatestWeight();
            // With no stored weight, a 60 kg default is saved at once so later reads find a
            // record.
            if (weight == null) {
                weight = new Weight();
                // default weight for person
                weight.setWeight(60.f);
                weight.setWeightInLbs(AppDialogHelper.kgToLb(60.f));
                weight.setTime(Calendar.getInstance());
                DataManager.getInstance().getDao().saveWeight(weight);
            } else {
                // The lbs value is recomputed from kg, which is the stored source.
                weight.setWeightInLbs(AppDialogHelper.kgToLb(weight.getWeight()));
            }

            // Height and target weight come back in metric, as saveProfile writes them; changeUnit
            // below converts them when the saved unit differs from the current one.
            height = AppPreferences.getHeight(context);

            targetWeight = AppPreferences.getTargetWeight(context);

            changeUnit(AppPreferences.getUnit(context));

            String systemAvatar = context.getCacheDir().getPath() + File.separator + "avatar.png";

            File file = new File(systemAvatar);

            avatarMissing = !file.exists();

            refreshAvatar();

            getView().updateGender(gender, avatarMissing);
        }
    }

    /**
     * Gender codes are 0 for man and 1 for woman, matching the resource arrays picked in the
     * getters.
     */
    public void selectWoman() {
        gender = 1;
        getView().updateGender(1, avatarMissing);
    }

    public void selectMan() {
        gender = 0;
        getView().updateGender(0, avatarMissing);
    }

    public boolean isMetric() {
        return unit == 0;
    }

    /**
     * Uses the same rounded-compare rule as setTargetWeight.
     */
    public void setHeight(float height) {
        float newVal = AppDialogHelper.roundFloat(this.height, 1);

        if (Float.compare(newVal, height) != 0) {
            this.height = height;
        }
    }

    /**
     * fromSetting separates the settings screen from the initial setup flow, which also sets the
     * water and step goals.
     */
    public void saveProfile(boolean fromSetting) {

        AppPreferences.setUnit(context, unit);

        float height = this.height;
        float targetWeight = this.targetWeight;
        // Values are always persisted in metric, whatever unit is shown.
        if (unit == 1) {
            height = AppDialogHelper.feetToMeters(height);
            targetWeight = AppDialogHelper.lbToKg(targetWeight);
        }
        AppPreferences.setHeight(context, height);
        AppPreferences.setTargetWeight(context, targetWeight);
        AppPreferences.setIndexOfAge(context, activityLevel);
        AppPreferences.setGender(context, gender);

        // The recommended water goal is set only in the initial flow, but the fl oz copy is always
        // recomputed from whatever ml value is stored.
        if (!fromSetting) {
            AppPreferences.setTargetDrinkWater(context, getRecommendedWater());
        }

        AppPreferences.setTargetDrinkWaterFl(context, AppDialogHelper.mlToFlOz(AppPreferences.getTargetDrinkWater(context)));

        // If the loaded weight is dated today it is saved again with a fresh time; otherwise a new
        // record stamped now is saved.
        if (weight.getDate().equals(DateUtils.formatIsoDate(Calendar.getInstance()))) {
            weight.setTime(Calendar.getInstance());
            DataManager.getInstance().getDao().saveWeight(weight);
        } else {
            Weight newWeight = new Weight();
            newWeight.setWeightInLbs(weight.getWeightInLbs());
            newWeight.setWeight(weight.getWeight());
            newWeight.setTime(Calendar.getInstance());
            DataManager.getInstance().getDao().saveWeight(newWeight);
        }

        // Promotes a picked avatar; the old avatar.png is deleted first so the rename does not
        // collide with it.
        File file = new File(context.getCacheDir(), "avatar_temp.png");

        if (file.exists()) {
            File file1 = new File(context.getCacheDir(), "avatar.png");
            if (file1.exists()) {
                FileUtils.delete(file1);
            }
            FileUtils.rename(file, "avatar.png");
        }

        // Only the initial flow sets the step goal; the settings path announces the change and
        // shows a confirmation toast.
        if (!fromSetting) {
            AppPreferences.setGoal(context, getRecommendedSteps());
        } else {
            EventBus.getDefault().post(Event.CHANGED_PROFILE);
            ToastUtils.showShort(context.getString(R.string.msg_saved));
        }

        // Posted on both paths, as a plain string rather than an Event constant.
        EventBus.getDefault().post("UPDATE_DRINK_GOAL");
    }

    /**
     * Changes which avatar refreshAvatar picks and the flag loadData passes to updateGender.
     */
    public void setAvatarMissing(boolean avatarMissing) {
        this.avatarMissing = avatarMissing;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

}

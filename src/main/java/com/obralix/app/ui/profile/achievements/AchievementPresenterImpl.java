/*
 * Reads totals and levels from app preferences, derives the step level icons, remaining steps and
 * progress percentage, and pushes them to the AchievementView. loadInitialData fills the step icon
 * arrays and sends every value once. After that, EventBus events delivered on the main thread
 * between attachView and detachView update single parts. loadInitialData must run before a step
 * level change is handled, because that handler reads the icon arrays.
 */
package com.obralix.app.ui.profile.achievements;

import android.content.Context;
import android.content.res.TypedArray;

import com.obralix.app.data.models.AchievementType;
import com.obralix.app.data.models.Event;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.achievements.AchievementLevels;
import com.obralix.app.ui.base.BasePresenter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pual.pedometer.caloriecounter.R;

public class AchievementPresenterImpl<V extends AchievementView> extends BasePresenter<V> implements AchievementPresenterContract<V> {
    /**
     * Active step icons in array order; index level-1 is the icon for a reached level.
     */
    private int[] stepIconIds;
    /**
     * Inactive step icons; index level is the icon for the next, unreached level.
     */
    private int[] inactiveStepIconIds;

    public AchievementPresenterImpl(Context context) {
        super(context);
    }

    private void updateStepLevel() {
        int currentLevel = AppPreferences.getStepLevel(context);

        int currentIconLevel = 0;
        int nextIconLevel = R.drawable.step_9k_inactive;
        boolean isLastLevel = false;
        // A level equal to the icon count means the last level: its active icon is sent and the
        // next icon keeps its default, which the view ignores.
        if (currentLevel == stepIconIds.length) {
            currentIconLevel = stepIconIds[currentLevel - 1];
            isLastLevel = true;
        } else {
            // Otherwise icons are picked only for a level inside both arrays, e.g. level 3 gives
            // stepIconIds[2] and inactiveStepIconIds[3]; level 0 or an out-of-range level sends
            // icon 0 and the default next icon.
            if (currentLevel > 0
                    && currentLevel < stepIconIds.length
                    && currentLevel < inactiveStepIconIds.length) {
                currentIconLevel = stepIconIds[currentLevel - 1];
                nextIconLevel = inactiveStepIconIds[currentLevel];
            }
        }
        getView().showStepLevel(isLastLevel, currentIconLevel, nextIconLevel, currentLevel);
    }


    private void updateStepProgress() {
        int totalSteps = AppPreferences.getTotalStep(context);
        int level = AppPreferences.getStepLevel(context);
        // Both branches index levels[level]. Example with thresholds 5000 then 10000, level 1 and
        // 8000 total steps: remaining 2000, span 5000, percent (5000 - 2000) / 5000 * 100 = 60.
        // The span is a float, so nothing is truncated until the final cast.
        int remaining = (level != 0 ? AchievementLevels.levels[level] : AchievementLevels.levels[0]) - totalSteps;

        float currentLevelSteps = level != 0
                ? (AchievementLevels.levels[level] - AchievementLevels.levels[level - 1])
                : AchievementLevels.levels[0];
        int progressPercent = (int) (((currentLevelSteps - remaining) / currentLevelSteps) * 100);

        getView().showSteps(totalSteps, remaining, progressPercent);
    }

    private void updateWaterTotal() {
        // The stored total is divided by 1000 before rounding to one decimal, so 2500 becomes 2.5,
        // followed by the litre unit string.
        getView().showTotalWater(AppDialogHelper.roundFloat(AppPreferences.getTotalDrinkWater(context) / 1000f, 1)
                + context.getString(R.string.unit_lit));
    }

    /**
     * Delivered on the main thread because each branch touches views. A step level change updates
     * the header and the step grid; distance and water level changes only refresh their grids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(Event event) {
        switch (event) {
            case CHANGE_TOTAL_STEP:
                updateStepProgress();
                break;
            case CHANGE_TOTAL_DISTANCE:
                getView().showDistance(AppPreferences.getTotalDistance(context));
                break;
            case CHANGE_TOTAL_AMOUNT_DRINK_WATER:
                updateWaterTotal();
                break;
            case CHANGED_STEP_LEVEL:
                updateStepLevel();
                getView().refreshAdapter(AchievementType.STEP);
                break;
            case CHANGED_DISTANCE_LEVEL:
                getView().refreshAdapter(AchievementType.DISTANCE);
                break;
            case CHANGED_DRINK_WATER_LEVEL:
                getView().refreshAdapter(AchievementType.WATER_DRINK);
                break;
            default:
                break;
        }
    }

    public void loadInitialData() {
        // The avatar is looked up as avatar.png in the app cache directory.
        getView().showAvatar(context.getCacheDir().getPath() + File.separator + "avatar.png");

        //region -------- Step achievement -----
        TypedArray resources = context.getResources().obtainTypedArray(R.array.achievement_steps);
        int length = resources.length();
        stepIconIds = new int[length];
        for (int i = 0; i < length; i++) {
            // Entries that are not resources become 0 through the default argument.
            stepIconIds[i] = resources.getResourceId(i, 0);
        }
        // Typed arrays must be recycled once their values are copied out.
        resources.recycle();
        //resource inactive
        TypedArray resourcesInactive = context.getResources().obtainTypedArray(R.array.achievement_steps_inactive);
        length = resourcesInactive.length();
        inactiveStepIconIds = new int[length];
        for (int i = 0; i < length; i++) {
            inactiveStepIconIds[i] = resourcesInactive.getResourceId(i, 0);
        }
        resourcesInactive.recycle();

        updateStepLevel();
        updateStepProgress();
        //endregion

        //region ---------- Distance Achievement ------
        getView().showDistance(AppPreferences.getTotalDistance(context));
        //endregion

        //region ------ Drink water -----------
        updateWaterTotal();
        //endregion
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // EventBus throws when the same object registers twice, so attachView and detachView must
        // alternate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }
}

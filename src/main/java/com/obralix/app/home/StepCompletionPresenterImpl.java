/*
 * Feeds the home view from stored preferences and the data access object: goals, pause state, the
 * current day's steps, week histories and active time. Data-layer callbacks check for an attached
 * view again before use, in case the view detached while loading. Methods that read only
 * preferences update the view right away.
 */
package com.obralix.app.home;

import android.content.Context;

import app.util.Prefs;

import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.store.DataManager;
import com.obralix.app.ui.base.BasePresenter;

import java.util.Calendar;

public class StepCompletionPresenterImpl<V extends HomeView> extends BasePresenter<V> implements HomePresenter<V> {


    StepCompletionPresenterImpl(Context context) {
        super(context);
    }


    @Override
    public void setPaused(boolean pasued) {
        // loadToday reads the pause flag back through Prefs, defaulting to false when nothing is
        // stored.
        AppPreferences.setPauseStep(context, pasued);
    }

    @Override
    public void loadStepHistory() {
        // Loads the current week's water records and passes them to showDrinkHistory.
        DataManager.getInstance().getDao().loadWeekDrinkWater(Calendar.getInstance(),
                steps -> {
                    if (getView() != null)
                        getView().showDrinkHistory(steps);
                });
    }

    @Override
    public void loadDrinkHistory() {
        if (getView() != null) {
            // Shows the saved step goal through showSteps.
            getView().showSteps(AppPreferences.getGoal(context));
        }
    }

    @Override
    public void loadSteps() {
        // The first-install preference goes to loadWeekSteps together with the current week.
        DataManager.getInstance().getDao().loadWeekSteps(Calendar.getInstance(),
                steps -> {
                    if (getView() != null)
                        getView().showStepHistory(steps);
                }, AppPreferences.getFirstInstallApp(context));
    }

    @Override
    public void updateSteps() {
        int goal = AppPreferences.getGoal(context);
        if (getView() != null) {
            getView().setStepTarget(goal);
        }
    }

    @Override
    public void startSensorUpdates() {
        // Nothing is loaded when no view is attached; the callback checks again because the view
        // can detach meanwhile.
        if (getView() == null) return;

        DataManager.getInstance().getDao().loadDaySteps(Calendar.getInstance(),
                step -> {
                    if (getView() != null)
                        getView().showStep(step, AppPreferences.getUnit(context));
                },
                AppPreferences.getFirstInstallApp(context));
    }

    @Override
    public void loadToday() {

        boolean paused = Prefs.getBoolean(context, "KEY_PAUSE_STEP", false);
        if (getView() != null) {
            getView().setPaused(paused);
        }
    }

    @Override
    public void processCommand(String command) {
        if (getView() == null) return;
        // The duration is split as seconds: 125 gives 2 minutes 5 seconds, while anything under 60
        // stays as 0 minutes.
        int duration = DataManager.getInstance().getDao().getActiveMinutes(command);

        int minutes = 0;
        int seconds = duration;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds = seconds % 60;
        }
        getView().showTime(minutes, seconds);
    }
}

/*
 * Loads report data for the screen. loadReport picks the week, month or year step query by page
 * index, and loadSummary reads the goal, target weight and unit from AppPreferences. Results reach
 * the attached view and are dropped if no view is attached when they arrive.
 */
package com.obralix.app.ui.report;

import android.content.Context;

import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;

import java.util.Calendar;

public class ReportPresenter<V extends ReportMvpView> extends BasePresenter<V> implements ReportMvpPresenter<V> {

    public ReportPresenter(Context context) {
        super(context);
    }

    public void loadReport(final int pageSelected) {
        // Page 0 is week, 1 is month and 2 is year; any other index starts no query and never
        // calls showSteps.
        switch (pageSelected) {
            case 0:
                DataManager.getInstance().getDao().loadWeekStepsFromDevice(context, Calendar.getInstance(), steps -> {
                    // The query answers through a callback, so the view may have gone by then; the
                    // check drops the result in that case, and the unit is read when the result is
                    // delivered.
                    if (getView() != null) {
                        getView().showSteps(pageSelected, steps, AppPreferences.getUnit(context));
                    }

                });
                break;

            case 1:
                DataManager.getInstance().getDao().loadMonthSteps(context, Calendar.getInstance(), steps -> {
                    if (getView() != null) {
                        getView().showSteps(pageSelected, steps, AppPreferences.getUnit(context));
                    }

                });
                break;

            case 2:
                DataManager.getInstance().getDao().loadYearSteps(context, Calendar.getInstance(), steps -> {
                    if (getView() != null) {
                        getView().showSteps(pageSelected, steps, AppPreferences.getUnit(context));
                    }

                });
                break;

        }

    }

    public void loadSummary() {
        if(getView() != null) {
            // The target weight is truncated to int, so 65.9 arrives as 65.
            getView().showSummary(AppPreferences.getGoal(context),
                    (int) AppPreferences.getTargetWeight(context),
                    AppPreferences.getUnit(context));
        }
    }
}

/*
 * Drives the water-drink report screen for a week, month or year period around a reference date.
 * loadData starts on the current week. moveToPreviousWeek and moveToNextWeek shift the shared
 * calendar by one period of the current reportMode, then reload the DAO data, refresh the range
 * label and recompute the arrow states. DAO results feed both showSummary, which pushes averages
 * and goal percentage, and showDrinkList, which pushes unit-converted entries. Every pass reads
 * the same calendar and reportMode fields, so both must be set before any query or label call.
 */
package com.obralix.app.ui.drink.drinkreport;

import android.content.Context;

import app.util.CollectionUtils;

import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class DrinkReportPresenter2<V extends DrinkReportView> extends BasePresenter<V>
        implements DrinkReportPresenter<V> {
    /**
     * Reference date inside the shown period; the DAO queries, the label and the arrow checks all
     * derive their range from it, and navigation changes it in place.
     */
    private Calendar calendar;
    /**
     * 0 is week, 1 is month, 2 is year; any other value makes every switch in this class do
     * nothing.
     */
    private int reportMode;

    public DrinkReportPresenter2(Context context) {
        super(context);
    }

    /**
     * True when the shown period ends before now: weeks compare the Sunday of the calendar's week
     * with today through compareDays, months use compareMonths, and years compare plain year
     * numbers, so a calendar one year behind the current year gives true and the same year gives
     * false.
     */
    private boolean canGoPrevious() {
        boolean isCanPrevious = false;
        switch (reportMode) {
            case 0:
                isCanPrevious = DateUtils.compareDays(DateUtils.nextSunday(calendar).getTime(), new Date()) < 0;
                break;
            case 1:
                isCanPrevious = DateUtils.compareMonths(calendar.getTime(), new Date()) < 0;
                break;
            case 2:
                isCanPrevious = calendar.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR);
                break;
            default:
                break;
        }
        return isCanPrevious;
    }


    /**
     * True when the shown period starts after the first-use time stored in AppPreferences: the
     * Monday of the week, the calendar's month or its year is compared, so the period containing
     * first use gives false.
     */
    private boolean canGoNext() {
        Calendar firstUseDate = Calendar.getInstance();
        firstUseDate.setTimeInMillis(AppPreferences.getFirstTimeUseApp(context));
        boolean isCanNext = false;
        switch (reportMode) {
            case 0:
                isCanNext = DateUtils.compareDays(DateUtils.previousMonday(calendar).getTime(),
                        firstUseDate.getTime()) > 0;
                break;
            case 1:
                isCanNext = DateUtils.compareMonths(calendar.getTime(), firstUseDate.getTime()) > 0;
                break;
            case 2:
                isCanNext = calendar.get(Calendar.YEAR) > firstUseDate.get(Calendar.YEAR);
                break;
            default:
                break;
        }
        return isCanNext;
    }

    @Override
    public void setTimeRange(int type) {
        // Stored before querying so the later canGoPrevious and canGoNext calls use the new mode.
        this.reportMode = type;
        // The unit is read once here; the callbacks use these captured values even if the
        // preference changes before they run.
        boolean isMlUnit = AppPreferences.isUseMlUnit(context);
        String unit =
                context.getString(isMlUnit ? R.string.unit_ml : R.string.unit_fl);
        switch (type) {
            case 0:
                // Summary and list are both rendered only inside the DAO callback, from the same
                // result list.
                DataManager.getInstance().getDao().loadWeekDrinkWater(calendar, drinkWaters -> {
                    showSummary(isMlUnit, unit, drinkWaters, type);
                    showDrinkList(type, drinkWaters);
                });
                break;
            case 1:
                DataManager.getInstance().getDao().loadMonthDrinkWater(calendar, drinkWaters -> {
                    showSummary(isMlUnit, unit, drinkWaters, type);
                    showDrinkList(type, drinkWaters);
                });
                break;
            case 2:
                DataManager.getInstance().getDao().loadYearDrinkWater(calendar, drinkWaters -> {
                    showSummary(isMlUnit, unit, drinkWaters, type);
                    showDrinkList(type, drinkWaters);
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // Resets to week mode at the current date; calendar must be assigned before setTimeRange
        // and selectTimeRange, which both read it.
        reportMode = 0;
        calendar = Calendar.getInstance();
        setTimeRange(reportMode);
        selectTimeRange(reportMode);
        reloadData();
        hook();
    }

    @Override
    public void reloadData() {
        // canGoNext tells whether the period starts after first use, so an earlier one exists;
        // canGoPrevious whether it ends before today, so a later one exists.
        getView().setPreviousWeekEnabled(canGoNext());
        getView().setNextWeekEnabled(canGoPrevious());
    }

    @Override
    public void moveToPreviousWeek() {
        // Without a view there is nothing to refresh, so the calendar is left unchanged.
        if (getView() == null) return;
        switch (reportMode) {
            case 0:
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 1:
                // Calendar.add clamps the day of month, so stepping back from the 31st into a
                // 30-day month lands on the 30th, and later steps keep the 30th.
                calendar.add(Calendar.MONTH, -1);
                break;
            case 2:
                calendar.add(Calendar.YEAR, -1);
                break;
            default:
                break;
        }
        // Same refresh order as loadData without the reset: data first, then label, then arrow
        // states.
        setTimeRange(reportMode);
        selectTimeRange(reportMode);
        reloadData();
    }

    @Override
    public void moveToNextWeek() {
        if (getView() == null) return;
        switch (reportMode) {
            case 0:
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                break;
            case 1:
                calendar.add(Calendar.MONTH, 1);
                break;
            case 2:
                calendar.add(Calendar.YEAR, 1);
                break;
            default:
                break;
        }
        setTimeRange(reportMode);
        selectTimeRange(reportMode);
        reloadData();
    }

    /**
     * In ml mode the original entries are passed through. In fl oz mode each entry is copied with
     * its amount converted by mlToFlOz and rounded to one decimal, keeping time, cup and medal
     * fields, so the DAO's objects are not modified.
     */
    private void showDrinkList(int type, List<DrinkWater> items) {
        List<DrinkWater> lstConvert = new ArrayList<>();
        if (AppPreferences.isUseMlUnit(context)) {
            lstConvert.addAll(items);
        } else {
            for (DrinkWater item : items) {
                DrinkWater drinkModel = new DrinkWater();
                drinkModel.setTimeDrink(item.getTimeDrink());
                drinkModel.setCup(item.getCup());

                float amountOfWaterAreaFl = AppDialogHelper.mlToFlOz(item.getAmountOfWaterDrink());
                drinkModel.setAmountOfWaterDrink(AppDialogHelper.roundFloat(amountOfWaterAreaFl, 1));

                drinkModel.setIsMedals(item.getIsMedals());
                lstConvert.add(drinkModel);
            }
        }
        if (getView() != null) {
            // The list handed to the view always starts with a blank DrinkWater ahead of the real
            // entries, so it holds items.size() + 1 elements.
            lstConvert.add(0, new DrinkWater());
            getView().showChartData(type, lstConvert);
        }
    }

    @Override
    public void selectTimeRange(int type) {
        if (getView() == null) return;
        String txtCalendar = "";
        switch (type) {
            case 0:
                // Joins the Monday and Sunday of the calendar's week with " - ", then appends ","
                // and the calendar's own year, so a week spanning two years shows only the
                // calendar's year.
                txtCalendar = DateUtils.formatDayMonth(DateUtils.previousMonday(calendar).getTime(), context) + " - "
                        + DateUtils.formatDayMonth(DateUtils.nextSunday(calendar).getTime(), context) + ","
                        + DateUtils.formatYear(calendar.getTime(), context);
                break;
            case 1:
                txtCalendar = DateUtils.formatDate(calendar.getTime(), "MM/yyyy", context);
                break;
            case 2:
                txtCalendar = DateUtils.formatYear(calendar.getTime(), context);
                break;
            default:
                break;
        }
        getView().showTime(txtCalendar);
    }

    private void showSummary(boolean isMlUnit, String unit, List<DrinkWater> waters, int type) {
        // An empty list returns before touching the view, so the previously shown averages stay on
        // screen.
        if (CollectionUtils.isListEmpty(waters)) return;
        float totalDrink = 0;
        int totalTimes = 0;
        for (DrinkWater data : waters) {
            // Null entries add nothing to the sums but still count in waters.size() below.
            if (data != null) {
                totalDrink = totalDrink + data.getAmountOfWaterDrink();
                totalTimes = totalTimes + data.getTimes();
            }
        }
        if (getView() != null) {
            // Week and month averages divide by the number of entries: seven entries totalling
            // 14000 ml give 2000, shown as "2000 ml". The ml text truncates through (int), so
            // 1999.6 shows as 1999.
            float avg = totalDrink / waters.size();
            int total = waters.size();
            switch (type) {
                case 0:
                    getView().showWeeklyAverage((isMlUnit ? String.valueOf((int) avg) :
                            AppDialogHelper.roundFloat(AppDialogHelper.mlToFlOz(avg), 1)) + " " + unit);
                    break;
                case 1:
                    getView().showMonthlyAverage((isMlUnit ? String.valueOf((int) avg) :
                            AppDialogHelper.roundFloat(AppDialogHelper.mlToFlOz(avg), 1)) + " " + unit);
                    break;
                default:
                    // The year average divides by the number of days in the year of the first
                    // entry instead, 365 or 366, so 730000 ml over a 365-day year gives 2000. If
                    // the first entry is null, avg and total keep their per-entry values.
                    if (waters.get(0) != null) {
                        Date date = new Date(waters.get(0).getTimeDrink());
                        Calendar now = Calendar.getInstance();
                        now.setTime(date);
                        total = now.getActualMaximum(Calendar.DAY_OF_YEAR);
                        avg = totalDrink / total;
                        getView().showYearlyAverage((isMlUnit ?
                                String.valueOf((int) avg) : AppDialogHelper.roundFloat(AppDialogHelper.mlToFlOz(avg), 1))
                                + " " + unit);
                    }
                    break;
            }
            // Integer division truncates: 20 times over 7 entries shows 2.
            getView().showFrequency((totalTimes / total) + " " + context.getString(R.string.unit_times));
            //set % daily goal
            int target = AppPreferences.getTargetDrinkWater(context);
            // Uses the unconverted average against the target and truncates the result, so avg
            // 2000 with target 2500 gives "80%". A target of 0 or less skips the update, so there
            // is never a division by zero.
            if (target > 0)
                getView().showAverageCompletion((int) (avg / target * 100) + "%");
        }
    }


    private void hook() {
    }


}

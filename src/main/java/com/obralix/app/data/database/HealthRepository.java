/*
 * Reads and writes step, weight and water-intake records through a greenDAO DaoSession, keyed by
 * the day string from DateUtils.formatIsoDate or by millisecond timestamps. The load* methods
 * build fixed-length day, week, month or year series on Schedulers.io() and hand the finished list
 * to the callback on the Android main thread; errors go to ErrorLogger.error. Days later than the
 * end of today get blank entities, so charts always receive a full series. Step readers call
 * daoSession.clear() before querying because getDayStep changes the entities it returns in memory.
 * addDrinkWater also updates running totals and achievement levels in AppPreferences and posts
 * EventBus events.
 */
package com.obralix.app.data.database;

import android.annotation.SuppressLint;
import android.content.Context;

import app.util.CollectionUtils;
import app.util.ErrorLogger;

import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.data.models.AchievementType;
import com.obralix.app.data.models.DaoSession;
import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.data.models.DrinkWaterDao;
import com.obralix.app.data.models.Event;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.StepDao;
import com.obralix.app.data.models.Weight;
import com.obralix.app.data.models.WeightDao;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.dialogs.NotificationHelper;
import com.obralix.app.dialogs.achievements.AchievementLevels;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HealthRepository {

    /**
     * Shared by every method and supplied by the caller; many methods check it for null and then
     * return early or return an empty result.
     */
    private DaoSession daoSession;

    /**
     * Keeps the given session as is; a null session is accepted here and turns most later calls
     * into no-ops.
     */
    public HealthRepository(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public void saveStep(Step step) {
        if (daoSession == null || step == null) {
            return;
        }
        // save inserts the entity or updates it, depending on whether it already has a key.
        daoSession.getStepDao().save(step);
    }

    @SuppressLint("CheckResult")
    public void loadWeekSteps(Calendar calendarStartWeek, Consumer<List<Step>> callback, String install_day) {
        if (daoSession == null || callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<Step>>) emitter -> {
            Calendar calendarStart = DateUtils.previousMonday(calendarStartWeek);
            // The cutoff is today at 23:59:59, so a day is queried only if it starts no later than
            // the end of today.
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);
            List<Step> weekSteps = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                Step step = new Step();
                // Days after today keep a blank Step instead of being queried.
                if (calendarStart.getTimeInMillis() <= calendarEnd.getTimeInMillis()) {
                    step = getStepOfDay(calendarStart, install_day);
                }
                // The start time is overwritten for every entry, fetched or blank, so each element
                // carries its own day's calendar time.
                step.setStartTime(calendarStart.getTimeInMillis());
                weekSteps.add(step);
                calendarStart.add(Calendar.DATE, 1);
            }
            emitter.onNext(weekSteps);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadWeekStepsFromDevice(Context context, Calendar calendarStartWeek, Consumer<List<Step>> callback) {
        if (daoSession == null || callback == null) return;
        // This clear runs on the calling thread before the work is scheduled; getDayStep clears
        // again on the io thread for each day.
        daoSession.clear();
        Observable.create((ObservableOnSubscribe<List<Step>>) emitter -> {
            // The clone keeps the caller's calendar unchanged while the loop advances
            // calendarStart.
            Calendar calendarStart = DateUtils.previousMonday((Calendar) calendarStartWeek.clone());
            calendarStart.add(Calendar.DATE, 0);
            List<Step> weekSteps = new ArrayList<>();
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);
            for (int i = 1; i <= 7; i++) {
                Step step = new Step();
                if (calendarStart.getTimeInMillis() <= calendarEnd.getTimeInMillis()) {
                    step = getDayStep(context, calendarStart);
                }
                weekSteps.add(step);
                calendarStart.add(Calendar.DATE, 1);
            }
            emitter.onNext(weekSteps);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    /**
     * Synchronous average over the seven calendar days before fromDate: for fromDate on the 10th,
     * the window runs from the 3rd at 00:00:00 to the 9th at 23:59:59, matched on
     * TimeInputtedWeight.
     */
    public float averageWeightLastWeek(Calendar fromDate) {
        Calendar toDate = (Calendar) fromDate.clone();
        toDate.add(Calendar.DAY_OF_MONTH, -1);
        toDate.set(Calendar.HOUR_OF_DAY, 23);
        toDate.set(Calendar.MINUTE, 59);
        toDate.set(Calendar.SECOND, 59);
        // The start is derived from toDate rather than fromDate, so the window is exactly seven
        // days no matter what time of day fromDate holds.
        Calendar from = (Calendar) toDate.clone();
        from.add(Calendar.DAY_OF_MONTH, -6);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        QueryBuilder<Weight> query = daoSession.getWeightDao().queryBuilder();
        WhereCondition condition1 = WeightDao.Properties.TimeInputtedWeight.between(
                from.getTimeInMillis(), toDate.getTimeInMillis());
        query.where(condition1);
        List<Weight> weights = query.build().list();
        float weight = 0;
        // With no rows the result stays 0, which also avoids dividing by zero.
        if (!CollectionUtils.isListEmpty(weights)) {
            for (Weight w : weights) {
                if (w != null) {
                    weight += w.getWeight();
                }
            }
            weight /= weights.size();
        }
        return weight;
    }

    @SuppressLint("CheckResult")
    public void loadMonthWeights(Calendar calendarStart, Consumer<List<Weight>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<Weight>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.DAY_OF_MONTH, 1);
            Calendar calendarEnd1 = Calendar.getInstance();
            calendarEnd1.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd1.set(Calendar.MINUTE, 59);
            calendarEnd1.set(Calendar.SECOND, 59);
            List<Weight> ret = new ArrayList<>();
            // getActualMaximum follows the month's real length, e.g. 29 for February in a leap
            // year, so the list length varies by month.
            int days = calendarStart1.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < days; i++) {
                Weight weight = null;
                if (calendarStart1.getTimeInMillis() <= calendarEnd1.getTimeInMillis()) {
                    QueryBuilder<Weight> query = daoSession.getWeightDao().queryBuilder();
                    // Looks a day up by its Date string; saveWeight updates the existing row for a
                    // date instead of adding a second one, which keeps this unique() lookup to at
                    // most one match.
                    WhereCondition condition1 = WeightDao.Properties.Date.eq(DateUtils.formatIsoDate(calendarStart1));
                    query.where(condition1);
                    weight = query.unique();
                }
                if (weight == null) {
                    weight = new Weight();
                    weight.setTime(calendarStart1);
                }
                ret.add(weight);
                calendarStart1.add(Calendar.DATE, 1);
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadWeekWeights(Calendar calendarStart, Consumer<List<Weight>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<Weight>>) emitter -> {
            Calendar calendarStart1 = DateUtils.previousMonday(calendarStart);
            Calendar calendarEnd1 = Calendar.getInstance();
            calendarEnd1.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd1.set(Calendar.MINUTE, 59);
            calendarEnd1.set(Calendar.SECOND, 59);
            List<Weight> ret = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Weight weight = null;
                if (calendarStart1.getTimeInMillis() <= calendarEnd1.getTimeInMillis()) {
                    QueryBuilder<Weight> query = daoSession.getWeightDao().queryBuilder();
                    WhereCondition condition1 = WeightDao.Properties.Date.eq(DateUtils.formatIsoDate(calendarStart1));
                    query.where(condition1);
                    weight = query.unique();
                }
                if (weight == null) {
                    weight = new Weight();
                    weight.setTime(calendarStart1);
                }
                ret.add(weight);
                calendarStart1.add(Calendar.DATE, 1);
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadYearWeights(Calendar calendarStart, Consumer<List<Weight>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<Weight>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.MONTH, 0);
            Calendar calendarEnd1 = Calendar.getInstance();
            calendarEnd1.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd1.set(Calendar.MINUTE, 59);
            calendarEnd1.set(Calendar.SECOND, 59);
            List<Weight> ret = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                // Day and time are reset at the top of every pass, because add(MONTH, 1) below
                // keeps the old day-of-month and time of day.
                calendarStart1.set(Calendar.DAY_OF_MONTH, 1);
                calendarStart1.set(Calendar.HOUR_OF_DAY, 0);
                calendarStart1.set(Calendar.MINUTE, 0);
                calendarStart1.set(Calendar.SECOND, 0);
                Calendar calendarEnd2 = (Calendar) calendarStart1.clone();
                calendarEnd2.set(Calendar.DAY_OF_MONTH, calendarStart1.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendarEnd2.set(Calendar.HOUR_OF_DAY, 23);
                calendarEnd2.set(Calendar.MINUTE, 59);
                calendarEnd2.set(Calendar.SECOND, 59);
                // The current month's window is capped at the end of today; for a later month the
                // capped end falls before its start, so between matches nothing and that month
                // stays empty.
                if (calendarEnd2.getTimeInMillis() > calendarEnd1.getTimeInMillis()) {
                    calendarEnd2 = (Calendar) calendarEnd1.clone();
                }
                QueryBuilder<Weight> query = daoSession.getWeightDao().queryBuilder();
                WhereCondition condition1 = WeightDao.Properties.TimeInputtedWeight.between(
                        calendarStart1.getTimeInMillis(),
                        calendarEnd2.getTimeInMillis());
                query.where(condition1);
                List<Weight> weights = query.build().list();
                // Every month gets an entry timed to its first day; months without readings keep
                // the Weight's default weight.
                Weight weight = new Weight();
                weight.setTime(calendarStart1);
                if (!CollectionUtils.isListEmpty(weights)) {
                    float w = 0;
                    for (Weight w1 : weights) {
                        w += w1.getWeight();
                    }
                    // Example: readings 70.0 and 71.0 in March give 70.5, and roundFloat then
                    // keeps one decimal.
                    w /= weights.size();
                    w = AppDialogHelper.roundFloat(w, 1);
                    weight.setWeight(w);
                }

                ret.add(weight);
                calendarStart1.add(Calendar.MONTH, 1);
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadDaySteps(Calendar calendar, Consumer<Step> callback, String install_day) {
        if (callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<Step>) emitter -> {
            Step step = getStepOfDay(calendar, install_day);
            emitter.onNext(step);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    /**
     * Returns that day's rows, newest TimeDrink first, or an empty list when there is no session,
     * so callers never receive null from this path.
     */
    public List<DrinkWater> getDrinkWaterByDay(Calendar time) {
        if (daoSession != null) {
            String day = DateUtils.formatIsoDate(time);
            QueryBuilder<DrinkWater> query = daoSession.getDrinkWaterDao().queryBuilder();
            query.where(DrinkWaterDao.Properties.Date.eq(day));
            query.orderDesc(DrinkWaterDao.Properties.TimeDrink);
            return query.build().list();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the single row with the highest CountStep for the day, provided the day string is
     * not earlier than install_day when compared as text; otherwise a blank Step.
     */
    public Step getStepOfDay(Calendar calendar, String install_day) {
        Step findStep = new Step();
        try {
            if (daoSession != null) {
                // Clearing the identity scope makes the query return freshly loaded entities, not
                // instances another caller already changed in memory.
                daoSession.clear();
                String day = DateUtils.formatIsoDate(calendar);
                //query step sorted by count step
                QueryBuilder<Step> query = daoSession.getStepDao().queryBuilder();
                query.where(StepDao.Properties.Day.eq(day), StepDao.Properties.Day.ge(install_day));
                query.orderDesc(StepDao.Properties.CountStep);
                List<Step> steps = query.build().list();
                if (!CollectionUtils.isListEmpty(steps)) {
                    findStep = steps.get(0);
                }
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return findStep;
    }

    @SuppressLint("CheckResult")
    public void loadWeekDrinkWater(Calendar calendar, Consumer<List<DrinkWater>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<DrinkWater>>) emitter -> {
            List<DrinkWater> weekDrinks = new ArrayList<>();
            Calendar calendarStart = DateUtils.previousMonday(calendar);
            for (int i = 1; i <= 7; i++) {
                List<DrinkWater> drinkWaters = getDrinkWaterByDay(calendarStart);
                DrinkWater sumDrinkWater = aggregateDrinkWater(drinkWaters, calendarStart);
                weekDrinks.add(sumDrinkWater);
                //increase day;
                calendarStart.add(Calendar.DAY_OF_WEEK, 1);
            }
            emitter.onNext(weekDrinks);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadYearDrinkWater(Calendar calendarStart, Consumer<List<DrinkWater>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<DrinkWater>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.MONTH, 0);
            List<DrinkWater> yearDrinks = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                List<DrinkWater> drinkWaters = getMonthDrinkWater(calendarStart1);
                // Because the inputs are already per-day totals, times here counts days with a
                // positive amount, not individual drinks: 3 drinks on the 1st and 2 on the 2nd
                // give times 2.
                DrinkWater drinkWater = aggregateDrinkWater(drinkWaters, calendarStart1);
                yearDrinks.add(drinkWater);
                //increase month;
                calendarStart1.add(Calendar.MONTH, 1);
            }
            emitter.onNext(yearDrinks);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    /**
     * Totals calories, steps, distance and active time over the list, skipping null entries, and
     * stamps the result's end time with the given calendar's time.
     */
    private Step sumSteps(List<Step> steps, Calendar time) {
        Step sumStep = new Step();
        float calories = 0;
        int countSteps = 0;
        float distance = 0;
        long activeTime = 0;
        // With inputs from getDayStep the active time is already in minutes and the distance
        // already in the chosen unit, so the totals keep those units.
        for (Step step : steps) {
            if (step == null) {
                continue;
            }
            calories += step.getCalories();
            countSteps += step.getCountStep();
            distance += step.getDistance();
            activeTime += step.getActiveTime();
        }
        sumStep.setCalories(calories);
        sumStep.setCountStep(countSteps);
        sumStep.setDistance(distance);
        sumStep.setActiveTime(activeTime);
        sumStep.setEndTime(time.getTimeInMillis());
        return sumStep;
    }

    /**
     * One Step per day of the month, day 1 through the last day, from getDayStep; days after the
     * end of today stay blank.
     */
    private List<Step> getMonthSteps(Context context, Calendar time) {
        if (daoSession != null) {
            List<Step> steps = new ArrayList<>();
            Calendar startOfMonth = (Calendar) time.clone();
            startOfMonth.set(Calendar.DAY_OF_MONTH, 1);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);
            int amountDayInMonth = startOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 1; i <= amountDayInMonth; i++) {
                Step step = new Step();
                if (startOfMonth.getTimeInMillis() <= calendarEnd.getTimeInMillis()) {
                    step = getDayStep(context, startOfMonth);
                }
                steps.add(step);
                startOfMonth.add(Calendar.DATE, 1);
            }
            return steps;
        } else {
            return new ArrayList<>();
        }
    }

    @SuppressLint("CheckResult")
    public void loadYearSteps(Context context, Calendar calendarStart, Consumer<List<Step>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        daoSession.clear();
        Observable.create((ObservableOnSubscribe<List<Step>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            // Only the month is reset here, and getMonthSteps moves its clone to day 1, so the
            // day-of-month that calendarStart carries does not skew the months.
            calendarStart1.set(Calendar.MONTH, 0);
            List<Step> yearSteps = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                List<Step> monthSteps = getMonthSteps(context, calendarStart1);
                // The total's end time is the loop calendar at that moment, which marks the month
                // it belongs to.
                Step sumSteps = sumSteps(monthSteps, calendarStart1);
                yearSteps.add(sumSteps);
                //increase month;
                calendarStart1.add(Calendar.MONTH, 1);
            }
            emitter.onNext(yearSteps);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    private void deleteSteps(List<Step> steps) {
        if (daoSession != null) {
            // deleteInTx removes all the given rows in one transaction.
            daoSession.getStepDao().deleteInTx(steps);
        }
    }

    /**
     * Collapses all step rows of the day before day into one row, saves it and then deletes the
     * original rows.
     */
    public void consolidateSteps(Calendar day) {
        daoSession.clear();
        Calendar _day = (Calendar) day.clone();
        _day.add(Calendar.DATE, -1);
        String date = DateUtils.formatIsoDate(_day);
        QueryBuilder<Step> query = daoSession.getStepDao().queryBuilder();
        query.where(StepDao.Properties.Day.eq(date));
        List<Step> steps = query.build().list();
        if (!CollectionUtils.isListEmpty(steps)) {
            Step consolidatedStep = new Step();
            // Start time comes from the first row in query order; end time, day, calories, count
            // and distance are copied from the last row, while active time is the only summed
            // field.
            consolidatedStep.setStartTime(steps.get(0).getStartTime());
            consolidatedStep.setEndTime(steps.get(steps.size() - 1).getEndTime());
            consolidatedStep.setDay(steps.get(steps.size() - 1).getDay());
            consolidatedStep.setCalories(steps.get(steps.size() - 1).getCalories());
            consolidatedStep.setCountStep(steps.get(steps.size() - 1).getCountStep());
            consolidatedStep.setDistance(steps.get(steps.size() - 1).getDistance());
            long activeTime = 0L;
            for (Step step : steps) {
                activeTime += step.getActiveTime();
            }
            consolidatedStep.setActiveTime(activeTime);
            // Saving before deleting means a failure in between leaves the old rows in place
            // rather than losing the day.
            saveStep(consolidatedStep);
            deleteSteps(steps);
        }
    }

    /**
     * Returns one aggregate per calendar day of the month, so days with no drinks are present with
     * zero amount and times.
     */
    private List<DrinkWater> getMonthDrinkWater(Calendar time) {
        if (daoSession != null) {
            List<DrinkWater> drinks = new ArrayList<>();
            Calendar startOfMonth = (Calendar) time.clone();
            startOfMonth.set(Calendar.DAY_OF_MONTH, 1);
            int amountDayInMonth = startOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);

            for (int i = 1; i <= amountDayInMonth; i++) {
                List<DrinkWater> temp = getDrinkWaterByDay(startOfMonth);
                DrinkWater sumWater = aggregateDrinkWater(temp, startOfMonth);
                drinks.add(sumWater);
                startOfMonth.add(Calendar.DATE, 1);
            }
            return drinks;
        } else {
            return new ArrayList<>();
        }
    }

    @SuppressLint("CheckResult")
    public void loadMonthSteps(Context context, Calendar calendarStart, Consumer<List<Step>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        daoSession.clear();
        Single.create((SingleOnSubscribe<List<Step>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.DAY_OF_MONTH, 1);
            List<Step> steps = new ArrayList<>();
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);

            int amountDayInMonth = calendarStart1.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < amountDayInMonth; i++) {
                Step step = new Step();
                if (calendarStart1.getTimeInMillis() <= calendarEnd.getTimeInMillis()) {
                    step = getDayStep(context, calendarStart1);
                }
                // A null id marks a Step that was never loaded from the database: either a future
                // day or one getDayStep found nothing for.
                if (step.getId() == null) {
                    step.setDay(DateUtils.formatIsoDate(calendarStart1));
                    step.setEndTime(calendarStart1.getTimeInMillis());
                }
                steps.add(step);
                calendarStart1.add(Calendar.DATE, 1);
            }
            emitter.onSuccess(steps);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
        // This second clear runs on the calling thread right after subscribing, not after the io
        // work completes.
        daoSession.clear();
    }

    /**
     * Removes every step row whose Day string equals the given calendar's day.
     */
    public void deleteStepsOfDay(Calendar sinceInstallTime) {
        String date = DateUtils.formatIsoDate(sinceInstallTime);
        QueryBuilder<Step> queryBuilder = daoSession.getStepDao().queryBuilder();
        queryBuilder.where(StepDao.Properties.Day.eq(date));
        List<Step> steps = queryBuilder.build().list();
        deleteSteps(steps);
    }

    public void updateStep(Step step) {
        try {
            // Writes the entity's current field values back to its row; failures such as a missing
            // key are logged instead of thrown.
            daoSession.update(step);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Sums the stored active time of all rows for the day in milliseconds and truncates to whole
     * minutes: 150,000 ms yields 2.
     */
    public int getActiveMinutes(String day) {
        long sumTime = 0L;
        QueryBuilder<Step> query = daoSession.getStepDao().queryBuilder();
        WhereCondition condition = StepDao.Properties.Day.eq(day);
        query.where(condition);
        List<Step> steps = query.build().list();
        if (!CollectionUtils.isListEmpty(steps)) {
            for (Step step : steps) {
                sumTime += step.getActiveTime();
            }
        }
        return (int) (sumTime / 60_000L);
    }

    @SuppressLint("CheckResult")
    public void loadMonthDrinkWater(Calendar calendar, Consumer<List<DrinkWater>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<DrinkWater>>) emitter -> {
                    List<DrinkWater> drinks = getMonthDrinkWater(calendar);
                    emitter.onNext(drinks);
                    emitter.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    /**
     * Returns the day's row with the highest CountStep, changed for display: active time becomes
     * the sum of all that day's rows in minutes, calories are rounded to one decimal, and distance
     * is rounded and, for unit settings other than 0, first converted with kmToMiles.
     */
    private Step getDayStep(Context context, Calendar day) {
        try {
            if (daoSession != null) {
                daoSession.clear();
                Calendar calendar = (Calendar) day.clone();
                // The install day read from preferences excludes rows dated before it when
                // compared as text.
                String install_day = AppPreferences.getFirstInstallApp(context);
                QueryBuilder<Step> query = daoSession.getStepDao().queryBuilder();
                query.where(StepDao.Properties.Day.eq(DateUtils.formatIsoDate(calendar)), StepDao.Properties.Day.ge(install_day));
                query.orderDesc(StepDao.Properties.CountStep);
                List<Step> steps = query.build().list();
                if (!CollectionUtils.isListEmpty(steps)) {
                    int activeMinute = 0;
                    for (Step step : steps) {
                        // The sum is in milliseconds despite the variable name; rows of 90,000 and
                        // 45,000 ms give 135,000, which toMinutes turns into 2.
                        activeMinute += step.getActiveTime();
                    }
                    Step step = steps.get(0);
                    // These setters change the loaded entity in memory only; the database changes
                    // only if this instance is later saved or updated.
                    step.setActiveTime(TimeUnit.MILLISECONDS.toMinutes(activeMinute));
                    step.setCalories(AppDialogHelper.roundFloat(step.getCalories(), 1));
                    if (AppPreferences.getUnit(context) == 0) {
                        step.setDistance(AppDialogHelper.roundFloat(step.getDistance(), 1));
                    } else {
                        float distance = step.getDistance();
                        distance = AppDialogHelper.kmToMiles(distance);
                        step.setDistance(AppDialogHelper.roundFloat(distance, 1));
                    }
                    return step;
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        // Reached when there is no session, no matching row or an error; the returned Step has no
        // id, which loadMonthSteps relies on.
        return new Step();
    }

    /**
     * Steps between install date and today.
     */
    public Step getStepsSinceInstall(Context context) {
        // Totals steps and distance over all stored rows from the install day up to but not
        // including today, so today's in-progress count is left out.
        Step stepSinceInstall = new Step();
        try {
            if (daoSession != null) {
                daoSession.clear();
                String today = DateUtils.formatIsoDate(Calendar.getInstance());
                String install_day = AppPreferences.getFirstInstallApp(context);
                ErrorLogger.debug("Install date: " + install_day);
                QueryBuilder<Step> query = daoSession.getStepDao().queryBuilder();
                query.where(StepDao.Properties.Day.lt(today), StepDao.Properties.Day.ge(install_day));
                query.orderDesc(StepDao.Properties.CountStep);
                List<Step> steps = query.build().list();
                if (!CollectionUtils.isListEmpty(steps)) {
                    float distance = 0;
                    int count_step = 0;
                    // Every matching row is added, not one per day, and each row's distance is
                    // rounded before adding, so the total is a sum of rounded values.
                    for (Step s : steps) {
                        if (s == null) {
                            continue;
                        }
                        count_step += s.getCountStep();
                        distance += AppDialogHelper.roundFloat(s.getDistance(), 1);
                    }
                    stepSinceInstall.setDistance(distance);
                    stepSinceInstall.setCountStep(count_step);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return stepSinceInstall;
    }

    /**
     * Keeps one row per Date: an existing row for the date gets the new weight and input time,
     * otherwise the given entity is saved.
     */
    public void saveWeight(Weight weight) {
        if (daoSession == null || weight == null) {
            return;
        }
        QueryBuilder<Weight> query = daoSession.getWeightDao().queryBuilder();
        WhereCondition condition = WeightDao.Properties.Date.eq(weight.getDate());
        query.where(condition);
        Weight previousWeight = query.unique();
        if (previousWeight != null) {
            previousWeight.setWeight(weight.getWeight());
            previousWeight.setTimeInputtedWeight(weight.getTimeInputtedWeight());
            daoSession.update(previousWeight);
        } else {
            daoSession.getWeightDao().save(weight);
        }
    }

    //get latest weight up to the end of today
    public Weight getLatestWeight() {
        try {
            if (daoSession != null) {
                // detachAll drops cached Weight instances so the query builds new objects from
                // current rows.
                daoSession.getWeightDao().detachAll();
                Calendar todayWeight = Calendar.getInstance();
                todayWeight.set(Calendar.HOUR_OF_DAY, 23);
                todayWeight.set(Calendar.MINUTE, 59);
                todayWeight.set(Calendar.SECOND, 59);
                QueryBuilder<Weight> query = daoSession.getWeightDao().queryBuilder();
                query.where(WeightDao.Properties.TimeInputtedWeight.le(todayWeight.getTimeInMillis()));
                query.orderDesc(WeightDao.Properties.TimeInputtedWeight);
                query.limit(1);
                // With no matching row unique() gives null, so callers can get null here as well
                // as a blank Weight when there is no session or on error.
                return query.unique();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return new Weight();
    }

    /**
     * Saves the drink, then with a context adds its amount to the running total in preferences and
     * checks the next water achievement goal; without a context only the save happens and no
     * events are posted.
     */
    public void addDrinkWater(DrinkWater drinkWater, Context context) {
        if (daoSession == null || drinkWater == null) return;
        daoSession.getDrinkWaterDao().save(drinkWater);
        if (context == null) {
            return;
        }
        int totalAmount = (int) (AppPreferences.getTotalDrinkWater(context) + drinkWater.getAmountOfWaterDrink());
        AppPreferences.setTotalDrinkWater(context, totalAmount);
        int levelAchievement = AppPreferences.getDrinkWaterLevel(context);
        int[] values = AchievementLevels.DRINK_WATER_GOALS;
        // Once the level equals the number of goals, no further goal is checked.
        if (levelAchievement < values.length) {
            // values[levelAchievement] is used for every level, since level 0 also reads
            // values[0].
            int goalStepNeedToAchieve = values[0];
            if (levelAchievement > 0) {
                goalStepNeedToAchieve = values[levelAchievement];
            }
            // At most one level is gained per call, even if the new total passes several goals at
            // once.
            if (totalAmount >= goalStepNeedToAchieve) {//reach goal

                levelAchievement++;
                AppPreferences.setDrinkWaterLevel(context, levelAchievement);
                NotificationHelper.showLevelCompleteNotification(context, AchievementType.WATER_DRINK, levelAchievement);
                EventBus.getDefault().post(Event.CHANGED_DRINK_WATER_LEVEL);
            }
        }
        // Posted after every save that had a context, whether or not a level was gained.
        EventBus.getDefault().post(Event.CHANGE_TOTAL_AMOUNT_DRINK_WATER);
    }

    @SuppressLint("CheckResult")
    public void loadDayDrinkWater(Calendar calendar, Consumer<List<DrinkWater>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<DrinkWater>>) emitter -> {
                    List<DrinkWater> drinks = getDrinkWaterByDay(calendar);
                    emitter.onNext(drinks);
                    emitter.onComplete();
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, ErrorLogger::error);
    }

    /**
     * Returns one DrinkWater timed to time that holds the summed amount and the count of rows with
     * a positive amount; null rows and rows of zero or less are skipped, so amounts 250, 0 and 300
     * give 550 over 2 times.
     */
    public DrinkWater aggregateDrinkWater(List<DrinkWater> drinks, Calendar time) {
        DrinkWater sumWater = new DrinkWater();
        sumWater.setTimeDrink(time.getTimeInMillis());
        // A null or empty list yields an entry carrying only the time, so every day or month still
        // has a slot in a series.
        if (!CollectionUtils.isListEmpty(drinks)) {
            int amount = 0;
            int times = 0;
            for (DrinkWater water : drinks) {
                if (water == null || !(water.getAmountOfWaterDrink() > 0)) {
                    continue;
                }
                amount += water.getAmountOfWaterDrink();
                times++;
            }

            sumWater.setTimes(times);
            sumWater.setAmountOfWaterDrink(amount);
        }
        return sumWater;
    }

}

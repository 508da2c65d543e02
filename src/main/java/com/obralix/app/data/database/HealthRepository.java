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

import d.b.a0.b_2;
import d.b.h_2;
import d.b.j;
import d.b.r;
import d.b.w.d_2;

import g.a.a.l.f_2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HealthRepository {

    private DaoSession daoSession;

    public HealthRepository(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public void saveStep(Step step) {
        if (daoSession == null || step == null) {
            return;
        }
        daoSession.getStepDao().save(step);
    }

    @SuppressLint("CheckResult")
    public void loadWeekSteps(Calendar calendarStartWeek, d_2<List<Step>> callback, String install_day) {
        if (daoSession == null || callback == null) {
            return;
        }
        h_2.a((j<List<Step>>) emitter -> {
            Calendar calendarStart = DateUtils.previousMonday(calendarStartWeek);
            Calendar calendarEnd = (Calendar) Calendar.getInstance().clone();
            calendarEnd.set(Calendar.HOUR, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);
            List<Step> weekSteps = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                Step step = new Step();
                if (calendarStart.getTimeInMillis() <= calendarEnd.getTimeInMillis()) {
                    step = getStepOfDay(calendarStart, install_day);
                }
                step.setStartTime(calendarStart.getTimeInMillis());
                weekSteps.add(step);
                calendarStart.add(Calendar.DATE, 1);
            }
            emitter.a(weekSteps);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadWeekStepsFromDevice(Context context, Calendar calendarStartWeek, d_2<List<Step>> callback) {
        if (daoSession == null || callback == null) return;
        daoSession.clear();
        h_2.a((j<List<Step>>) emitter -> {
            Calendar calendarStart = DateUtils.previousMonday((Calendar) calendarStartWeek.clone());
            calendarStart.add(Calendar.DATE, 0);
            List<Step> weekSteps = new ArrayList<>();
            Calendar calendarEnd = (Calendar) Calendar.getInstance().clone();
            calendarEnd.set(Calendar.HOUR, 23);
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
            emitter.a(weekSteps);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    public float averageWeightLastWeek(Calendar fromDate) {
        Calendar toDate = (Calendar) fromDate.clone();
        toDate.add(Calendar.DAY_OF_MONTH, -1);
        toDate.set(Calendar.HOUR, 23);
        toDate.set(Calendar.MINUTE, 59);
        toDate.set(Calendar.SECOND, 59);
        Calendar from = (Calendar) toDate.clone();
        from.add(Calendar.DAY_OF_MONTH, -6);
        from.set(Calendar.HOUR, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        f_2<Weight> query = daoSession.getWeightDao().queryBuilder();
        g.a.a.l.h_2 condition1 = WeightDao.Properties.TimeInputtedWeight.a(
                from.getTimeInMillis(), toDate.getTimeInMillis());
        query.a(condition1);
        List<Weight> weights = query.a().c();
        float weight = 0;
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
    public void loadMonthWeights(Calendar calendarStart, d_2<List<Weight>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        h_2.a((j<List<Weight>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.DAY_OF_MONTH, 1);
            Calendar calendarEnd1 = (Calendar) Calendar.getInstance().clone();
            calendarEnd1.set(Calendar.HOUR, 23);
            calendarEnd1.set(Calendar.MINUTE, 59);
            calendarEnd1.set(Calendar.SECOND, 59);
            List<Weight> ret = new ArrayList<>();
            int days = calendarStart1.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < days; i++) {
                Weight weight = null;
                if (calendarStart1.getTimeInMillis() <= calendarEnd1.getTimeInMillis()) {
                    f_2<Weight> query = daoSession.getWeightDao().queryBuilder();
                    g.a.a.l.h_2 condition1 = WeightDao.Properties.Date.a(DateUtils.formatIsoDate(calendarStart1));
                    query.a(condition1);
                    weight = query.b();
                }
                if (weight == null) {
                    weight = new Weight();
                    weight.setTime(calendarStart1);
                }
                ret.add(weight);
                calendarStart1.add(Calendar.DATE, 1);
            }
            emitter.a(ret);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadWeekWeights(Calendar calendarStart, d_2<List<Weight>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        h_2.a((j<List<Weight>>) emitter -> {
            Calendar calendarStart1 = DateUtils.previousMonday(calendarStart);
            Calendar calendarEnd1 = (Calendar) Calendar.getInstance().clone();
            calendarEnd1.set(Calendar.HOUR, 23);
            calendarEnd1.set(Calendar.MINUTE, 59);
            calendarEnd1.set(Calendar.SECOND, 59);
            List<Weight> ret = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Weight weight = null;
                if (calendarStart1.getTimeInMillis() <= calendarEnd1.getTimeInMillis()) {
                    f_2<Weight> query = daoSession.getWeightDao().queryBuilder();
                    g.a.a.l.h_2 condition1 = WeightDao.Properties.Date.a(DateUtils.formatIsoDate(calendarStart1));
                    query.a(condition1);
                    weight = query.b();
                }
                if (weight == null) {
                    weight = new Weight();
                    weight.setTime(calendarStart1);
                }
                ret.add(weight);
                calendarStart1.add(Calendar.DATE, 1);
            }
            emitter.a(ret);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadYearWeights(Calendar calendarStart, d_2<List<Weight>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        h_2.a((j<List<Weight>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.MONTH, 0);
            Calendar calendarEnd1 = (Calendar) Calendar.getInstance().clone();
            calendarEnd1.set(Calendar.HOUR, 23);
            calendarEnd1.set(Calendar.MINUTE, 59);
            calendarEnd1.set(Calendar.SECOND, 59);
            List<Weight> ret = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                calendarStart1.set(Calendar.DAY_OF_MONTH, 1);
                calendarStart1.set(Calendar.HOUR, 0);
                calendarStart1.set(Calendar.MINUTE, 0);
                calendarStart1.set(Calendar.SECOND, 0);
                Calendar calendarEnd2 = (Calendar) calendarStart1.clone();
                calendarEnd2.set(Calendar.DAY_OF_MONTH, calendarStart1.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendarEnd2.set(Calendar.HOUR, 23);
                calendarEnd2.set(Calendar.MINUTE, 59);
                calendarEnd2.set(Calendar.SECOND, 59);
                if (calendarEnd2.getTimeInMillis() > calendarEnd1.getTimeInMillis()) {
                    calendarEnd2 = (Calendar) calendarEnd1.clone();
                }
                f_2<Weight> query = daoSession.getWeightDao().queryBuilder();
                g.a.a.l.h_2 condition1 = WeightDao.Properties.TimeInputtedWeight.a(
                        calendarStart1.getTimeInMillis(),
                        calendarEnd2.getTimeInMillis());
                query.a(condition1);
                List<Weight> weights = query.a().c();
                Weight weight = new Weight();
                weight.setTime(calendarStart1);
                if (!CollectionUtils.isListEmpty(weights)) {
                    float w = 0;
                    for (Weight w1 : weights) {
                        w += w1.getWeight();
                    }
                    w /= weights.size();
                    w = AppDialogHelper.roundFloat(w, 1);
                    weight.setWeight(w);
                }

                ret.add(weight);
                calendarStart1.add(Calendar.MONTH, 1);
            }
            emitter.a(ret);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadDaySteps(Calendar calendar, d_2<Step> callback, String install_day) {
        if (callback == null) {
            return;
        }
        h_2.a((j<Step>) emitter -> {
            Step step = getStepOfDay(calendar, install_day);
            emitter.a(step);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    public List<DrinkWater> getDrinkWaterByDay(Calendar time) {
        if (daoSession != null) {
            String day = DateUtils.formatIsoDate(time);
            f_2<DrinkWater> query = daoSession.getDrinkWaterDao().queryBuilder();
            query.a(DrinkWaterDao.Properties.Date.a(day));
            query.a(DrinkWaterDao.Properties.TimeDrink);
            return query.a().c();
        }
        return new ArrayList<>();
    }

    public Step getStepOfDay(Calendar calendar, String install_day) {
        Step findStep = new Step();
        try {
            if (daoSession != null) {
                daoSession.clear();
                String day = DateUtils.formatIsoDate(calendar);
                //query step sorted by count step
                f_2<Step> query = daoSession.getStepDao().queryBuilder();
                query.a(StepDao.Properties.Day.a(day), StepDao.Properties.Day.b(install_day));
                query.a(StepDao.Properties.CountStep);
                List<Step> steps = query.a().c();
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
    public void loadWeekDrinkWater(Calendar calendar, d_2<List<DrinkWater>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        h_2.a((j<List<DrinkWater>>) emitter -> {
            List<DrinkWater> weekDrinks = new ArrayList<>();
            Calendar calendarStart = DateUtils.previousMonday(calendar);
            for (int i = 1; i <= 7; i++) {
                List<DrinkWater> drinkWaters = getDrinkWaterByDay(calendarStart);
                DrinkWater sumDrinkWater = aggregateDrinkWater(drinkWaters, calendarStart);
                weekDrinks.add(sumDrinkWater);
                //increase day;
                calendarStart.add(Calendar.DAY_OF_WEEK, 1);
            }
            emitter.a(weekDrinks);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    @SuppressLint("CheckResult")
    public void loadYearDrinkWater(Calendar calendarStart, d_2<List<DrinkWater>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        h_2.a((j<List<DrinkWater>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.MONTH, 0);
            List<DrinkWater> yearDrinks = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                List<DrinkWater> drinkWaters = getMonthDrinkWater(calendarStart1);
                DrinkWater drinkWater = aggregateDrinkWater(drinkWaters, calendarStart1);
                yearDrinks.add(drinkWater);
                //increase month;
                calendarStart1.add(Calendar.MONTH, 1);
            }
            emitter.a(yearDrinks);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    private Step sumSteps(List<Step> steps, Calendar time) {
        Step sumStep = new Step();
        float calories = 0;
        int countSteps = 0;
        float distance = 0;
        long activeTime = 0;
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

    private List<Step> getMonthSteps(Context context, Calendar time) {
        if (daoSession != null) {
            List<Step> steps = new ArrayList<>();
            Calendar startOfMonth = (Calendar) time.clone();
            startOfMonth.set(Calendar.DAY_OF_MONTH, 1);
            Calendar calendarEnd = (Calendar) Calendar.getInstance().clone();
            calendarEnd.set(Calendar.HOUR, 23);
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
    public void loadYearSteps(Context context, Calendar calendarStart, d_2<List<Step>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        daoSession.clear();
        h_2.a((j<List<Step>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.MONTH, 0);
            List<Step> yearSteps = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                List<Step> monthSteps = getMonthSteps(context, calendarStart1);
                Step sumSteps = sumSteps(monthSteps, calendarStart1);
                yearSteps.add(sumSteps);
                //increase month;
                calendarStart1.add(Calendar.MONTH, 1);
            }
            emitter.a(yearSteps);
            emitter.a();
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    private void deleteSteps(List<Step> steps) {
        if (daoSession != null) {
            daoSession.getStepDao().deleteInTx(steps);
        }
    }

    public void consolidateSteps(Calendar day) {
        daoSession.clear();
        Calendar _day = (Calendar) day.clone();
        _day.add(Calendar.DATE, -1);
        String date = DateUtils.formatIsoDate(_day);
        f_2<Step> query = daoSession.getStepDao().queryBuilder();
        query.a(StepDao.Properties.Day.a(date));
        List<Step> steps = query.a().c();
        if (!CollectionUtils.isListEmpty(steps)) {
            Step consolidatedStep = new Step();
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
            saveStep(consolidatedStep);
            deleteSteps(steps);
        }
    }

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
    public void loadMonthSteps(Context context, Calendar calendarStart, d_2<List<Step>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        daoSession.clear();
        d.b.o.a((r<List<Step>>) emitter -> {
            Calendar calendarStart1 = (Calendar) calendarStart.clone();
            calendarStart1.set(Calendar.DAY_OF_MONTH, 1);
            List<Step> steps = new ArrayList<>();
            Calendar calendarEnd = (Calendar) Calendar.getInstance().clone();
            calendarEnd.set(Calendar.HOUR, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);

            int amountDayInMonth = calendarStart1.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < amountDayInMonth; i++) {
                Step step = new Step();
                if (calendarStart1.getTimeInMillis() <= calendarEnd.getTimeInMillis()) {
                    step = getDayStep(context, calendarStart1);
                }
                if (step.getId() == null) {
                    step.setDay(DateUtils.formatIsoDate(calendarStart1));
                    step.setEndTime(calendarStart1.getTimeInMillis());
                }
                steps.add(step);
                calendarStart1.add(Calendar.DATE, 1);
            }
            emitter.a(steps);
        }).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
        daoSession.clear();
    }

    public void deleteStepsOfDay(Calendar sinceInstallTime) {
        String date = DateUtils.formatIsoDate(sinceInstallTime);
        f_2<Step> queryBuilder = daoSession.getStepDao().queryBuilder();
        queryBuilder.a(StepDao.Properties.Day.a(date));
        List<Step> steps = queryBuilder.a().c();
        deleteSteps(steps);
    }

    public void updateStep(Step step) {
        try {
            daoSession.update(step);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public int getActiveMinutes(String day) {
        long sumTime = 0L;
        f_2<Step> query = daoSession.getStepDao().queryBuilder();
        g.a.a.l.h_2 condition = StepDao.Properties.Day.a(day);
        query.a(condition);
        List<Step> steps = query.a().c();
        if (!CollectionUtils.isListEmpty(steps)) {
            for (Step step : steps) {
                sumTime += step.getActiveTime();
            }
        }
        return (int) (sumTime / 60_000L);
    }

    @SuppressLint("CheckResult")
    public void loadMonthDrinkWater(Calendar calendar, d_2<List<DrinkWater>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        h_2.a((j<List<DrinkWater>>) emitter -> {
                    List<DrinkWater> drinks = getMonthDrinkWater(calendar);
                    emitter.a(drinks);
                    emitter.a();
                }
        ).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    private Step getDayStep(Context context, Calendar day) {
        try {
            if (daoSession != null) {
                daoSession.clear();
                Calendar calendar = (Calendar) day.clone();
                String install_day = AppPreferences.getFirstInstallApp(context);
                f_2<Step> query = daoSession.getStepDao().queryBuilder();
                query.a(StepDao.Properties.Day.a(DateUtils.formatIsoDate(calendar)), StepDao.Properties.Day.b(install_day));
                query.a(StepDao.Properties.CountStep);
                List<Step> steps = query.a().c();
                if (!CollectionUtils.isListEmpty(steps)) {
                    int activeMinute = 0;
                    for (Step step : steps) {
                        activeMinute += step.getActiveTime();
                    }
                    Step step = steps.get(0);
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
        return new Step();
    }

    /**
     * Steps between install date and today.
     */
    public Step getStepsSinceInstall(Context context) {
        Step stepSinceInstall = new Step();
        try {
            if (daoSession != null) {
                daoSession.clear();
                String today = DateUtils.formatIsoDate(Calendar.getInstance());
                String install_day = AppPreferences.getFirstInstallApp(context);
                ErrorLogger.debug("Install date: " + install_day);
                f_2<Step> query = daoSession.getStepDao().queryBuilder();
                query.a(StepDao.Properties.Day.d(today), StepDao.Properties.Day.b(install_day));
                query.a(StepDao.Properties.CountStep);
                List<Step> steps = query.a().c();
                if (!CollectionUtils.isListEmpty(steps)) {
                    float distance = 0;
                    int count_step = 0;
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

    public void saveWeight(Weight weight) {
        if (daoSession == null || weight == null) {
            return;
        }
        f_2<Weight> query = daoSession.getWeightDao().queryBuilder();
        g.a.a.l.h_2 condition = WeightDao.Properties.Date.a(weight.getDate());
        query.a(condition);
        Weight previousWeight = query.b();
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
                daoSession.getWeightDao().detachAll();
                Calendar todayWeight = (Calendar) Calendar.getInstance().clone();
                todayWeight.set(Calendar.HOUR, 23);
                todayWeight.set(Calendar.MINUTE, 59);
                todayWeight.set(Calendar.SECOND, 59);
                f_2<Weight> query = daoSession.getWeightDao().queryBuilder();
                query.a(WeightDao.Properties.TimeInputtedWeight.c(todayWeight.getTimeInMillis()));
                query.a(WeightDao.Properties.TimeInputtedWeight);
                query.a(1);
                return query.b();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return new Weight();
    }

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
        if (levelAchievement < values.length) {
            int goalStepNeedToAchieve = values[0];
            if (levelAchievement > 0) {
                goalStepNeedToAchieve = values[levelAchievement];
            }
            if (totalAmount >= goalStepNeedToAchieve) {//reach goal

                levelAchievement++;
                AppPreferences.setDrinkWaterLevel(context, levelAchievement);
                NotificationHelper.showLevelCompleteNotification(context, AchievementType.WATER_DRINK, levelAchievement);
                EventBus.getDefault().post(Event.CHANGED_DRINK_WATER_LEVEL);
            }
        }
        EventBus.getDefault().post(Event.CHANGE_TOTAL_AMOUNT_DRINK_WATER);
    }

    @SuppressLint("CheckResult")
    public void loadDayDrinkWater(Calendar calendar, d_2<List<DrinkWater>> callback) {
        if (daoSession == null || callback == null) {
            return;
        }
        h_2.a((j<List<DrinkWater>>) emitter -> {
                    List<DrinkWater> drinks = getDrinkWaterByDay(calendar);
                    emitter.a(drinks);
                    emitter.a();
                }
        ).b(b_2.a())
                .a(d.b.t.b.a_2.a())
                .a(callback, ErrorLogger::error);
    }

    public DrinkWater aggregateDrinkWater(List<DrinkWater> drinks, Calendar time) {
        DrinkWater sumWater = new DrinkWater();
        sumWater.setTimeDrink(time.getTimeInMillis());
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

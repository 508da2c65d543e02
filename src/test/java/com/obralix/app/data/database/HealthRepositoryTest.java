/*
 * Tests the repository that DataManager hands out by saving steps, drinks and weights and then
 * loading them back as week, month and year lists. Each load reports its result through a
 * callback, which the tests store in an AtomicReference and read with Await.value. The checks
 * cover how each day or month is combined, how days with no data are filled in, the time windows
 * used, and how water totals raise a level and post a notification.
 */
package com.obralix.app.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.obralix.app.Await;
import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.Weight;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.store.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HealthRepositoryTest {
    private Context context;
    private HealthRepository repository;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The repository comes from the DataManager singleton, so every test works on the same
        // shared store.
        repository = DataManager.getInstance().getDao();
    }

    /**
     * Keeps the current time of day and moves only the date; a negative value goes back that many
     * days.
     */
    private static Calendar daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return day;
    }

    /**
     * Fills in only the ISO day and the count, which is all that the step loads below read.
     */
    private static Step step(Calendar day, int count) {
        Step step = new Step();
        step.setDay(DateUtils.formatIsoDate(day));
        step.setCountStep(count);
        return step;
    }

    @Test
    public void aWeekOfStepsShowsEachDaysHighestCountAndNothingAfterToday() throws Exception {
        // The three saves for today are made out of order, so the expected 1200 must come from
        // taking the day's highest count, not its latest save.
        Calendar today = Calendar.getInstance();
        repository.saveStep(step(today, 300));
        repository.saveStep(step(today, 1200));
        repository.saveStep(step(today, 800));
        repository.saveStep(step(daysFromToday(1), 5000));

        AtomicReference<List<Step>> week = new AtomicReference<>();
        // The callback receives a list of seven entries, one per weekday, filled in on the load's
        // own schedule and read below through Await.value.
        repository.loadWeekSteps(today, week::set, "2000-01-01");

        List<Step> days = Await.value(week);
        assertEquals(7, days.size());
        // Turns Calendar's Sunday=1 to Saturday=7 into an index where the week starts on Monday:
        // Monday 2 gives (2+5)%7=0, Wednesday 4 gives 2, and Sunday 1 gives 6.
        int todayIndex = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(1200, days.get(todayIndex).getCountStep());
        // Every later day of the week must be zero, including tomorrow's 5000. If today is Sunday
        // the loop does not run, because tomorrow then belongs to the next week.
        for (int i = todayIndex + 1; i < 7; i++) {
            assertEquals(0, days.get(i).getCountStep());
        }
    }

    @Test
    public void aWeekOfDrinksIsSummedPerDayWithTheTimesCounted() throws Exception {
        // Every drink is dated on the Monday of this week, which the list returns at index 0.
        Calendar monday = DateUtils.previousMonday(Calendar.getInstance());
        for (int amount : new int[]{250, 250, 500}) {
            // The last argument is the cup, as DaoSessionTest reads it back through getCup. The
            // context is null here, unlike the level test at the end of this file.
            repository.addDrinkWater(new DrinkWater(null, amount, monday.getTimeInMillis(), DateUtils.formatIsoDate(monday), false, 3), null);
        }

        AtomicReference<List<DrinkWater>> week = new AtomicReference<>();
        repository.loadWeekDrinkWater(Calendar.getInstance(), week::set);

        List<DrinkWater> days = Await.value(week);
        assertEquals(7, days.size());
        // 250 + 250 + 500 adds up to 1000, and times counts the three entries that were summed.
        assertEquals(1000f, days.get(0).getAmountOfWaterDrink(), 0f);
        assertEquals(3, days.get(0).getTimes());
        assertEquals(0f, days.get(1).getAmountOfWaterDrink(), 0f);
    }

    @Test
    public void aMonthOfWeightsHasOneEntryPerDayWithTheMissingDaysEmpty() throws Exception {
        Calendar first = Calendar.getInstance();
        // The first of the current month, at the current time of day.
        first.set(Calendar.DAY_OF_MONTH, 1);
        Weight weight = new Weight();
        weight.setWeight(71f);
        weight.setTime(first);
        repository.saveWeight(weight);

        AtomicReference<List<Weight>> month = new AtomicReference<>();
        repository.loadMonthWeights(Calendar.getInstance(), month::set);

        List<Weight> days = Await.value(month);
        // The list has one entry for each day of the month, for example 30 in April or 28 or 29 in
        // February.
        assertEquals(first.getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
        assertEquals(71f, days.get(0).getWeight(), 0f);
        assertEquals(DateUtils.formatIsoDate(first), days.get(0).getDate());
        if (days.size() > 1) {
            assertEquals(0f, days.get(1).getWeight(), 0f);
            // A day with no weight still has a date, so the list can be shown without gaps.
            assertNotNull(days.get(1).getDate());
        }
    }

    /**
     * Saves one weight at the given time. setTime sets both the date and the input time, as
     * DaoSessionTest confirms.
     */
    private void weigh(Calendar time, float kilograms) {
        Weight weight = new Weight();
        weight.setWeight(kilograms);
        weight.setTime(time);
        repository.saveWeight(weight);
    }

    @Test
    public void weightsAskedForInTheAfternoonAreTakenFromMidnightToMidnight() throws Exception {
        // For averageWeightLastWeek(afternoon) to return 70, the 9:00 weight from seven days back
        // must count even though it is earlier than 15:00, and today's 90 must not count. This
        // means the window runs from one midnight to another.
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(Calendar.HOUR_OF_DAY, 15);
        Calendar morning = (Calendar) afternoon.clone();
        morning.set(Calendar.HOUR_OF_DAY, 9);
        weigh(morning, 90f);
        morning.add(Calendar.DATE, -7);
        weigh(morning, 70f);
        assertEquals(70f, repository.averageWeightLastWeek(afternoon), 0f);

        afternoon.add(Calendar.YEAR, -1);
        // Starts from the date one year back, so both weights below land in that earlier year.
        morning.setTimeInMillis(afternoon.getTimeInMillis());
        morning.set(Calendar.MONTH, Calendar.FEBRUARY);
        morning.set(Calendar.DAY_OF_MONTH, 10);
        morning.set(Calendar.HOUR_OF_DAY, 9);
        weigh(morning, 60f);
        // A weight at 9:00 on the first of March must go to month index 2, not to February.
        morning.set(Calendar.MONTH, Calendar.MARCH);
        morning.set(Calendar.DAY_OF_MONTH, 1);
        weigh(morning, 80f);
        AtomicReference<List<Weight>> year = new AtomicReference<>();
        repository.loadYearWeights(afternoon, year::set);

        List<Weight> months = Await.value(year);
        assertEquals(60f, months.get(1).getWeight(), 0f);
        assertEquals(80f, months.get(2).getWeight(), 0f);
    }

    @Test
    public void theLatestWeightIsTheNewestOneUpToToday() {
        // Each pair is a day offset and kilograms. The pairs are saved out of date order, so the
        // latest weight must be chosen by date and not by the order of the saves.
        for (int[] entry : new int[][]{{-3, 80}, {0, 78}, {-1, 79}}) {
            Weight weight = new Weight();
            weight.setWeight(entry[1]);
            weight.setTime(daysFromToday(entry[0]));
            repository.saveWeight(weight);
        }

        assertEquals(78f, repository.getLatestWeight().getWeight(), 0f);
    }

    @Test
    public void crossingTheFirstWaterLevelRaisesItOnceWithOneNotification() {
        Calendar now = Calendar.getInstance();
        // A total of 9800 ml is below the first level. After two drinks of 250 ml it reaches
        // 10300, so the first level lies above 9800 and at or below 10300. Crossing it must post
        // only one notification, even though both drinks are added after the crossing point.
        AppPreferences.setTotalDrinkWater(context, 9800);

        repository.addDrinkWater(new DrinkWater(null, 250, now.getTimeInMillis(), DateUtils.formatIsoDate(now), false, 3), context);
        repository.addDrinkWater(new DrinkWater(null, 250, now.getTimeInMillis(), DateUtils.formatIsoDate(now), false, 3), context);

        assertEquals(1, AppPreferences.getDrinkWaterLevel(context));
        assertEquals(10300, AppPreferences.getTotalDrinkWater(context));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}

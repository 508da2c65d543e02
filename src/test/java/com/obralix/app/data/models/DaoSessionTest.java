/*
 * Saves Step, Weight and DrinkWater rows through the generated DaoSession and reads them back with
 * queryBuilder conditions, checking that each field survives the round trip. Each test opens a dev
 * session on the database "test-db" before it runs.
 */
package com.obralix.app.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.obralix.app.dialogs.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {
    private DaoSession session;

    @Before
    public void openDatabase() {
        session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "test-db");
    }

    @Test
    public void stepsOfADayAreFoundByDay() {
        // The constructor arguments are matched to fields by the checks below: 450 is the step
        // count, 20f the calories, 6000L the active time, true the medal flag and 2 the active
        // time count.
        session.getStepDao().save(new Step(null, 120, 1L, 2L, 5.5f, 0.1f, "2026-12-17", 3000L, false, 0));
        session.getStepDao().save(new Step(null, 450, 3L, 4L, 20f, 0.3f, "2026-12-18", 6000L, true, 2));

        // Only the second row has the day "2026-12-18", so the first row must not match.
        List<Step> steps = session.getStepDao().queryBuilder()
                .where(StepDao.Properties.Day.eq("2026-12-18")).list();

        assertEquals(1, steps.size());
        Step step = steps.get(0);
        assertEquals(450, step.getCountStep());
        assertEquals(6000L, step.getActiveTime());
        assertEquals(20f, step.getCalories(), 0f);
        assertEquals(true, step.getIsMedals());
        assertEquals(2, step.getTimeActive());
    }

    @Test
    public void aWeightIsFoundByItsDateWithItsInputTime() {
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 18, 9, 30);
        Weight weight = new Weight();
        weight.setWeight(70.5f);
        weight.setWeightInLbs(155.4f);
        weight.setTime(day);
        session.getWeightDao().save(weight);
        // Clearing the session empties its identity cache, so the query has to build a new Weight
        // from the stored row instead of returning the saved object.
        session.clear();

        Weight found = session.getWeightDao().queryBuilder()
                .where(WeightDao.Properties.Date.eq(DateUtils.formatIsoDate(day))).unique();

        assertNotNull(found);
        assertEquals(70.5f, found.getWeight(), 0f);
        assertEquals(155.4f, found.getWeightInLbs(), 0.001f);
        // setTime keeps the calendar's exact milliseconds as the input time, along with the day
        // string.
        assertEquals(day.getTimeInMillis(), found.getTimeInputtedWeight());
    }

    @Test
    public void drinksAreReadBackInTimeOrder() {
        // The 200L drink is saved before the 100L one, so only the sort by TimeDrink can put the
        // 500 ml drink first.
        session.getDrinkWaterDao().save(new DrinkWater(null, 250f, 200L, "2026-12-18", false, 2));
        session.getDrinkWaterDao().save(new DrinkWater(null, 500f, 100L, "2026-12-18", true, 4));
        session.clear();

        List<DrinkWater> drinks = session.getDrinkWaterDao().queryBuilder()
                .where(DrinkWaterDao.Properties.Date.eq("2026-12-18"))
                .orderAsc(DrinkWaterDao.Properties.TimeDrink).list();

        assertEquals(2, drinks.size());
        assertEquals(500f, drinks.get(0).getAmountOfWaterDrink(), 0f);
        assertEquals(4, drinks.get(0).getCup());
        assertEquals(true, drinks.get(0).getIsMedals());
        assertEquals(250f, drinks.get(1).getAmountOfWaterDrink(), 0f);
    }
}

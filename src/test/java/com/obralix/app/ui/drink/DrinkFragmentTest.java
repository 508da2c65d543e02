/*
 * Opens MainActivity, moves to the drink tab and adds two cups before each test. The tests then
 * check the total and the list rows, choosing a cup in the dialog, the week report chart and the
 * settings screen's unit and reminder switches. tap runs pending main-thread work, clicks the view
 * and then waits with settle, so background saves and loads finish before anything is checked.
 * stacked returns the view of whatever fragment now fills R.id.container.
 */
package com.obralix.app.ui.drink;

import static com.obralix.app.Await.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.job.JobManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.reminder.DrinkReminderJob;
import com.obralix.app.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import pual.pedometer.caloriecounter.R;

@RunWith(RobolectricTestRunner.class)
public class DrinkFragmentTest {
    private MainActivity activity;
    private View drink;

    private void tap(View root, int id) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(id).performClick();
        settle();
    }

    private View stacked() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Before
    public void addTwoCups() throws Exception {
        AppPreferences.setNeedSettingProfile(RuntimeEnvironment.getApplication(), false);
        // The first-drink flag is cleared and cup 3 is chosen. The totals show cup 3 as 250 ml
        // each.
        AppPreferences.setFirstDrinkWater(RuntimeEnvironment.getApplication(), false);
        AppPreferences.setDrinkCup(RuntimeEnvironment.getApplication(), 3);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(activity.getWindow().getDecorView(), R.id.ll_tab_drink);
        drink = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DrinkFragment).findFirst().get().getView();
        // The reminder is off while the two setup cups are added, and the settings test turns it
        // back on itself.
        AppPreferences.setRemindDrinkWater(activity, false);
        tap(drink, R.id.contraint_add_drink);
        tap(drink, R.id.contraint_add_drink);
    }

    private String total() {
        return ((TextView) drink.findViewById(R.id.tv_current_water)).getText().toString();
    }

    @Test
    public void twoCupsOf250MlShow500MlInTwoRows() {
        // Two cups of 250 ml make 500, shown against a target of 3000, with one row per drink.
        assertEquals("500/3000", total());
        assertEquals(2, ((RecyclerView) drink.findViewById(R.id.rcv_drink_water)).getAdapter().getItemCount());
    }

    @Test
    public void aCupChosenInTheDialogIsTheOneAdded() throws Exception {
        tap(drink, R.id.iv_change_drink);
        RecyclerView cups = stacked().findViewById(R.id.rcvChoseCup);
        // Position 6 in the cup list must already be laid out for a view holder to be found.
        cups.findViewHolderForAdapterPosition(6).itemView.performClick();
        tap(stacked(), R.id.btn_confirm);

        assertEquals(6, AppPreferences.getDrinkCup(activity));
        // Cup 6 is shown as 500 ml, so one more add brings the total to 500 + 500 = 1000.
        assertEquals("500ml", ((TextView) drink.findViewById(R.id.tv_amount_drink)).getText().toString());
        tap(drink, R.id.contraint_add_drink);
        assertEquals("1000/3000", total());
    }

    @Test
    public void theWeekReportHoldsTodaysWaterAndCannotGoPastThisWeek() throws Exception {
        tap(drink, R.id.iv_report);

        IBarDataSet set = ((BarData) ((BarChart) stacked().findViewById(R.id.chart_time_drink_water)).getData()).getDataSetByIndex(0);
        // Only today has water, so the data set holds a single entry: days with no water get no
        // bar.
        assertEquals(1, set.getEntryCount());
        // Bars are placed Monday = 1 to Sunday = 7: (DAY_OF_WEEK + 5) % 7 + 1 turns Calendar's
        // Sunday 1 into 7 and Monday 2 into 1.
        assertEquals((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1, set.getEntryForIndex(0).getX(), 0f);
        assertEquals(500f, set.getEntryForIndex(0).getY(), 0f);
        // The current week is the newest one, so only going back a week is enabled.
        assertFalse(stacked().findViewById(R.id.iv_next_week).isEnabled());
        assertTrue(stacked().findViewById(R.id.iv_previous_week).isEnabled());
    }

    @Test
    public void theSettingsSwitchTheUnitAndTurnTheRemindersOff() throws Exception {
        AppPreferences.setRemindDrinkWater(activity, true);
        tap(drink, R.id.iv_setting);
        // Opening the settings with the reminder on leaves one scheduled reminder request.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(DrinkReminderJob.TAG).size());

        tap(stacked(), R.id.tv_unit_fl);
        // In fluid ounces, 500 ml is about 16.9 and the 3000 target is about 101.4, each about
        // 0.0338 times the ml value.
        assertEquals("16.9/101.4", total());

        // Tapping the reminder row turns the preference off and also cancels the scheduled
        // request.
        tap(stacked(), R.id.rl_reminder_drink_water);
        assertFalse(AppPreferences.isRemindDrinkWater(activity));
        assertTrue(JobManager.instance().getAllJobRequestsForTag(DrinkReminderJob.TAG).isEmpty());
    }
}

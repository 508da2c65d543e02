/*
 * Robolectric tests of the report tab's bar chart. start stores step rows for the previous Monday
 * and for today through save, which also records each day's expected chart values in saved, then
 * opens the report tab. The chart loads in the background, so chartValues(expected) settles
 * repeatedly until the chart matches and returns whatever it holds, letting the assert show any
 * difference. savedValues turns one column of saved into a map from weekday index to value, and
 * the year test sums the steps by month.
 */
package com.obralix.app.ui.report;

import static com.obralix.app.Await.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Prefs;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.store.DataManager;
import com.obralix.app.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pual.pedometer.caloriecounter.R;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {
    /**
     * Keyed by the ISO day string; each array holds weekday index, steps, calories and month.
     */
    private final Map<String, float[]> saved = new HashMap<>();
    private MainActivity activity;
    private View report;

    private void save(Calendar day, int count, float calories) {
        Step step = new Step();
        step.setDay(DateUtils.formatIsoDate(day));
        step.setCountStep(count);
        step.setCalories(calories);
        DataManager.getInstance().getDao().saveStep(step);
        // (DAY_OF_WEEK + 5) % 7 maps Monday, 2, to 0 and Sunday, 1, to 6. When both saves fall on
        // one date, the second entry replaces the first in the map.
        saved.put(step.getDay(), new float[]{(day.get(Calendar.DAY_OF_WEEK) + 5) % 7, count, calories, day.get(Calendar.MONTH)});
    }

    @Before
    public void start() throws Exception {
        AppPreferences.setNeedSettingProfile(RuntimeEnvironment.getApplication(), false);
        Prefs.putString(RuntimeEnvironment.getApplication(), "KEY_FIRST_INSTALL_APP", "2000-01-01");
        Calendar monday = DateUtils.previousMonday(Calendar.getInstance());
        save(monday, 2000, 80f);
        save(Calendar.getInstance(), 3500, 120.5f);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.ll_tab_report).performClick();
        settle();
        report = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportFragment).findFirst().get().getView();
    }

    /** The chart's values once the data loaded in the background has settled on the expected ones. */
    private Map<Float, Float> chartValues(Map<Float, Float> expected) throws InterruptedException {
        // Stops after 100 rounds even without a match.
        for (int i = 0; i < 100 && !expected.equals(chartValues()); i++) settle();
        return chartValues();
    }

    private Map<Float, Float> chartValues() {
        BarData data = (BarData) ((BarChart) report.findViewById(R.id.chart_report)).getData();
        // An empty map while no data is loaded keeps the comparison failing, so polling continues.
        if (data == null || data.getDataSetCount() == 0) return new HashMap<>();
        IBarDataSet set = data.getDataSetByIndex(0);
        Map<Float, Float> values = new HashMap<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Entries with equal x would overwrite each other, keeping the last.
            values.put(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY());
        }
        return values;
    }

    private Map<Float, Float> savedValues(int column) {
        Map<Float, Float> values = new HashMap<>();
        for (float[] day : saved.values()) values.put(day[0], day[column]);
        return values;
    }

    @Test
    public void theWeekShowsEachDaysStepsAtItsWeekday() throws Exception {
        assertEquals(savedValues(1), chartValues(savedValues(1)));
    }

    @Test
    public void theYearSumsTheStepsOfEachMonth() throws Exception {
        // The week chart is awaited before the year tab is clicked.
        chartValues(savedValues(1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        report.findViewById(R.id.tv_year).performClick();
        settle();

        Map<Float, Float> months = new HashMap<>();
        // Calendar months count from 0; days of one month are summed, so two days in the same
        // month give 2000 + 3500 = 5500.
        for (float[] day : saved.values()) months.merge(day[3], day[1], Float::sum);
        assertEquals(months, chartValues(months));
    }

    @Test
    public void switchingTheMeasureToCaloriesShowsCalories() throws Exception {
        chartValues(savedValues(1));
        RecyclerView tabs = report.findViewById(R.id.rcv_report);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Row 1 of the measure tabs is expected to switch the chart to calories, column 2 of
        // saved.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();

        assertEquals(savedValues(2), chartValues(savedValues(2)));
    }
}

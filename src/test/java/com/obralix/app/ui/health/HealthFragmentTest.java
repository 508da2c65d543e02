/*
 * Robolectric tests that open the health tab of MainActivity and check what it shows and stores.
 * start builds the activity, taps the health tab and keeps the HealthFragment's view in health,
 * which enterBmi and text both read, so start must run first. enterBmi fills the dialog opened by
 * tv_edit, found through the static DialogHelper.currentDialog, and confirms it. The chart test
 * stores its weights before start, so the screen is built with them.
 */
package com.obralix.app.ui.health;

import static com.obralix.app.Await.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.obralix.app.data.models.Weight;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.dialogs.DialogHelper;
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
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import pual.pedometer.caloriecounter.R;

@RunWith(RobolectricTestRunner.class)
public class HealthFragmentTest {
    private MainActivity activity;
    private View health;

    /**
     * get() throws NoSuchElementException if no HealthFragment is among the manager's fragments
     * after the tab click.
     */
    private void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.ll_tab_health).performClick();
        settle();
        health = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HealthFragment).findFirst().get().getView();
    }

    @Before
    public void setUp() {
        // Clears the profile-setup flag before any activity is built; MainActivityTest shows a
        // fresh install otherwise stacks InitialProfileFragment over the tabs.
        AppPreferences.setNeedSettingProfile(RuntimeEnvironment.getApplication(), false);
    }

    private void enterBmi(String weight, String height) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        health.findViewById(R.id.tv_edit).performClick();
        // Relies on the tv_edit click having stored its dialog in DialogHelper.currentDialog.
        View form = DialogHelper.currentDialog.getCustomView();
        ((EditText) form.findViewById(R.id.edt_weight)).setText(weight);
        ((EditText) form.findViewById(R.id.edt_height)).setText(height);
        DialogHelper.currentDialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    private String text(int id) {
        return ((TextView) health.findViewById(id)).getText().toString();
    }

    @Test
    public void theBmiDialogStoresTheWeightAndShowsItsClass() throws Exception {
        start();

        enterBmi("70", "175");
        assertEquals(70f, DataManager.getInstance().getDao().getLatestWeight().getWeight(), 0f);
        assertEquals(175f, AppPreferences.getHeight(activity), 0f);
        // 70 over 1.75 squared is 70 / 3.0625 = 22.857, shown with one decimal as 22.9.
        assertEquals("BMI 22.9", text(R.id.tv_bmi_value));
        assertEquals(activity.getString(R.string.normal), text(R.id.tv_bmi_description));

        enterBmi("100", "175");
        // 100 / 3.0625 = 32.65, which the screen is expected to label obese class I.
        assertEquals(activity.getString(R.string.obese_class_I), text(R.id.tv_bmi_description));
    }

    @Test
    public void theWeightsOfThisWeekAreChartPoints() throws Exception {
        Set<String> days = new HashSet<>();
        // The set keeps distinct dates, so if both Calendars give one date the expected entry
        // count drops to one.
        for (Calendar day : new Calendar[]{DateUtils.previousMonday(Calendar.getInstance()), Calendar.getInstance()}) {
            Weight weight = new Weight();
            // Weights 70 then 71, since the set is empty on the first pass and holds one date on
            // the second.
            weight.setWeight(70f + days.size());
            weight.setTime(day);
            DataManager.getInstance().getDao().saveWeight(weight);
            days.add(weight.getDate());
        }

        start();

        LineData data = ((LineChart) health.findViewById(R.id.chart_time_weight)).getData();
        assertEquals(days.size(), data.getDataSetByIndex(0).getEntryCount());
    }
}

/*
 * Builds MainActivity after saving a day of 3500 steps and finds the HomeFragment's view. The
 * tests then check the step figures and lists shown, the service intents sent by the pause and
 * reset buttons, the introduction screen's sections opening and closing, and an EventBus step
 * event updating the count. Every tap first runs pending main-thread work. Service intents are
 * read by draining Robolectric's queue of started services.
 */
package com.obralix.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.app.Await;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.StepEventBus;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.store.DataManager;
import com.obralix.app.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import pual.pedometer.caloriecounter.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;
    private View home;

    @Before
    public void start() throws Exception {
        // Profile setup is switched off before the activity is built, together with today's saved
        // steps, so the first screen already has its data.
        AppPreferences.setNeedSettingProfile(RuntimeEnvironment.getApplication(), false);
        Step today = new Step();
        today.setDay(DateUtils.formatIsoDate(Calendar.getInstance()));
        today.setCountStep(3500);
        DataManager.getInstance().getDao().saveStep(today);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the background loads started by setup to finish and post their results before
        // any view is read.
        Await.settle();
        home = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
    }

    /**
     * getNextStartedService removes each intent it returns, so this keeps only the newest one and
     * empties the queue. It returns null if nothing was started.
     */
    private Intent lastStartedService() {
        Intent last = null;
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) last = next;
        return last;
    }

    private void tap(int id) {
        // Runs main-thread work queued for up to one second before clicking, so earlier animations
        // and delayed posts do not get in the way.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(id).performClick();
    }

    @Test
    public void todaysStepsShowWithTheirShareOfTheGoal() {
        assertEquals("3500", ((TextView) home.findViewById(R.id.tv_step_home)).getText().toString());
        // A progress of 50 and 3500 steps left both follow from a goal of 7000: 3500 is half of
        // 7000, and 7000 - 3500 = 3500.
        assertEquals(50, ((ProgressBar) home.findViewById(R.id.progressGoal)).getProgress());
        assertEquals("3500", ((TextView) home.findViewById(R.id.tv_stepleft_value)).getText().toString());
        // Both lists have seven rows, one for each day of the week.
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.rcvStepCompletion)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.rcvDinkCompletion)).getAdapter().getItemCount());
    }

    @Test
    public void pauseAndResetAreSentToTheService() {
        // The fab is tapped first so that the pause and reset buttons can be reached.
        tap(R.id.fab);
        tap(R.id.llm_fab_pause);
        Intent pause = lastStartedService();
        // Pause is sent as action 1 with KEY_PAUSE_COUNT true and is also saved in preferences.
        // Reset is sent as action 2, and only after the dialog has been confirmed.
        assertEquals(1, pause.getIntExtra("KEY_ACTION_SERVICE", 0));
        assertTrue(pause.getBooleanExtra("KEY_PAUSE_COUNT", false));
        assertTrue(AppPreferences.isPauseStep(activity));

        tap(R.id.fab);
        tap(R.id.llm_fab_reset);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(2, lastStartedService().getIntExtra("KEY_ACTION_SERVICE", 0));
    }

    @Test
    public void theIntroductionSectionsOpenAndClose() {
        tap(R.id.iv_info);
        // Runs the fragment transaction started by the info tap, so the introduction is in the
        // container before its view is read.
        ShadowLooper.idleMainLooper();
        View intro = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clicking the same header twice opens its text and then closes it again.
        intro.findViewById(R.id.constrain_how_use).performClick();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.txt_use).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        intro.findViewById(R.id.constrain_how_use).performClick();
        assertEquals(View.GONE, intro.findViewById(R.id.txt_use).getVisibility());
    }

    @Test
    public void aStepEventUpdatesTheCountShown() {
        Step step = new Step();
        step.setCountStep(4321);
        step.setDay(DateUtils.formatIsoDate(Calendar.getInstance()));
        StepEventBus event = new StepEventBus();
        event.setType(1);
        event.setStep(step);

        // No looper work is run before the check, so the posted event has to update the text
        // before post returns.
        EventBus.getDefault().post(event);

        assertEquals("4321", ((TextView) home.findViewById(R.id.tv_step_home)).getText().toString());
    }
}

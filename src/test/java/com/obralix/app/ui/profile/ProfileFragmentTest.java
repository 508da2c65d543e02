/*
 * Robolectric tests of the profile tab and the screens and apps it leads to. start runs before
 * each test: it clears the profile-setup flag, stores a weight of 60, builds MainActivity and taps
 * the profile tab. profile looks the fragment's view up afresh on every call instead of keeping
 * it, lastStarted drains the activities started so far and returns the latest, and pickInDialog
 * clicks a row of the newest MaterialDialog and confirms it. The class rule starts one server
 * shared by all tests, which the more-apps test expects to open.
 */
package com.obralix.app.ui.profile;

import static com.obralix.app.Await.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.app.MoreAppsServerRule;
import com.obralix.app.data.models.Event;
import com.obralix.app.data.models.Weight;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.store.DataManager;
import com.obralix.app.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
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
public class ProfileFragmentTest {
    /**
     * As a ClassRule it runs once around the whole class, not per test.
     */
    @ClassRule
    public static final MoreAppsServerRule SERVER = new MoreAppsServerRule();
    private MainActivity activity;

    /**
     * Advances the main looper a second before the click, then settles; the returned root is the
     * one passed in.
     */
    private View tap(View root, int id) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(id).performClick();
        settle();
        return root;
    }

    /**
     * get() throws NoSuchElementException if no ProfileFragment is attached.
     */
    private View profile() {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).findFirst().get().getView();
    }

    private Intent lastStarted() {
        Intent last = null;
        // Reads until the queue is empty, so the next call only sees activities started after this
        // one; null if none were started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) last = next;
        return last;
    }

    private void pickInDialog(int position) throws InterruptedException {
        // The dialog is taken before settle so it is the one the previous tap opened.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // findViewHolderForAdapterPosition returns null for rows not laid out yet, so layout must
        // run before the row is clicked.
        settle();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    @Before
    public void start() throws Exception {
        AppPreferences.setNeedSettingProfile(RuntimeEnvironment.getApplication(), false);
        Weight weight = new Weight();
        weight.setWeight(60f);
        weight.setTime(Calendar.getInstance());
        // Stored before the activity is built so the profile shows this weight.
        DataManager.getInstance().getDao().saveWeight(weight);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(activity.getWindow().getDecorView(), R.id.ll_tab_profile);
    }

    @Test
    public void switchingToImperialShowsTheWeightInPounds() throws Exception {
        tap(profile(), R.id.rl_measure_unit);
        pickInDialog(1);

        assertEquals(1, AppPreferences.getUnit(activity));
        // 60 times about 2.2046 pounds per kilogram is 132.28, shown with one decimal as 132.3.
        assertEquals("132.3", ((TextView) profile().findViewById(R.id.tv_weight)).getText().toString());
    }

    @Test
    public void turningTheNotificationBarOffTellsTheService() throws Exception {
        tap(profile(), R.id.rl_notification_bar);

        assertFalse(AppPreferences.isEnableNotificationBar(activity));
        Intent service = null;
        // Keeps the last started service of the queue; a missing extra would read as 0 and fail
        // against 3.
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) service = next;
        assertEquals(3, service.getIntExtra("KEY_ACTION_SERVICE", 0));
    }

    @Test
    public void aChosenLanguageIsStoredAndTheAppRestartsInIt() throws Exception {
        tap(profile(), R.id.rl_language);
        // Row 2 of the language list is expected to store vi; the default auto would be returned
        // if nothing were stored.
        pickInDialog(2);

        assertEquals("vi", AppPreferences.getLanguageOrDefault(activity, "auto"));
        assertTrue(AppPreferences.isChangeLanguage(activity));
        // The restart is the last activity started, which must be MainActivity carrying
        // CHANGE_LANGUAGE.
        Intent restart = lastStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasExtra("CHANGE_LANGUAGE"));
    }

    @Test
    public void theAchievementsShowTheLevelReached() throws Exception {
        // Totals and level are stored before the achievements screen opens so it reads them on
        // creation.
        AppPreferences.setTotalStep(activity, 10000);
        AppPreferences.setStepLevel(activity, 1);
        AppPreferences.setTotalDrinkWater(activity, 10200);
        tap(profile(), R.id.rl_achievements);
        View achievements = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        settle();

        assertEquals(activity.getString(R.string.txt_level) + " 1", ((TextView) achievements.findViewById(R.id.tv_current_level)).getText().toString());
        // The assert expects 10200 to show as 10200 / 1000 = 10.2 followed by the litre unit.
        assertEquals("10.2" + activity.getString(R.string.unit_lit), ((TextView) achievements.findViewById(R.id.tv_current_water)).getText().toString());
        RecyclerView steps = achievements.findViewById(R.id.rv_achievement_step);
        // At step level 1 the first badge is expected active and the second inactive, checked by
        // the resource each drawable came from.
        assertEquals(R.drawable.step_9k, shadowOf(((ImageView) steps.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.step_15k_inactive, shadowOf(((ImageView) steps.getChildAt(1)).getDrawable()).getCreatedFromResId());

        AppPreferences.setDistanceLevel(activity, 8);
        // The screen must redraw the distance list on this event alone, with no new tap.
        EventBus.getDefault().post(Event.CHANGED_DISTANCE_LEVEL);
        settle();
        RecyclerView distances = achievements.findViewById(R.id.rv_achievement_distance);
        assertEquals(R.drawable.distance_10km, shadowOf(((ImageView) distances.getChildAt(1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackRateShareAndMoreAppsLeaveForTheirPlaces() throws Exception {
        tap(profile(), R.id.btn_feedback);
        Intent feedback = lastStarted();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:contact@mail.example", feedback.getDataString());

        tap(profile(), R.id.btn_rate_us);
        assertTrue(lastStarted().getDataString().endsWith("details?id=pual.pedometer.caloriecounter"));

        tap(profile(), R.id.btn_share_app);
        // A chooser keeps the intent it offers in EXTRA_INTENT, so the share text is read from
        // there.
        Intent share = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_name)));

        tap(profile(), R.id.btn_more_app);
        Intent moreApps = null;
        // Settles up to 100 rounds until some activity starts; if none does, moreApps stays null
        // and the assert throws.
        for (int i = 0; i < 100 && moreApps == null; i++) {
            settle();
            moreApps = lastStarted();
        }
        assertEquals(MoreAppsServerRule.PAGE, moreApps.getDataString());
    }
}

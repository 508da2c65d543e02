/*
 * Robolectric tests of MainActivity's shell: the five-page home pager and its bottom tabs, the
 * initial profile screen on a fresh install, the reminder launch that adds a drink, and the exit
 * prompt on back. start builds and resumes the activity and advances the main looper one second;
 * startWithProfile first clears the profile-setup flag so no InitialProfileFragment is stacked.
 * Both are static and package-visible, so other tests in this package can launch the activity the
 * same way. The tests imply this page order: 0 report, 1 health, 2 step, 3 drink, 4 profile.
 */
package com.obralix.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obralix.app.Await;
import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.home.HomeFragment;
import com.obralix.app.store.DataManager;
import com.obralix.app.ui.drink.DrinkFragment;
import com.obralix.app.ui.health.HealthFragment;
import com.obralix.app.ui.initial.initialProfile.InitialProfileFragment;
import com.obralix.app.ui.profile.ProfileFragment;
import com.obralix.app.ui.report.ReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pual.pedometer.caloriecounter.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() drives create, start and resume; the one-second advance lets delayed work posted
     * during launch run.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    static MainActivity startWithProfile() {
        // Must run before the activity is built, since launch decides whether to stack the profile
        // screen.
        AppPreferences.setNeedSettingProfile(RuntimeEnvironment.getApplication(), false);
        return start();
    }

    @Test
    public void aFreshInstallOpensOnTheStepTabWithTheInitialProfileStacked() {
        MainActivity activity = start();

        // Page 2 is the step page, which HomeFragment shows, as the tab loop below confirms.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.home_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom_nav).getVisibility());
        // After setup and one idle second the splash must already be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fr_splash).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InitialProfileFragment);

        // Back with the initial profile stacked must leave it in place rather than pop it.
        activity.onBackPressed();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InitialProfileFragment);
    }

    @Test
    public void tappingTheDrinkTabShowsTheDrinkScreen() {
        MainActivity activity = startWithProfile();

        activity.findViewById(R.id.ll_tab_drink).performClick();
        ShadowLooper.idleMainLooper();

        ViewPager pager = activity.findViewById(R.id.home_pager);
        assertEquals(3, pager.getCurrentItem());
        DrinkFragment drink = (DrinkFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DrinkFragment).findFirst().orElse(null);
        assertNotNull(drink);
        assertTrue(drink.getView().findViewById(R.id.gauge1).isShown());
    }

    @Test
    public void theBottomBarComesBackToFarTabsAndShowsEachPage() throws InterruptedException {
        MainActivity activity = startWithProfile();
        // tabs, pages and screens are parallel arrays: tapping tabs[i] must select pages[i] and
        // show a screens[i] fragment. The order jumps between far pages, 4 to 0, and ends on
        // report again from step.
        int[] tabs = {R.id.ll_tab_drink, R.id.ll_tab_profile, R.id.ll_tab_report, R.id.ll_tab_health, R.id.tab_step, R.id.ll_tab_report};
        int[] pages = {3, 4, 0, 1, 2, 0};
        Class<?>[] screens = {DrinkFragment.class, ProfileFragment.class, ReportFragment.class, HealthFragment.class, HomeFragment.class, ReportFragment.class};

        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Await.settle();

            assertEquals(pages[i], ((ViewPager) activity.findViewById(R.id.home_pager)).getCurrentItem());
            Class<?> screen = screens[i];
            Fragment shown = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(screen::isInstance).findFirst().orElse(null);
            // The message is the class name so a failure names the screen; isShown is true only if
            // the view and all its ancestors are visible.
            assertTrue(screen.getSimpleName(), shown != null && shown.getView() != null && shown.getView().isShown());
        }
    }

    @Test
    public void addDrinkNowFromTheReminderAddsTheSelectedCupAndOpensTheDrinkTab() {
        AppPreferences.setNeedSettingProfile(RuntimeEnvironment.getApplication(), false);
        // Set before launch; the asserts expect cup setting 3 to add one drink of 250.
        AppPreferences.setDrinkCup(RuntimeEnvironment.getApplication(), 3);
        // Both the extra's key and value are ADD_DRINK_NOW.
        Intent fromReminder = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ADD_DRINK_NOW", "ADD_DRINK_NOW");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, fromReminder).setup().get();

        assertEquals(3, ((ViewPager) activity.findViewById(R.id.home_pager)).getCurrentItem());
        // Exactly one drink for today means the launch added a single cup.
        List<DrinkWater> drinks = DataManager.getInstance().getDao().getDrinkWaterByDay(Calendar.getInstance());
        assertEquals(1, drinks.size());
        assertEquals(250f, drinks.get(0).getAmountOfWaterDrink(), 0f);
    }

    @Test
    public void backOnTheMainScreenAsksBeforeLeavingAndKeepsDontShowAgain() {
        MainActivity activity = startWithProfile();

        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling dismisses the first prompt so the second back press has to show a new one.
        prompt.cancel();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second dialog must be a different instance that is showing.
        assertTrue(exit != prompt && exit.isShowing());
        ((CheckBox) exit.findViewById(R.id.cb_never_show_again)).setChecked(true);

        // Ticking the box alone stores the do-not-show choice, before any button is pressed; the
        // activity must not be finishing yet.
        assertFalse(DataManager.getInstance().getCache().isShowExitDialog(activity));
        assertFalse(activity.isFinishing());
    }
}

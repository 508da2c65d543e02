/*
 * Tests the drink and step reminder jobs: the tests set reminder preferences, schedule a job
 * through its static method and run it with JobRunner.runScheduled. They then check the
 * notifications posted, through the shadow NotificationManager, and the pending requests, through
 * JobManager. The drink reminder depends on an on/off switch, a start and end time window and a
 * sound switch. The step reminder depends on a list of chosen weekdays.
 */
package com.obralix.app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRunner;
import com.obralix.app.data.preferences.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Gives the whole hour that is a number of hours after the current one, wrapping past
     * midnight: at 20:xx, 12 hours on gives "08:00".
     */
    private static String hoursFromNow(int hours) {
        return String.format("%02d:00", (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + hours) % 24);
    }

    @Test
    public void aDrinkReminderInsideTheWindowOffersToAddADrinkNow() {
        AppPreferences.setRemindDrinkWater(context, true);
        // The window from 00:00 to 23:59 covers almost the whole day, so a run at any test time
        // falls inside it.
        AppPreferences.setReminderStartTime(context, "00:00");
        AppPreferences.setReminderEndTime(context, "23:59");

        DrinkReminderJob.scheduleDrinkReminder(context);
        JobRunner.runScheduled(context, DrinkReminderJob.TAG, new DrinkReminderJob());

        assertEquals(1, notifications().size());
        Notification.Action addDrink = notifications().get(0).actions[0];
        // The first action's PendingIntent carries the extra ADD_DRINK_NOW, whose value is the
        // same string.
        assertEquals("ADD_DRINK_NOW", shadowOf(addDrink.actionIntent).getSavedIntent().getStringExtra("ADD_DRINK_NOW"));
        // After scheduling and one run, there is exactly one pending request for the tag, not two.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(DrinkReminderJob.TAG).size());
    }

    @Test
    public void theSoundSwitchDecidesWhetherTheDrinkReminderSounds() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AppPreferences.setRemindDrinkWater(context, true);
        AppPreferences.setReminderStartTime(context, "00:00");
        AppPreferences.setReminderEndTime(context, "23:59");

        AppPreferences.setRemindSound(context, false);
        DrinkReminderJob.scheduleDrinkReminder(context);
        JobRunner.runScheduled(context, DrinkReminderJob.TAG, new DrinkReminderJob());
        // A notification channel's sound cannot be changed once the channel exists, so the sound
        // setting is checked on whichever channel the listed notification uses after each run.
        assertNull(manager.getNotificationChannel(notifications().get(0).getChannelId()).getSound());

        AppPreferences.setRemindSound(context, true);
        JobRunner.runScheduled(context, DrinkReminderJob.TAG, new DrinkReminderJob());
        assertNotNull(manager.getNotificationChannel(notifications().get(0).getChannelId()).getSound());
    }

    @Test
    public void noDrinkReminderOutsideTheWindowOrWhenOff() {
        AppPreferences.setRemindDrinkWater(context, true);
        // Start and end are both the same hour, twelve hours away, so the current time falls
        // outside the window.
        AppPreferences.setReminderStartTime(context, hoursFromNow(12));
        AppPreferences.setReminderEndTime(context, hoursFromNow(12));
        DrinkReminderJob.scheduleDrinkReminder(context);
        JobRunner.runScheduled(context, DrinkReminderJob.TAG, new DrinkReminderJob());
        assertTrue(notifications().isEmpty());

        // With the switch off, scheduling again leaves no request for the tag, so the request made
        // above is removed.
        AppPreferences.setRemindDrinkWater(context, false);
        DrinkReminderJob.scheduleDrinkReminder(context);
        assertTrue(JobManager.instance().getAllJobRequestsForTag(DrinkReminderJob.TAG).isEmpty());
    }

    @Test
    public void theStepReminderPostsOnAChosenDayOnly() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        AppPreferences.setReminderStep(context, true);
        // Weekdays are stored as Calendar DAY_OF_WEEK numbers, separated by commas. today % 7 + 1
        // is tomorrow, and Saturday 7 wraps to Sunday 1.
        AppPreferences.setReportReminderDays(context, String.valueOf(today % 7 + 1));
        StepReminderJob.scheduleStepReminder(context);
        JobRunner.runScheduled(context, StepReminderJob.TAG, new StepReminderJob());
        assertTrue(notifications().isEmpty());

        // Once today is in the list, the same scheduled job posts its notification.
        AppPreferences.setReportReminderDays(context, today + "," + (today % 7 + 1));
        JobRunner.runScheduled(context, StepReminderJob.TAG, new StepReminderJob());
        assertEquals(1, notifications().size());
    }
}

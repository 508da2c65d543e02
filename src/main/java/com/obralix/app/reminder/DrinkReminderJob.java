/*
 * Reminds to drink water every RepeatReminderTime between ReminderStartTime and ReminderEndTime,
 * while RemindDrinkWater is on. Each run posts the reminder, whose "add drink now" opens the main
 * screen with ADD_DRINK_NOW, and schedules the next one.
 */
package com.obralix.app.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.main.MainActivity;

import java.util.Calendar;

import pual.pedometer.caloriecounter.R;

public class DrinkReminderJob extends Job {
    public static final String TAG = "DRINK_REMINDER";
    /**
     * A fixed id makes each new reminder replace the one still showing instead of stacking.
     */
    public static final int NOTIFICATION_ID = 2001;
    /**
     * Channel for reminders with sound; the silent ones use their own channel.
     */
    private static final String CHANNEL_ID = "DRINK_REMINDER";
    // A channel's sound is fixed once it is created, so a silent reminder takes its own channel.
    private static final String SILENT_CHANNEL_ID = "DRINK_REMINDER_SILENT";

    /**
     * Turns "HH:mm" into minutes since midnight, so "08:30" gives 510; a value without a colon or
     * with non-digits throws.
     */
    private static long minutesOf(String time) {
        String[] parts = time.split(":");
        return Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1]);
    }

    /**
     * Seconds are dropped here; delayToNextReminder subtracts them separately.
     */
    private static long minuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE);
    }

    /**
     * Both ends are inclusive; with a start later than the end, such as 22:00 to 06:00, no minute
     * satisfies both tests, so no reminder is shown.
     */
    static boolean isInsideWindow(Context context, Calendar now) {
        long minute = minuteOfDay(now);
        return minute >= minutesOf(AppPreferences.getReminderStartTime(context))
                && minute <= minutesOf(AppPreferences.getReminderEndTime(context));
    }

    /** Milliseconds from now to the next reminder time inside the window, today or tomorrow. */
    static long delayToNextReminder(Context context, Calendar now) {
        long start = minutesOf(AppPreferences.getReminderStartTime(context));
        long end = minutesOf(AppPreferences.getReminderEndTime(context));
        // Interval is at least one minute, so a "00:00" repeat setting cannot divide by zero
        // below.
        long interval = Math.max(1, minutesOf(AppPreferences.getRepeatReminderTime(context)));
        long minute = minuteOfDay(now);
        long next = start;
        if (minute >= start) {
            // Next slot strictly after now on the grid start + k·interval: start 480, interval 90,
            // now 615 gives (135/90 + 1)·90 = 180, so next is 660 (11:00); at exactly 570 it is
            // also 660.
            next = start + ((minute - start) / interval + 1) * interval;
        }
        // Past the window's end, the next reminder is tomorrow's start, 1440 minutes on.
        if (next > end) {
            next = start + 24 * 60;
        }
        // Minutes are turned into milliseconds, then the seconds already passed are taken off: 45
        // minutes ahead at 10:15:20 gives 2,700,000 − 20,000 = 2,680,000.
        return (next - minute) * 60_000L - now.get(Calendar.SECOND) * 1000L;
    }

    public static void scheduleDrinkReminder(Context context) {
        // Cancelling first keeps at most one pending reminder, and turning the setting off leaves
        // none.
        cancelDrinkReminder();
        if (!AppPreferences.isRemindDrinkWater(context)) return;
        // At least one second, so a delay of zero or less still schedules the next run.
        new JobRequest.Builder(TAG)
                .setExact(Math.max(1000L, delayToNextReminder(context, Calendar.getInstance())))
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    public static void cancelDrinkReminder() {
        JobManager.instance().cancelAllForTag(TAG);
    }

    @Override
    protected Result onRunJob(Params params) {
        Context context = getContext();
        // Settings are read again at run time because they may have changed since scheduling;
        // rescheduling runs either way to keep the chain going, and it stops by itself once
        // reminders are off.
        if (AppPreferences.isRemindDrinkWater(context) && isInsideWindow(context, Calendar.getInstance())) {
            showReminder(context);
        }
        scheduleDrinkReminder(context);
        return Result.SUCCESS;
    }

    private void showReminder(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        boolean sound = AppPreferences.isRemindSound(context);
        String channelId = sound ? CHANNEL_ID : SILENT_CHANNEL_ID;
        // Channels exist only from Android O; creating one again with an existing id leaves that
        // channel's settings as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.title_drink_reminder), NotificationManager.IMPORTANCE_HIGH);
            if (!sound) channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        Intent open = new Intent(context, MainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Copy of the open intent with the flags, plus the extra that tells the main screen to add
        // a drink.
        Intent addDrink = new Intent(open).putExtra("ADD_DRINK_NOW", "ADD_DRINK_NOW");
        // The two PendingIntents use request codes 0 and 1 because their intents differ only in
        // extras, which do not count in intent matching; with one code, FLAG_UPDATE_CURRENT would
        // turn both into the same PendingIntent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.title_drink_reminder))
                .setContentText(context.getString(R.string.msg_drink_reminder))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .addAction(R.drawable.notification_icon, context.getString(R.string.action_add_drink_now),
                        PendingIntent.getActivity(context, 1, addDrink, PendingIntent.FLAG_UPDATE_CURRENT));
        // Below Android O there are no channels, so sound is set on each notification here.
        if (sound) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        } else {
            builder.setSound(null);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

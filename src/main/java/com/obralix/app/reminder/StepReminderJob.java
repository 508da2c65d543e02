/*
 * Reminds to walk at RepeatReminderStepTime on the days of ReportReminderDays ("Every day" or
 * Calendar day numbers such as "2,4"), while ReminderStep is on. Each run schedules the next day.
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

import java.util.Arrays;
import java.util.Calendar;

import pual.pedometer.caloriecounter.R;

public class StepReminderJob extends Job {
    /**
     * The creator's switch builds this job by this tag, and scheduling and cancelling both find
     * the pending step reminder by it.
     */
    public static final String TAG = "STEP_REMINDER";
    /**
     * Each reminder is posted under this one id, so a new one replaces any earlier one still shown
     * instead of adding another.
     */
    public static final int NOTIFICATION_ID = 2002;
    private static final String CHANNEL_ID = "STEP_REMINDER";

    /**
     * The weekday is matched as a bare number against the comma-separated entries by exact text,
     * so entries must carry no spaces: with "2,4" a day whose DAY_OF_WEEK is 4 matches, but with
     * "2, 4" it would not.
     */
    static boolean isReminderDay(Context context, Calendar day) {
        String days = AppPreferences.getReportReminderDays(context);
        return "Every day".equals(days)
                || Arrays.asList(days.split(",")).contains(String.valueOf(day.get(Calendar.DAY_OF_WEEK)));
    }

    /**
     * Cancelling first means that with the switch off nothing stays pending. The stored time must
     * read hour:minute, or parsing throws. For example, at 20:30 with "08:00", next starts as
     * today 08:00, is not after now, moves to tomorrow, and the delay is 11.5 hours, or 41,400,000
     * ms.
     */
    public static void scheduleStepReminder(Context context) {
        cancelStepReminder();
        if (!AppPreferences.isReminderStep(context)) return;
        String[] time = AppPreferences.getRepeatReminderStepTime(context).split(":");
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        next.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        next.set(Calendar.SECOND, 0);
        // Equal times count too, so a run at its own minute schedules tomorrow rather than firing
        // again at once.
        if (!next.after(now)) next.add(Calendar.DATE, 1);
        new JobRequest.Builder(TAG)
                .setExact(next.getTimeInMillis() - now.getTimeInMillis())
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }

    public static void cancelStepReminder() {
        JobManager.instance().cancelAllForTag(TAG);
    }

    @Override
    protected Result onRunJob(Params params) {
        Context context = getContext();
        // The day is checked here, at run time, because scheduling only checks the switch. On a
        // day that is not a reminder day nothing is posted, but the job still reschedules.
        if (AppPreferences.isReminderStep(context) && isReminderDay(context, Calendar.getInstance())) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.title_step_reminder), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(context.getString(R.string.title_step_reminder))
                    .setContentText(context.getString(R.string.msg_step_reminder, AppPreferences.getGoal(context)))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 2, open, PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        }
        // Scheduling anew on every run keeps the daily chain going, whether or not a notification
        // was posted.
        scheduleStepReminder(context);
        return Result.SUCCESS;
    }
}

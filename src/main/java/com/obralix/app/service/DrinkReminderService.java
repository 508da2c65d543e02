/*
 * Started by the main screen once a drink was added from the reminder: ADD_DRINK_DONE clears the
 * reminder's notification.
 */
package com.obralix.app.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.obralix.app.reminder.DrinkReminderJob;

public class DrinkReminderService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ADD_DRINK_DONE".equals(intent.getStringExtra("ADD_DRINK_DONE"))) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) manager.cancel(DrinkReminderJob.NOTIFICATION_ID);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Posts a high-priority notification congratulating the user on an achievement level, with text
 * taken from the level tables for steps, distance or water and a tap action that opens
 * MainActivity. On Android 8 and later a channel is created on first use and the builder is bound
 * to it; on older versions the priority is set on the notification itself. Every notification
 * shares one id, so a new one replaces the one still shown.
 */
package com.obralix.app.dialogs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obralix.app.data.models.AchievementType;
import com.obralix.app.dialogs.achievements.AchievementLevels;
import com.obralix.app.ui.main.MainActivity;

import pual.pedometer.caloriecounter.R;

public class NotificationHelper {

    /**
     * Each notification takes the next request code, so its PendingIntent stays distinct instead
     * of being merged with an earlier one under FLAG_UPDATE_CURRENT.
     */
    private static int nextRequestCode = 10;
    public static void showLevelCompleteNotification(Context context, AchievementType type, int level) {
        if (context == null) return;

        Intent intentHome = new Intent(context, MainActivity.class);
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        String title = context.getString(R.string.txt_congratulations);
        String message = context.getString(R.string.txt_msg_complete_level);

        // Levels are 1-based: level 1 reads index 0 of the table, and level 0 or a level past the
        // table's end throws ArrayIndexOutOfBoundsException. Any other type returns without
        // posting.
        switch (type) {
            case STEP:
                String stepText = AchievementLevels.stepLevels[level - 1] + " " + context.getString(R.string.steps);
                message += " " + stepText;
                break;
            case DISTANCE:
                String distanceText = AchievementLevels.distanceLevels[level - 1];
                message += " " + distanceText;
                break;
            case WATER_DRINK:
                String waterText = AchievementLevels.waterLevels[level - 1];
                message += " " + context.getString(R.string.txt_to_drink) + " " + waterText;
                break;
            default:
                return;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;



        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //region Support Android >= 8
            if (nm.getNotificationChannel("COMPLETE_LEVEL_ID") == null) {
                NotificationChannel nc = new NotificationChannel("COMPLETE_LEVEL_ID", title, NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(nc);
            }

            builder = new NotificationCompat.Builder(context, "COMPLETE_LEVEL_ID");
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, nextRequestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentText(message);
            // -1 turns on all the default sound, vibration and light settings.
            builder.setDefaults(-1);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);

            //endregion
        } else {
            //region Support Android < 8

            builder = new NotificationCompat.Builder(context, "COMPLETE_LEVEL_ID");
            // Below Android 8 the builder's channel id is ignored, so the priority set further
            // down decides how prominently it appears.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, nextRequestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentTitle(title);
            builder.setSmallIcon(R.drawable.notification_icon);
            builder.setContentText(message);
            builder.setDefaults(-1);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            // Priority 1 is high, matching the channel importance used on newer versions.
            builder.setPriority(1);
            //endregion
        }

        // The fixed id keeps at most one level notification visible at a time.
        nm.notify(1124, builder.build());
    }
}

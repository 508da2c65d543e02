/*
 * Restarts step counting after the phone restarts, telling SensorService so (action 9).
 */
package com.obralix.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast delivered to this receiver is ignored.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;
        Intent service = new Intent(context, SensorService.class);
        service.putExtra("KEY_ACTION_SERVICE", 9);
        // On Android 8 and later, a service started this way must call startForeground soon after
        // it starts, or the system raises an error.
        ContextCompat.startForegroundService(context, service);
    }
}

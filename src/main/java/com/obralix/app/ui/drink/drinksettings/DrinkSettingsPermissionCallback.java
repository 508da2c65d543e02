/*
 * Receives the draw-overlays permission result requested from DrinkSettingsFragment: granted
 * restores the rows to full opacity, denied unchecks the reminder switch and dims them.
 */
package com.obralix.app.ui.drink.drinksettings;

import com.blankj.utilcode.util.PermissionUtils;

class DrinkSettingsPermissionCallback implements PermissionUtils.SimpleCallback {
    final DrinkSettingsFragment fragment;

    DrinkSettingsPermissionCallback(DrinkSettingsFragment target) {
        fragment = target;
    }

    @Override
    public void onGranted() {
        // Writes the fragment's fields directly, so the fragment's views must still be bound.
        fragment.rlReminderTime.setAlpha(1);
        fragment.rlRemindSound.setAlpha(1);
        fragment.rlRepeatTime.setAlpha(1);
    }

    @Override
    public void onDenied() {
        fragment.swDrinkWater.setChecked(false);
        fragment.rlReminderTime.setAlpha(0.5f);
        fragment.rlRemindSound.setAlpha(0.5f);
        fragment.rlRepeatTime.setAlpha(0.5f);
    }
}

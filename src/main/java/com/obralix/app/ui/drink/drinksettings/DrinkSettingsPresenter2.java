/*
 * Backs the drink-water settings screen: it loads reminder, unit and goal values from
 * AppPreferences into fields and pushes them to the view. loadSettings() has to run first, because
 * the pickers and text helpers read those fields. Each change from the view is saved to
 * AppPreferences at once. Changes to the reminder switch, interval or time range then go through
 * scheduleReload, which posts a reload event and schedules or cancels the reminder job, while unit
 * and goal changes post their own events directly.
 */
package com.obralix.app.ui.drink.drinksettings;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.reminder.DrinkReminderJob;
import com.obralix.app.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import app.util.ErrorLogger;
import pual.pedometer.caloriecounter.R;

public class DrinkSettingsPresenter2<V extends DrinkSettingsView> extends BasePresenter<V> implements DrinkSettingsPresenter<V> {

    public interface StringPairCallback {
        void onResult(String first, String second);
    }

    /**
     * Cached copies of the stored settings; they hold values only after loadSettings() has run.
     */
    private String reminderInterval;
    private String startTime;
    private String endTime;
    private boolean isMetric;
    /**
     * vibrationEnabled mirrors isRemindDrinkWater and decides in scheduleReload whether the
     * reminder job runs.
     */
    private boolean notificationEnabled;
    private boolean vibrationEnabled;
    private float goalMl;
    private float goalFl;

    DrinkSettingsPresenter2(Context mContext) {
        super(mContext);
    }

    private void scheduleReload() {
        // A no-argument Handler posts to the calling thread's Looper, so this has to be called
        // from a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            // After 300 ms a reload event is posted and the reminder job is scheduled or cancelled
            // to match the current switch.
            EventBus.getDefault().post("KEY_RELOAD_RECORD");
            if (vibrationEnabled) {
                DrinkReminderJob.scheduleDrinkReminder(context);
            } else {
                DrinkReminderJob.cancelDrinkReminder();
            }
        }, 300);
    }

    private void updateReminderText() {
        String intervalText = context.getString(R.string.txt_every) + " ";
        try {
            // The interval is stored as "hours:minutes"; text without a colon leaves the view's
            // repeat text unchanged.
            String[] parts = reminderInterval.split(":");
            if (parts.length > 1) {
                int hours = Integer.parseInt(parts[0]);
                int minutes = Integer.parseInt(parts[1]);
                // For example "0:45" shows only minutes, "2:00" shows only hours in plural form,
                // and "1:30" shows the singular hour followed by minutes.
                if (hours < 1) {
                    intervalText += minutes + " " + context.getString(R.string.txt_minutes);
                } else if (minutes == 0) {
                    intervalText += hours + " " + context.getString((hours == 1) ? R.string.txt_hour : R.string.txt_hours);
                } else {
                    intervalText += hours + " " + context.getString((hours == 1) ? R.string.txt_hour : R.string.txt_hours) + " " +
                            minutes + " " + context.getString(R.string.txt_minutes);
                }
                getView().setRepeatTime(intervalText);
            }
        } catch (Exception e) {
            // A non-numeric part or a null interval is logged and the view keeps its previous
            // text.
            ErrorLogger.logException(e);
        }
    }

    private void updateUnit(boolean isMl) {
        String value;
        if (isMl) {
            getView().setUnitWaterText(context.getString(R.string.unit_ml));
            // The metric goal is cut to a whole number, so 2500.7 is shown as "2500".
            value = String.valueOf((int) goalMl);
        } else {
            value = String.valueOf(AppDialogHelper.roundFloat(goalFl, 1));
            getView().setUnitWaterText(context.getString(R.string.unit_fl));
        }
        getView().setDailyGoal(value);
        getView().setUnitActive(isMl);
    }

    public void showIntervalPicker() {
        // The dialog's result goes to setReminderInterval, which saves the value and reschedules
        // the reminder.
        DialogHelper.showDrinkTimeDialog(context,
                this::setReminderInterval,
                reminderInterval
        );
    }

    public void loadSettings() {
        if (getView() == null) return;

        notificationEnabled = AppPreferences.isRemindSound(context);
        vibrationEnabled = AppPreferences.isRemindDrinkWater(context);
        isMetric = AppPreferences.isUseMlUnit(context);
        startTime = AppPreferences.getReminderStartTime(context);
        endTime = AppPreferences.getReminderEndTime(context);
        goalMl = AppPreferences.getTargetDrinkWater(context);
        goalFl = AppPreferences.getTargetDrinkWaterFl(context);
        reminderInterval = AppPreferences.getRepeatReminderTime(context);

        if (notificationEnabled) {
            getView().setReminderSoundChecked(true);
        } else {
            getView().setReminderSoundChecked(false);
        }
        if (vibrationEnabled) {
            getView().setDrinkWaterChecked(true);
        } else {
            getView().setDrinkWaterChecked(false);
        }
        updateUnit(isMetric);
        getView().setStartTime(startTime);
        getView().setEndTime(endTime);
        updateReminderText();
    }

    public void onUnitChanged(int position) {
        if (getView() == null) return;

        // Position 0 means millilitres; any other position means fluid ounces.
        isMetric = (position == 0);
        updateUnit(isMetric);
        AppPreferences.setUseMlUnit(context, isMetric);
        // The new unit is saved before the reload event is posted, so listeners that reread the
        // preference get the new value.
        EventBus.getDefault().post("KEY_RELOAD_RECORD");
    }

    public void setNotificationEnabled( boolean downloadEnabled) {
        if (downloadEnabled) {
            notificationEnabled = true;
            AppPreferences.setRemindSound(context, notificationEnabled);
        } else {
            notificationEnabled = false;
            AppPreferences.setRemindSound(context, notificationEnabled);
        }
    }

    public void showTimePicker() {
        DialogHelper.showReminderRangeDialog(context,
                startTime,
                endTime,
                (newStart, newEnd) -> {
                    startTime = newStart;
                    endTime = newEnd;
                    getView().setStartTime(startTime);
                    getView().setEndTime(endTime);
                    AppPreferences.setReminderStartTime(context, startTime);
                    AppPreferences.setReminderEndTime(context, endTime);
                    scheduleReload();
                }
        );
    }

    public void showGoalPicker() {
        DialogHelper.showDrinkGoalDialog(context,
                goalMl,
                goalFl,
                isMetric,
                (newGoal) -> {
                    // Metric goals are shown as whole numbers, while fluid-ounce goals keep their
                    // decimals.
                    if (isMetric) {
                        getView().setDailyGoal(String.valueOf((int) newGoal));
                    } else {
                        getView().setDailyGoal(String.valueOf(newGoal));
                    }
                    // The goal is kept in both units: the entered unit is stored as given and the
                    // other is converted from it.
                    if (isMetric) {
                        goalMl = newGoal;
                        goalFl = AppDialogHelper.mlToFlOz(newGoal);
                    } else {
                        goalFl = newGoal;
                        goalMl = AppDialogHelper.flOzToMl(newGoal);
                    }
                    // The millilitre goal is stored as an int, so a fractional value from
                    // conversion is truncated.
                    AppPreferences.setTargetDrinkWater(context, (int) goalMl);
                    AppPreferences.setTargetDrinkWaterFl(context, goalFl);
                    EventBus.getDefault().post("UPDATE_DRINK_GOAL");
                }
        );
    }

    public void setVibrationEnabled(boolean downloadEnabled) {
        if (downloadEnabled) {
            vibrationEnabled = true;
            AppPreferences.setRemindDrinkWater(context, vibrationEnabled);
            // Both branches clear the stored init-reminder flag before rescheduling.
            AppPreferences.setInitReminderDrinkWater(context, false);
            scheduleReload();
        } else {
            vibrationEnabled = false;
            AppPreferences.setRemindDrinkWater(context, vibrationEnabled);
            AppPreferences.setInitReminderDrinkWater(context, false);
            scheduleReload();
        }
    }

    public void setReminderInterval(String interval) {
        // A null or empty interval is ignored, so the earlier setting remains.
        if (TextUtils.isEmpty(interval)) return;

        reminderInterval = interval;
        AppPreferences.setRepeatReminderTime(context, reminderInterval);
        updateReminderText();
        scheduleReload();
    }
}

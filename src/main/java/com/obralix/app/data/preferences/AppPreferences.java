/*
 * Keeps the app's settings and running counters as typed key/value entries through the Prefs
 * helper: the step goal, water targets, reminder times, profile values, language, and a set of
 * pause, reset and restart flags. Each accessor pairs one private key constant with a single Prefs
 * get or put of one type. Each getter passes the default that callers see until a value has been
 * written. The class itself holds no state, and every member except the exit-dialog pair is
 * static.
 */
package com.obralix.app.data.preferences;

import android.content.Context;

import app.util.Prefs;

import com.obralix.app.dialogs.achievements.AchievementLevels;
import com.obralix.app.dialogs.DateUtils;

import java.util.Calendar;

public class AppPreferences {
    /**
     * Returns 7000 until setGoal has stored a value. Both methods must keep using KEY_GOAL, or
     * writes and reads will go to different entries.
     */
    public static int getGoal(Context context) {
        return Prefs.getInt(context, KEY_GOAL, 7000);
    }

    public static void setGoal(Context context, int goal) {
        Prefs.putInt(context, KEY_GOAL, goal);
    }

    /**
     * Returns 2 when nothing is stored. The setter writes whatever int it is given, with no range
     * check, so callers that treat this as a choice among fixed options must pass only valid ones.
     */
    public static int getTypeGoal(Context context) {
        return Prefs.getInt(context, KEY_TYPE_GOAL, 2);
    }

    public static void setTypeGoal(Context context, int typeGoal) {
        Prefs.putInt(context, KEY_TYPE_GOAL, typeGoal);
    }

    /**
     * These setters overwrite the stored int outright; they never add to it. Any counting or
     * comparison with the previous value is up to the caller, which must read, change and write
     * back.
     */
    public static void setStepCurrentReset(Context context, int currentValue) {
        Prefs.putInt(context, KEY_STEP_CURRENT_RESET, currentValue);
    }

    public static int getStepCurrentReset(Context context) {
        return Prefs.getInt(context, KEY_STEP_CURRENT_RESET, 0);
    }

    public static void setStepLevel(Context context, int stepLevel) {
        Prefs.putInt(context, KEY_STEP_LEVEL, stepLevel);
    }

    public static int getStepLevel(Context context) {
        return Prefs.getInt(context, KEY_STEP_LEVEL, 0);
    }

    public static void setDistanceLevel(Context context, int distanceLevel) {
        Prefs.putInt(context, KEY_DISTANCE_LEVEL, distanceLevel);
    }

    public static int getDistanceLevel(Context context) {
        return Prefs.getInt(context, KEY_DISTANCE_LEVEL, 0);
    }

    public static void setSystemCamera(Context context, String currentCamera) {
        Prefs.putString(context, KEY_SYSTEM_CAMERA, currentCamera);
    }

    /**
     * Returns an empty literal until a camera string has been stored through setSystemCamera.
     */
    public static String getSystemCamera(Context context) {
        return Prefs.getString(context, KEY_SYSTEM_CAMERA, "");
    }

    public static void setSensitive(Context context, int sensitive) {
        Prefs.putInt(context, KEY_SENSITIVE, sensitive);
    }

    /**
     * The default level is 3. Like the other int settings, the setter does not check the value, so
     * a level read back is exactly what was last written.
     */
    public static int getSensitive(Context context) {
        return Prefs.getInt(context, KEY_SENSITIVE, 3);
    }

    public static void setCounterPermission(Context context, int counterPermission) {
        Prefs.putInt(context, KEY_COUNTER_PERMISSION, counterPermission);
    }

    /**
     * Defaults to 2 when unset.
     */
    public static int getCounterPermission(Context context) {
        return Prefs.getInt(context, KEY_COUNTER_PERMISSION, 2);
    }

    public static void setCountShowDialogRequestPermission(Context context, int countShowDialogRequestPermission) {
        Prefs.putInt(context, KEY_COUNT_SHOW_DIALOG_REQUEST_PERMISSION, countShowDialogRequestPermission);
    }

    /**
     * Starts at 0. No method here increments it, so callers must read it, add one and store the
     * result themselves.
     */
    public static int getCountShowDialogRequestPermission(Context context) {
        return Prefs.getInt(context, KEY_COUNT_SHOW_DIALOG_REQUEST_PERMISSION, 0);
    }

    public static void setRepeatReminderTime(Context context, String repeatReminderTime) {
        Prefs.putString(context, KEY_REPEAT_REMINDER_TIME, repeatReminderTime);
    }

    /**
     * Times are stored as text, not parsed. The defaults "01:00", "08:00", "22:00" and "08:30" use
     * a two-digit hour, a colon and a two-digit minute. The setters accept any string, so code
     * that parses these values depends on every writer keeping that form.
     */
    public static String getRepeatReminderTime(Context context) {
        return Prefs.getString(context, KEY_REPEAT_REMINDER_TIME, "01:00");
    }

    public static void setReminderStartTime(Context context, String startTime) {
        Prefs.putString(context, KEY_REMINDER_START_TIME, startTime);
    }

    public static String getReminderStartTime(Context context) {
        return Prefs.getString(context, KEY_REMINDER_START_TIME, "08:00");
    }

    public static void setReminderEndTime(Context context, String endTime) {
        Prefs.putString(context, KEY_REMINDER_END_TIME, endTime);
    }

    public static String getReminderEndTime(Context context) {
        return Prefs.getString(context, KEY_REMINDER_END_TIME, "22:00");
    }

    public static void setRepeatReminderStepTime(Context context, String stepTime) {
        Prefs.putString(context, KEY_REPEAT_REMINDER_STEP_TIME, stepTime);
    }

    public static String getRepeatReminderStepTime(Context context) {
        return Prefs.getString(context, KEY_REPEAT_REMINDER_STEP_TIME, "08:30");
    }

    public static void setCurrentDay(Context context, String currentDay) {
        Prefs.putString(context, KEY_CURRENT_DAY, currentDay);
    }

    /**
     * Returns an empty literal until setCurrentDay has been called. The stored text is whatever
     * the caller passed; no date format is applied here.
     */
    public static String getCurrentDay(Context context) {
        return Prefs.getString(context, KEY_CURRENT_DAY, "");
    }

    public static void setUseMlUnit(Context context, boolean isUseMlUnit) {
        Prefs.putBoolean(context, KEY_IS_USE_ML_UNIT, isUseMlUnit);
    }

    /**
     * Returns true until a value is stored, so the ml unit is the starting choice.
     */
    public static boolean isUseMlUnit(Context context) {
        return Prefs.getBoolean(context, KEY_IS_USE_ML_UNIT, true);
    }

    public static void setUnit(Context context, int unit) {
        Prefs.putInt(context, KEY_UNIT, unit);
    }

    public static int getUnit(Context context) {
        return Prefs.getInt(context, KEY_UNIT, 0);
    }

    public static void setTotalDrinkWater(Context context, int value) {
        Prefs.putInt(context, KEY_TOTAL_DRINK_WATER, value);
    }

    public static int getTotalDrinkWater(Context context) {
        return Prefs.getInt(context, KEY_TOTAL_DRINK_WATER, 0);
    }

    public static void setTargetDrinkWater(Context context, int value) {
        Prefs.putInt(context, KEY_TARGET_DRINK_WATER, value);
    }

    /**
     * The int target defaults to 3000 and has its own key, separate from the float target below.
     * Writing one never updates the other, so callers that use both must keep them consistent.
     */
    public static int getTargetDrinkWater(Context context) {
        return Prefs.getInt(context, KEY_TARGET_DRINK_WATER, 3000);
    }

    public static void setTargetDrinkWaterFl(Context context, float targetDrinkWaterFl) {
        Prefs.putFloat(context, KEY_TARGET_DRINK_WATER_FL, targetDrinkWaterFl);
    }

    /**
     * Unlike the other getters, this one returns the boxed Float type. Its default comes from
     * AchievementLevels.defaultDrinkWaterFl rather than a literal, so changing that constant
     * changes what unset installs read.
     */
    public static Float getTargetDrinkWaterFl(Context context) {
        return Prefs.getFloat(context, KEY_TARGET_DRINK_WATER_FL, AchievementLevels.defaultDrinkWaterFl);
    }

    public static void setTabDrink(Context context, int tabDrink) {
        Prefs.putInt(context, KEY_TAB_DRINK, tabDrink);
    }

    public static void setDrinkCup(Context context, int value) {
        Prefs.putInt(context, KEY_DRINK_CUP, value);
    }

    /**
     * Defaults to 5 until a cup value is written.
     */
    public static int getDrinkCup(Context context) {
        return Prefs.getInt(context, KEY_DRINK_CUP, 5);
    }

    public static void setDrinkWaterLevel(Context context, int drinkWaterLevel) {
        Prefs.putInt(context, KEY_DRINK_WATER_LEVEL, drinkWaterLevel);
    }

    public static int getDrinkWaterLevel(Context context) {
        return Prefs.getInt(context, KEY_DRINK_WATER_LEVEL, 0);
    }

    public static void setFirstDrinkWater(Context context, boolean value) {
        Prefs.putBoolean(context, FIRST_DRINK_WATER, value);
    }

    /**
     * Reads true until setFirstDrinkWater(false) is stored, so a fresh install counts as the first
     * time.
     */
    public static boolean isFirstDrinkWater(Context context) {
        return Prefs.getBoolean(context, FIRST_DRINK_WATER, true);
    }

    public static void setTotalStep(Context context, int totalStep) {
        Prefs.putInt(context, KEY_TOTAL_STEP, totalStep);
    }

    /**
     * Totals start at 0 and 0f and are overwritten, never accumulated. Adding today's steps or
     * distance to a total means reading, summing and writing back.
     */
    public static int getTotalStep(Context context) {
        return Prefs.getInt(context, KEY_TOTAL_STEP, 0);
    }

    public static void setTotalDistance(Context context, float totalDistance) {
        Prefs.putFloat(context, KEY_TOTAL_DISTANCE, totalDistance);
    }

    public static float getTotalDistance(Context context) {
        return Prefs.getFloat(context, KEY_TOTAL_DISTANCE, 0f);
    }

    public static void setInitReminderDrinkWater(Context context, boolean isInitSetting) {
        Prefs.putBoolean(context, KEY_INIT_REMINDER_DRINK_WATER, isInitSetting);
    }

    /**
     * Defaults to true, so the reminder is treated as needing its initial setup until a caller
     * stores false.
     */
    public static boolean isInitReminderDrinkWater(Context context) {
        return Prefs.getBoolean(context, KEY_INIT_REMINDER_DRINK_WATER, true);
    }

    public static void setIndexOfAge(Context context, int indexOfAge) {
        Prefs.putInt(context, KEY_INDEX_OF_AGE, indexOfAge);
    }

    /**
     * Defaults to index 2 when no age index has been saved.
     */
    public static int getIndexOfAge(Context context) {
        return Prefs.getInt(context, KEY_INDEX_OF_AGE, 2);
    }

    public static void setLanguage(Context context, String language) {
        Prefs.putString(context, KEY_LANGUAGE, language);
    }

    /**
     * The caller supplies the fallback, and it is returned only when no language has been stored.
     * Each call site can therefore choose its own default, such as the device locale.
     */
    public static String getLanguageOrDefault(Context context, String defLang) {
        return Prefs.getString(context, KEY_LANGUAGE, defLang);
    }

    public static void setCountryCode(Context context, String countryCode) {
        Prefs.putString(context, KEY_COUNTRY_CODE, countryCode);
    }

    public static String getCountryCode(Context context) {
        return Prefs.getString(context, KEY_COUNTRY_CODE, "");
    }

    public static void setChangeLanguage(Context context, boolean isChangeLang) {
        Prefs.putBoolean(context, KEY_CHANGE_LANGUAGE, isChangeLang);
    }

    public static boolean isChangeLanguage(Context context) {
        // Defaults to false, so no language change is reported until a caller stores true.
        return Prefs.getBoolean(context, KEY_CHANGE_LANGUAGE, false);
    }

    public static void setFirstTimeUseApp(Context context, long firstTimeApp) {
        Prefs.putLong(context, KEY_FIRST_TIME_USE_APP, firstTimeApp);
    }

    /**
     * Returns 0L when no time has been recorded. A caller can tell "never set" from a real stored
     * time only as long as 0 is never written on purpose.
     */
    public static long getFirstTimeUseApp(Context context) {
        return Prefs.getLong(context, KEY_FIRST_TIME_USE_APP, 0L);
    }

    public static void setOffCounter(Context context, boolean offCounter) {
        Prefs.putBoolean(context, KEY_OFF_COUNTER, offCounter);
    }

    /**
     * This and the flags below default to false. The pause, not-sensor, restart, new-day,
     * reset-step, reset-phone and off-app flags each have their own key and are written
     * independently, so no method here keeps two of them consistent.
     */
    public static boolean isOffCounter(Context context) {
        return Prefs.getBoolean(context, KEY_OFF_COUNTER, false);
    }

    public static void setUseForegroundService(Context context, boolean useForegroundService) {
        Prefs.putBoolean(context, KEY_USE_FOREGROUND_SERVICE, useForegroundService);
    }

    public static void setPauseNotSensor(Context context, boolean isPause) {
        Prefs.putBoolean(context, KEY_PAUSE_NOT_SENSOR, isPause);
    }

    public static void setPauseStep(Context context, boolean isPauseStep) {
        Prefs.putBoolean(context, KEY_PAUSE_STEP, isPauseStep);
    }

    public static boolean isPauseStep(Context context) {
        return Prefs.getBoolean(context, KEY_PAUSE_STEP, false);
    }

    public static boolean isPauseNotSensor(Context context) {
        return Prefs.getBoolean(context, KEY_PAUSE_NOT_SENSOR, false);
    }

    /**
     * The paused step count starts at 0 and is stored as given.
     */
    public static void setPauseCounterStep(Context context, int pauseCounterStep) {
        Prefs.putInt(context, KEY_PAUSE_COUNTER_STEP, pauseCounterStep);
    }

    public static int getPauseCounterStep(Context context) {
        return Prefs.getInt(context, KEY_PAUSE_COUNTER_STEP, 0);
    }

    public static void setPauseSensorService(Context context, boolean isPauseSensor) {
        Prefs.putBoolean(context, KEY_PAUSE_SENSOR_SERVICE, isPauseSensor);
    }

    public static void setOldStep(Context context, int oldStep) {
        Prefs.putInt(context, KEY_OLD_STEP, oldStep);
    }

    /**
     * The fallback comes from the caller and is returned only when no old step value exists. A
     * caller that passes the current sensor reading, for example, gets that reading back on the
     * first run.
     */
    public static int getOldStepOrDefault(Context context, int defaultValue) {
        return Prefs.getInt(context, KEY_OLD_STEP, defaultValue);
    }

    public static void setNeedToRestartApp(Context context, boolean isResetApp) {
        Prefs.putBoolean(context, KEY_NEED_TO_RESTART_APP, isResetApp);
    }

    public static boolean isNeedToRestartApp(Context context) {
        return Prefs.getBoolean(context, KEY_NEED_TO_RESTART_APP, false);
    }

    public static void setNewDay(Context context, boolean isNewDay) {
        Prefs.putBoolean(context, KEY_NEW_DAY, isNewDay);
    }

    public static boolean isNewDay(Context context) {
        return Prefs.getBoolean(context, KEY_NEW_DAY, false);
    }

    public static void setResetStep(Context context, boolean isResetStep) {
        Prefs.putBoolean(context, KEY_RESET_STEP, isResetStep);
    }

    public static boolean isResetStep(Context context) {
        return Prefs.getBoolean(context, KEY_RESET_STEP, false);
    }

    public static void setResetPhone(Context context, boolean isResetPhone) {
        Prefs.putBoolean(context, KEY_RESET_PHONE, isResetPhone);
    }

    public static boolean isResetPhone(Context context) {
        return Prefs.getBoolean(context, KEY_RESET_PHONE, false);
    }

    public static void setOffApp(Context context, boolean isOffApp) {
        Prefs.putBoolean(context, KEY_OFF_APP, isOffApp);
    }

    public static boolean isOffApp(Context context) {
        return Prefs.getBoolean(context, KEY_OFF_APP, false);
    }

    public static void setRemindDrinkWater(Context context, boolean enableNoti) {
        Prefs.putBoolean(context, KEY_IS_REMIND_DRINK_WATER, enableNoti);
    }

    /**
     * The remind, sound, sensor-update and notification-bar settings default to true, so each is
     * on until a caller stores false.
     */
    public static boolean isRemindDrinkWater(Context context) {
        return Prefs.getBoolean(context, KEY_IS_REMIND_DRINK_WATER, true);
    }

    public static void setRemindSound(Context context, boolean enableSound) {
        Prefs.putBoolean(context, KEY_IS_REMIND_SOUND, enableSound);
    }

    public static boolean isRemindSound(Context context) {
        return Prefs.getBoolean(context, KEY_IS_REMIND_SOUND, true);
    }

    public static void setSensorUpdateEnable(Context context, boolean isSensorConfigChangeEnable) {
        Prefs.putBoolean(context, KEY_SENSOR_UPDATE_ENABLE, isSensorConfigChangeEnable);
    }

    public static boolean isSensorUpdateEnable(Context context) {
        return Prefs.getBoolean(context, KEY_SENSOR_UPDATE_ENABLE, true);
    }

    public static void setReminderStep(Context context, boolean isReminderStep) {
        Prefs.putBoolean(context, KEY_REMINDER_STEP, isReminderStep);
    }

    public static boolean isReminderStep(Context context) {
        // Unlike the other reminder flags, this one defaults to false.
        return Prefs.getBoolean(context, KEY_REMINDER_STEP, false);
    }

    public static void setReportReminderDays(Context context, String days) {
        Prefs.putString(context, KEY_REPORT_REMINDER_DAYS, days);
    }

    public static String getReportReminderDays(Context context) {
        // Defaults to the text "Every day". Any other string written by the setter is returned
        // unchanged, so readers must handle exactly the strings that writers use.
        return Prefs.getString(context, KEY_REPORT_REMINDER_DAYS, "Every day");
    }

    public static void setEnableNotificationBar(Context context, boolean enable) {
        Prefs.putBoolean(context, KEY_ENABLE_NOTIFICATION_BAR, enable);
    }

    public static boolean isEnableNotificationBar(Context context) {
        return Prefs.getBoolean(context, KEY_ENABLE_NOTIFICATION_BAR, true);
    }

    /**
     * Takes no value. It stores today's date, formatted by DateUtils.formatIsoDate from a fresh
     * Calendar, so each call replaces the earlier date with the current one.
     */
    public static void setFirstInstallApp(Context context) {
        Prefs.putString(context, KEY_FIRST_INSTALL_APP, DateUtils.formatIsoDate(Calendar.getInstance()));
    }

    /**
     * When no date has been stored, the default is computed from the current Calendar on every
     * call. An unset value therefore always reads as today and moves forward each day instead of
     * staying fixed.
     */
    public static String getFirstInstallApp(Context context) {
        return Prefs.getString(context, KEY_FIRST_INSTALL_APP, DateUtils.formatIsoDate(Calendar.getInstance()));
    }

    public static void setGender(Context context, int gender) {
        Prefs.putInt(context, KEY_GENDER, gender);
    }

    public static int getGender(Context context) {
        // Gender defaults to 0, target weight to 70f and height to 170f. The setters store any
        // value given, so units and ranges are the callers' concern.
        return Prefs.getInt(context, KEY_GENDER, 0);
    }

    public static float getTargetWeight(Context context) {
        return Prefs.getFloat(context, KEY_TARGET_WEIGHT, 70f);
    }

    public static void setTargetWeight(Context context, float weight) {
        Prefs.putFloat(context, KEY_TARGET_WEIGHT, weight);
    }

    public static float getHeight(Context context) {
        return Prefs.getFloat(context, KEY_HEIGHT, 170f);
    }

    public static void setHeight(Context context, float height) {
        Prefs.putFloat(context, KEY_HEIGHT, height);
    }

    public static boolean isNeedSettingProfile(Context context){
        // Returns true until setNeedSettingProfile(false) is stored, so a new install is treated
        // as needing profile setup.
        return Prefs.getBoolean(context, AppPreferences.KEY_NEED_SETTING_PROFILE, true);
    }

    public static void setNeedSettingProfile(Context context, boolean isSettingProfile){
         Prefs.putBoolean(context, AppPreferences.KEY_NEED_SETTING_PROFILE, isSettingProfile);
    }

    /**
     * Unlike the rest of the class, these two are instance methods, so callers must create an
     * AppPreferences object to use them. The flag defaults to true.
     */
    public boolean isShowExitDialog(Context context) {
        return Prefs.getBoolean(context, KEY_SHOW_EXIT_DIALOG, true);
    }

    public void setShowExitDialog(Context context, boolean isEnable) {
        Prefs.putBoolean(context, KEY_SHOW_EXIT_DIALOG, isEnable);
    }

    /**
     * The string values are the names under which Prefs stores each entry. If one is changed,
     * values saved under the old name are no longer read, and the matching getter falls back to
     * its default.
     */
    private static final String KEY_SHOW_EXIT_DIALOG = "pref_show_exit_dialog";

    private static final String KEY_GENDER = "KEY_GENDER";
    private static final String KEY_HEIGHT = "KEY_HEIGHT";
    private static final String KEY_TARGET_WEIGHT = "KEY_TARGET_WEIGHT";
    private static final String KEY_NEED_SETTING_PROFILE = "KEY_NEED_SETTING_PROFILE";
    private static final String KEY_CURRENT_DAY = "KEY_CURRENT_DAY";
    private static final String KEY_GOAL = "KEY_GOAL";
    private static final String KEY_TYPE_GOAL = "KEY_TYPE_GOAL";
    private static final String KEY_DISTANCE_LEVEL = "KEY_DISTANCE_LEVEL";
    private static final String KEY_STEP_CURRENT_RESET = "KEY_STEP_CURRENT_RESET";
    private static final String KEY_OLD_STEP = "KEY_OLD_STEP";
    private static final String KEY_NEED_TO_RESTART_APP = "KEY_NEED_TO_RESTART_APP";
    private static final String KEY_NEW_DAY = "KEY_NEW_DAY";
    private static final String KEY_RESET_STEP = "KEY_RESET_STEP";
    private static final String KEY_RESET_PHONE = "KEY_RESET_PHONE";
    private static final String KEY_OFF_APP = "KEY_OFF_APP";
    private static final String KEY_PAUSE_COUNTER_STEP = "KEY_PAUSE_COUNTER_STEP";
    private static final String KEY_USE_FOREGROUND_SERVICE = "KEY_USE_FOREGROUND_SERVICE";
    private static final String KEY_PAUSE_NOT_SENSOR = "KEY_PAUSE_NOT_SENSOR";
    private static final String KEY_PAUSE_STEP = "KEY_PAUSE_STEP";
    private static final String KEY_STEP_LEVEL = "KEY_STEP_LEVEL";
    private static final String KEY_REPEAT_REMINDER_TIME = "KEY_REPEAT_REMINDER_TIME";
    private static final String KEY_REMINDER_START_TIME = "KEY_REMINDER_START_TIME";
    private static final String KEY_REMINDER_END_TIME = "KEY_REMINDER_END_TIME";

    private static final String KEY_SENSITIVE = "KEY_SENSITIVE";
    private static final String KEY_COUNTER_PERMISSION = "KEY_COUNTER_PERMISSION";
    private static final String KEY_COUNT_SHOW_DIALOG_REQUEST_PERMISSION = "KEY_COUNT_SHOW_DIALOG_REQUEST_PERMISSION";
    private static final String KEY_UNIT = "KEY_UNIT";
    private static final String KEY_PAUSE_SENSOR_SERVICE = "KEY_PAUSE_SENSOR_SERVICE";
    private static final String KEY_SYSTEM_CAMERA = "KEY_SYSTEM_CAMERA";
    private static final String KEY_IS_USE_ML_UNIT = "KEY_IS_USE_ML_UNIT";
    private static final String KEY_TOTAL_DRINK_WATER = "KEY_TOTAL_DRINK_WATER";
    private static final String KEY_TARGET_DRINK_WATER = "KEY_TARGET_DRINK_WATER";
    private static final String KEY_TARGET_DRINK_WATER_FL = "KEY_TARGET_DRINK_WATER_FL";
    private static final String KEY_TAB_DRINK = "KEY_TAB_DRINK";
    private static final String KEY_DRINK_CUP = "KEY_DRINK_CUP";
    private static final String KEY_DRINK_WATER_LEVEL = "KEY_DRINK_WATER_LEVEL";
    private static final String KEY_TOTAL_DISTANCE = "KEY_TOTAL_DISTANCE";
    private static final String KEY_TOTAL_STEP = "KEY_TOTAL_STEP";
    private static final String KEY_INDEX_OF_AGE = "KEY_INDEX_OF_AGE";
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    private static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";
    private static final String KEY_CHANGE_LANGUAGE = "KEY_CHANGE_LANGUAGE";
    private static final String KEY_OFF_COUNTER = "KEY_OFF_COUNTER";
    private static final String KEY_IS_REMIND_DRINK_WATER = "KEY_IS_REMIND_DRINK_WATER";
    private static final String KEY_IS_REMIND_SOUND = "KEY_IS_REMIND_SOUND";
    private static final String KEY_SENSOR_UPDATE_ENABLE = "KEY_SENSOR_UPDATE_ENABLE";
    private static final String KEY_REPORT_REMINDER_DAYS = "KEY_REPORT_REMINDER_DAYS";
    private static final String KEY_ENABLE_NOTIFICATION_BAR = "KEY_ENABLE_NOTIFICATION_BAR";
    private static final String KEY_REPEAT_REMINDER_STEP_TIME = "KEY_REPEAT_REMINDER_STEP_TIME";
    private static final String KEY_REMINDER_STEP = "KEY_REMINDER_STEP";


    /**
     * Unlike the other keys, this constant has no KEY_ prefix in its name or its stored string.
     * The string must stay as it is to keep reading values already saved under it.
     */
    private static final String FIRST_DRINK_WATER = "FIRST_DRINK_WATER";
    private static final String KEY_INIT_REMINDER_DRINK_WATER = "KEY_INIT_REMINDER_DRINK_WATER";
    private static final String KEY_FIRST_INSTALL_APP = "KEY_FIRST_INSTALL_APP";
    private static final String KEY_FIRST_TIME_USE_APP = "KEY_FIRST_TIME_USE_APP";

}

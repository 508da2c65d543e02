/*
 * Counts steps as a foreground service, from the hardware step counter by adding a stored negative
 * baseline to its cumulative reading, or from accelerometer samples through StepDetector on
 * devices without one. Start intents carry an integer KEY_ACTION_SERVICE action that pauses,
 * resumes, resets, stops or refreshes counting. Flags kept in AppPreferences carry pause, reset,
 * reboot and new-day state into the sensor callback. Two Handler runnables time each burst of
 * movement and write the day total to HealthRepository every 3 s. A time broadcast receiver and
 * checkDayChange close a finished day with rolloverDay, and each save posts EventBus updates,
 * lifetime totals and the notification.
 */
package com.obralix.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.obralix.app.data.models.AchievementType;
import com.obralix.app.data.models.Event;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.StepEventBus;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.dialogs.NotificationHelper;
import com.obralix.app.dialogs.achievements.AchievementLevels;
import com.obralix.app.reminder.DrinkReminderJob;
import com.obralix.app.reminder.StepReminderJob;
import com.obralix.app.stepdetect.StepDetector;
import com.obralix.app.stepdetect.StepListener;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.database.HealthRepository;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.main.MainActivity;

import app.util.ErrorLogger;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import pual.pedometer.caloriecounter.R;

/**
 * Implements StepListener so StepDetector can call onStep for each step it finds in accelerometer
 * data. onBind returns null, so the service is driven only through start intents handled in
 * onStartCommand.
 */
public class SensorService extends Service implements StepListener {
    private HealthRepository stepRepository;
    /**
     * Record for the burst being timed. After saveCurrentStep or rolloverDay stores it, a fresh or
     * reloaded Step takes its place.
     */
    private Step currentStep;
    /**
     * Last record stored by saveCurrentStep, kept so idleSaver can trim its end time once walking
     * stops.
     */
    private Step lastStep;
    private Context serviceContext;

    private StepDetector stepDetector;
    /**
     * Today's running total, shown in the notification and written into each saved record. The
     * step counter path recomputes it from the raw reading plus oldStep, while the accelerometer
     * path increments it.
     */
    private int stepCount = 0;
    /**
     * One id shared by startForeground, notify and cancel, so all three address the same ongoing
     * notification.
     */
    private int notificationId = 34;
    /**
     * Baseline added to the raw counter reading and mirrored in AppPreferences; Integer.MIN_VALUE
     * marks that none is set. Example: a first reading of 10500 gives -10500, so a later reading
     * of 10620 yields 120 steps.
     */
    private int oldStep;
    private int rawStepCount;
    /**
     * Float copy of the last raw reading, which unregisterSensors stores as the pause point when
     * the counter is marked off.
     */
    private float lastRawSteps;
    /**
     * Set by the resume action and consumed by the next counter event, which then applies the
     * pause offset so steps taken while paused are not counted.
     */
    private boolean resumeRequested;
    /**
     * True while no burst is being timed. The first step of a burst records the start time and
     * schedules stepTimer, and idleSaver sets this back to true.
     */
    boolean firstStep = true;
    private boolean receiverRegistered;
    private BroadcastReceiver timeChangeReceiver;
    /**
     * Keeps stepTimer re-posting itself; once idleSaver clears it, the next run stops the chain.
     */
    private boolean stepsTiming = false;
    /**
     * Set when the day rolls over while counting is paused. Once counting resumes, the next
     * counter event takes its own reading as the new zero.
     */
    private boolean dayChanged;

    private SensorManager sensorManager;
    private Sensor stepSensor;
    private SensorEventListener stepCounterListener;
    private SensorEventListener detectorListener;
    /**
     * End time given to the pending record, set 3 s ahead by each stepTimer run; it stays zero
     * until the first run.
     */
    private long nextCheckTime;
    /**
     * Step last passed to showNotification, re-posted when the language changes.
     */
    private Step notifiedStep;
    /**
     * Both handlers use the no-argument constructor, so they post to the looper of the thread that
     * constructs the service. Because stepTimer runs on handler and idleSaver on idleHandler, each
     * can be removed without touching the other.
     */
    private Handler handler = new Handler();
    private Handler idleHandler = new Handler();

    /**
     * Runs every 3 s during a burst, storing the total through saveCurrentStep and starting the
     * next record at now. Example: a record started at t is saved by the run at t+3 s with its end
     * at t+6 s. That 6 s span is over 5 s, so saveCurrentStep credits 3 s of active time.
     */
    private Runnable stepTimer = new Runnable() {
        @Override
        public void run() {
            if (stepsTiming) {
                // the pending step ends at the next check, 3s from now
                long now = DateUtils.currentTimeMillis();
                nextCheckTime = now + 3000L;
                saveCurrentStep();
                postStepUpdate();
                // If saveCurrentStep stored the record, this sets the start of its fresh
                // replacement. If the count had not changed, it moves the unsaved record's start
                // forward instead.
                currentStep.setStartTime(now);
                handler.postDelayed(stepTimer, 3000L);
            } else {
                // Reached after idleSaver has cleared stepsTiming, so the chain ends here without
                // re-posting.
                handler.removeCallbacks(stepTimer);
            }
        }
    };

    /**
     * Each step removes and re-posts this 3047 ms ahead, so it runs only after a gap in walking
     * longer than one timer period. It ends the burst so that the next step starts a new one.
     */
    private Runnable idleSaver = () -> {
        firstStep = true; // reset for new movement
        stepsTiming = false; // stop the step timer

        // move the last saved step's end time back to 3s before now
        if (lastStep != null && lastStep.getId() != null && lastStep.getId() != 0) {
            // Only a record carrying a non-zero id is written back through updateStep.
            lastStep.setEndTime(DateUtils.currentTimeMillis() - 3000L);
            stepRepository.updateStep(lastStep);
        }
        handler.removeCallbacks(stepTimer);
    };

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the saved app locale, so getString calls on the service
        // resolve in the chosen language.
        super.attachBaseContext(LocaleUtils.wrapWithSavedLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-wraps after any configuration change, so the unit labels that showNotification reads
        // through serviceContext stay in the saved locale.
        serviceContext = LocaleUtils.wrapWithSavedLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts as the service itself, already locale-wrapped by attachBaseContext, until
        // onStartCommand or a configuration change wraps it again.
        serviceContext = this;
        stepRepository = DataManager.getInstance().getDao();
        stepDetector = new StepDetector();
        // Loads today's stored record so counting continues from the saved total. checkDayChange
        // runs afterwards, so a new day overrides it.
        currentStep = stepRepository.getStepOfDay(Calendar.getInstance(), AppPreferences.getFirstInstallApp(serviceContext));
        stepCount = currentStep.getCountStep();
        checkDayChange();

        // Registered for time set, time zone and per-minute tick broadcasts, so a day change is
        // noticed within about a minute of midnight and also after the clock is adjusted.
        timeChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ErrorLogger.debug(DateUtils.formatIsoDate(Calendar.getInstance()));
                // update reminders
                if (intent != null && Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                    // A fresh Handler reschedules the drink reminder 500 ms after a manual clock
                    // change.
                    Handler rescheduleHandler = new Handler();
                    rescheduleHandler.postDelayed(() -> {
                        DrinkReminderJob.scheduleDrinkReminder(context);
                    }, 500);
                }
                // update step data for new day
                Calendar calendar = Calendar.getInstance();

                String dayDate = DateUtils.formatIsoDate(calendar);
                // Compares the stored ISO day string with today's for inequality, so this also
                // fires when the clock or time zone moves back to an earlier day.
                if (!AppPreferences.getCurrentDay(SensorService.this).equals(dayDate)) {
                    AppPreferences.setCurrentDay(SensorService.this, dayDate);
                    AppPreferences.setNewDay(SensorService.this, true);

                    // Stores the finished day's pending record and reloads today's state before
                    // the empty record below is saved.
                    rolloverDay(calendar);

                    if (AppPreferences.isPauseStep(context)) {
                        // Flags the rollover so that, once counting resumes, the first counter
                        // event sets the baseline to its reading and the new day starts from zero.
                        dayChanged = true;
                    }

                    // With the baseline reset to the sentinel and the new-day flag set above, the
                    // next counter event takes its own reading as zero.
                    AppPreferences.setOldStep(SensorService.this, Integer.MIN_VALUE);
                    Step newDayStep = new Step();
                    newDayStep.setStartTime(Calendar.getInstance().getTimeInMillis());
                    newDayStep.setEndTime(Calendar.getInstance().getTimeInMillis());
                    newDayStep.setDay(dayDate);

                    // Resets the running total from the empty record.
                    stepCount = newDayStep.getCountStep();
                    stepRepository.saveStep(newDayStep);
                    postStepUpdate();
                    ErrorLogger.debug(newDayStep.getCountStep());
                    showNotification(newDayStep);
                    // Drops any pending timer and idle runs, so no slice of the old burst is saved
                    // into the new day.
                    handler.removeCallbacks(stepTimer);
                    idleHandler.removeCallbacks(idleSaver);

                    // Zeroes the stored pause point, so yesterday's pause reading is not used as
                    // an offset today.
                    AppPreferences.setPauseCounterStep(SensorService.this, 0);
                    EventBus.getDefault().post("KEY_UPDATE_RECORD_TIME");
                    AppPreferences.setReminderStep(SensorService.this, true);
                    DrinkReminderJob.scheduleDrinkReminder(context);
                    // Cancels the step reminder before scheduling it again, so only one stays
                    // pending.
                    StepReminderJob.cancelStepReminder();
                    StepReminderJob.scheduleStepReminder(context);
                }
            }
        };

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            // Registered in code because the tick broadcast is only delivered to receivers
            // registered at runtime. If registration fails, the error is logged and
            // receiverRegistered stays false, so onDestroy skips unregistering.
            registerReceiver(timeChangeReceiver, intentFilter);
            receiverRegistered = true;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the sensors first also records the pause point when the counter is marked off,
        // which lets a later start subtract the steps taken while stopped.
        unregisterSensors();
        try {
            if (receiverRegistered) {
                unregisterReceiver(timeChangeReceiver);
                receiverRegistered = false;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        ErrorLogger.debug("");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        serviceContext = LocaleUtils.wrapWithSavedLocale(this);
        // A record holding zero steps is reloaded as well, so a fresh Step left behind by a save
        // is replaced by today's stored one.
        if (currentStep == null || currentStep.getCountStep() == 0)
            currentStep = DataManager.getInstance().getDao().getStepOfDay(Calendar.getInstance(), AppPreferences.getFirstInstallApp(serviceContext));

        ErrorLogger.debug(currentStep.getCountStep());
        showNotification(currentStep);
        // Cleared on every start; the pause and stop actions below set it again, directly or
        // through unregisterSensors.
        AppPreferences.setPauseSensorService(this, false);
        if (intent != null) {
            int actionService = intent.getIntExtra("KEY_ACTION_SERVICE", 0);
            ErrorLogger.debug("KEY_ACTION_SERVICE: " + actionService);
            switch (actionService) {
                case 1: {
                    // pause or resume counting
                    boolean pauseCount = intent.getBooleanExtra("KEY_PAUSE_COUNT", false);
                    // The off-counter flag is set before unregisterSensors runs, which is what
                    // makes it store the last raw reading as the pause point.
                    if (pauseCount) {
                        AppPreferences.setOffCounter(this, true);
                        AppPreferences.setPauseNotSensor(this, true);

                        AppPreferences.setPauseSensorService(this, true);
                        AppPreferences.setSensorUpdateEnable(this, false);
                        saveCurrentStep();
                        unregisterSensors();
                    } else {
                        // Makes the next counter event subtract the steps counted while paused,
                        // using the pause point stored by unregisterSensors.
                        resumeRequested = true;
                        // A pending reset flag is cleared here and replaced by the off-counter
                        // flag before the sensors come back.
                        if (AppPreferences.isResetStep(this)){
                            AppPreferences.setResetStep(this, false);
                            AppPreferences.setOffCounter(this, true);
                        }
                        AppPreferences.setPauseNotSensor(this, false);
                        if (dayChanged) {
                            dayChanged = true;
                        }
                        registerSensors();

                        if (currentStep == null || currentStep.getCountStep() == 0)
                            currentStep = stepRepository.getStepOfDay(Calendar.getInstance(), AppPreferences.getFirstInstallApp(serviceContext));
                        ErrorLogger.debug(currentStep.getCountStep());
                        showNotification(currentStep);
                    }
                    break;
                }
                // resetSteps deletes today's rows and clears levels before the sensors are
                // registered again. The reset flag it sets makes the next counter event take its
                // reading as zero.
                case 2: {
                    // reset today's steps and restart counting
                    resetSteps();
                    registerSensors();
                    break;
                }
                case 3: {
                    // notification bar switched on or off
                    boolean enableBarNotification = AppPreferences.isEnableNotificationBar(this);
                    if (enableBarNotification) {
                        // Copies the live total into the record before calories and distance are
                        // recalculated for display.
                        currentStep.setCountStep(stepCount);
                        AppDialogHelper.updateCaloriesAndDistance(this, currentStep);
                        ErrorLogger.debug(currentStep.getCountStep());
                        showNotification(currentStep);
                    } else {
                        cancelNotification();
                    }
                    break;
                }
                case 4: {
                    // sensitivity changed
                    final int sensitivity = AppPreferences.getSensitive(this);
                    // The stored sensitivity must be a valid index into
                    // AchievementLevels.SENSITIVITY_THRESHOLDS.
                    stepDetector.setThreshold(AchievementLevels.SENSITIVITY_THRESHOLDS[sensitivity]);
                    registerSensors();
                    break;
                }
                // Actions 5 and 7 share the same refresh of count, calories, distance and
                // notification.
                case 5:
                case 7: {
                    // refresh the notification
                    currentStep.setCountStep(stepCount);
                    AppDialogHelper.updateCaloriesAndDistance(this, currentStep);
                    ErrorLogger.debug(currentStep.getCountStep());
                    showNotification(currentStep);
                    break;
                }
                case 6: {
                    if (!AppPreferences.isPauseStep(this)) {
                        // After a language change, the last shown record is posted again first, so
                        // its labels pick up the new locale.
                        if (intent.hasExtra("CHANGE_LANGUAGE") && notifiedStep != null){
                            ErrorLogger.debug(notifiedStep.getCountStep());
                            showNotification(notifiedStep);
                        }
                        // If the app had been switched off, the counter is marked off so the next
                        // event applies the pause offset and skips steps taken while off.
                        if (AppPreferences.isOffApp(this)) {
                            AppPreferences.setOffCounter(this, true);
                            AppPreferences.setOffApp(this, false);
                        }
                        // Inside this branch isPauseStep is false, so this clears the flag that
                        // would make registerSensors return early on devices without a step
                        // counter.
                        AppPreferences.setPauseNotSensor(this, AppPreferences.isPauseStep(this));
                        registerSensors();

                        ErrorLogger.debug(currentStep.getCountStep());
                        showNotification(currentStep);
                    } else {
                        ErrorLogger.debug("");
                    }
                    break;
                }
                // Turns counting fully off: the flags make listeners ignore events, and reboot and
                // null-intent restarts leave counting off. The pending slice is saved and the
                // notification removed, and START_NOT_STICKY keeps the system from restarting the
                // service.
                case 8: {
                    // stop counting and the service
                    AppPreferences.setOffApp(this, true);

                    AppPreferences.setPauseNotSensor(this, true);
                    AppPreferences.setOffCounter(this, true);
                    AppPreferences.setPauseSensorService(this, true);
                    AppPreferences.setSensorUpdateEnable(this, false);
                    saveCurrentStep();
                    cancelNotification();
                    stopSelf();
                    return START_NOT_STICKY;
                }
                // The hardware step counter starts again from zero after a reboot. The reset-phone
                // flag makes the next counter event use the last stored total as its baseline.
                case 9: {
                    // phone was restarted
                    AppPreferences.setResetPhone(this, true);
                    if (AppPreferences.isOffApp(this)) {
                        stopSelf();
                        return START_NOT_STICKY;
                    } else {
                        if (AppPreferences.isPauseStep(this)) {
                            AppPreferences.setPauseSensorService(this, true);
                        } else {
                            registerSensors();
                        }
                    }
                    ErrorLogger.debug(currentStep.getCountStep());
                    showNotification(currentStep);
                    break;
                }
                // Any other action, including a missing extra, only disables sensor updates.
                // Listeners stay registered but ignore events until registerSensors enables
                // updates again.
                default:
                    AppPreferences.setSensorUpdateEnable(this, false);
                    break;
            }
        } else {
            ErrorLogger.debug("Intent = null");
            // A null intent comes from the system restarting the sticky service. Only the
            // accelerometer detector is registered then, and only when the app is neither off nor
            // paused.
            if (!AppPreferences.isOffApp(this) && !AppPreferences.isPauseStep(this))
                registerStepDetector();
        }
        return START_STICKY;
    }

    /**
     * Registers a fresh StepDetector on the accelerometer at the fastest rate, and each detected
     * step reaches onStep. Samples are passed on only while the sensor-update flag is on. Unlike
     * registerSensors, it neither removes earlier listeners nor sets that flag.
     */
    private void registerStepDetector() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        stepDetector = new StepDetector();
        stepDetector.setListener(this);
        final Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        detectorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && AppPreferences.isSensorUpdateEnable(SensorService.this)) {
                    stepDetector.onSample(event.timestamp, event.values[0], event.values[1], event.values[2]);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
        // A maximum report latency of 0 asks for events to be delivered without batching.
        sensorManager.registerListener(detectorListener, accel, SensorManager.SENSOR_DELAY_FASTEST, 0);
    }

    /**
     * Clears today's stored rows, the running total, lifetime distance and both achievement
     * levels. It then recomputes stats with the flag true, so the deleted day is not added back
     * in.
     */
    private void resetSteps() {
        currentStep = new Step();
        handler.removeCallbacks(stepTimer);
        idleHandler.removeCallbacks(idleSaver);
        stepCount = 0;
        DataManager.getInstance().getDao().deleteStepsOfDay(Calendar.getInstance());
        showNotification(currentStep);
        // The reset flag makes the next counter event set the baseline to its own reading, so the
        // total restarts at zero.
        AppPreferences.setResetStep(this, true);
        AppPreferences.setTotalDistance(this, 0f);
        AppPreferences.setStepLevel(this, 0);
        AppPreferences.setDistanceLevel(this, 0);
        updateStats(true);
        postStepUpdate();
        currentStep = new Step();
    }

    /**
     * Stores the pending record only when the running total differs from the count already in it,
     * so stepTimer runs with no new steps write nothing. A stored record is then posted, counted
     * into lifetime stats and shown before being replaced.
     */
    private void saveCurrentStep() {
        if (stepCount != currentStep.getCountStep()) {
            ErrorLogger.debug("mNumberSteps: " + stepCount);
            Calendar currentDayCalendar = Calendar.getInstance();

            Calendar tmpCalendar = Calendar.getInstance();

            // steps saved before the timer's first check end now
            if (nextCheckTime == 0)
                nextCheckTime = DateUtils.currentTimeMillis();

            // set time to nextCheck time
            tmpCalendar.setTimeInMillis(nextCheckTime);

            // calc days between end time and current time.
            long daysBetween = DateUtils.daysBetween(tmpCalendar, currentDayCalendar);

            // set to last day at 23:59:59.
            currentDayCalendar.add(Calendar.DATE, -(int) daysBetween);
            currentDayCalendar.set(Calendar.HOUR_OF_DAY, 23);
            currentDayCalendar.set(Calendar.MINUTE, 59);
            currentDayCalendar.set(Calendar.SECOND, 59);

            // The record ends at nextCheckTime unless that falls after 23:59:59 of the day
            // computed above, in which case it ends at that second.
            if (nextCheckTime <= currentDayCalendar.getTimeInMillis())
                currentStep.setEndTime(nextCheckTime);
            else
                currentStep.setEndTime(currentDayCalendar.getTimeInMillis());

            currentStep.setCountStep(stepCount);
            // The day key comes from the clamped calendar, not from nextCheckTime.
            currentStep.setDay(DateUtils.formatIsoDate(currentDayCalendar));

            // Active time is the slice length, with any span over 5 s counted as 3 s and a
            // negative span as 0. Example: a start of 12:00:00 and an end of 12:00:06 give 6000
            // ms, which is stored as 3000.
            long activeTimeRange = currentStep.getEndTime() - currentStep.getStartTime();
            if (activeTimeRange > 5000L) {
                activeTimeRange = 3000L;
            }
            currentStep.setActiveTime(activeTimeRange < 0 ? 0 : activeTimeRange);

            // calc cals and dist
            AppDialogHelper.updateCaloriesAndDistance(this, currentStep);

            // save
            stepRepository.saveStep(currentStep);
            postStepUpdate();
            updateStats(false);
            showNotification(currentStep);

            // Kept so idleSaver can pull its end time back when the burst ends.
            lastStep = currentStep;
            currentStep = new Step();
        }
    }

    /**
     * Posts a type 1 StepEventBus holding a new Step with the live total and today's date, so
     * subscribers get the count without reading the database.
     */
    private void postStepUpdate() {
        Step stepNew = new Step();
        stepNew.setCountStep(stepCount);
        stepNew.setDay(DateUtils.formatIsoDate(Calendar.getInstance()));

        StepEventBus eventBus = new StepEventBus();
        eventBus.setStep(stepNew);
        eventBus.setType(1);
        EventBus.getDefault().post(eventBus);
    }

    /**
     * Removes both listeners before registering, so the repeated calls from several actions do not
     * stack listeners. It then chooses the accelerometer path or the hardware counter based on the
     * step-counter system feature.
     */
    private void registerSensors() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.unregisterListener(detectorListener);
        sensorManager.unregisterListener(stepCounterListener);

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            ErrorLogger.debug("Not sensor");
            // On accelerometer-only devices, the pause-not-sensor flag keeps the listener off and
            // returns before the sensor-update flag is set.
            if (AppPreferences.isPauseNotSensor(this)) {
                return;
            }
            stepDetector = new StepDetector();
            stepDetector.setListener(this);
            final Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            detectorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && AppPreferences.isSensorUpdateEnable(SensorService.this)) {
                        stepDetector.onSample(event.timestamp, event.values[0], event.values[1], event.values[2]);
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {

                }
            };
            sensorManager.registerListener(detectorListener, accel, SensorManager.SENSOR_DELAY_FASTEST, 0);
        } else {
            ErrorLogger.debug("Has sensor");
            oldStep = AppPreferences.getOldStepOrDefault(this, Integer.MIN_VALUE);
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            // Turns the counter's cumulative reading into today's total through the stored
            // baseline. The flag blocks below are ordered, and a later block overrides the isOff
            // value and baseline set by an earlier one.
            stepCounterListener = new SensorEventListener() {

                @Override
                public void onSensorChanged(SensorEvent event) {

                    ErrorLogger.debug("======================START======================");
                    // Drops a zero reading, and also one beyond int range, since the value is cast
                    // to int below.
                    if (event.values[0] > Integer.MAX_VALUE || event.values[0] == 0) {
                        return;
                    }
                    if (!AppPreferences.isSensorUpdateEnable(SensorService.this)) return;

                    if (firstStep) {
                        currentStep.setStartTime(DateUtils.currentTimeMillis());
                        handler.postDelayed(stepTimer, 3000L);
                        firstStep = false;
                        stepsTiming = true;
                    }

                    // With no baseline yet, the first reading becomes zero steps.
                    if (oldStep == Integer.MIN_VALUE) {
                        oldStep = -(int) event.values[0];
                        AppPreferences.setOldStep(SensorService.this, oldStep);
                    } else
                        oldStep = AppPreferences.getOldStepOrDefault(SensorService.this, -(int) event.values[0]);

                    ErrorLogger.debug("mOldStep: " + oldStep);

                    // After a reboot, the total stored at the end of each event becomes the
                    // baseline. Example: 3200 steps before the reboot and a reading of 15 after it
                    // give 3215.
                    if (AppPreferences.isResetPhone(SensorService.this)) {
                        int stepResetPhone = AppPreferences.getStepCurrentReset(SensorService.this);
                        AppPreferences.setOldStep(SensorService.this, stepResetPhone);
                        oldStep = stepResetPhone;
                        AppPreferences.setResetPhone(SensorService.this, false);
                    }

                    rawStepCount = (int) event.values[0];
                    lastRawSteps = rawStepCount;
                    ErrorLogger.debug("mCurrentStep: " + rawStepCount);

                    // isOff starts from the off-counter flag and is forced on by a reset flag or
                    // by a pending resume. A reset, or a language change, while not paused turns
                    // it off again.
                    boolean isOff = AppPreferences.isOffCounter(SensorService.this);
                    ErrorLogger.debug("isOffCounter: " + isOff);
                    if (AppPreferences.isResetStep(SensorService.this)) {
                        isOff = true;
                    }
                    if (AppPreferences.isPauseStep(SensorService.this) || !AppPreferences.isResetStep(SensorService.this)) {
                        if (resumeRequested) {
                            resumeRequested = false;
                            isOff = true;
                        }
                    } else {
                        isOff = false;
                    }
                    if (AppPreferences.isChangeLanguage(SensorService.this) && !AppPreferences.isPauseStep(SensorService.this))
                        isOff = false;

                    if (isOff) {
                        // Applies the pause offset. The new baseline is the old one minus how far
                        // the counter advanced past pauseCount, the reading stored at pause.
                        // Example: baseline -10000, paused at 10300 (300 steps), event at 10500
                        // gives -10200, so the total stays 300.
                        int pauseCount = AppPreferences.getPauseCounterStep(SensorService.this);
                        oldStep = AppPreferences.getOldStepOrDefault(SensorService.this, -(int) event.values[0]);
                        AppPreferences.setOldStep(SensorService.this, -(-oldStep + rawStepCount - pauseCount));
                        oldStep = AppPreferences.getOldStepOrDefault(SensorService.this, -(int) event.values[0]);
                        ErrorLogger.debug("pauseCounter: " + pauseCount);
                        isOff = false;
                    }

                    ErrorLogger.debug("mOldStep: " + oldStep);
                    ErrorLogger.debug("mCurrentStep: " + rawStepCount);
                    ErrorLogger.debug("event.values[0]: " + event.values[0]);

                    if (AppPreferences.isChangeLanguage(SensorService.this))
                        AppPreferences.setChangeLanguage(SensorService.this, false);
                    // When the app was off and the day changed, the flag is cleared and the
                    // current reading becomes zero.
                    if (AppPreferences.isOffApp(SensorService.this) && dayChanged) {
                        AppPreferences.setOffApp(SensorService.this, false);
                        AppPreferences.setOldStep(SensorService.this, -(int) event.values[0]);
                        oldStep = AppPreferences.getOldStepOrDefault(SensorService.this, -(int) event.values[0]);
                        ErrorLogger.debug("mOldStep: " + oldStep);
                        isOff = true;
                    }
                    // A reset outside a day change makes the current reading zero. While paused,
                    // the reset flag is kept for the resume action to handle.
                    if (AppPreferences.isResetStep(SensorService.this) && !dayChanged) {
                        AppPreferences.setOldStep(SensorService.this, -rawStepCount);
                        oldStep = AppPreferences.getOldStepOrDefault(SensorService.this, -rawStepCount);
                        if (!AppPreferences.isPauseStep(SensorService.this))
                            AppPreferences.setResetStep(SensorService.this, false);
                        ErrorLogger.debug("mOldStep: " + oldStep);
                        isOff = false;
                    }

                    // The first event of a new day makes the current reading zero and clears the
                    // stored off flag and the new-day flag. While paused, isOff is set so it is
                    // stored as the off-counter flag below.
                    if (AppPreferences.isNewDay(SensorService.this)) {
                        AppPreferences.setOffCounter(SensorService.this, false);
                        AppPreferences.setOldStep(SensorService.this, -rawStepCount);
                        oldStep = AppPreferences.getOldStepOrDefault(SensorService.this, -rawStepCount);
                        if (AppPreferences.isPauseStep(SensorService.this) && AppPreferences.isNewDay(SensorService.this)) {
                            isOff = true;
                        }
                        AppPreferences.setNewDay(SensorService.this, false);
                        ErrorLogger.debug("mOldStep: " + oldStep);
                    }

                    // A day change flagged while paused is handled last, so its rebase and its
                    // clearing of isOff take precedence.
                    if (dayChanged) {
                        dayChanged = false;
                        AppPreferences.setOldStep(SensorService.this, -(rawStepCount));
                        oldStep = AppPreferences.getOldStepOrDefault(SensorService.this, -(rawStepCount));
                        ErrorLogger.debug("mOldStep: " + oldStep);
                        isOff = false;
                    }

                    ErrorLogger.debug("isOffCounter: " + isOff);
                    AppPreferences.setOffCounter(SensorService.this, isOff);
                    // A negative sum, from a reading smaller than the baseline's magnitude, is
                    // clamped to 0.
                    stepCount = Math.max(rawStepCount + oldStep, 0);
                    // Saved on every event so the reboot branch above can resume from it.
                    AppPreferences.setStepCurrentReset(SensorService.this, stepCount);

                    ErrorLogger.debug("mNumberSteps: " + stepCount);
                    ErrorLogger.debug("======================END======================");

                    // Each event moves idleSaver 3047 ms ahead, so it only fires after the counter
                    // falls silent.
                    idleHandler.removeCallbacks(idleSaver);
                    idleHandler.postDelayed(idleSaver, 3047L);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {

                }
            };

            // Uses the same fastest rate and zero report latency as the accelerometer path.
            sensorManager.registerListener(stepCounterListener, stepSensor, SensorManager.SENSOR_DELAY_FASTEST, 0);
        }
        // Not reached after the early return above; the pause, stop and default actions turn this
        // flag off again.
        AppPreferences.setSensorUpdateEnable(this, true);
    }

    /**
     * Stops both timing runnables and both listeners and drops their references, so a later
     * registerSensors starts from nothing. When the counter is marked off, it stores the last raw
     * reading as the pause point for the resume offset.
     */
    private void unregisterSensors() {
        AppPreferences.setPauseSensorService(this, true);
        handler.removeCallbacks(stepTimer);
        idleHandler.removeCallbacks(idleSaver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(detectorListener);
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                sensorManager.unregisterListener(stepCounterListener, stepSensor);
            }
        }
        // Clearing the listener keeps any late sample from reaching onStep.
        stepDetector.setListener(null);
        stepCounterListener = null;
        detectorListener = null;
        sensorManager = null;
        if (AppPreferences.isOffCounter(this)) {
            // If no counter event has arrived since the start, the earlier pause point is kept
            // rather than overwritten with 0.
            if (lastRawSteps == 0)
                lastRawSteps = AppPreferences.getPauseCounterStep(this);
            AppPreferences.setPauseCounterStep(this, (int) (lastRawSteps));
        }
    }

    /**
     * stopForeground(true) removes the foreground state along with its notification. cancel also
     * removes one posted with notify on versions before O.
     */
    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        stopForeground(true);
        manager.cancel(notificationId);
    }

    /**
     * Startup counterpart of the receiver's day check. On a new day it closes the old record,
     * flags the new day, saves and shows an empty record. It does not reschedule reminders, clear
     * the stored pause point or cancel stepTimer.
     */
    private void checkDayChange() {
        Calendar calendar = Calendar.getInstance();
        String dayDate = DateUtils.formatIsoDate(calendar);
        if (!AppPreferences.getCurrentDay(SensorService.this).equals(dayDate)) {
            AppPreferences.setCurrentDay(SensorService.this, DateUtils.formatIsoDate(calendar));
            if (AppPreferences.isPauseStep(this)) {
                dayChanged = true;
            }
            rolloverDay(calendar);

            AppPreferences.setOldStep(SensorService.this, Integer.MIN_VALUE);
            AppPreferences.setNewDay(SensorService.this, true);
            Step newDayStep = new Step();
            newDayStep.setStartTime(Calendar.getInstance().getTimeInMillis());
            newDayStep.setEndTime(Calendar.getInstance().getTimeInMillis());
            newDayStep.setDay(DateUtils.formatIsoDate(calendar));

            stepCount = newDayStep.getCountStep();
            stepRepository.saveStep(newDayStep);
            postStepUpdate();
            showNotification(newDayStep);

            idleHandler.removeCallbacks(idleSaver);

            EventBus.getDefault().post("KEY_UPDATE_RECORD_TIME");
            AppPreferences.setReminderStep(this, true);

            // Replaces the record that rolloverDay loaded, so timing for the new day starts from
            // an empty record.
            currentStep = new Step();
        }
    }

    /**
     * Returns at once when the notification bar is disabled, so startForeground is not called from
     * here in that case. Otherwise it fills the custom layout from the step, creates the channel
     * and posts the notification.
     */
    private void showNotification(Step step) {
        if (!AppPreferences.isEnableNotificationBar(this)) {
            return;
        }
        ErrorLogger.debug("generateNotification");
        // A unit of 0 shows kilometres; any other value converts the distance to miles.
        int unit = AppPreferences.getUnit(SensorService.this);

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(SensorService.this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews smallContentView = new RemoteViews(getPackageName(), R.layout.view_notification_bar);
        if (step != null) {
            // Recalculates calories and distance on the passed step itself before they are
            // displayed.
            AppDialogHelper.updateCaloriesAndDistance(this, step);
            if (unit == 0) {
                smallContentView.setTextViewText(R.id.tv_distance_notification, String.valueOf(AppDialogHelper.roundFloat(step.getDistance(), 1)));
            } else {
                smallContentView.setTextViewText(R.id.tv_distance_notification, String.valueOf(AppDialogHelper.roundFloat(AppDialogHelper.kmToMiles(step.getDistance()), 1)));
            }
            smallContentView.setTextViewText(R.id.tv_step_notification, String.valueOf(step.getCountStep()));
            smallContentView.setTextViewText(R.id.tv_calories_notification, String.valueOf(AppDialogHelper.roundFloat(step.getCalories(), 1)));

            int goal = AppPreferences.getGoal(SensorService.this);
            // Progress is the integer percent of the goal. Example: 4500 steps with a goal of 6000
            // give 75.
            smallContentView.setProgressBar(R.id.progressGoal, 100, step.getCountStep() * 100 / goal, false);
        }
        if (unit == 0) {
            // Labels come from serviceContext so they follow the saved locale.
            smallContentView.setTextViewText(R.id.unit_distance, serviceContext.getString(R.string.unit_km));
        } else {
            smallContentView.setTextViewText(R.id.unit_distance, serviceContext.getString(R.string.unit_mi));
        }
        smallContentView.setTextViewText(R.id.unit_calories, serviceContext.getString(R.string.unit_kcal));
        smallContentView.setTextViewText(R.id.unit_step, serviceContext.getString(R.string.steps_noti));

        smallContentView.setOnClickPendingIntent(R.id.ivOpenApp, resultPendingIntent);

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, "CHANNEL_ID_SENSOR_SERVICE")
                .setSmallIcon(R.drawable.notification_icon)
                .setContent(smallContentView)
                .setOngoing(true)
                .setSound(null)
                .setAutoCancel(false)
                .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every call is allowed, since calling it again with an
            // existing id does not replace that channel's user settings.
            NotificationChannel channel =
                    new NotificationChannel("CHANNEL_ID_SENSOR_SERVICE",
                            "CHANNEL_NAME_SENSOR_SERVICE",
                            NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            channel.setVibrationPattern(null);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, posting ties the notification to the service's foreground status.
            startForeground(notificationId, mNotifyBuilder.build());
        } else {
            notificationManager.notify(notificationId, mNotifyBuilder.build());
        }
        // Remembered so the language-change action can show it again.
        notifiedStep = step;
    }

    /**
     * Accelerometer path: each detected step raises the total by one and moves idleSaver ahead,
     * and the first step of a burst starts the 3 s timer. The total is stored only by stepTimer
     * runs, not here.
     */
    @Override
    public void onStep(long timeNs) {
        if (firstStep) {
            currentStep.setStartTime(Calendar.getInstance().getTimeInMillis());
            handler.postDelayed(stepTimer, 3000L);
            firstStep = false;
            stepsTiming = true;
        }
        stepCount++;
        idleHandler.removeCallbacks(idleSaver);
        idleHandler.postDelayed(idleSaver, 3047L);
    }

    /**
     * Updates lifetime totals and achievement levels from the steps since install. With the flag
     * false, today's stored record is added on top; resetSteps passes true, so today is left out.
     */
    private void updateStats(boolean includeToday) {
        Step mStepsSinceInstall = stepRepository.getStepsSinceInstall(this);
        if (!includeToday) {
            Step todayStep = stepRepository.getStepOfDay(Calendar.getInstance(), AppPreferences.getFirstInstallApp(serviceContext));
            if (todayStep != null) {
                int todaySteps = todayStep.getCountStep();
                float todayDistance = todayStep.getDistance();
                mStepsSinceInstall.setCountStep(mStepsSinceInstall.getCountStep() + todaySteps);
                mStepsSinceInstall.setDistance(mStepsSinceInstall.getDistance() + todayDistance);
            }
        }
        // A zero total leaves the stored lifetime step count unchanged.
        if (mStepsSinceInstall.getCountStep() != 0) {
            AppPreferences.setTotalStep(this, mStepsSinceInstall.getCountStep());
        }
        int mStepCurrentLevel = AppPreferences.getStepLevel(this);
        // Both branches read STEP_LEVELS at the current level, so level n is compared with
        // STEP_LEVELS[n]. At most one level is gained per call, each with a notification and an
        // EventBus event.
        if (mStepCurrentLevel < AchievementLevels.STEP_LEVELS.length) {
            int previousStep = AchievementLevels.STEP_LEVELS[0];
            if (mStepCurrentLevel > 0) {
                previousStep = AchievementLevels.STEP_LEVELS[mStepCurrentLevel];
            }
            if (mStepsSinceInstall.getCountStep() >= previousStep) {
                AppPreferences.setStepLevel(this, ++mStepCurrentLevel);
                NotificationHelper.showLevelCompleteNotification(SensorService.this, AchievementType.STEP, mStepCurrentLevel);
                EventBus.getDefault().post(Event.CHANGED_STEP_LEVEL);
            }
        }
        EventBus.getDefault().post(Event.CHANGE_TOTAL_STEP);

        // The lifetime distance is stored even when it is 0, unlike the step total above.
        float distanceSinceInstall = mStepsSinceInstall.getDistance();

        // updateDistance
        AppPreferences.setTotalDistance(this, distanceSinceInstall);

        int mDistanceCurrentLevel = AppPreferences.getDistanceLevel(this);
        // The same one-level-per-call rule applies to distance, with the float total compared
        // against the DISTANCE_LEVELS entries.
        if (mDistanceCurrentLevel < AchievementLevels.DISTANCE_LEVELS.length) {
            int previousDistance = AchievementLevels.DISTANCE_LEVELS[0];
            if (mDistanceCurrentLevel > 0) {
                previousDistance = AchievementLevels.DISTANCE_LEVELS[mDistanceCurrentLevel];
            }
            if (distanceSinceInstall >= previousDistance) {
                AppPreferences.setDistanceLevel(this, ++mDistanceCurrentLevel);
                NotificationHelper.showLevelCompleteNotification(SensorService.this, AchievementType.DISTANCE, mDistanceCurrentLevel);
                EventBus.getDefault().post(Event.CHANGED_DISTANCE_LEVEL);
            }
        }
        EventBus.getDefault().post(Event.CHANGE_TOTAL_DISTANCE);
    }

    /**
     * Closes the day of the last timer check. It stores the pending record with its end clamped to
     * 23:59:59 of that day and the current total, zeroes the total, asks the repository to
     * consolidate, and loads today's record as currentStep.
     */
    private void rolloverDay(Calendar calendar) {
        // a copy, moved back to the day of the last check below, so the caller's calendar keeps today
        calendar = (Calendar) calendar.clone();
        SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar tmpCalendar = Calendar.getInstance();

        // set time to nextCheck time
        tmpCalendar.setTimeInMillis(nextCheckTime);

        // calc days between end time and current time.
        long daysBetween = DateUtils.daysBetween(tmpCalendar, calendar);

        // set to last day at 23:59:59.
        calendar.add(Calendar.DATE, -(int) daysBetween);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        if (nextCheckTime <= calendar.getTimeInMillis())
            currentStep.setEndTime(nextCheckTime);
        else
            currentStep.setEndTime(calendar.getTimeInMillis());

        currentStep.setCountStep(stepCount);
        // The day key is nextCheckTime formatted with a fixed English-locale pattern, so the
        // digits do not follow the device locale.
        currentStep.setDay(SDF.format(nextCheckTime));

        long activeTimeRange = currentStep.getEndTime() - currentStep.getStartTime();
        if (activeTimeRange > 5000L) {
            activeTimeRange = 3000L;
        }
        currentStep.setActiveTime(activeTimeRange < 0 ? 0 : activeTimeRange);

        // calc cals and dist
        AppDialogHelper.updateCaloriesAndDistance(this, currentStep);

        // save, unless no step was timed since the service started, so nothing of that day is pending
        if (nextCheckTime != 0)
            stepRepository.saveStep(currentStep);

        stepCount = 0;
        // consolidateSteps receives today's calendar, and today's record is then read back as the
        // new currentStep.
        stepRepository.consolidateSteps(Calendar.getInstance());

        currentStep = new Step();
        currentStep = stepRepository.getStepOfDay(Calendar.getInstance(), AppPreferences.getFirstInstallApp(serviceContext));
    }

}

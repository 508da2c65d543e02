/*
 * Tests SensorService by starting it with command intents, sending fake step counter or
 * accelerometer events through the shadow SensorManager, and reading today's stored count from the
 * repository. The count is read only after four seconds of main-looper time have passed. The tests
 * cover counting from running totals, spotting steps in accelerometer data, pause and resume,
 * reset, the switch to a new day on a time tick, counting days across a clock change, and how many
 * sensor listeners stay registered.
 */
package com.obralix.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.obralix.app.data.models.Step;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.store.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SensorServiceTest {
    private Context context;
    private SensorManager sensorManager;
    /**
     * Created on the first send, so every later command in a test goes to the same service
     * instance.
     */
    private ServiceController<SensorService> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Sets whether the step counter feature is reported and adds a sensor of the given type, which
     * decides the sensor the service listens to.
     */
    private Sensor useSensor(int type, boolean stepCounter) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, stepCounter);
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    /**
     * Action codes used here: 6 starts each test, 1 pauses or resumes depending on
     * KEY_PAUSE_COUNT, 2 resets, and 4 is also sent in the listener test.
     */
    private void send(int action, boolean pause) {
        Intent intent = new Intent(context, SensorService.class).putExtra("KEY_ACTION_SERVICE", action).putExtra("KEY_PAUSE_COUNT", pause);
        if (controller == null) {
            controller = Robolectric.buildService(SensorService.class, intent).create();
        }
        controller.withIntent(intent).startCommand(0, 1);
    }

    /**
     * Each value is a running total like a hardware step counter reports, so 1000, 1004 and 1010
     * should count as 1010 - 1000 = 10 steps.
     */
    private void count(Sensor sensor, float... totals) {
        for (float total : totals) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{total}).build());
        }
    }

    private int todaysSteps() {
        // Moves the main looper on four seconds so the service's save timer runs. The count is
        // then read from storage, not from the service.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return DataManager.getInstance().getDao()
                .getStepOfDay(Calendar.getInstance(), AppPreferences.getFirstInstallApp(context)).getCountStep();
    }

    @Test
    public void stepCounterEventsAreSavedAfterTheTimer() {
        Sensor counter = useSensor(Sensor.TYPE_STEP_COUNTER, true);
        send(6, false);

        count(counter, 1000, 1004, 1010);

        assertEquals(10, todaysSteps());
    }

    @Test
    public void theAccelerometerCountsAWalkingRhythmAndNotAPhoneAtRest() {
        Sensor accelerometer = useSensor(Sensor.TYPE_ACCELEROMETER, false);
        send(6, false);

        long t = 0;
        // 100 samples 20 ms (20,000,000 ns) apart make two seconds of a still phone at 9.8, which
        // must count as no steps.
        for (int i = 0; i < 100; i++, t += 20_000_000L) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(t).setValues(new float[]{0f, 0f, 9.8f}).build());
        }
        assertEquals(0, todaysSteps());

        for (int i = 0; i < 250; i++, t += 20_000_000L) {
            // i/50 is the time in seconds at 20 ms per sample, so this is a 2 Hz swing of ±6
            // around gravity. 250 samples make five seconds, about 10 peaks, and the check allows
            // 8 to 12 of them.
            float z = 9.8f + 6f * (float) Math.sin(2 * Math.PI * 2 * i / 50.0);
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(t).setValues(new float[]{0f, 0f, z}).build());
        }
        int steps = todaysSteps();
        assertTrue("steps: " + steps, steps >= 8 && steps <= 12);
    }

    @Test
    public void pauseStopsCountingAndResumeGoesOnFromThePausedCount() {
        Sensor counter = useSensor(Sensor.TYPE_STEP_COUNTER, true);
        send(6, false);
        count(counter, 1000, 1010);
        assertEquals(10, todaysSteps());

        // The 1050 reading while paused is ignored, and after resuming the first reading, 1060,
        // starts a new baseline. That gives 10 + (1070 - 1060) = 20, with the 1010 to 1060 gap
        // left out.
        send(1, true);
        count(counter, 1050);
        send(1, false);
        count(counter, 1060, 1070);

        assertEquals(20, todaysSteps());
    }

    @Test
    public void stepsPausedBeforeTheFirstTimerAreTodays() {
        Sensor counter = useSensor(Sensor.TYPE_STEP_COUNTER, true);
        send(6, false);
        count(counter, 1000, 1010);
        // The pause comes before the four-second timer has run, and the 10 steps must still be
        // saved as today's.
        send(1, true);

        assertEquals(10, todaysSteps());
    }

    @Test
    public void aLanguageChangeWithTheNotificationBarOffGoesOnCounting() {
        Sensor counter = useSensor(Sensor.TYPE_STEP_COUNTER, true);
        AppPreferences.setEnableNotificationBar(context, false);
        // Uses its own controller instead of send, so that CHANGE_LANGUAGE arrives on the very
        // first command while the notification bar is off.
        Robolectric.buildService(SensorService.class, new Intent(context, SensorService.class)
                .putExtra("KEY_ACTION_SERVICE", 6).putExtra("CHANGE_LANGUAGE", "CHANGE_LANGUAGE")).create().startCommand(0, 1);

        count(counter, 1000, 1010);

        assertEquals(10, todaysSteps());
    }

    @Test
    public void resetSetsTodayToZero() {
        Sensor counter = useSensor(Sensor.TYPE_STEP_COUNTER, true);
        send(6, false);
        count(counter, 1000, 1010);
        assertEquals(10, todaysSteps());

        send(2, false);

        assertEquals(0, todaysSteps());
    }

    @Test
    public void aTimeTickOnANewDayStartsItAtZeroAndKeepsYesterdaysCount() {
        useSensor(Sensor.TYPE_STEP_COUNTER, true);
        send(6, false);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Step yesterdaysSteps = new Step();
        yesterdaysSteps.setDay(DateUtils.formatIsoDate(yesterday));
        yesterdaysSteps.setCountStep(4200);
        DataManager.getInstance().getDao().saveStep(yesterdaysSteps);
        // Setting the stored current day to yesterday makes the next time tick see a change of
        // day.
        AppPreferences.setCurrentDay(context, DateUtils.formatIsoDate(yesterday));

        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));

        assertEquals(0, todaysSteps());
        assertEquals(DateUtils.formatIsoDate(Calendar.getInstance()), AppPreferences.getCurrentDay(context));
        // Yesterday's row keeps its 4200 after the switch to a new day.
        assertEquals(4200, DataManager.getInstance().getDao().getStepOfDay(yesterday, "2000-01-01").getCountStep());
        Calendar epoch = Calendar.getInstance();
        epoch.setTimeInMillis(0);
        // For a day with no row, getStepOfDay returns a Step whose id is null rather than
        // returning null, since getId() is called on the result.
        assertNull(DataManager.getInstance().getDao().getStepOfDay(epoch, "").getId());
    }

    @Test
    public void aDayAcrossTheSpringClockChangeIsOneDay() {
        // The next day in Berlin includes the spring clock change and lasts 23 hours. Dividing its
        // milliseconds by 24 hours would give 0, but daysBetween must give 1.
        Calendar before = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
        before.set(2024, Calendar.MARCH, 30, 12, 0, 0);
        Calendar after = (Calendar) before.clone();
        after.add(Calendar.DATE, 1);

        assertEquals(1, DateUtils.daysBetween(before, after));
    }

    @Test
    public void commandsKeepOneSensorListenerAndStoppingRemovesTheAccelerometerOfAStickyRestart() {
        Sensor counter = useSensor(Sensor.TYPE_STEP_COUNTER, true);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A null intent is used the way a sticky restart delivers one. Destroying the service must
        // leave no listener registered, including the accelerometer listener the restart added.
        ServiceController<SensorService> restarted = Robolectric.buildService(SensorService.class).create();
        restarted.get().onStartCommand(null, 0, 1);
        restarted.destroy();
        assertEquals(0, shadowOf(sensorManager).getListeners().size());

        // Three commands in a row must still leave exactly one listener, and that listener must
        // still count the step counter's 10 steps.
        send(6, false);
        send(1, false);
        send(4, false);
        assertEquals(1, shadowOf(sensorManager).getListeners().size());
        count(counter, 1000, 1010);
        assertEquals(10, todaysSteps());
    }
}

/*
 * Application entry point: onCreate sets up crash reporting, the data manager, utilities and the
 * reminder job creator, and stores itself as a static singleton. A crash callback restarts
 * MainActivity through an alarm, counting attempts in the preference "AUTO_RESTART" and exiting
 * without a restart once three are used. Subscriptions gathered through addSubscription are
 * disposed on terminate.
 */
package com.obralix.app;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import app.util.ErrorLogger;
import app.util.Prefs;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.Utils;
import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.JobManager;
import com.obralix.app.reminder.ReminderJobCreator;
import com.obralix.app.store.DataManager;
import com.obralix.app.ui.main.MainActivity;

import io.fabric.sdk.android.Fabric;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate; getInstance() returns null before that runs.
     */
    private static BaseApplication instance;
    private CompositeDisposable subscriptions;

    public static BaseApplication getInstance() {
        return instance;
    }

    @SuppressLint("MissingPermission")
    private void initCrashReporter() {
        // Every uncaught crash is logged with its stack trace and then goes to handleCrash.
        CrashUtils.init(crashInfo -> {
            Log.e(BaseApplication.class.getSimpleName(), Log.getStackTraceString(crashInfo.getThrowable()));

            handleCrash();
        });
    }

    private void exitApp() {
        ActivityUtils.finishAllActivities();
        // Kills the process and then exits the VM so that no activity or state survives the crash.
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    // Schedules a restart of the app after a crash, at most three times in a row; otherwise resets the counter and exits.
    private void handleCrash() {
        // Counts 0, 1 and 2 lead to a restart. At 3 the count goes back to 0 and the app exits
        // without one, so the next crash can restart again.
        if (!shouldAutoRestart()) {
            Prefs.putInt(this, "AUTO_RESTART", 0);
            exitApp();
            return;
        }

        incrementRestartCount();

        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        final AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (mgr == null) return;
        // The one-shot alarm fires after the process has been killed and relaunches MainActivity
        // in a new task.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, pendingIntent);
        exitApp();
    }

    private void incrementRestartCount() {
        int restartCount = Prefs.getInt(this, "AUTO_RESTART", 0);
        restartCount++;
        Prefs.putInt(this, "AUTO_RESTART", restartCount);
    }

    private boolean shouldAutoRestart() {
        int numberOfRetry = Prefs.getInt(this, "AUTO_RESTART", 0);
        return numberOfRetry < 3;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        instance = this;
        ErrorLogger.enabled = false;
        DataManager.getInstance().init(getApplicationContext());
        Utils.init(this);
        initCrashReporter();

        try {
            // A failure while setting up the job manager is logged rather than allowed to crash
            // startup.
            JobManager job = JobManager.create(this);
            job.addJobCreator(new ReminderJobCreator());
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DataManager.getInstance().release(this);
        // Disposes all added subscriptions, but only if one was ever added.
        if (subscriptions != null) subscriptions.dispose();
    }

    public void addSubscription(Disposable subscription) {
        // The container is created on the first call.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

}

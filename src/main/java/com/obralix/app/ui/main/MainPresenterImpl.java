/*
 * Presenter for the main screen: it reads and writes app preferences, records a drink entry
 * through the shared DataManager, and drives the startup check and exit flow. Attaching a view
 * starts a one-off background search for the system camera's package. checkStartupState then
 * either polls every 100 ms on the handler, asks the view to handle an exit, or finishes the
 * activity. The handler and its polling runnable are shared state, so detachView must run to stop
 * pending polls. The Context is cast to Activity, so it must be one.
 */
package com.obralix.app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.lib.StartupChecker;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class MainPresenterImpl<V extends MainView> extends BasePresenter<V> implements MainPresenter<V> {
    private final CompositeDisposable disposables;
    private final Handler handler;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this must be built on
     * a thread that has one; all polling runs on that thread.
     */
    MainPresenterImpl(Context context) {
        super(context);
        this.disposables = new CompositeDisposable();
        this.handler = new Handler();
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // Runs on every attach, but only does work while no camera package is stored.
        openCameraAppIfUnset();
    }

    // Polls until the startup check is done, then finishes the activity if an exit was requested
    private Runnable waitForAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (StartupChecker.isDone()) {
                // Drops any other pending post of this runnable, such as one from a second
                // scheduleAdCheck, so every polling chain stops once done.
                handler.removeCallbacks(waitForAdRunnable);
                if (StartupChecker.isExitRequested()) {
                    ((Activity) context).finish();
                }
                StartupChecker.setDone(false);
                StartupChecker.setExitRequested(false);
            } else {
                // Not done yet, so it checks again in 100 ms; a result is noticed at most about
                // 100 ms late.
                handler.postDelayed(this, 100);
            }
        }
    };

    private void scheduleAdCheck() {
        handler.postDelayed(waitForAdRunnable, 100);
    }

    private void openCameraAppIfUnset() {
        if (TextUtils.isEmpty(AppPreferences.getSystemCamera(context))) {
            // The installed-app scan runs off the calling thread, writes only the preference, and
            // stops at the first system app whose label equals Camera ignoring case.
            new Thread(() -> {
                PackageManager packageManager = context.getPackageManager();
                List<ApplicationInfo> l = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                for (int i = 0; i < l.size(); i++) {
                    if ((l.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        String packageName = l.get(i).packageName;
                        String name = l.get(i).loadLabel(packageManager).toString();
                        if (name.equalsIgnoreCase("Camera")) {
                            AppPreferences.setSystemCamera(context, packageName);
                            break;
                        }
                    }
                }
            }).start();
        }
    }

    @Override
    public void checkStartupState() {
        String email = "contact@mail.example";
        String appName = context.getString(R.string.app_name);
        // True starts polling for the checker to finish. False either hands the exit to the view,
        // which does nothing if no view is attached, or, when the cached setting says no dialog,
        // closes the activity directly.
        if (StartupChecker.check(context, 1, email, appName)) {
            scheduleAdCheck();
        } else {
            if (DataManager.getInstance().getCache().isShowExitDialog(context)) {
                if (getView() != null) {
                    getView().onExitRequested();
                }
            } else {
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void addDrinkWater() {
        int cupCount = AppPreferences.getDrinkCup(context);
        DrinkWater drinkWater = new DrinkWater();
        drinkWater.setTimeDrink(Calendar.getInstance().getTimeInMillis());
        drinkWater.setCup(cupCount);
        drinkWater.setDate(DateUtils.formatIsoDate(Calendar.getInstance()));
        String[] listWater = context.getResources().getStringArray(R.array.array_list_water);
        // The stored cup value is used as an index into the water array, and that entry is parsed
        // as the amount; an index of 2 takes the third entry. An index outside the array or a
        // non-numeric entry throws.
        int amountWaterDrink = Integer.parseInt(listWater[cupCount]);
        drinkWater.setAmountOfWaterDrink(amountWaterDrink);
        DataManager.getInstance().getDao().addDrinkWater(drinkWater, context);
    }

    @Override
    public void increaseCupCount() {
        // Adds one to the stored counter; refreshCupCount later pushes this same value to the
        // view.
        int cupCount = AppPreferences.getCounterPermission(context);
        cupCount++;
        AppPreferences.setCounterPermission(context, cupCount);
    }

    @Override
    public void resetDrinkData() {
        AppPreferences.setFirstInstallApp(context);
    }

    @Override
    public void refreshCupCount() {
        int cupCount = AppPreferences.getCounterPermission(context);
        if (getView() != null) {
            getView().setLaunchCount(cupCount);
        }
    }

    @Override
    public void saveCurrentDate() {
        String dateNow = DateUtils.formatIsoDate(Calendar.getInstance());
        AppPreferences.setCurrentDay(context, dateNow);
    }

    @Override
    public void openDrinkDialog() {
        if (getView() != null) {
            getView().hideSplash();
        }
    }

    @Override
    public void saveAppMode() {
        AppPreferences.setTabDrink(context, 4);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removing the callbacks keeps a pending poll from finishing the activity after the view
        // is gone.
        disposables.dispose();
        handler.removeCallbacks(waitForAdRunnable);
    }
}

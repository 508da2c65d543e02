/*
 * Main-screen actions a view can ask its presenter for: startup and exit checks, drink records,
 * counters and saved settings.
 */
package com.obralix.app.ui.main;

import com.obralix.app.ui.base.Presenter;

public interface MainPresenter<V extends MainView> extends Presenter<V> {

    void openDrinkDialog();

    void checkStartupState();

    void saveAppMode();

    void addDrinkWater();

    void increaseCupCount();

    void resetDrinkData();

    void refreshCupCount();

    void saveCurrentDate();
}

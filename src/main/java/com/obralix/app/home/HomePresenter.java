/*
 * Presenter contract for the home screen: step and drink histories, step counts, pause state and
 * sensor updates, typed to a HomeView.
 */
package com.obralix.app.home;

import com.obralix.app.ui.base.Presenter;

public interface HomePresenter<V extends HomeView> extends Presenter<V> {

	void processCommand(final String today);

	void setPaused(boolean pause);

	void loadStepHistory();

	void loadDrinkHistory();

	void loadSteps();

	void updateSteps();

	void startSensorUpdates();

	void loadToday();
}

/*
 * Methods a presenter calls to push home-screen data into the view: hours and minutes, a step
 * record with its unit, both histories, pause state and step target.
 */
package com.obralix.app.home;

import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.data.models.Step;
import com.obralix.app.ui.base.ActivityView;

import java.util.List;

public interface HomeView extends ActivityView {
	void showTime(int hour, int minute);

	void showStep(Step totalSteps, int unit);

	void showStepHistory(List<Step> olds);

	void showDrinkHistory(final List<DrinkWater> drinkWaters);

	void setPaused(final boolean pause);

	void setStepTarget(final int target);

	void showSteps(final int step);
}

/*
 * Screen contract for the drink page; the presenter pushes cup choice, today's total against the
 * goal, the first-time cup prompt and the drink list through it.
 */
package com.obralix.app.ui.drink;

import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.ui.base.ActivityView;

import java.util.List;

public interface DrinkView extends ActivityView {
	
	void showSelectedAmount(int cupIndex, boolean isMetricUnit);
	
	void showCurrentWater(DrinkWater currentAmount, float dailyGoal, boolean isMetricUnit, int index);
	
	void showCupDialog(boolean isFirstTime);
	
	void showDrinkHistory(List<DrinkWater> drinkWaters, DrinkWater latestDrink);
}

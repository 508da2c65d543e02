/*
 * Reads drink settings from AppPreferences and drink records from the data store, and pushes the
 * results to a DrinkView. Each load method checks that a view is attached before calling it.
 * loadDrinkHistory also works out the next reminder time from the stored start, end and repeat
 * times and passes it along as an extra entry. saveDrink only stores the drink; the fragment
 * reloads totals and history afterwards.
 */
package com.obralix.app.ui.drink;

import android.content.Context;

import app.util.ErrorLogger;
import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.base.BasePresenter;

import java.util.Calendar;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class DrinkPresenterImpl<V extends DrinkView> extends BasePresenter<V> implements DrinkPresenter<V> {
	
	private Context appContext;
	
	public DrinkPresenterImpl(Context context) {
		super(context);
		this.appContext = context;
	}
	
	public void requestCupDialog() {
		// Shows the dialog request with the current first-time flag, then clears it, so only the
		// first request after the flag is set passes true.
		if (getView() != null) {
			getView().showCupDialog(AppPreferences.isFirstDrinkWater(appContext));
			AppPreferences.setFirstDrinkWater(appContext, false);
		}
	}
	
	public void loadCupSelection() {
		if (getView() != null) {
			getView().showSelectedAmount(AppPreferences.getDrinkCup(context), AppPreferences.isUseMlUnit(appContext));
		}
	}
	
	public void loadDrinkHistory() {
		// With reminders off, no next-time entry is built and only today's drinks are shown.
		boolean isReminder = AppPreferences.isRemindDrinkWater(appContext);
		
		DrinkWater nextTimeDrink = null;
		DrinkWater drinkWater = new DrinkWater();
		if (isReminder) {
			String timerRepeat = AppPreferences.getRepeatReminderTime(appContext);
			String timeStart = AppPreferences.getReminderStartTime(appContext);
			String timeEnd = AppPreferences.getReminderEndTime(appContext);
			// The cup index is used later to size the predicted drink.
			int indexCup = AppPreferences.getDrinkCup(appContext);
			
			// A repeat value without a colon returns before any history is loaded.
			if (timerRepeat.split(
					":").length < 2) { //To prevent an index out of bounds of an array at runtime
				return;
			}
			String hourRepeat = timerRepeat.split(":")[0];
			String minuteRepeat = timerRepeat.split(":")[1];
			// Example: "01:30" gives 3,600,000 + 1,800,000 = 5,400,000 ms.
			long duration = Integer.parseInt(hourRepeat) * 60 * 60 * 1000 + Integer.parseInt(minuteRepeat) * 60 * 1000;
			
			String hourStart = timeStart.split(":")[0];
			String minuteStart = timeStart.split(":")[1];
			String hourEnd = timeEnd.split(":")[0];
			String minuteEnd = timeEnd.split(":")[1];
			Calendar calendarStart = Calendar.getInstance();
			calendarStart.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourStart));
			calendarStart.set(Calendar.MINUTE, Integer.parseInt(minuteStart));
			
			Calendar calendarEnd = Calendar.getInstance();
			calendarEnd.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourEnd));
			calendarEnd.set(Calendar.MINUTE, Integer.parseInt(minuteEnd));
			
			Calendar calendarCurrent = Calendar.getInstance();
			//List reminder in the future
			long t = (calendarCurrent.getTimeInMillis() - calendarStart.getTimeInMillis()) % duration;
			long timeNext = calendarCurrent.getTimeInMillis() + (duration - t);
			long space = calendarCurrent.getTimeInMillis() - timeNext;
			if (calendarCurrent.getTimeInMillis() >= calendarStart.getTimeInMillis() &&
					calendarCurrent.getTimeInMillis() <= calendarEnd.getTimeInMillis() + space) {
				drinkWater.setTimeDrink(timeNext);
				drinkWater.setIsMedals(false);
				drinkWater.setCup(indexCup);
				// The amount uses the millilitre array whatever unit is shown.
				drinkWater.setAmountOfWaterDrink(Float.parseFloat(appContext.getResources().getStringArray(R.array.array_list_water)[indexCup]));
				nextTimeDrink = drinkWater;
			}
		}
		
		// Copied into a final local so the callback lambda can capture it.
		final DrinkWater lambdaWater = nextTimeDrink;
		DataManager.getInstance()
		           .getDao()
		           .loadDayDrinkWater(Calendar.getInstance(), drinks -> {
			           if (getView() != null) {
				           getView().showDrinkHistory(drinks, lambdaWater);
			           }
		           });
	}
	
	public void loadCurrentWater() {
		// The goal is read in the unit currently in use; ounces are rounded to one decimal.
		float targetDrinkWater;
		boolean isUseMlUnit = AppPreferences.isUseMlUnit(appContext);
		if (isUseMlUnit) {
			targetDrinkWater = (AppPreferences.getTargetDrinkWater(context));
		}
		else {
			targetDrinkWater = Float.parseFloat(String.valueOf(AppDialogHelper.roundFloat(AppPreferences.getTargetDrinkWaterFl(context), 1)));
		}
		
		List<DrinkWater> drinks = DataManager.getInstance()
				                          .getDao()
				                          .getDrinkWaterByDay(Calendar.getInstance());
		if (getView() != null) {
			// Today's drinks are summed by aggregateDrinkWater and passed together with the unit
			// flag and the stored cup index.
			getView().showCurrentWater(DataManager.getInstance()
			                                      .getDao()
			                                      .aggregateDrinkWater(drinks, Calendar.getInstance()),
					targetDrinkWater,
					AppPreferences.isUseMlUnit(appContext),
					AppPreferences.getDrinkCup(appContext));
		}
		ErrorLogger.debug(targetDrinkWater);
	}
	
	public void saveDrink(DrinkWater drinkWater) {
		DataManager.getInstance().getDao().addDrinkWater(drinkWater, appContext);
	}
}

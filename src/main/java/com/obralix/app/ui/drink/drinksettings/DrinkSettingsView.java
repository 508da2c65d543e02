/*
 * Calls the drink settings presenter makes to show stored settings: switch states, unit highlight
 * and texts.
 */
package com.obralix.app.ui.drink.drinksettings;

import com.obralix.app.ui.base.ActivityView;

public interface DrinkSettingsView extends ActivityView {

  void setDrinkWaterChecked(boolean value);

  void setReminderSoundChecked(boolean value);

  /**
   * True highlights the ml label, false the fl oz one.
   */
  void setUnitActive(boolean isMlUnit);

  void setUnitWaterText(String unitText);

  void setStartTime(String startTime);

  void setEndTime(String endTime);

  void setRepeatTime(String repeatTime);

  void setDailyGoal(String dailyGoal);

}

/*
 * Declares what the profile screen shows for its presenter. The notify flag of setSensitivity and
 * setUnits is true only when the presenter sees the value differ from the one it last recorded.
 */
package com.obralix.app.ui.profile;

import com.obralix.app.ui.base.ActivityView;

public interface ProfileView extends ActivityView {

  void showAvatar(String uri);

  void showStepsMedal(int medal);

  void showDistanceMedal(int medal);

  void showDrinkMedal(int medal);

  void showAge(String age);

  void showWeight(float weightValue, String weightUnit);

  void showHeight(float heightValue, String heightUnit);

  void showRepeatDays(String value);

  void showReminderTime(String value);

  void showStepsGoal(String goal);

  void setSensitivity(String value, boolean notify);

  void setUnits(String value, boolean notify);

  void setSensorSwitch(boolean value);

  void showLanguage(String value);

  void showNotificationSettings();
}

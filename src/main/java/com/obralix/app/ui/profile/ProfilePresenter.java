/*
 * Declares what the profile screen's presenter does for its view: loading all shown values,
 * opening pickers, and toggling the sensor setting.
 */
package com.obralix.app.ui.profile;

import com.obralix.app.ui.base.Presenter;

public interface ProfilePresenter<V extends ProfileView> extends Presenter<V> {

  void loadData();

  void chooseRepeatDays();

  void showLanguageDialog();

  void showReminderTimePicker();

  void chooseSensitivity();

  void setSensorEnabled(boolean value);

  void showUnitsPicker();
}

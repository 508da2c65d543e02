/*
 * Fills the profile screen from stored preferences and the latest weight record, and writes the
 * user's dialog choices back to preferences. loadData reads everything in one pass. After that,
 * EventBus events refresh only the part that changed: the goal, the profile block or one medal.
 * These events are registered in attachView and unregistered in detachView. Two cached values, the
 * last sensitivity level and unit system, tell setSensitivity and setUnits whether the shown value
 * really changed. Several helpers call getView() without a null check, so they expect a view to be
 * attached.
 */
package com.obralix.app.ui.profile;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.util.CollectionUtils;
import app.util.ErrorLogger;

import com.obralix.app.data.models.Event;
import com.obralix.app.data.models.StepEventBus;
import com.obralix.app.data.models.Weight;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.service.SensorService;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.profile.language.LanguageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pual.pedometer.caloriecounter.R;

public class ProfilePresenterImpl<V extends ProfileView> extends BasePresenter<V>
    implements ProfilePresenter<V> {

  /**
   * The sensitivity level last shown. It is compared with the stored level so that setSensitivity
   * notifies only on a change.
   */
  private int sleepLevel;

  /**
   * The unit system last shown. In this class 1 means pounds and feet and any other value means kg
   * and cm. It drives the notify flag of setUnits.
   */
  private int unitSystem;

  /**
   * unitIndex and unitName hold the choice pending in the units dialog. They are preset from
   * preferences, updated on each tap, and saved only in the dialog's confirm callback.
   */
  private int unitIndex;

  private String unitName;

  ProfilePresenterImpl(Context context) {
    super(context);
  }

  /**
   * Levels start at 1, so level 3 shows entry 2 of achievement_water. A level of 0 or below shows
   * nothing and leaves any medal already shown.
   */
  private void loadDrinkWaterAchievement() {
    int level = AppPreferences.getDrinkWaterLevel(context);
    if (level > 0) {
      TypedArray resArr = context.getResources().obtainTypedArray(R.array.achievement_water);
      getView().showDrinkMedal(resArr.getResourceId(level - 1, 0));
      // The TypedArray is released here, so it must not be read after this line.
      resArr.recycle();
    }
  }

  private void loadStepAchievement() {
    int level = AppPreferences.getStepLevel(context);
    if (level > 0) {
      TypedArray resArr = context.getResources().obtainTypedArray(R.array.achievement_steps);
      getView().showStepsMedal(resArr.getResourceId(level - 1, 0));
      resArr.recycle();
    }
  }

  /**
   * When the unit is 1, the stored height passes through metersToFeet and the label ends in the ft
   * string in parentheses. Otherwise the stored value is shown unchanged with the cm string.
   */
  private void showHeightValue() {
    float height = AppPreferences.getHeight(context);
    String heightUnit = context.getString(R.string.unit_cm);
    if (AppPreferences.getUnit(context) == 1) {
      height = AppDialogHelper.metersToFeet(height);
      heightUnit = context.getString(R.string.unit_ft);
    }

    getView().showHeight(height, context.getString(R.string.txt_height) + "(" + heightUnit + ")");
  }

  /**
   * Maps the stored level to a label: 1 gives low, 4 or more gives high, and anything else,
   * including 0, 2 and 3, gives medium.
   */
  private void showSensitivityValue() {
    if (getView() == null) {
      return;
    }

    int level = AppPreferences.getSensitive(context);

    String val = context.getString(R.string.txt_medium);
    if (level == 1) {
      val = context.getString(R.string.txt_low);
    } else if (level >= 4) {
      val = context.getString(R.string.txt_high);
    }

    // The comparison has to read the old cached level before the next line overwrites it.
    // Otherwise notify would always be false.
    getView().setSensitivity(val, sleepLevel != level);
    sleepLevel = level;
  }

  /**
   * When no weight record exists the view is not called, so any value already shown stays. When
   * the unit is 1, kilograms are converted to pounds.
   */
  private void showWeightValue() {
    Weight weight = DataManager.getInstance().getDao().getLatestWeight();
    if (weight != null) {
      float val = weight.getWeight();
      String weightUnit = context.getString(R.string.unit_kg);
      if (AppPreferences.getUnit(context) == 1) {
        val = AppDialogHelper.kgToLb(val);
        weightUnit = context.getString(R.string.unit_lbs);
      }
      getView().showWeight(val, context.getString(R.string.txt_weight) + "(" + weightUnit + ")");
    }
  }

  private void loadAchievements() {
    loadStepAchievement();
    loadDistanceAchievement();
    loadDrinkWaterAchievement();
  }

  /**
   * The avatar is always read from avatar.png in the cache directory. The stored age index must
   * lie within array_age, or the lookup throws.
   */
  private void loadProfileInfo() {
    getView().showAvatar(context.getCacheDir().getPath() + File.separator + "avatar.png");
    String[] ages = context.getResources().getStringArray(R.array.array_age);
    getView().showAge(ages[AppPreferences.getIndexOfAge(context)]);

    showWeightValue();

    showHeightValue();

    String newUnitSystem = context.getString(R.string.unit_kg_cm_km);
    int unit = AppPreferences.getUnit(context);
    if (unit == 1) {
      newUnitSystem = context.getString(R.string.unit_lbs_ft_mi);
    }

    // This uses the same changed-since-last-shown test as sensitivity. unitSystem is updated only
    // after the comparison.
    getView().setUnits(newUnitSystem, unitSystem != unit);
    unitSystem = unit;
  }

  /**
   * The same medal lookup as for water, against achievement_distance.
   */
  private void loadDistanceAchievement() {
    int level = AppPreferences.getDistanceLevel(context);
    if (level > 0) {
      TypedArray resArr = context.getResources().obtainTypedArray(R.array.achievement_distance);
      getView().showDistanceMedal(resArr.getResourceId(level - 1, 0));
      resArr.recycle();
    }
  }

  /**
   * Does nothing when no view is attached or context is null.
   */
  @Override public void loadData() {
    if (getView() == null || context == null) {
      return;
    }

    // Both caches are reset to the stored values first, so the setSensitivity and setUnits calls
    // in this pass get notify false. For example, a stored level of 4 makes sleepLevel 4, and
    // showSensitivityValue then compares 4 with 4.
    sleepLevel = AppPreferences.getSensitive(context);
    unitSystem = AppPreferences.getUnit(context);

    loadAchievements();

    loadProfileInfo();

    updateRepeatDays(AppPreferences.getReportReminderDays(context));

    getView().showReminderTime(AppPreferences.getRepeatReminderStepTime(context));

    getView().showStepsGoal(String.valueOf(AppPreferences.getGoal(context)));

    showSensitivityValue();

    getView().setSensorSwitch(AppPreferences.isEnableNotificationBar(context));

    // "auto" means no language was chosen, so the current locale's language is shown
    String lang = AppPreferences.getLanguageOrDefault(context, "auto");
    // Otherwise the display name of the primary locale is used, taken from a context wrapped with
    // the saved locale.
    String curLan = "auto".equals(lang) ? context.getString(R.string.txt_auto)
        : LocaleUtils.getPrimaryLocale(LocaleUtils.wrapWithSavedLocale(context).getResources())
            .getDisplayLanguage();
    getView().showLanguage(LanguageDialog.formatLanguageName(curLan));
    // The notification settings entry is shown only on Android 8.0 (API 26) and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      getView().showNotificationSettings();
    }
  }

  @Override public void chooseRepeatDays() {
    // The days chosen in the dialog are passed to updateRepeatDays, which formats them for the
    // view.
    DialogHelper.showWeekdayDialog(context, this::updateRepeatDays);
  }

  @Override public void showLanguageDialog() {
    new LanguageDialog(context).show();
  }

  /**
   * Opens no picker when no reminder time is stored.
   */
  @Override public void showReminderTimePicker() {
    String repeatReminder = AppPreferences.getRepeatReminderStepTime(context);
    if (TextUtils.isEmpty(repeatReminder)) return;
    int hour = 0;
    int min = 0;
    try {
      String[] arrTime = repeatReminder.split(":");
      // "07:30" gives hour 7 and minute 30. A value without a colon keeps 0:00. If only the minute
      // fails to parse, for example "07:xx", the error is logged and the picker opens at 7:00.
      if (arrTime.length > 1) {
        hour = Integer.valueOf(arrTime[0]);
        min = Integer.valueOf(arrTime[1]);
      }
    } catch (NumberFormatException e) {
      ErrorLogger.logException(e);
    }

    // The final argument true makes a 24-hour picker. On confirm, the formatted time is saved and
    // then shown.
    new TimePickerDialog(context, (view, hourOfDay, minute) -> {
      String timeString = DateUtils.formatTime(hourOfDay, minute);
      AppPreferences.setRepeatReminderStepTime(context, timeString);
      getView().showReminderTime(timeString);
    }, hour, min, true).show();
  }

  @Override public void chooseSensitivity() {
    // After any choice, the label is re-read from preferences rather than taken from which.
    DialogHelper.showSensitivityDialog(context, (dialog, which) -> showSensitivityValue());
  }

  /**
   * Runs on the main thread. Only type 2 refreshes the steps goal, and every other type is
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onSubcribeEvent(
      StepEventBus stepEventBus) {
    if (stepEventBus == null) {
      return;
    }

    if (stepEventBus.getType() == 2) {
      getView().showStepsGoal(String.valueOf(AppPreferences.getGoal(context)));
    }
  }

  @Override public void showUnitsPicker() {
    unitIndex = AppPreferences.getUnit(context);
    List<String> listUnits = Arrays.asList(context.getResources().getStringArray(R.array.array_units));
    // unitName is taken only when the stored index lies inside array_units. Otherwise the earlier
    // name is kept.
    if (!CollectionUtils.isListEmpty(listUnits) && unitIndex < listUnits.size()) {
      unitName = listUnits.get(unitIndex);
    }
    // The first callback only records the tapped item. The second saves it, updates the units
    // label, notifying when the unit changed, and then redraws weight and height in the new unit.
    DialogHelper.showMeasureUnitDialog(context, (dialog, view, which, text) -> {
      unitIndex = which;
      unitName = text.toString();

      return false;
    }, (dialog1, which1) -> {
      AppPreferences.setUnit(context, unitIndex);

      getView().setUnits(unitName, unitSystem != unitIndex);
      unitSystem = unitIndex;

      showWeightValue();
      showHeightValue();
    });
  }

  /**
   * Registration follows super.attachView so events can reach an attached view. EventBus throws
   * when an already-registered subscriber registers again, so each attachView needs a detachView
   * before the next one.
   */
  @Override public void attachView(V mvpView) {
    super.attachView(mvpView);

    EventBus.getDefault().register(this);
  }

  /**
   * CHANGED_PROFILE reloads the avatar, age, weight, height and units, but not the medals. Event
   * values not listed here are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onSubcribeEvent(Event event) {
    switch (event) {
      case CHANGED_GOAL_STEP:
        if (getView() != null) {
          getView().showStepsGoal(String.valueOf(AppPreferences.getGoal(context)));
        }
        break;
      case CHANGED_PROFILE:
        loadProfileInfo();
        break;
      case CHANGED_STEP_LEVEL:
        loadStepAchievement();
        break;
      case CHANGED_DISTANCE_LEVEL:
        loadDistanceAchievement();
        break;
      case CHANGED_DRINK_WATER_LEVEL:
        loadDrinkWaterAchievement();
        break;
    }
  }

  @Override public void detachView() {
    super.detachView();

    EventBus.getDefault().unregister(this);
  }

  /**
   * Acts only when the value differs from the stored one. The new value is saved first, and then
   * SensorService is started with action 3. ContextCompat uses startForegroundService on API 26
   * and later, and startService before that.
   */
  @Override public void setSensorEnabled(boolean value) {
    if (AppPreferences.isEnableNotificationBar(context) != value) {
      AppPreferences.setEnableNotificationBar(context, value);

      Intent intent = new Intent(context, SensorService.class);
      intent.putExtra("KEY_ACTION_SERVICE", 3);
      ContextCompat.startForegroundService(context, intent);
    }
  }

  private void updateRepeatDays(String repeatDays) {
    if (getView() == null) {
      return;
    }

    List<String> days = new ArrayList<>();
    // The literal "Every day" is matched exactly and shown as the localized every-day text. An
    // empty or null value shows the none text.
    if ("Every day".equals(repeatDays)) {
      days.add(context.getString(R.string.txt_every_day));
    } else if (TextUtils.isEmpty(repeatDays)) {
      days.add(context.getString(R.string.txt_none));
    } else {
      // For example, "2,4" becomes the Monday and Wednesday strings. Numbers outside 1 to 7 are
      // skipped. A part that is not a bare integer, such as " 4", throws NumberFormatException,
      // and nothing here catches it.
      String[] arrDays = repeatDays.split(",");
      // Day numbers follow java.util.Calendar (Sunday = 1 ... Saturday = 7)
      for (String day : arrDays) {
        switch (Integer.parseInt(day)) {
          case Calendar.MONDAY:
            days.add(context.getString(R.string.txt_monday));
            break;
          case Calendar.TUESDAY:
            days.add(context.getString(R.string.txt_tuesday));
            break;
          case Calendar.WEDNESDAY:
            days.add(context.getString(R.string.txt_wednesday));
            break;
          case Calendar.THURSDAY:
            days.add(context.getString(R.string.txt_thursday));
            break;
          case Calendar.FRIDAY:
            days.add(context.getString(R.string.txt_friday));
            break;
          case Calendar.SATURDAY:
            days.add(context.getString(R.string.txt_saturday));
            break;
          case Calendar.SUNDAY:
            days.add(context.getString(R.string.txt_sunday));
            break;
        }
      }
    }

    // Joins the names with ", " and adds no separator after the last one.
    StringBuilder sb = new StringBuilder();
    Iterator<String> iter = days.iterator();
    while (iter.hasNext()) {
      sb.append(iter.next());
      if (iter.hasNext()) {
        sb.append(", ");
      }
    }

    getView().showRepeatDays(sb.toString());
  }

  public interface StringCallback {
    void onValueSelected(String value);
  }
}

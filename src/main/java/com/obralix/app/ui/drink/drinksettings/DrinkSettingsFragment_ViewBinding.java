/*
 * Connects DrinkSettingsFragment to its layout. The constructor looks up each view by ID, stores
 * it in the fragment's field, and attaches listeners that forward clicks to onClick and switch
 * changes to onCheckedChanged. The views carrying listeners are also kept here so unbind can
 * detach them. unbind reverses all of this: it clears the fragment's fields and every listener,
 * and may run only once per instance.
 */
package com.obralix.app.ui.drink.drinksettings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pual.pedometer.caloriecounter.R;

public class DrinkSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind clears it, which is how a second unbind is detected.
   */
  private DrinkSettingsFragment target;

  /**
   * Listener-bearing views kept only so unbind can remove their listeners; the drink goal row, the
   * reminder row and the back button have no matching fragment field.
   */
  private View viewTvUnitFl;

  private View viewTvUnitMl;

  private View viewRlReminderTime;

  private View viewRlDrinkGoal;

  private View viewRlRemindSound;

  private View viewSwReminderSound;

  private View viewRlRepeatTime;

  private View viewRlReminderDrinkWater;

  private View viewIvBack;

  private View viewSwDrinkWater;

  public DrinkSettingsFragment_ViewBinding(final DrinkSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_unit_fl, "field 'tvUnitFl' and method 'onClick'");
    target.tvUnitFl = Utils.castView(view, R.id.tv_unit_fl, "field 'tvUnitFl'", TextView.class);
    viewTvUnitFl = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit_ml, "field 'tvUnitMl' and method 'onClick'");
    target.tvUnitMl = Utils.castView(view, R.id.tv_unit_ml, "field 'tvUnitMl'", TextView.class);
    viewTvUnitMl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without handlers are looked up and cast in one step.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'tvRepeatTime'", TextView.class);
    target.tvDailyDrinkGoal = Utils.findRequiredViewAsType(source, R.id.tv_daily_drink_goal, "field 'tvDailyDrinkGoal'", TextView.class);
    target.tvUnitWater = Utils.findRequiredViewAsType(source, R.id.tv_unit_water, "field 'tvUnitWater'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_drink_water, "field 'swDrinkWater' and method 'onCheckedChanged'");
    target.swDrinkWater = Utils.castView(view, R.id.sw_drink_water, "field 'swDrinkWater'", SwitchCompat.class);
    viewSwDrinkWater = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The checked flag p1 is not passed on, since the fragment reads isChecked from the switch
        // itself; castParam turns the CompoundButton into a SwitchCompat.
        target.onCheckedChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_reminder_sound, "field 'swReminderSound' and method 'onCheckedChanged'");
    target.swReminderSound = Utils.castView(view, R.id.sw_reminder_sound, "field 'swReminderSound'", SwitchCompat.class);
    viewSwReminderSound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Same fragment method as the drink switch; the fragment tells the two apart by view ID.
        target.onCheckedChanged(Utils.<SwitchCompat>castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminder_time, "field 'rlReminderTime' and method 'onClick'");
    target.rlReminderTime = Utils.castView(view, R.id.rl_reminder_time, "field 'rlReminderTime'", RelativeLayout.class);
    viewRlReminderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repeat_time, "field 'rlRepeatTime' and method 'onClick'");
    target.rlRepeatTime = Utils.castView(view, R.id.rl_repeat_time, "field 'rlRepeatTime'", RelativeLayout.class);
    viewRlRepeatTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remind_sound, "field 'rlRemindSound' and method 'onClick'");
    target.rlRemindSound = Utils.castView(view, R.id.rl_remind_sound, "field 'rlRemindSound'", RelativeLayout.class);
    viewRlRemindSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These views only need click listeners, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_drink_goal, "method 'onClick'");
    viewRlDrinkGoal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reminder_drink_water, "method 'onClick'");
    viewRlReminderDrinkWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrinkSettingsFragment target = this.target;
    // A second call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this instance cannot be used again.
    this.target = null;

    // Nulling the fields makes the fragment's guarded setters skip their work once the view is
    // gone.
    target.tvUnitFl = null;
    target.tvUnitMl = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvRepeatTime = null;
    target.tvDailyDrinkGoal = null;
    target.tvUnitWater = null;
    target.swDrinkWater = null;
    target.swReminderSound = null;
    target.rlReminderTime = null;
    target.rlRepeatTime = null;
    target.rlRemindSound = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes, which capture target; the two switches are cast to CompoundButton to clear
    // their checked listeners the same way.
    viewTvUnitFl.setOnClickListener(null);
    viewTvUnitFl = null;
    viewTvUnitMl.setOnClickListener(null);
    viewTvUnitMl = null;
    ((CompoundButton) viewSwDrinkWater).setOnCheckedChangeListener(null);
    viewSwDrinkWater = null;
    ((CompoundButton) viewSwReminderSound).setOnCheckedChangeListener(null);
    viewSwReminderSound = null;
    viewRlReminderTime.setOnClickListener(null);
    viewRlReminderTime = null;
    viewRlRepeatTime.setOnClickListener(null);
    viewRlRepeatTime = null;
    viewRlRemindSound.setOnClickListener(null);
    viewRlRemindSound = null;
    viewRlDrinkGoal.setOnClickListener(null);
    viewRlDrinkGoal = null;
    viewRlReminderDrinkWater.setOnClickListener(null);
    viewRlReminderDrinkWater = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

/*
 * Binds a ProfileFragment's fields to views found in the source layout and sends clicks and switch
 * changes back to the fragment. The constructor looks up each view by id, casts it to the field's
 * type, stores it on the fragment, and keeps its own reference to every view that gets a listener.
 * unbind later clears the fragment's fields and removes those listeners. All click listeners call
 * the same onButtonClick, so the fragment must tell the buttons apart by the view it receives.
 * Create one binding per inflated layout and unbind it exactly once, because a second unbind
 * throws.
 */
package com.obralix.app.ui.profile;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import pual.pedometer.caloriecounter.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Keeps the reminder time view so unbind can remove its click listener. Each view field below
   * does the same for one other view that gets a listener.
   */
  private View viewReminderTime;

  private View viewNotificationSwitch;

  private View viewPromotionApp;

  private View viewFeedback;

  private View viewRateUs;

  private View viewMoreApp;

  private View viewShareApp;

  private View viewEdit;

  private View viewStepsGoal;

  private View viewSensitive;

  private View viewMeasureUnit;

  private View viewNotificationBar;

  private View viewReminderReportDays;

  private View viewLanguage;

  private View viewAchievements;

  /**
   * Every lookup throws if the id is missing from source or the view has the wrong type, and the
   * quoted text names the field or method in that error. A layout without one of these ids
   * therefore fails while binding, not later when the field is used.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It is used for views that only need a
    // field and get no listener.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'civAvatar'", CircleImageView.class);
    target.ivStepMedal = Utils.findRequiredViewAsType(source, R.id.iv_step_medal, "field 'ivStepMedal'", ImageView.class);
    target.ivDistanceMedal = Utils.findRequiredViewAsType(source, R.id.iv_distance_medal, "field 'ivDistanceMedal'", ImageView.class);
    target.ivDrinkMedal = Utils.findRequiredViewAsType(source, R.id.iv_drink_medal, "field 'ivDrinkMedal'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'tvHeightUnit'", TextView.class);
    target.tvRepeatDays = Utils.findRequiredViewAsType(source, R.id.tv_repeat_days, "field 'tvRepeatDays'", TextView.class);
    // A view that is both a field and a click target is found first without a type, then cast for
    // the field. The same untyped reference is kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_reminder_time, "field 'tvReminderTime' and method 'onButtonClick'");
    target.tvReminderTime = Utils.castView(view, R.id.tv_reminder_time, "field 'tvReminderTime'", TextView.class);
    viewReminderTime = view;
    // The debouncing listener drops a second click that arrives before the reset posted by the
    // first one has run. A fast double tap therefore reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The switch gets a checked-change listener instead of a click listener. Android fires it for
    // setChecked calls as well as for taps, so code that sets the switch also triggers
    // onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.sw_notification_bar, "field 'swNotificationBar' and method 'onCheckedChanged'");
    target.swNotificationBar = Utils.castView(view, R.id.sw_notification_bar, "field 'swNotificationBar'", SwitchCompat.class);
    viewNotificationSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.tvDailyStepsGoal = Utils.findRequiredViewAsType(source, R.id.tv_daily_steps_goal, "field 'tvDailyStepsGoal'", TextView.class);
    target.tvMeasureUnits = Utils.findRequiredViewAsType(source, R.id.tv_measure_unit, "field 'tvMeasureUnits'", TextView.class);
    target.tvSensitive = Utils.findRequiredViewAsType(source, R.id.tv_sensitive, "field 'tvSensitive'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.llNotificationBar = Utils.findRequiredViewAsType(source, R.id.ll_notification_bar, "field 'llNotificationBar'", LinearLayout.class);
    // The promotion button is stored on the fragment as a plain View, so it is not cast.
    view = Utils.findRequiredView(source, R.id.btn_promotion_app, "field 'viewPromotionAds' and method 'onButtonClick'");
    target.viewPromotionAds = view;
    viewPromotionApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.txtAgeUnit = Utils.findRequiredViewAsType(source, R.id.tv_age_unit, "field 'txtAgeUnit'", TextView.class);
    // These views have no field on the fragment. Only this binding holds them, and only so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onButtonClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate_us, "method 'onButtonClick'");
    viewRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_app, "method 'onButtonClick'");
    viewMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'onButtonClick'");
    viewShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onButtonClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_steps_goal, "method 'onButtonClick'");
    viewStepsGoal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sensitive, "method 'onButtonClick'");
    viewSensitive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_measure_unit, "method 'onButtonClick'");
    viewMeasureUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notification_bar, "method 'onButtonClick'");
    viewNotificationBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reminder_report_days, "method 'onButtonClick'");
    viewReminderReportDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_language, "method 'onButtonClick'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_achievements, "method 'onButtonClick'");
    viewAchievements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  /**
   * Clears every field and listener set by the constructor. It throws IllegalStateException if the
   * bindings were already cleared.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else is cleared, so a repeated call fails at the check
    // above instead of clearing things twice.
    this.target = null;

    target.civAvatar = null;
    target.ivStepMedal = null;
    target.ivDistanceMedal = null;
    target.ivDrinkMedal = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvWeightUnit = null;
    target.tvHeight = null;
    target.tvHeightUnit = null;
    target.tvRepeatDays = null;
    target.tvReminderTime = null;
    target.swNotificationBar = null;
    target.tvDailyStepsGoal = null;
    target.tvMeasureUnits = null;
    target.tvSensitive = null;
    target.tvLanguage = null;
    target.llNotificationBar = null;
    target.viewPromotionAds = null;
    target.txtAgeUnit = null;

    // Each anonymous listener captured the fragment, so removing the listeners stops these views
    // from keeping it reachable. The switch is cleared through its checked-change listener, the
    // same way it was set.
    viewReminderTime.setOnClickListener(null);
    viewReminderTime = null;
    ((CompoundButton) viewNotificationSwitch).setOnCheckedChangeListener(null);
    viewNotificationSwitch = null;
    viewPromotionApp.setOnClickListener(null);
    viewPromotionApp = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewRateUs.setOnClickListener(null);
    viewRateUs = null;
    viewMoreApp.setOnClickListener(null);
    viewMoreApp = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewStepsGoal.setOnClickListener(null);
    viewStepsGoal = null;
    viewSensitive.setOnClickListener(null);
    viewSensitive = null;
    viewMeasureUnit.setOnClickListener(null);
    viewMeasureUnit = null;
    viewNotificationBar.setOnClickListener(null);
    viewNotificationBar = null;
    viewReminderReportDays.setOnClickListener(null);
    viewReminderReportDays = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewAchievements.setOnClickListener(null);
    viewAchievements = null;
  }
}

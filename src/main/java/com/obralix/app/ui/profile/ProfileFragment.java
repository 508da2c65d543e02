/*
 * Shows the profile and settings screen. ButterKnife binds its views in onCreateView, the
 * presenter pushes values in through the ProfileView callbacks, and user input goes back out.
 * Clicks call the presenter, run shared app actions, or stack another screen fragment into the
 * activity's container. Some callbacks do more than display: showing the reminder time or repeat
 * days reschedules the step reminder, and sensitivity or unit changes can restart SensorService.
 * Callbacks that write to views without a null check rely on onCreateView having bound them first.
 */
package com.obralix.app.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.actions.AppActions;
import com.obralix.app.dialogs.ads.AdHolder;
import com.obralix.app.dialogs.ads.PromotionAd;
import com.obralix.app.reminder.StepReminderJob;
import com.obralix.app.service.SensorService;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.initial.dailygoal.DailyGoalFragment;
import com.obralix.app.ui.initial.initialProfile.InitialProfileFragment;
import com.obralix.app.ui.profile.achievements.AchievementFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import pual.pedometer.caloriecounter.R;

public class ProfileFragment extends BaseFragment<ProfilePresenter> implements ProfileView {
    /**
     * Its checked state reaches presenter.setSensorEnabled through onCheckedChanged, including
     * changes made in code.
     */
    @BindView(R.id.sw_notification_bar)
    SwitchCompat swNotificationBar;
    @BindView(R.id.profile_image)
    CircleImageView civAvatar;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_age_unit)
    TextView txtAgeUnit;
    @BindView(R.id.tv_weight_unit)
    TextView tvWeightUnit;
    @BindView(R.id.tv_height_unit)
    TextView tvHeightUnit;
    @BindView(R.id.ll_notification_bar)
    LinearLayout llNotificationBar;
    @BindView(R.id.iv_step_medal)
    ImageView ivStepMedal;
    @BindView(R.id.iv_drink_medal)
    ImageView ivDrinkMedal;
    @BindView(R.id.iv_distance_medal)
    ImageView ivDistanceMedal;
    @BindView(R.id.tv_daily_steps_goal)
    TextView tvDailyStepsGoal;
    @BindView(R.id.tv_reminder_time)
    TextView tvReminderTime;
    @BindView(R.id.tv_repeat_days)
    TextView tvRepeatDays;
    @BindView(R.id.tv_sensitive)
    TextView tvSensitive;
    @BindView(R.id.tv_measure_unit)
    TextView tvMeasureUnits;
    @BindView(R.id.btn_promotion_app)
    View viewPromotionAds;

    /**
     * Kept so the bindings made in onCreateView can be released in onDestroy.
     */
    private Unbinder unbinder;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ProfilePresenterImpl<>(getBaseActivity());
    }

    private void showPromotionAd() {
        // The promotion ad lives in a static holder, created once and reused by every later
        // profile fragment. It is shown with the application context into the promotion button
        // view.
        if (AdHolder.promotionAd == null) {
            AdHolder.promotionAd = new PromotionAd();
        }
        AdHolder.promotionAd.show(getBaseActivity().getApplicationContext(), viewPromotionAds);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran, for example if the fragment is destroyed before its
        // view is created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // All annotated fields stay null until this bind; everything after it may use them.
        unbinder = ButterKnife.bind(this, view);
        // A TextView set to marquee ellipsizing only scrolls while selected, so these four are
        // marked selected.
        txtAgeUnit.setSelected(true);
        tvWeight.setSelected(true);
        tvWeightUnit.setSelected(true);
        tvHeightUnit.setSelected(true);
        // With no presenter, the screen appears without loaded data.
        if (presenter != null)
            presenter.loadData();
        showPromotionAd();
        return view;
    }

    @Override
    public void showAvatar(String avatarPath) {
        // A stored gender of 0 picks the man placeholder; any other value picks the woman one.
        int placeholder = AppPreferences.getGender(getBaseActivity()) == 0 ? R.drawable.avatar_big_man : R.drawable.avatar_big_woman;
        AppDialogHelper.loadImage(getBaseActivity(), avatarPath, placeholder, civAvatar, true);
    }

    @Override
    public void showWeight(float weight, String unit) {
        // Value and unit go into separate views; the number is first passed through roundFloat
        // with 1 as its second argument.
        tvWeight.setText(String.valueOf(AppDialogHelper.roundFloat(weight, 1)));
        tvWeightUnit.setText(unit);
    }

    @Override
    public void showHeight(float height, String unit) {
        tvHeight.setText(String.valueOf(AppDialogHelper.roundFloat(height, 1)));
        tvHeightUnit.setText(unit);
    }

    @Override
    public void showLanguage(String title) {
        if (tvLanguage != null)
            tvLanguage.setText(title);
    }

    @Override
    public void showNotificationSettings() {
        // Despite being a show callback, this hides the notification-bar row entirely.
        llNotificationBar.setVisibility(View.GONE);
    }

    @Override
    public void showAge(String age) {
        tvAge.setText(age);
    }

    @Override
    public void showStepsMedal(int medalSrc) {
        ivStepMedal.setImageResource(medalSrc);
    }

    @Override
    public void showDrinkMedal(int medalSrc) {
        ivDrinkMedal.setImageResource(medalSrc);
    }

    @Override
    public void showDistanceMedal(int medalSrc) {
        ivDistanceMedal.setImageResource(medalSrc);
    }

    @Override
    public void showStepsGoal(String goal) {
        if (tvDailyStepsGoal != null)
            tvDailyStepsGoal.setText(goal);
    }

    @Override
    public void showReminderTime(String timeText) {
        // Only when the view is bound, the time is shown and the step reminder is rescheduled, so
        // each new time takes effect when it is displayed.
        if (tvReminderTime != null) {
            tvReminderTime.setText(timeText);
            StepReminderJob.scheduleStepReminder(getBaseActivity());
        }
    }

    @Override
    public void showRepeatDays(String daysNumber) {
        if (tvRepeatDays != null) {
            tvRepeatDays.setText(daysNumber);
            // Rescheduled here as well, so a change of repeat days also reaches the reminder.
            StepReminderJob.scheduleStepReminder(getBaseActivity());
        }
    }

    @Override
    public void setSensitivity(String content, boolean isRestart) {
        if (tvSensitive != null) {
            tvSensitive.setText(content);
            // When a restart is requested, SensorService is started as a foreground service with
            // action code 4. On newer Android releases, the service must then call startForeground
            // promptly or the system stops it.
            if (isRestart) {
                Intent serviceIntent = new Intent(getBaseActivity(), SensorService.class);
                serviceIntent.putExtra("KEY_ACTION_SERVICE", 4);
                ContextCompat.startForegroundService(getBaseActivity(), serviceIntent);
            }
        }
    }

    @Override
    public void setUnits(String content, boolean isRestart) {
        if (tvMeasureUnits != null) {
            tvMeasureUnits.setText(content);
            // Same path as setSensitivity but with action code 5, so the two requests carry
            // different codes.
            if (isRestart) {
                Intent serviceIntent = new Intent(getBaseActivity(), SensorService.class);
                serviceIntent.putExtra("KEY_ACTION_SERVICE", 5);
                ContextCompat.startForegroundService(getBaseActivity(), serviceIntent);
            }
        }
    }

    @Override
    public void setSensorSwitch(boolean isChecked) {
        // setChecked fires the switch's change listener when the state actually changes, so this
        // also calls presenter.setSensorEnabled with the same value.
        if (swNotificationBar != null)
            swNotificationBar.setChecked(isChecked);
    }

    @OnClick({R.id.iv_edit, R.id.rl_steps_goal, R.id.ll_reminder_report_days, R.id.tv_reminder_time,
            R.id.rl_language, R.id.rl_achievements, R.id.rl_notification_bar, R.id.btn_rate_us,
            R.id.btn_share_app, R.id.btn_more_app, R.id.btn_feedback, R.id.rl_sensitive,
            R.id.rl_measure_unit, R.id.btn_promotion_app})
    void onButtonClick(View view) {
        // A refused click or a missing presenter ignores every button, including those that do not
        // use the presenter.
        if (!checkClickAllowed() || presenter == null)
            return;
        switch (view.getId()) {
            case R.id.tv_reminder_time:
                presenter.showReminderTimePicker();
                break;
            case R.id.ll_reminder_report_days:
                presenter.chooseRepeatDays();
                break;
            case R.id.btn_more_app:
                AppActions.showMoreApps(context);
                break;
            case R.id.btn_feedback:
                AppActions.sendFeedback(context);
                break;
            case R.id.btn_rate_us:
                AppActions.rateApp(context);
                break;
            case R.id.btn_share_app:
                AppActions.shareApp(context);
                break;
            case R.id.iv_edit:
                // The edit, steps-goal and achievements screens are added into the activity's
                // container without hiding this one and put on the back stack, so Back returns
                // here.
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), InitialProfileFragment.newInstance(true), R.id.container, false, true);
                break;
            case R.id.rl_notification_bar:
                // Flipping the switch instead of calling the presenter directly routes the change
                // through onCheckedChanged.
                swNotificationBar.setChecked(!swNotificationBar.isChecked());
                break;
            case R.id.rl_language:
                presenter.showLanguageDialog();
                break;
            case R.id.rl_measure_unit:
                presenter.showUnitsPicker();
                break;
            case R.id.rl_sensitive:
                presenter.chooseSensitivity();
                break;
            case R.id.rl_steps_goal:
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), DailyGoalFragment.newInstance(true), R.id.container, false, true);
                break;
            case R.id.rl_achievements:
                FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), AchievementFragment.newInstance(), R.id.container, false, true);
                break;
            case R.id.btn_promotion_app:
                hidePromotionView();
                break;
        }
    }

    @OnCheckedChanged(R.id.sw_notification_bar)
    void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Without a presenter the switch still flips on screen, but the change is not passed on.
        if (presenter == null)
            return;
        presenter.setSensorEnabled(b);
    }
}

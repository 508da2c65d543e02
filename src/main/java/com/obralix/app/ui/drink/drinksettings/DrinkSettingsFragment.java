/*
 * Settings screen for drink-water reminders. It binds its views in onCreateView, asks the
 * presenter to load settings, and exposes null-guarded setters through which the presenter fills
 * in switches, unit highlight and time and goal texts. Taps go through onClick to presenter
 * actions or flip a switch. Switch changes land in onCheckedChanged, which enables or dims the
 * reminder rows; when reminders are turned on at API 23 and above, it checks the draw-overlays
 * permission through initPresenter and DrinkSettingsPermissionCallback. A refusal unchecks the
 * reminder switch, which re-enters onCheckedChanged.
 */
package com.obralix.app.ui.drink.drinksettings;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.PermissionUtils;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import pual.pedometer.caloriecounter.R;

public class DrinkSettingsFragment extends BaseFragment<DrinkSettingsPresenter2>
        implements DrinkSettingsView {

    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null on unbind, which is why
     * the setters below check for null.
     */
    @BindView(R.id.tv_unit_fl)
    TextView tvUnitFl;
    @BindView(R.id.tv_unit_ml)
    TextView tvUnitMl;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_repeat_time)
    TextView tvRepeatTime;
    @BindView(R.id.tv_daily_drink_goal)
    TextView tvDailyDrinkGoal;
    @BindView(R.id.tv_unit_water)
    TextView tvUnitWater;
    @BindView(R.id.sw_drink_water)
    SwitchCompat swDrinkWater;
    @BindView(R.id.sw_reminder_sound)
    SwitchCompat swReminderSound;
    @BindView(R.id.rl_reminder_time)
    RelativeLayout rlReminderTime;
    @BindView(R.id.rl_repeat_time)
    RelativeLayout rlRepeatTime;
    @BindView(R.id.rl_remind_sound)
    RelativeLayout rlRemindSound;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Decides in onClick whether leaving through the back button hands KEY_RELOAD_RECORD to
     * EventBus.
     */
    private boolean dataChanged = false;

    public static DrinkSettingsFragment newInstance() {
        return new DrinkSettingsFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Built with the fragment's context; onCreateView calls loadSettings only when the
        // presenter is non-null.
        return new DrinkSettingsPresenter2<>(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding clears the view fields and listeners, so late presenter calls reach the
            // null checks instead of a discarded view.
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drink_settings, container, false);
        // Binding must come before loadSettings because the presenter writes into these views
        // through the setters.
        unbinder = ButterKnife.bind(this, rootView);
        if (presenter != null) {
            presenter.loadSettings();
        }
        tvTitle.setSelected(true);
        return rootView;
    }

    @Override
    public void setDrinkWaterChecked(boolean checked) {
        if (swDrinkWater != null) {
            swDrinkWater.setChecked(checked);
        }
    }

    @Override
    public void setReminderSoundChecked(boolean checked) {
        if (swReminderSound != null) {
            swReminderSound.setChecked(checked);
        }
    }

    @Override
    public void setUnitActive(boolean activeMl) {
        // Exactly one unit label gets the active background: the ml label when activeMl is true,
        // the fl label otherwise.
        if (activeMl) {
            tvUnitMl.setBackgroundResource(R.drawable.bg_unit_active);
            tvUnitFl.setBackgroundResource(R.drawable.bg_unit);
        } else {
            tvUnitFl.setBackgroundResource(R.drawable.bg_unit_active);
            tvUnitMl.setBackgroundResource(R.drawable.bg_unit);
        }
    }

    @Override
    public void setUnitWaterText(String unitText) {
        if (tvUnitWater != null) {
            tvUnitWater.setText(unitText);
        }
    }

    @Override
    public void setStartTime(String time) {
        if (tvStartTime != null) {
            tvStartTime.setText(time);
        }
    }

    @Override
    public void setRepeatTime(String time) {
        if (tvRepeatTime != null) {
            tvRepeatTime.setText(time);
        }
    }

    @Override
    public void setDailyGoal(String goalText) {
        if (tvDailyDrinkGoal != null) {
            tvDailyDrinkGoal.setText(String.valueOf(goalText));
        }
    }

    @Override
    public void setEndTime(String time) {
        if (tvEndTime != null) {
            tvEndTime.setText(time);
        }
    }

    @OnCheckedChanged({R.id.sw_drink_water, R.id.sw_reminder_sound})
    public void onCheckedChanged(SwitchCompat view) {
        // Both switches route here, including setChecked calls from code such as
        // setDrinkWaterChecked and the row clicks, since the listener fires on any change of
        // state.
        boolean isChecked = view.isChecked();

        // The sound switch only updates the presenter and leaves the row states alone.
        if (view.getId() == R.id.sw_reminder_sound) {
            presenter.setNotificationEnabled(isChecked);
            return;
        }

        // The master switch enables or disables all reminder controls together.
        tvStartTime.setEnabled(isChecked);
        tvEndTime.setEnabled(isChecked);
        tvRepeatTime.setEnabled(isChecked);
        swReminderSound.setEnabled(isChecked);
        rlReminderTime.setEnabled(isChecked);
        rlRemindSound.setEnabled(isChecked);
        rlRepeatTime.setEnabled(isChecked);

        if (isChecked) {
            // At API 23 and above initPresenter sets the opacity after the overlay check; below
            // that the rows are shown fully at once.
            initPresenter();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                rlReminderTime.setAlpha(1);
                rlRemindSound.setAlpha(1);
                rlRepeatTime.setAlpha(1);
            }
        } else {
            // Turning reminders off dims the three rows to half opacity.
            rlReminderTime.setAlpha(0.5f);
            rlRemindSound.setAlpha(0.5f);
            rlRepeatTime.setAlpha(0.5f);
        }
        // Vibration follows the master switch, both on and off.
        presenter.setVibrationEnabled(isChecked);
    }

    @OnClick({R.id.tv_unit_fl, R.id.tv_unit_ml, R.id.rl_reminder_time, R.id.rl_repeat_time, R.id.rl_drink_goal,
            R.id.rl_reminder_drink_water, R.id.rl_remind_sound, R.id.iv_back})
    public void onClick(View view) {
        // The click is dropped when there is no presenter or checkClickAllowed refuses it.
        if (presenter == null || !checkClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_unit_ml:
                // Unit codes passed to the presenter are 0 for ml and 1 for fl oz.
                presenter.onUnitChanged(0);
                break;
            case R.id.tv_unit_fl:
                presenter.onUnitChanged(1);
                break;
            case R.id.rl_drink_goal:
                presenter.showGoalPicker();
                break;
            case R.id.rl_reminder_time:
                presenter.showTimePicker();
                break;
            case R.id.rl_repeat_time:
                presenter.showIntervalPicker();
                break;
            case R.id.rl_reminder_drink_water:
                // Row taps flip the switch, which triggers onCheckedChanged just as touching the
                // switch does.
                swDrinkWater.setChecked(!swDrinkWater.isChecked());
                break;
            case R.id.rl_remind_sound:
                swReminderSound.setChecked(!swReminderSound.isChecked());
                break;
            case R.id.iv_back:
                // KEY_RELOAD_RECORD is handed to EventBus only when an activity is attached, after
                // onBackPressed has been called.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                    if (dataChanged) {
                        EventBus.getDefault().post("KEY_RELOAD_RECORD");
                    }
                }
                break;
        }
    }

    /**
     * Acts only at API 23 and above. With overlay permission the rows are restored right away.
     * Otherwise a confirm dialog either requests the permission, with the outcome handled by
     * DrinkSettingsPermissionCallback, or, on refusal, unchecks the reminder switch and dims the
     * rows.
     */
    private void initPresenter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                rlReminderTime.setAlpha(1);
                rlRemindSound.setAlpha(1);
                rlRepeatTime.setAlpha(1);
            } else {
                DialogHelper.showConfirmDialog(getBaseActivity(),
                        R.string.title_permission_step,
                        R.string.confirm_permission_step,
                        isSure -> {
                            if (isSure) {
                                PermissionUtils
                                        .requestDrawOverlays(new DrinkSettingsPermissionCallback(DrinkSettingsFragment.this));
                            } else {
                                // Unchecking re-enters onCheckedChanged with false, which also
                                // disables the rows and vibration.
                                swDrinkWater.setChecked(false);
                                rlReminderTime.setAlpha(0.5f);
                                rlRemindSound.setAlpha(0.5f);
                                rlRepeatTime.setAlpha(0.5f);
                            }
                        });
            }
        }
    }

    /**
     * Single-method callback that hands back a value as a string.
     */
    public interface ValueCallback {
        void onValueSet(String value);
    }
}

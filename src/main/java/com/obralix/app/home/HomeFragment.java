/*
 * Drives the home screen of a step counter. It binds the layout, asks the presenter for data,
 * renders the values handed to the HomeView methods, and sends numbered actions to SensorService
 * as foreground-service intents. Step count, step target and unit system are kept in fields, so
 * step updates, target changes and EventBus events all recompute the goal bar, the circular
 * progress and the steps-left text from the same numbers. The paused flag is shared by the pause
 * buttons, the presenter's setPaused callback and onPause, which hands it back to the presenter. A
 * floating menu expands over a dimmed overlay to offer pause, reset and turn-off.
 */
package com.obralix.app.home;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.dinuscxj.progressbar.CircleProgressBar;
import app.util.CollectionUtils;

import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.StepEventBus;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.AutoStartHelper;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.reminder.DrinkReminderJob;
import com.obralix.app.reminder.StepReminderJob;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.ui.completion.adapter.DrinkWaterCompletionAdapter;
import com.obralix.app.ui.completion.adapter.StepCompletionAdapter;
import com.obralix.app.service.SensorService;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.custom.views.WaveView;
import com.obralix.app.ui.drink.drinkreport.DrinkReportFragment;
import com.obralix.app.ui.instroduction.InstroductionFragment;
import com.obralix.app.ui.main.MainActivity;
import com.obralix.app.ui.profile.achievements.AchievementFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pual.pedometer.caloriecounter.R;

public class HomeFragment extends BaseFragment<HomePresenter>
													implements HomeView, View.OnClickListener {
	/**
	 * Unit passed to the latest showStep call, where 0 shows kilometres and any other value shows
	 * miles; it stays 0 until showStep first runs.
	 */
	private int unitSystem;
	/**
	 * Today's count from the latest showStep; together with stepTarget it feeds every progress and
	 * steps-left calculation.
	 */
	private int stepCount = 0;
	/**
	 * Target from setStepTarget or a type 2 event; a value of 0 or less turns every progress value
	 * into 0.
	 */
	private int stepTarget;
	private LinearLayout homeContainer;
	private ImageView fab;
	private ConstraintLayout pauseFabLayout;
	private ConstraintLayout resetFabLayout;
	private ConstraintLayout turnOffFabLayout;
	/**
	 * True while the three menu items are shown; clicks on the fab and on the overlay read it to
	 * choose between expanding and collapsing.
	 */
	private boolean fabExpanded = false;
	private TextView stepText;
	private TextView distanceText;
	private TextView caloriesText;
	private TextView minuteText;
	private LinearLayout rateLayout;
	/**
	 * Whether counting is paused, as set by the pause buttons or by the presenter; onPause passes
	 * it back to the presenter and sendPauseAction sends it to the service.
	 */
	private boolean paused;
	private TextView dayText;
	private ConstraintLayout stepCompletionLayout;
	private ConstraintLayout drinkCompletionLayout;
	private ConstraintLayout infoWalkLayout;
	private RecyclerView stepList;
	private RecyclerView drinkList;
	private StepCompletionAdapter stepAdapter;
	private DrinkWaterCompletionAdapter drinkAdapter;
	private AutofitTextView stepsText;
	private TextView stepLeftText;
	private TextView hourText;
	private TextView todayStepText;
	private LinearLayout targetContainer;
	private ValueAnimator progressAnimator;
	private ProgressBar goalProgress;
	private ImageView stepCompletionIcon;
	private CircleProgressBar circleProgress;
	private ImageView infoIcon;
	private ImageView pauseIcon;
	private TextView pauseText;
	private WaveView waveView;
	private ImageView autoStartIcon;
	/**
	 * Set once the auto-start hint has been shown; from then on checkSensorService skips its whole
	 * body, including the service start.
	 */
	private boolean autoStartShown = false;
	private TextView distanceUnitText;
	private ImageView pauseButtonIcon;
	private TextView hourUnitText;

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	/**
	 * Must run before setupViews and before any progress update. It fixes the circle's maximum at
	 * 100, so every circular progress value below is a percentage.
	 */
	private void bindViews(final View view) {
		waveView = view.findViewById(R.id.ripple_bg);
		circleProgress = view.findViewById(R.id.line_progress);
		circleProgress.setMax(100);
		fab = view.findViewById(R.id.fab);
		pauseFabLayout = view.findViewById(R.id.llm_fab_pause);
		resetFabLayout = view.findViewById(R.id.llm_fab_reset);
		turnOffFabLayout = view.findViewById(R.id.llm_fab_turn_off);
		homeContainer = view.findViewById(R.id.container_home);
		stepText = view.findViewById(R.id.tv_step_home);
		distanceText = view.findViewById(R.id.tv_distance_notification);
		caloriesText = view.findViewById(R.id.tv_calories_notification);
		minuteText = view.findViewById(R.id.tv_time_minute);
		rateLayout = view.findViewById(R.id.ll_rate);
		dayText = view.findViewById(R.id.tv_day);
		goalProgress = view.findViewById(R.id.progressGoal);
		stepLeftText = view.findViewById(R.id.tv_stepleft_value);
		stepList = view.findViewById(R.id.rcvStepCompletion);
		drinkList = view.findViewById(R.id.rcvDinkCompletion);
		stepsText = view.findViewById(R.id.tv_steps);
		todayStepText = view.findViewById(R.id.tv_today_step);
		targetContainer = view.findViewById(R.id.container_target);
		pauseIcon = view.findViewById(R.id.iv_pause_home);
		pauseButtonIcon = view.findViewById(R.id.ivPause);
		infoWalkLayout = view.findViewById(R.id.contrain_info_walk);
		stepCompletionLayout = view.findViewById(R.id.contrain_step_completion);
		drinkCompletionLayout = view.findViewById(R.id.contrain_drink_completion);
		infoIcon = view.findViewById(R.id.iv_info);
		stepCompletionIcon = view.findViewById(R.id.iv_step_completion);
		pauseText = view.findViewById(R.id.tv_pause);
		distanceUnitText = view.findViewById(R.id.unit_distance);
		hourUnitText = view.findViewById(R.id.tv_unit_hour);
		hourText = view.findViewById(R.id.tv_time_hour);
		autoStartIcon = view.findViewById(R.id.iv_auto_start_manager);
	}

	/**
	 * The listener ignores the animated 0 to 100 value and sets the same precomputed target on
	 * every frame; setStepTarget starts and cancels this animator at once.
	 */
	private void setupProgressAnimator(int target) {
		progressAnimator = ValueAnimator.ofInt(0, 100);
		progressAnimator.addUpdateListener(valueAnimator -> circleProgress.setProgress(target));
		progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
		progressAnimator.setDuration(500);
	}

	// Shows the auto-start hint when available and makes sure the step service is running.
	private void checkSensorService() {
		// Returns early when the fragment has no activity, since every later step needs one.
		if (getBaseActivity() == null) {
			return;
		}
		// The whole check runs only while the hint has not been shown, the icon is not already
		// visible and no profile setup is pending.
		if (!autoStartShown && autoStartIcon.getVisibility() != View.VISIBLE && !AppPreferences.isNeedSettingProfile(getBaseActivity())) {
			// The hint appears only when the app is not switched off and the device offers an
			// auto-start setting.
			if (!AppPreferences.isOffApp(getBaseActivity()) && AutoStartHelper.isAutoStartAvailable(getBaseActivity())) {
				autoStartShown = true;
				autoStartIcon.setVisibility(View.VISIBLE);
			} else {
				autoStartShown = false;
				autoStartIcon.setVisibility(View.GONE);
			}
			// When both the launching intent and the preference ask for a language change, the
			// service is started with action 6 and the CHANGE_LANGUAGE extra even if it is already
			// running. Otherwise it is started only when it is not yet running.
			if (getBaseActivity().getIntent() != null && getBaseActivity().getIntent().hasExtra("CHANGE_LANGUAGE") && AppPreferences.isChangeLanguage(getBaseActivity())) {
				Intent serviceIntent = new Intent(getBaseActivity(), SensorService.class);
				serviceIntent.putExtra("KEY_ACTION_SERVICE", 6);
				serviceIntent.putExtra("CHANGE_LANGUAGE", "CHANGE_LANGUAGE");
				ContextCompat.startForegroundService(getBaseActivity(), serviceIntent);
			} else if (!CollectionUtils.isServiceRunning(getBaseActivity(), SensorService.class)) {
				Intent serviceIntent = new Intent(getBaseActivity(), SensorService.class);
				serviceIntent.putExtra("KEY_ACTION_SERVICE", 6);
				// The extra is still forwarded when only the intent, not the preference, asks for
				// a language change.
				if (getBaseActivity().getIntent() != null && getBaseActivity().getIntent().hasExtra("CHANGE_LANGUAGE")) {
					serviceIntent.putExtra("CHANGE_LANGUAGE", "CHANGE_LANGUAGE");
				}
				ContextCompat.startForegroundService(getBaseActivity(), serviceIntent);
			}
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return new StepCompletionPresenterImpl<>(getBaseActivity());
	}

	/**
	 * Undoes expandFab: slides the three items back to zero offset, hides them and the overlay,
	 * and clears the overlay's dark background.
	 */
	private void collapseFab() {
		fabExpanded = false;
		fab.setRotation(0);
		pauseFabLayout.animate().translationY(0);
		resetFabLayout.animate().translationY(0);
		turnOffFabLayout.animate().translationY(0);
		pauseFabLayout.setVisibility(View.INVISIBLE);
		resetFabLayout.setVisibility(View.INVISIBLE);
		turnOffFabLayout.setVisibility(View.INVISIBLE);
		homeContainer.setVisibility(View.INVISIBLE);
		homeContainer.setBackgroundResource(R.color.transfer);
	}

	/**
	 * Needs the adapters from onCreate and the views from bindViews. Both lists lay out their
	 * items in rows of seven, and the date header is formatted with the primary locale of the
	 * resources.
	 */
	private void setupViews() {
		stepList.setLayoutManager(new GridLayoutManager(getBaseActivity(), 7));
		stepList.setAdapter(stepAdapter);
		drinkList.setLayoutManager(new GridLayoutManager(getBaseActivity(), 7));
		drinkList.setAdapter(drinkAdapter);
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.fullDatePattern, LocaleUtils.getPrimaryLocale(getResources()));
		String currentDateTimeString = sdf.format(Calendar.getInstance().getTime());
		dayText.setText(currentDateTimeString);
		presenter.loadToday();
		waveView.startWave();
		fab.setOnClickListener(this);
		homeContainer.setOnClickListener(this);
		pauseFabLayout.setOnClickListener(this);
		resetFabLayout.setOnClickListener(this);
		turnOffFabLayout.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		infoWalkLayout.setOnClickListener(this);
		stepCompletionLayout.setOnClickListener(this);
		drinkCompletionLayout.setOnClickListener(this);
		infoIcon.setOnClickListener(this);
		pauseIcon.setOnClickListener(this);
		autoStartIcon.setOnClickListener(this);

	}

	/**
	 * Stacks the menu items below the fab at offsets of 45, 90 and 135 dimension units, and shows
	 * a dark overlay whose clicks collapse the menu again.
	 */
	private void expandFab() {
		fabExpanded = true;
		fab.setRotation(180);
		pauseFabLayout.animate().translationY(getResources().getDimension(R.dimen.standard_45));
		resetFabLayout.animate().translationY(getResources().getDimension(R.dimen.standard_90));
		turnOffFabLayout.animate().translationY(getResources().getDimension(R.dimen.standard_135));
		pauseFabLayout.setVisibility(View.VISIBLE);
		resetFabLayout.setVisibility(View.VISIBLE);
		turnOffFabLayout.setVisibility(View.VISIBLE);
		homeContainer.setVisibility(View.VISIBLE);
		homeContainer.setBackgroundResource(R.color.black_alpha_80);
	}

	/**
	 * Action 1 carries the current paused flag, so callers must update paused before calling this.
	 */
	private void sendPauseAction() {
		Intent stepService = new Intent(getBaseActivity(), SensorService.class);
		stepService.putExtra("KEY_ACTION_SERVICE", 1);
		stepService.putExtra("KEY_PAUSE_COUNT", paused);
		ContextCompat.startForegroundService(getBaseActivity(), stepService);
	}

	/**
	 * Ends the EventBus subscription made in onCreate, so onEvent no longer reaches the views
	 * released here.
	 */
	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * Hands the latest paused flag to the presenter each time the fragment leaves the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		presenter.setPaused(paused);
	}

	/**
	 * Binding comes before setup and before all presenter calls, because those touch the views.
	 * loadSteps and loadStepHistory run half a second later on this thread's looper, after
	 * checkSensorService has already run synchronously.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		bindViews(view);
		setupViews();

		presenter.loadDrinkHistory();
		presenter.startSensorUpdates();
		new Handler().postDelayed(() -> {
			presenter.loadSteps();
			presenter.loadStepHistory();
		}, 500);
		checkSensorService();
		return view;
	}

	/**
	 * Matches the UI state the pause button produces: while paused the wave stops, the count,
	 * target and today label are hidden, and the play icon shows. Unlike the click handler, it
	 * sends nothing to the service.
	 */
	@Override
	public void setPaused(final boolean isPaused) {
		paused = isPaused;
		pauseIcon.setImageResource(isPaused ? R.drawable.ic_play : R.drawable.ic_pause_home);
		if (isPaused) {
			waveView.stopWave();
		} else {
			waveView.startWave();
		}
		pauseText.setText(getString(isPaused ? R.string.resume : R.string.pause));
		stepText.setVisibility(isPaused ? View.INVISIBLE : View.VISIBLE);
		targetContainer.setVisibility(isPaused ? View.INVISIBLE : View.VISIBLE);
		todayStepText.setVisibility(isPaused ? View.INVISIBLE : View.VISIBLE);
		pauseIcon.setVisibility(isPaused ? View.VISIBLE : View.INVISIBLE);
		pauseButtonIcon.setImageResource(isPaused ? R.drawable.ic_play_png : R.drawable.ic_pause_home);
	}

	/**
	 * Runs before onCreateView, so the adapters exist when setupViews attaches them. Registering
	 * here lets onEvent receive StepEventBus posts on the main thread.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stepAdapter = new StepCompletionAdapter(getBaseActivity());
		drinkAdapter = new DrinkWaterCompletionAdapter(getBaseActivity());
		EventBus.getDefault().register(this);

	}

	/**
	 * Writes to the same text view that a type 2 event fills with the step target.
	 */
	@Override
	public void showSteps(int steps) {
		stepsText.setText(steps + " " + getString(R.string.txt_steps));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The fab toggles the menu by reading fabExpanded.
			case R.id.fab:
				if (!fabExpanded) {
					expandFab();
				} else {
					collapseFab();
				}
				break;
			case R.id.container_home:
				if (fabExpanded) {
					collapseFab();
				}
				break;
			// Flips the flag first so the presenter, the UI and the intent from sendPauseAction
			// all see the new state, then closes the menu.
			case R.id.llm_fab_pause:
				paused = !paused;
				presenter.setPaused(paused);
				if (paused) {
					waveView.stopWave();
				} else {
					waveView.startWave();
				}
				pauseText.setText(paused ? getString(R.string.resume) : getString(R.string.pause));
				stepText.setVisibility(paused ? View.INVISIBLE : View.VISIBLE);
				targetContainer.setVisibility(paused ? View.INVISIBLE : View.VISIBLE);
				todayStepText.setVisibility(paused ? View.INVISIBLE : View.VISIBLE);
				pauseIcon.setVisibility(paused ? View.VISIBLE : View.GONE);
				pauseButtonIcon.setImageResource(paused ? R.drawable.ic_play_png : R.drawable.ic_pause_home);
				pauseIcon.setImageResource(paused ? R.drawable.ic_play : R.drawable.ic_pause_home);
				collapseFab();
				sendPauseAction();
				break;
			// The reset intent (action 2) is sent only after the user confirms; cancelling leaves
			// the menu open.
			case R.id.llm_fab_reset:
				DialogHelper.showConfirmDialog(getBaseActivity(), R.string.reset_step, R.string.confirm_reset_step, confirm -> {
					if (confirm) {
						Intent stepService = new Intent(getBaseActivity(), SensorService.class);
						stepService.putExtra("KEY_ACTION_SERVICE", 2);
						ContextCompat.startForegroundService(getBaseActivity(), stepService);
						collapseFab();
					}

				});

				break;
			// On confirm, stops the service with action 8, cancels both reminder jobs and finishes
			// the host activity.
			case R.id.llm_fab_turn_off:
				DialogHelper.showConfirmDialog(getBaseActivity(), R.string.title_turn_off, R.string.confirm_turn_off, confirm -> {
					if (confirm) {
						collapseFab();
						Intent stepService = new Intent(getBaseActivity(), SensorService.class);
						stepService.putExtra("KEY_ACTION_SERVICE", 8);
						ContextCompat.startForegroundService(getBaseActivity(), stepService);
						StepReminderJob.cancelStepReminder();
						DrinkReminderJob.cancelDrinkReminder();
						getBaseActivity().finish();
					}

				});
				break;
			// Tries the store app through the market scheme first; if no activity handles that,
			// the ActivityNotFoundException leads to the web page for the same package.
			case R.id.ll_rate:
				final String appPackageName = getBaseActivity().getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				break;
			case R.id.contrain_info_walk:
				FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), AchievementFragment.newInstance(), R.id.container, false, true);
				break;
			case R.id.iv_info:
				FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), InstroductionFragment.newInstance(), R.id.container, false, true);
				break;
			// The posted Integer 3 is not a StepEventBus, so this fragment's onEvent does not
			// receive it; only subscribers for that type do. The host activity is then cast to
			// MainActivity to switch to the first report tab.
			case R.id.contrain_step_completion:
				if (getActivity() != null) {
					EventBus.getDefault().post(3);
					((MainActivity) getActivity()).showReportTab(0);
				}
				break;
			case R.id.contrain_drink_completion:

				FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), DrinkReportFragment.newInstance(), R.id.container, false, true);
				break;
			// Always resumes, whatever the flag was, and sends the resume to the service. Unlike
			// the menu button, it leaves the menu as it is.
			case R.id.iv_pause_home:
				paused = false;
				presenter.setPaused(paused);
				pauseIcon.setVisibility(View.GONE);
				waveView.startWave();
				pauseText.setText(getString(R.string.pause));
				stepText.setVisibility(View.VISIBLE);
				targetContainer.setVisibility(View.VISIBLE);
				todayStepText.setVisibility(View.VISIBLE);
				pauseButtonIcon.setImageResource(R.drawable.ic_pause_home);
				sendPauseAction();
				break;
			// Hides the hint icon when the dialog reports a button click.
			case R.id.iv_auto_start_manager:
				AutoStartHelper.showAutoStartDialog(requireContext(), (dialog, which) -> autoStartIcon.setVisibility(View.GONE));
				break;
		}
	}

	/**
	 * Dispatches on the event type: 1 carries a fresh step record, 2 carries a new step target in
	 * getValue, and 3 asks for a reload of history and steps.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final StepEventBus event) {
		if (event.getType() == 1) {
			// Only count and day go into the new Step, so calories and distance come from
			// updateCaloriesAndDistance. The record is then shown with the unit from the last
			// showStep call.
			Step step = new Step();
			step.setCountStep(event.getStep().getCountStep());
			step.setDay(event.getStep().getDay());
			AppDialogHelper.updateCaloriesAndDistance(getBaseActivity(), step);
			showStep(step, unitSystem);
			presenter.loadSteps();

		} else if (event.getType() == 2) {
			// The service check is skipped while paused, but sensor updates are restarted either
			// way.
			if (!paused) {
				checkSensorService();
			}
			presenter.startSensorUpdates();
			stepTarget = event.getValue();
			// Uses the same integer arithmetic as setStepTarget: 2500 steps against a 10000 target
			// gives 25 on a bar of maximum 100, and a target of 0 gives 0 instead of dividing by
			// zero.
			goalProgress.setProgress(stepTarget > 0 ? stepCount * goalProgress.getMax() / stepTarget : 0);
			// Steps left never go below zero: 12000 steps against a 10000 target shows 0.
			stepLeftText.setText((stepTarget - stepCount > 0) ? String.valueOf(stepTarget - stepCount) : "0");
			circleProgress.setProgress((stepTarget > 0) ? stepCount * circleProgress.getMax() / stepTarget : 0);
			stepsText.setText(stepTarget + " " + getString(R.string.txt_steps));
			StepReminderJob.scheduleStepReminder(getBaseActivity());
			// The overlay-permission check exists only from API 23. The dialog is offered while
			// the permission is missing, the drink reminder is set up, and fewer than three
			// requests have been counted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!PermissionUtils.isGrantedDrawOverlays() && AppPreferences.isInitReminderDrinkWater(getBaseActivity())
					&& AppPreferences.getCountShowDialogRequestPermission(getBaseActivity()) < 3) {
					DialogHelper.showOverlayPermissionDialog(getBaseActivity(), true);
				}
			}
		} else if (event.getType() == 3) {
			presenter.loadStepHistory();
			presenter.loadSteps();
		}
	}

	/**
	 * Stores the unit even when model is null or the fragment is detached; the rest runs only when
	 * both the model and the activity are present.
	 */
	@Override
	public void showStep(Step model, int unitType) {
		unitSystem = unitType;
		if (model != null && getActivity() != null) {
			if (model.getDay() != null) {
				// Passes the record's day to the presenter before the record is shown.
				presenter.processCommand(model.getDay());
			}
			stepText.setText(String.valueOf(model.getCountStep()));
			distanceText.setText(String.valueOf(AppDialogHelper.roundFloat(model.getDistance(), 1)));
			caloriesText.setText(String.valueOf(AppDialogHelper.roundFloat(model.getCalories(), 1)));
			// Distance defaults to kilometres; any non-zero unit overwrites the label and the
			// value with miles, rounded to one decimal.
			distanceUnitText.setText(getString(R.string.unit_km));
			if (unitType != 0) {
				distanceUnitText.setText(getString(R.string.unit_mi));
				distanceText.setText(String.valueOf(AppDialogHelper.roundFloat(AppDialogHelper.kmToMiles(model.getDistance()), 1)));
			}
			// The count stored here is what later target changes and type 2 events use to compute
			// progress.
			stepCount = model.getCountStep();
			presenter.updateSteps();
			presenter.loadStepHistory();
		}
	}

	/**
	 * Replaces the drink adapter's items and redraws the whole grid; showStepHistory does the same
	 * for steps.
	 */
	@Override
	public void showDrinkHistory(final List<DrinkWater> drinkWaters) {
		drinkAdapter.setItems(drinkWaters);
		drinkAdapter.notifyDataSetChanged();
	}

	@Override
	public void showStepHistory(final List<Step> steps) {
		stepAdapter.setItems(steps);
		stepAdapter.notifyDataSetChanged();
	}

	/**
	 * Hides the hour figure and its unit when hour is 0, so 0 hours and 45 minutes shows only 45.
	 */
	@Override
	public void showTime(int hour, int minute) {
		if (hour > 0) {
			hourText.setText(String.valueOf(hour));
			hourText.setVisibility(View.VISIBLE);
			hourUnitText.setVisibility(View.VISIBLE);
		} else {
			hourText.setVisibility(View.GONE);
			hourUnitText.setVisibility(View.GONE);
		}
		minuteText.setText(String.valueOf(minute));
	}

	/**
	 * Recomputes the bar, the steps left and the icon from stepCount; for example, 2500 of 10000
	 * gives 25 on the circle. The completion icon turns active once the count reaches the target.
	 */
	@Override
	public void setStepTarget(int target) {
		stepTarget = target;
		goalProgress.setProgress(stepTarget > 0 ? stepCount * goalProgress.getMax() / stepTarget : 0);
		stepLeftText.setText((stepTarget - stepCount > 0) ? String.valueOf(stepTarget - stepCount) : "0");
		int progress = (stepTarget > 0) ? stepCount * circleProgress.getMax() / stepTarget : 0;
		setupProgressAnimator(progress);
		stepCompletionIcon.setImageResource((stepTarget - stepCount > 0) ? R.drawable.ic_achivement_inactive : R.drawable.ic_achivement);
		// The animator is cancelled right after it starts, so its infinite repeat never keeps
		// running.
		progressAnimator.start();
		progressAnimator.cancel();
	}
}

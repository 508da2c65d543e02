/*
 * Shows today's water intake against the daily goal on a gauge, lists today's drinks and adds a
 * drink of the selected cup size on tap. It acts as the view for DrinkPresenterImpl: it asks the
 * presenter to load data, and the presenter answers through the show methods, which fill the
 * shared fields cupIndex, amountText, currentAmount and dailyGoal. String events on EventBus from
 * other screens trigger reloads, and the cup picker calls back through onCupChanged. EventBus
 * registration in onCreateView is matched by unregistration in onDestroyView.
 */
package com.obralix.app.ui.drink;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.ui.drink.adapter.DrinkWaterAdapter;
import com.obralix.app.ui.drink.drinkreport.DrinkReportFragment;
import com.obralix.app.ui.drink.drinksettings.DrinkSettingsFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.pawelkleczkowski.customgauge.CustomGauge;

import pual.pedometer.caloriecounter.R;

public class DrinkFragment extends BaseFragment<DrinkPresenterImpl> implements DrinkView, ChooseCupDialogFragment.CupDialogListener {
	@BindView(R.id.gauge1)
	CustomGauge progressBar;
	@BindView(R.id.rcv_drink_water)
	RecyclerView mRcvDrinkWater;
	@BindView(R.id.contraint_add_drink)
	ConstraintLayout constrainAddDrink;
	@BindView(R.id.tv_amount_drink)
	TextView tvAmountDrink;
	@BindView(R.id.tv_current_water)
	TextView tvCurrentWater;
	@BindView(R.id.iv_drink_add)
	ImageView ivDrinkAdd;
	@BindView(R.id.tv_unit)
	TextView tvUnit;
	
	/**
	 * Holds the view bindings so onDestroyView can clear them.
	 */
	private Unbinder unbinder;
	private DrinkWaterAdapter drinkWaterAdapter;
	/**
	 * Backing list shared with drinkWaterAdapter; showDrinkHistory refills it in place rather than
	 * replacing it, so the adapter keeps the same reference.
	 */
	private List<DrinkWater> drinkWaters;
	/**
	 * Cup amount in millilitres as text, set by showSelectedAmount and parsed by addDrink
	 * whichever unit is on screen.
	 */
	private String amountText;
	/**
	 * Most recent EventBus event; showDrinkHistory reads it to decide whether to redraw the gauge.
	 */
	private String lastEventName;
	private float dailyGoal;
	private float currentAmount;
	private int cupIndex;
	
	/**
	 * Needs mRcvDrinkWater bound, so it must run after ButterKnife.bind.
	 */
	private void initPresenter() {
		mRcvDrinkWater.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
		drinkWaters = new ArrayList<>();
		drinkWaterAdapter = new DrinkWaterAdapter(drinkWaters, context);
		mRcvDrinkWater.addItemDecoration(new SpaceItemDecoration(10));
		mRcvDrinkWater.setAdapter(drinkWaterAdapter);
	}
	
	public static DrinkFragment newInstance() {
		return new DrinkFragment();
	}
	
	/**
	 * Scales intake to the gauge range and caps it at the end value once the goal is passed; a
	 * goal of zero or less gives 0. Example with an end value of 100: 750 of 2000 gives 75000 /
	 * 2000 = 37.5, truncated to 37. Both point colours turn green once the value is above zero and
	 * stay white otherwise.
	 */
	private void updateGauge() {
		progressBar.setValue(currentAmount > dailyGoal ?
				             progressBar.getEndValue() :
				             dailyGoal > 0 ?
				             (int) ((currentAmount * progressBar.getEndValue()) / dailyGoal) : 0);
		progressBar.setPointStartColor(progressBar.getValue() > 0 ?
				                               ContextCompat.getColor(getBaseActivity(), R.color.green_dark) :
				                               ContextCompat.getColor(getBaseActivity(), R.color.white));
		progressBar.setPointEndColor(progressBar.getValue() > 0 ?
				                             ContextCompat.getColor(getBaseActivity(), R.color.green_dark) :
				                             ContextCompat.getColor(getBaseActivity(), R.color.white));
	}
	
	@Override
	public void onDestroyView() {
		if (unbinder != null) {
			unbinder.unbind();
		}
		EventBus.getDefault()
				.unregister(this);
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_drink, container, false);
		// Binding comes first because initPresenter and the presenter callbacks touch the bound
		// views.
		unbinder = ButterKnife.bind(this, view);
		EventBus.getDefault()
				.register(this);
		initPresenter();
		// The cup selection is loaded before anything can add a drink, because addDrink relies on
		// amountText and cupIndex being set by showSelectedAmount.
		presenter.loadCupSelection();
		presenter.loadCurrentWater();
		presenter.loadDrinkHistory();
		return view;
	}
	
	@OnClick(R.id.contraint_add_drink)
	void addDrink() {
		// Skips the tap when checkClickAllowed returns false.
		if (!checkClickAllowed()) {
			return;
		}
		DrinkWater drinkWater = new DrinkWater();
		drinkWater.setTimeDrink(Calendar.getInstance()
				                        .getTimeInMillis());
		drinkWater.setDate(DateUtils.formatIsoDate(Calendar.getInstance()));
		drinkWater.setCup(cupIndex);
		// The amount comes from the millilitre array, so a drink is stored in millilitres even
		// when the screen shows fluid ounces.
		drinkWater.setAmountOfWaterDrink(Integer.parseInt(amountText));
		presenter.saveDrink(drinkWater);
		// Current water is reloaded after the save so the totals include the new drink.
		presenter.loadCurrentWater();
		presenter.loadDrinkHistory();
		mRcvDrinkWater.setVisibility(View.VISIBLE);
	}
	
	@SuppressLint({ "Recycle", "SetTextI18n" })
	@Override
	public void showSelectedAmount(int cupIndex, boolean isMl) {
		if (isMl) {
			tvAmountDrink.setText(getResources().getStringArray(R.array.array_list_water)[cupIndex] + getString(R.string.unit_ml));
		}
		else {
			tvAmountDrink.setText(AppDialogHelper.roundFloat(Float.parseFloat(getResources().getStringArray(R.array.array_list_water_fl)[cupIndex]), 1)
					                      + getString(R.string.unit_fl));
		}
		amountText = getResources().getStringArray(R.array.array_list_water)[cupIndex];
		TypedArray cupIcons = getResources().obtainTypedArray(R.array.array_cup_add);
		ivDrinkAdd.setImageResource(cupIcons.getResourceId(cupIndex, -1));
		// The TypedArray is recycled once the icon id has been read.
		cupIcons.recycle();
		this.cupIndex = cupIndex;
	}
	
	@OnClick(R.id.iv_change_drink)
	void changeDrinkWater() {
		ChooseCupDialogFragment chooseCupDialogFragment = new ChooseCupDialogFragment();
		chooseCupDialogFragment.setCupListener(this);
		FragmentUtils.add(getBaseActivity()
				                  .getSupportFragmentManager(), chooseCupDialogFragment, R.id.container, false, true);
	}
	
	@Override
	public void showCupDialog(boolean isFirstDrinkWater) {
		if (isFirstDrinkWater) {
			ChooseCupDialogFragment chooseCupDialogFragment = new ChooseCupDialogFragment();
			chooseCupDialogFragment.setCupListener(this);
			FragmentUtils.add(getBaseActivity()
					                  .getSupportFragmentManager(), chooseCupDialogFragment, R.id.container, false, true);
		}
	}
	
	@Override
	public void onCupChanged() {
		presenter.loadCupSelection();
	}
	
	@OnClick(R.id.iv_report)
	void onClickReport() {
		if (!checkClickAllowed()) {
			return;
		}
		FragmentUtils.add(getBaseActivity()
				                  .getSupportFragmentManager(), DrinkReportFragment.newInstance(), R.id.container, false, true);
	}
	
	@OnClick(R.id.iv_setting)
	void onClickSetting() {
		if (!checkClickAllowed()) {
			return;
		}
		FragmentUtils.add(getBaseActivity()
				                  .getSupportFragmentManager(), DrinkSettingsFragment.newInstance(), R.id.container, false, true);
		
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String event) {
		lastEventName = event;
		switch (event) {
			case "KEY_RELOAD_RECORD":
			case "KEY_RELOAD_RECORD_CHOOSE_CUP":
				presenter.loadDrinkHistory();
				presenter.loadCurrentWater();
				break;
			case "ADD_DRINK":
			case "UPDATE_DRINK_GOAL":
				presenter.loadCurrentWater();
				break;
			case "SHOW_CHOOSE_CUP_FIRST":
				presenter.requestCupDialog();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected BasePresenter createPresenter() {
		return new DrinkPresenterImpl<>(getBaseActivity());
	}
	
	@Override
	public void showDrinkHistory(List<DrinkWater> drinks, DrinkWater latestDrink) {
		drinkWaters.clear();
		boolean showNextTime = false;
		if (latestDrink != null) {
			showNextTime = true;
			drinkWaters.add(0, latestDrink);
		}
		drinkWaterAdapter.setShowNextTime(showNextTime);
		drinkWaters.addAll(drinks);
		drinkWaterAdapter.notifyDataSetChanged();
		mRcvDrinkWater.setVisibility(drinkWaterAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
		//Update Gauge when add new drink
		if (lastEventName != null && lastEventName.equals("ADD_DRINK")) {
			updateGauge();
		}
	}
	
	@Override
	public void showCurrentWater(DrinkWater drinkWater, float targetDrinkWater, boolean isMl, int cupIndex) {
		if (isMl) {
			currentAmount = Float.parseFloat(String.valueOf((int) drinkWater.getAmountOfWaterDrink()));
			dailyGoal = (int) targetDrinkWater;
				
			tvUnit.setText(getString(R.string.unit_ml));
			Spannable spanText = new SpannableString(String.format(getString(R.string.format_drink,
																	 (int) currentAmount, (int) dailyGoal)));
			// The text is formatted again with string arguments only to find the slash position;
			// the span ends there, so only the current amount is coloured.
			int place = String.format(getString(R.string.format_drink,
								  String.valueOf((int) currentAmount),
								  String.valueOf((int) dailyGoal))).indexOf("/");
			spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), R.color.green_dark)), 0, place, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvCurrentWater.setText(spanText);
		}
		else {
			currentAmount = Float.parseFloat(String.valueOf(AppDialogHelper.roundFloat(AppDialogHelper.mlToFlOz(drinkWater.getAmountOfWaterDrink()),
					1)));
			dailyGoal = (targetDrinkWater);
			tvUnit.setText(getString(R.string.unit_fl));
			Spannable spanText = new SpannableString(String.format(getString(R.string.format_drink,
																	 String.valueOf(currentAmount), String.valueOf(dailyGoal))));
			           int place = String.format(getString(R.string.format_drink,
								  String.valueOf(currentAmount),
								  String.valueOf(dailyGoal))).indexOf("/");
			spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), R.color.green_dark)), 0, place, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvCurrentWater.setText(spanText);
		}
		showSelectedAmount(cupIndex, isMl);
		updateGauge();
	}
	
	/**
	 * Spaces list items evenly: with spacing 10, each item gets 5 on the left and right and 5
	 * above and below, except 10 above the first item and 10 below the last.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		
		private int spacing;
		
		SpaceItemDecoration(int spacing) {
			this.spacing = spacing;
		}
		
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.left = (int) (spacing / 2.0);
			outRect.right = (int) (spacing / 2.0);
			if (parent.getChildAdapterPosition(view) == 0) {
				outRect.top = spacing;
			}
			else {
				outRect.top = (int) (spacing / 2.0);
			}
			if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
				outRect.bottom = spacing;
			}
			else {
				outRect.bottom = (int) (spacing / 2.0);
			}
		}
	}
}

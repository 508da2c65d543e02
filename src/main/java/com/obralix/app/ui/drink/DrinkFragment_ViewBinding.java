/*
 * Wires DrinkFragment's annotated fields and click handlers to views in the inflated layout and
 * undoes this on unbind. The constructor looks up each required view by id, failing with a message
 * that names the field or method when one is missing, and stores each clickable view so its
 * listener can be removed later. Clicks go through DebouncingOnClickListener, which drops rapid
 * repeat taps before calling the fragment method.
 */
package com.obralix.app.ui.drink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.pawelkleczkowski.customgauge.CustomGauge;

import pual.pedometer.caloriecounter.R;

public class DrinkFragment_ViewBinding implements Unbinder {
	private DrinkFragment target;
	
	/**
	 * The clickable views are kept in fields only so unbind can clear their listeners.
	 */
	private View viewReport;
	private View viewAddDrink;
	private View viewSetting;
	private View viewChangeDrink;
	
	public DrinkFragment_ViewBinding(final DrinkFragment target, View source) {
		this.target = target;
		
		View view;
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.gauge1, "field 'progressBar'", CustomGauge.class);
		target.mRcvDrinkWater = Utils.findRequiredViewAsType(source, R.id.rcv_drink_water, "field 'mRcvDrinkWater'", RecyclerView.class);
		// One view serves as both a field and a click target, so it is looked up once and then
		// cast for the field.
		view = Utils.findRequiredView(source, R.id.contraint_add_drink, "field 'constrainAddDrink' and method 'addDrink'");
		target.constrainAddDrink = Utils.castView(view, R.id.contraint_add_drink, "field 'constrainAddDrink'", ConstraintLayout.class);
		viewAddDrink = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.addDrink();
			}
		});
		target.tvAmountDrink = Utils.findRequiredViewAsType(source, R.id.tv_amount_drink, "field 'tvAmountDrink'", TextView.class);
		target.tvCurrentWater = Utils.findRequiredViewAsType(source, R.id.tv_current_water, "field 'tvCurrentWater'", TextView.class);
		target.ivDrinkAdd = Utils.findRequiredViewAsType(source, R.id.iv_drink_add, "field 'ivDrinkAdd'", ImageView.class);
		target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_change_drink, "method 'changeDrinkWater'");
		viewChangeDrink = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.changeDrinkWater();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClickReport'");
		viewReport = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickReport();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickSetting'");
		viewSetting = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickSetting();
			}
		});
	}
	
	@Override
	public void unbind() {
		DrinkFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.progressBar = null;
		target.mRcvDrinkWater = null;
		target.constrainAddDrink = null;
		target.tvAmountDrink = null;
		target.tvCurrentWater = null;
		target.ivDrinkAdd = null;
		target.tvUnit = null;
		
		viewAddDrink.setOnClickListener(null);
		viewAddDrink = null;
		viewChangeDrink.setOnClickListener(null);
		viewChangeDrink = null;
		viewReport.setOnClickListener(null);
		viewReport = null;
		viewSetting.setOnClickListener(null);
		viewSetting = null;
	}
}

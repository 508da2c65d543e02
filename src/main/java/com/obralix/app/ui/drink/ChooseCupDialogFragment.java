package com.obralix.app.ui.drink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.m.a.c_2;

import com.obralix.app.ui.drink.adapter.CupAdapter;

import org.greenrobot.eventbus.EventBus;

import pual.pedometer.caloriecounter.R;

public class ChooseCupDialogFragment extends c_2 {
	private LinearLayout confirmButton;
	private RecyclerView cupRecyclerView;
	private ConstraintLayout rootLayout;
	private CupAdapter cupAdapter;
	private CupDialogListener listener;
	
	 interface CupDialogListener {
		void onCupChanged();
	}
	
	void setCupListener(CupDialogListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		cupRecyclerView = H().findViewById(R.id.rcvChoseCup);
		confirmButton = H().findViewById(R.id.btn_confirm);
		rootLayout = H().findViewById(R.id.contrains);
		cupRecyclerView.setLayoutManager(new GridLayoutManager(i(), 2));
		cupAdapter = new CupAdapter(i());
		cupRecyclerView.setAdapter(cupAdapter);
		confirmButton.setOnClickListener(v -> {
			if (cupAdapter != null) {
				cupAdapter.saveSelection();
			}
			if (listener != null) {
				listener.onCupChanged();
			}
			if (i() != null) {
				i().onBackPressed();
			}
			EventBus.getDefault()
			 .a("KEY_RELOAD_RECORD_CHOOSE_CUP");
		});
		rootLayout.setOnClickListener(v -> {
			n0();
			EventBus.getDefault()
			 .a("KEY_RELOAD_RECORD_CHOOSE_CUP");
		});
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_choose_cup, container, false);
		if (o0() != null) {
			o0().setCanceledOnTouchOutside(true);
		}
		return v;
	}
}

/*
 * Lets the user pick a cup size from a two-column grid and confirm or abandon the choice. The
 * confirm button stores the adapter's selection, tells the registered listener to reload the cup,
 * closes the screen and posts the reload event on EventBus. Tapping the root layout closes the
 * screen and posts the same event without saving. Views are looked up in onActivityCreated, so
 * onCreateView must have inflated the layout first.
 */
package com.obralix.app.ui.drink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import com.obralix.app.ui.drink.adapter.CupAdapter;

import org.greenrobot.eventbus.EventBus;

import pual.pedometer.caloriecounter.R;

public class ChooseCupDialogFragment extends DialogFragment {
	private LinearLayout confirmButton;
	private RecyclerView cupRecyclerView;
	private ConstraintLayout rootLayout;
	private CupAdapter cupAdapter;
	/**
	 * Optional callback, set by the opening screen through setCupListener before the fragment is
	 * added; when it is null, confirming still saves and posts the event.
	 */
	private CupDialogListener listener;
	
	 interface CupDialogListener {
		void onCupChanged();
	}
	
	void setCupListener(CupDialogListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		cupRecyclerView = getView().findViewById(R.id.rcvChoseCup);
		confirmButton = getView().findViewById(R.id.btn_confirm);
		rootLayout = getView().findViewById(R.id.contrains);
		cupRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		cupAdapter = new CupAdapter(getActivity());
		cupRecyclerView.setAdapter(cupAdapter);
		// Order matters: the selection is saved before the listener fires, so a listener that
		// reads the stored cup sees the new value.
		confirmButton.setOnClickListener(v -> {
			if (cupAdapter != null) {
				cupAdapter.saveSelection();
			}
			if (listener != null) {
				listener.onCupChanged();
			}
			if (getActivity() != null) {
				getActivity().onBackPressed();
			}
			EventBus.getDefault()
			 .post("KEY_RELOAD_RECORD_CHOOSE_CUP");
		});
		// Outside taps dismiss without calling saveSelection, so the stored cup stays as it was,
		// but subscribers still reload.
		rootLayout.setOnClickListener(v -> {
			dismiss();
			EventBus.getDefault()
			 .post("KEY_RELOAD_RECORD_CHOOSE_CUP");
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_choose_cup, container, false);
		// There is no dialog when the fragment is not shown as one, so the null check is needed.
		if (getDialog() != null) {
			getDialog().setCanceledOnTouchOutside(true);
		}
		return v;
	}
}

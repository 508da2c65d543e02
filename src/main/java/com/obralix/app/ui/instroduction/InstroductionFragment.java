/*
 * Shows an introduction screen of three collapsible text sections. Tapping a section's container
 * toggles it, and the section's arrow image rotates to match. ButterKnife binds the views in
 * onCreateView, and the returned Unbinder releases them in onDestroyView. One click handler routes
 * every tap by view id, flips that section's flag, and calls showView or hideView to animate the
 * text in or out. The back icon hands control to the hosting activity's back handling.
 */
package com.obralix.app.ui.instroduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;

import pual.pedometer.caloriecounter.R;

public class InstroductionFragment extends BaseFragment<InstroductionPresenterImpl> implements InstroductionView {
    @BindView(R.id.txt_use)
    TextView tvUse;
    @BindView(R.id.txt_stepCounting)
    TextView tvStepCounting;
    @BindView(R.id.txt_calories_distance)
    TextView tvCaloriesDistance;

    @BindView(R.id.iv_step_counting)
    ImageView ivStepCounting;
    @BindView(R.id.iv_calories_distance)
    ImageView ivCaloriesDistance;
    @BindView(R.id.iv_use)
    ImageView ivUse;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;

    /**
     * Per-section expanded flags. They start false, so the first tap on a section expands it and
     * each later tap alternates.
     */
    boolean howUseExpanded;
    boolean stepCountingExpanded;
    boolean caloriesDistanceExpanded;

    public static InstroductionFragment newInstance() {
        return new InstroductionFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new InstroductionPresenterImpl<>(getBaseActivity());
    }

    private void setStepCountingText(){
        // Joins three string resources: one line break after the first, and a blank line between
        // the two descriptions.
        String temp = getString(R.string.txt_step_counting) + "\n"
                    + getString(R.string.txt_step_counting_des_2) + "\n\n"
                    + getString(R.string.txt_step_counting_des_3);
        tvStepCounting.setText(temp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instroduction, container, false);
        // Must run before setStepCountingText, because tvStepCounting is only assigned by this
        // bind.
        unbinder = ButterKnife.bind(this, view);

        setStepCountingText();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Guards against onDestroyView running without a prior bind. unbind clears the bound view
        // fields so the fragment holds no destroyed views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.constrain_how_use, R.id.constrain_calories_distance, R.id.constrain_step_counting, R.id.iv_back})
    void OnClick(View view){
        // Taps are dropped whenever checkClickAllowed returns false.
        if (!checkClickAllowed()) return;
        switch (view.getId()){
            case R.id.iv_back:
                getBaseActivity().onBackPressed();
                break;
            case R.id.constrain_how_use:
                howUseExpanded = !howUseExpanded;
                // The arrow is turned 180 degrees while the section is expanded and set back to 0
                // when collapsed.
                ivUse.setRotation(howUseExpanded? 180:0);
                if (howUseExpanded){
                    showView(tvUse);
                }else {
                    hideView(tvUse);
                }
                break;
            case R.id.constrain_calories_distance:
                caloriesDistanceExpanded = !caloriesDistanceExpanded;
                ivCaloriesDistance.setRotation(caloriesDistanceExpanded? 180:0);
                if (caloriesDistanceExpanded){
                    showView(tvCaloriesDistance);
                }else {
                    hideView(tvCaloriesDistance);
                }
                break;
            case R.id.constrain_step_counting:
                stepCountingExpanded = !stepCountingExpanded;
                ivStepCounting.setRotation(stepCountingExpanded? 180:0);
                if (stepCountingExpanded){
                    showView(tvStepCounting);
                }else {
                    hideView(tvStepCounting);
                }
                break;

        }
    }

    public void hideView(View v) {
        // Slides the view from its current position down by its own height over 500 ms. Fill-after
        // keeps the end position.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, v.getHeight());
        anim.setDuration(500);
        anim.setFillAfter(true);
        v.startAnimation(anim);
        // GONE is set right after the animation starts, so the view stops taking layout space at
        // once.
        v.setVisibility(View.GONE);
    }

    public void showView(View v) {
        // Made visible first so the view is in layout before it slides up from one view-height
        // below to its resting place.
        v.setVisibility(View.VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(0, 0, v.getHeight(), 0);
        anim.setDuration(500);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }
}

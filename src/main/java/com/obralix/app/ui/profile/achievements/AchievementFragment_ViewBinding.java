/*
 * Connects AchievementFragment to its inflated layout: the constructor looks up each view by id,
 * assigns it to the matching fragment field, and wires the root and back views to the fragment's
 * OnClick through debouncing listeners. unbind reverses all of it by clearing the fields and
 * listeners, and may run only once per instance. ButterKnife.bind returns this instance as the
 * fragment's Unbinder, and onDestroyView calls unbind on it.
 */
package com.obralix.app.ui.profile.achievements;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import pual.pedometer.caloriecounter.R;

public class AchievementFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private AchievementFragment target;

    /**
     * The root and back views are kept only so that unbind can remove their click listeners.
     */
    private View viewParent;

    private View viewBack;

    public AchievementFragment_ViewBinding(final AchievementFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field when the id is missing from
        // the layout or its view has another type, so a layout change fails at bind time rather
        // than later.
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'civAvatar'", CircleImageView.class);
        target.ivCurrentAchievementStep = Utils.findRequiredViewAsType(source, R.id.iv_current_achievement_step, "field 'ivCurrentAchievementStep'", ImageView.class);
        target.tvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tvCurrentLevel'", TextView.class);
        target.progressBarSteps = Utils.findRequiredViewAsType(source, R.id.progress_level, "field 'progressBarSteps'", ProgressBar.class);
        target.ivNextAchievementStep = Utils.findRequiredViewAsType(source, R.id.iv_next_achievement_step, "field 'ivNextAchievementStep'", ImageView.class);
        target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
        target.tvStepCountRemaining = Utils.findRequiredViewAsType(source, R.id.tv_step_count_remaining, "field 'tvStepCountRemaining'", TextView.class);
        target.tvCurrentSteps = Utils.findRequiredViewAsType(source, R.id.tv_current_steps, "field 'tvCurrentSteps'", TextView.class);
        target.rvAchievementStep = Utils.findRequiredViewAsType(source, R.id.rv_achievement_step, "field 'rvAchievementStep'", RecyclerView.class);
        target.tvCurrentDistance = Utils.findRequiredViewAsType(source, R.id.tv_current_distance, "field 'tvCurrentDistance'", TextView.class);
        target.rvAchievementDistance = Utils.findRequiredViewAsType(source, R.id.rv_achievement_distance, "field 'rvAchievementDistance'", RecyclerView.class);
        target.tvCurrentDrinkWater = Utils.findRequiredViewAsType(source, R.id.tv_current_water, "field 'tvCurrentDrinkWater'", TextView.class);
        target.rvAchievementDrinkWater = Utils.findRequiredViewAsType(source, R.id.rv_achievement_drink_water, "field 'rvAchievementDrinkWater'", RecyclerView.class);
        target.rlStepLevel = Utils.findRequiredViewAsType(source, R.id.rl_step_level, "field 'rlStepLevel'", RelativeLayout.class);
        target.llStepRemaining = Utils.findRequiredViewAsType(source, R.id.ll_step_remaining, "field 'llStepRemaining'", LinearLayout.class);
        target.llLastAchievementStep = Utils.findRequiredViewAsType(source, R.id.ll_last_achievement_step, "field 'llLastAchievementStep'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.parent, "method 'OnClick'");
        viewParent = view;
        // The debouncing listener drops clicks that arrive before it re-enables on the next
        // main-thread message, then passes the clicked view through so OnClick can tell the two
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AchievementFragment target = this.target;
        // A second call fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the fragment can no longer be reached through this
        // binding.
        this.target = null;

        target.civAvatar = null;
        target.ivCurrentAchievementStep = null;
        target.tvCurrentLevel = null;
        target.progressBarSteps = null;
        target.ivNextAchievementStep = null;
        target.tvNextLevel = null;
        target.tvStepCountRemaining = null;
        target.tvCurrentSteps = null;
        target.rvAchievementStep = null;
        target.tvCurrentDistance = null;
        target.rvAchievementDistance = null;
        target.tvCurrentDrinkWater = null;
        target.rvAchievementDrinkWater = null;
        target.rlStepLevel = null;
        target.llStepRemaining = null;
        target.llLastAchievementStep = null;

        // Removing the listeners drops their references to the target fragment.
        viewParent.setOnClickListener(null);
        viewParent = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

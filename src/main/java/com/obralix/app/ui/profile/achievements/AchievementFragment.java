/*
 * Shows the achievements screen: a step level header with progress, totals for steps, distance and
 * water, an avatar, and three three-column grids of achievement icons. The grid adapters are built
 * in onCreate from paired active and inactive icon arrays, attached in onViewCreated, and
 * refreshed per type when the presenter calls refreshAdapter. onCreateView binds the views before
 * asking the presenter to load the initial data, and later changes arrive through the
 * AchievementView callbacks. Those callbacks write to bound fields, so they only work between
 * onCreateView and onDestroyView, which releases the bindings.
 */
package com.obralix.app.ui.profile.achievements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obralix.app.data.models.AchievementType;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.ui.profile.achievements.adapter.AchievementAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import pual.pedometer.caloriecounter.R;

public class AchievementFragment extends BaseFragment<AchievementPresenterImpl> implements AchievementView {
    /**
     * Set by ButterKnife.bind in onCreateView; unbinding it nulls every bound field and removes
     * both click listeners.
     */
    private Unbinder unbinder;

    //region View binding
    @BindView(R.id.progress_level)
    ProgressBar progressBarSteps;

    @BindView(R.id.iv_current_achievement_step)
    ImageView ivCurrentAchievementStep;
    @BindView(R.id.iv_next_achievement_step)
    ImageView ivNextAchievementStep;

    @BindView(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.tv_step_count_remaining)
    TextView tvStepCountRemaining;
    @BindView(R.id.tv_current_steps)
    TextView tvCurrentSteps;
    @BindView(R.id.profile_image)
    CircleImageView civAvatar;

    @BindView(R.id.rv_achievement_step)
    RecyclerView rvAchievementStep;
    @BindView(R.id.tv_current_distance)
    TextView tvCurrentDistance;
    @BindView(R.id.rv_achievement_distance)
    RecyclerView rvAchievementDistance;
    @BindView(R.id.tv_current_water)
    TextView tvCurrentDrinkWater;
    @BindView(R.id.rv_achievement_drink_water)
    RecyclerView rvAchievementDrinkWater;

    /**
     * One state is shown at a time: rlStepLevel and llStepRemaining while a next level exists,
     * llLastAchievementStep at the last level; showStepLevel switches between them.
     */
    @BindView(R.id.rl_step_level)
    RelativeLayout rlStepLevel;
    @BindView(R.id.ll_step_remaining)
    LinearLayout llStepRemaining;
    @BindView(R.id.ll_last_achievement_step)
    LinearLayout llLastAchievementStep;
    //endregion

    private AchievementAdapter stepAdapter;
    /**
     * The three adapters are created once in onCreate rather than with the view, so they outlive
     * view recreation and are attached to the new RecyclerViews in onViewCreated.
     */
    private AchievementAdapter distanceAdapter;
    private AchievementAdapter drinkWaterAdapter;

    public AchievementFragment() {
    }

    public static AchievementFragment newInstance() {
        return new AchievementFragment();
    }

    /**
     * Both the root view and the back icon are routed here, but only the back icon acts, by
     * forwarding to the activity's back handling; clicks on the root do nothing.
     */
    @OnClick({R.id.parent, R.id.iv_back})
    void OnClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            getBaseActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        // Null when onCreateView never ran, so there are no bindings to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievements, container, false);
        // Binding must come before loadInitialData, because the presenter immediately writes text,
        // images and progress into these fields.
        unbinder = ButterKnife.bind(this, view);
        // Skipped when no presenter exists. The grids are not attached yet at this point;
        // onViewCreated does that afterwards.
        if (presenter != null)
            ((AchievementPresenterImpl) presenter).loadInitialData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adapters are built here, before any view exists, each from its achievement type and a
        // pair of typed arrays holding active and inactive icons; the step pair is the same two
        // arrays the presenter reads for the header icons.
        super.onCreate(savedInstanceState);
        //adapter level
        stepAdapter = new AchievementAdapter(getBaseActivity(), AchievementType.STEP, getResources().obtainTypedArray(R.array.achievement_steps), getResources().obtainTypedArray(R.array.achievement_steps_inactive));
        distanceAdapter = new AchievementAdapter(getBaseActivity(), AchievementType.DISTANCE, getResources().obtainTypedArray(R.array.achievement_distance), getResources().obtainTypedArray(R.array.achievement_distance_inactive));
        drinkWaterAdapter = new AchievementAdapter(getBaseActivity(), AchievementType.WATER_DRINK, getResources().obtainTypedArray(R.array.achievement_water), getResources().obtainTypedArray(R.array.achievement_water_inactive));
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets the activity as its context and uses it for preferences, resources
        // and the cache directory.
        return new AchievementPresenterImpl(getBaseActivity());
    }

    @Override
    public void showTotalWater(String s) {
        tvCurrentDrinkWater.setText(s);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // step achievement levels
        rvAchievementStep.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        // Each grid has three columns; refresh is called right after attaching each adapter, and
        // again per type from refreshAdapter.
        rvAchievementStep.setAdapter(stepAdapter);
        stepAdapter.refresh();

        // distance achievement levels
        rvAchievementDistance.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        rvAchievementDistance.setAdapter(distanceAdapter);
        distanceAdapter.refresh();

        // water achievement levels
        rvAchievementDrinkWater.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        rvAchievementDrinkWater.setAdapter(drinkWaterAdapter);
        drinkWaterAdapter.refresh();

    }

    @Override
    public void showAvatar(String avatarPath) {
        // A gender value of 0 passes the male drawable, any other value the female one, together
        // with the avatar path.
        AppDialogHelper.loadImage(getBaseActivity(), avatarPath,
                AppPreferences.getGender(getBaseActivity()) == 0
                        ? R.drawable.avatar_big_man
                        : R.drawable.avatar_big_woman,
                civAvatar, true);
    }

    @Override
    public void showDistance(float totalDistance) {
        // Rounds to one decimal place and appends the kilometre unit string with no space in
        // between.
        tvCurrentDistance.setText(AppDialogHelper.roundFloat(totalDistance, 1)
                + getString(R.string.unit_km));
    }

    @Override
    public void showStepLevel(boolean isLastLevel, int iconCurrented
            , int iconNext, int currentLevel) {
        // Below the last level: hide the final-achievement block, show the level row and remaining
        // count, and label both ends, e.g. currentLevel 4 gives the level text followed by 4 and
        // by 5.
        if (!isLastLevel) {
            llLastAchievementStep.setVisibility(View.GONE);
            llStepRemaining.setVisibility(View.VISIBLE);
            rlStepLevel.setVisibility(View.VISIBLE);

            ivCurrentAchievementStep.setImageResource(iconCurrented);
            ivNextAchievementStep.setImageResource(iconNext);
            String currentText = getString(R.string.txt_level) + " " + currentLevel;
            String nextText = getString(R.string.txt_level) + " " + (currentLevel + 1);
            tvCurrentLevel.setText(currentText);
            tvNextLevel.setText(nextText);
        } else {
            // At the last level the icon and level arguments are ignored; only the
            // final-achievement block is shown.
            llLastAchievementStep.setVisibility(View.VISIBLE);
            llStepRemaining.setVisibility(View.GONE);
            rlStepLevel.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshAdapter(AchievementType type) {
        // Switching on a null type throws NullPointerException; a type without a case here is
        // ignored.
        switch (type) {
            case STEP:
                stepAdapter.refresh();
                break;
            case DISTANCE:
                distanceAdapter.refresh();
                break;
            case WATER_DRINK:
                drinkWaterAdapter.refresh();
                break;
        }
    }

    @Override
    public void showSteps(int totalSteps, int xRemaining, int percent) {
        // Values are shown as given; the presenter computes them, and once the total passes the
        // next threshold the remaining count goes negative and the percent passes 100.
        tvCurrentSteps.setText(String.valueOf(totalSteps));
        tvStepCountRemaining.setText(String.valueOf(xRemaining));
        progressBarSteps.setProgress(percent);
    }
}

/*
 * Connects the introduction fragment's fields and click handling to an inflated view tree, as
 * ButterKnife's Unbinder expects. The constructor looks up every required view and assigns the
 * typed ones straight into the fragment's package-visible fields. It also attaches debounced
 * listeners that forward to the fragment's OnClick, and keeps each clickable view in a field here.
 * unbind reverses all of this exactly once: it clears the fragment's fields, detaches each
 * listener and drops the held views.
 */
package com.obralix.app.ui.instroduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pual.pedometer.caloriecounter.R;

public class InstroductionFragment_ViewBinding implements Unbinder {
  private InstroductionFragment target;

  private View howUseView;

  private View caloriesDistanceView;

  private View stepCountingView;

  private View backView;

  public InstroductionFragment_ViewBinding(final InstroductionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or has
    // the wrong type, so the layout and these fields must stay in step.
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.txt_use, "field 'tvUse'", TextView.class);
    target.tvStepCounting = Utils.findRequiredViewAsType(source, R.id.txt_stepCounting, "field 'tvStepCounting'", TextView.class);
    target.tvCaloriesDistance = Utils.findRequiredViewAsType(source, R.id.txt_calories_distance, "field 'tvCaloriesDistance'", TextView.class);
    target.ivStepCounting = Utils.findRequiredViewAsType(source, R.id.iv_step_counting, "field 'ivStepCounting'", ImageView.class);
    target.ivCaloriesDistance = Utils.findRequiredViewAsType(source, R.id.iv_calories_distance, "field 'ivCaloriesDistance'", ImageView.class);
    target.ivUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'ivUse'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.constrain_how_use, "method 'OnClick'");
    howUseView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap has
    // been handled. All four containers pass the clicked view, so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.constrain_calories_distance, "method 'OnClick'");
    caloriesDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.constrain_step_counting, "method 'OnClick'");
    stepCountingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InstroductionFragment target = this.target;
    // A second unbind throws instead of working on nulled views. Clearing target first marks the
    // bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUse = null;
    target.tvStepCounting = null;
    target.tvCaloriesDistance = null;
    target.ivStepCounting = null;
    target.ivCaloriesDistance = null;
    target.ivUse = null;
    target.toolbar = null;

    // Listeners are removed as well as the references, so these views no longer call back into the
    // fragment.
    howUseView.setOnClickListener(null);
    howUseView = null;
    caloriesDistanceView.setOnClickListener(null);
    caloriesDistanceView = null;
    stepCountingView.setOnClickListener(null);
    stepCountingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

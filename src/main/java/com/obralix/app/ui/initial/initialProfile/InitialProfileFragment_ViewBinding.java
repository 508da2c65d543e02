/*
 * Binds an InitialProfileFragment's view fields and click handling to a layout tree, and undoes
 * that binding in unbind. The constructor looks up each view by resource id and assigns it to the
 * matching fragment field. Eleven views forward their clicks to the fragment's single onClick
 * method. Those clickable views are also kept in fields here, so that unbind can remove their
 * listeners after it has cleared the fragment's references.
 */
package com.obralix.app.ui.initial.initialProfile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.app.ui.custom.views.nicespinner.NiceSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import pual.pedometer.caloriecounter.R;

/**
 * Construct once per inflated layout and call unbind once when the fragment's views go away; a
 * second unbind throws.
 */
public class InitialProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private InitialProfileFragment target;

  /**
   * Each view field holds a view with a click listener so unbind can detach it; for the avatar,
   * height, weight and target weight rows these fields are the only references kept.
   */
  private View viewIvWoman;

  private View viewIvMan;

  private View viewIvBack;

  private View viewTvNext;

  private View viewRlParent;

  private View viewFlNationalUnit;

  private View viewFlUnit;

  private View viewRlHeight;

  private View viewIvChangeAvatar;

  private View viewRlWeight;

  private View viewRlTargetWeight;

  public InitialProfileFragment_ViewBinding(final InitialProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.civProfile = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'civProfile'", CircleImageView.class);
    // This view is both assigned to a field and wired to onClick, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onClick'");
    target.ivWoman = Utils.castView(view, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    viewIvWoman = view;
    // Every listener hands the clicked view to the same target.onClick, so the fragment must tell
    // the sources apart by the view itself; the debouncing base class drops repeat clicks that
    // arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onClick'");
    target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
    viewIvMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNationalUnit = Utils.findRequiredViewAsType(source, R.id.tv_national_unit, "field 'tvNationalUnit'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnitHeight = Utils.findRequiredViewAsType(source, R.id.tv_unit_height, "field 'tvUnitHeight'", TextView.class);
    target.tvUnitWeight = Utils.findRequiredViewAsType(source, R.id.tv_unit_weight, "field 'tvUnitWeight'", TextView.class);
    target.tvUnitTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_unit_target_weight, "field 'tvUnitTargetWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetWeight'", TextView.class);
    target.spinnerAge = Utils.findRequiredViewAsType(source, R.id.spinner_age, "field 'spinnerAge'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is clickable too, so taps on the background also reach onClick.
    view = Utils.findRequiredView(source, R.id.rl_parent, "field 'rootView' and method 'onClick'");
    target.rootView = Utils.castView(view, R.id.rl_parent, "field 'rootView'", RelativeLayout.class);
    viewRlParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_national_unit, "field 'flNationalUnit' and method 'onClick'");
    target.flNationalUnit = Utils.castView(view, R.id.fl_national_unit, "field 'flNationalUnit'", FrameLayout.class);
    viewFlNationalUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_unit, "field 'flUnit' and method 'onClick'");
    target.flUnit = Utils.castView(view, R.id.fl_unit, "field 'flUnit'", FrameLayout.class);
    viewFlUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views have no fragment field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_change_avatar, "method 'onClick'");
    viewIvChangeAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'onClick'");
    viewRlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'onClick'");
    viewRlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_target_weight, "method 'onClick'");
    viewRlTargetWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InitialProfileFragment target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so it no longer holds the destroyed layout.
    target.civProfile = null;
    target.ivWoman = null;
    target.ivMan = null;
    target.tvNationalUnit = null;
    target.tvUnit = null;
    target.tvUnitHeight = null;
    target.tvUnitWeight = null;
    target.tvUnitTargetWeight = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvTargetWeight = null;
    target.spinnerAge = null;
    target.ivBack = null;
    target.tvStep = null;
    target.tvNext = null;
    target.rootView = null;
    target.tvTitle = null;
    target.flNationalUnit = null;
    target.flUnit = null;

    // Removing listeners breaks the link from each view to the anonymous listener, which captures
    // the fragment.
    viewIvWoman.setOnClickListener(null);
    viewIvWoman = null;
    viewIvMan.setOnClickListener(null);
    viewIvMan = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewRlParent.setOnClickListener(null);
    viewRlParent = null;
    viewFlNationalUnit.setOnClickListener(null);
    viewFlNationalUnit = null;
    viewFlUnit.setOnClickListener(null);
    viewFlUnit = null;
    viewIvChangeAvatar.setOnClickListener(null);
    viewIvChangeAvatar = null;
    viewRlHeight.setOnClickListener(null);
    viewRlHeight = null;
    viewRlWeight.setOnClickListener(null);
    viewRlWeight = null;
    viewRlTargetWeight.setOnClickListener(null);
    viewRlTargetWeight = null;
  }
}

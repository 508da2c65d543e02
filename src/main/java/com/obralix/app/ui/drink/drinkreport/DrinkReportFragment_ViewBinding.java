/*
 * Connects DrinkReportFragment to its inflated layout in the Butter Knife style. The constructor
 * finds each view by id in the source view, stores it in the fragment's matching field and wires
 * click listeners that forward to onClickTime or onClick. ButterKnife.bind in onCreateView creates
 * this object and returns it as the Unbinder the fragment keeps. unbind clears the fields and
 * listeners and may run only once.
 */
package com.obralix.app.ui.drink.drinkreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import pual.pedometer.caloriecounter.R;

public class DrinkReportFragment_ViewBinding implements Unbinder {
  private DrinkReportFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. This includes rl_parent
   * and iv_back, which have no field in the fragment.
   */
  private View viewTvWeek;

  private View viewTvMonth;

  private View viewTvYear;

  private View viewIvNextWeek;

  private View viewIvBack;

  private View viewIvPreviousWeek;

  private View viewRlParent;

  public DrinkReportFragment_ViewBinding(final DrinkReportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id; the string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClickTime'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    viewTvWeek = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime(p0);
      }
    });
    // Month and year follow the same pattern and also forward to onClickTime.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClickTime'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClickTime'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The arrows bind both a field and a listener. Their listener goes to onClick, which sets
    // needAnimate before asking the presenter to move.
    view = Utils.findRequiredView(source, R.id.iv_previous_week, "field 'ivPreviousWeek' and method 'onClick'");
    target.ivPreviousWeek = Utils.castView(view, R.id.iv_previous_week, "field 'ivPreviousWeek'", ImageView.class);
    viewIvPreviousWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_week, "field 'ivNextWeek' and method 'onClick'");
    target.ivNextWeek = Utils.castView(view, R.id.iv_next_week, "field 'ivNextWeek'", ImageView.class);
    viewIvNextWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast to their field type.
    target.barChartTimeDrinkWater = Utils.findRequiredViewAsType(source, R.id.chart_time_drink_water, "field 'barChartTimeDrinkWater'", BarChart.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWaterWeeklyAverage = Utils.findRequiredViewAsType(source, R.id.tv_water_weekly_average, "field 'tvWaterWeeklyAverage'", TextView.class);
    target.tvWaterAverageCompletion = Utils.findRequiredViewAsType(source, R.id.tv_water_average_completion, "field 'tvWaterAverageCompletion'", TextView.class);
    target.llMonthly = Utils.findRequiredViewAsType(source, R.id.ll_monthly_average, "field 'llMonthly'", LinearLayout.class);
    target.llWeekly = Utils.findRequiredViewAsType(source, R.id.ll_weekly_average, "field 'llWeekly'", LinearLayout.class);
    target.llYearly = Utils.findRequiredViewAsType(source, R.id.ll_yearly_average, "field 'llYearly'", LinearLayout.class);
    target.tvMonthlyAverage = Utils.findRequiredViewAsType(source, R.id.tv_water_monthly_average, "field 'tvMonthlyAverage'", TextView.class);
    target.tvYearlyAverage = Utils.findRequiredViewAsType(source, R.id.tv_water_yearly_average, "field 'tvYearlyAverage'", TextView.class);
    target.tvDrinkFrequency = Utils.findRequiredViewAsType(source, R.id.tv_drink_frequency, "field 'tvDrinkFrequency'", TextView.class);
    // rl_parent and iv_back get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onClick'");
    viewRlParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrinkReportFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment lets go of its views; the fragment's null checks
    // rely on this.
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvTime = null;
    target.ivPreviousWeek = null;
    target.ivNextWeek = null;
    target.barChartTimeDrinkWater = null;
    target.toolbar = null;
    target.tvWaterWeeklyAverage = null;
    target.tvWaterAverageCompletion = null;
    target.llMonthly = null;
    target.llWeekly = null;
    target.llYearly = null;
    target.tvMonthlyAverage = null;
    target.tvYearlyAverage = null;
    target.tvDrinkFrequency = null;

    // Listeners are removed so the views no longer hold the fragment through them.
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewIvPreviousWeek.setOnClickListener(null);
    viewIvPreviousWeek = null;
    viewIvNextWeek.setOnClickListener(null);
    viewIvNextWeek = null;
    viewRlParent.setOnClickListener(null);
    viewRlParent = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

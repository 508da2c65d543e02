/*
 * Wires the health fragment's layout views into the fragment's fields and routes their clicks to
 * its handlers, then undoes both in unbind. The constructor looks up each view by id under the
 * source view and assigns it to the matching field. Butter Knife's lookups throw if an id is
 * absent or the view has the wrong type, so the layout must contain every id used here. The week,
 * month and year labels share onClickTime, and the edit and add views share onClick. The five
 * clickable views are kept in fields so unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.obralix.app.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.obralix.app.ui.custom.views.CustomSeekBar;

import pual.pedometer.caloriecounter.R;

public class HealthFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value to detect a second call
     * and throw.
     */
    private HealthFragment target;

    /**
     * viewWeek through viewAdd keep the clickable views only so unbind can clear their listeners
     * after the fragment's fields are nulled.
     */
    private View viewWeek;

    private View viewMonth;

    private View viewYear;

    private View viewEdit;

    private View viewAdd;

    /**
     * Assignment order doesn't matter for the fields, but every lookup must succeed or
     * construction fails partway with fields already set.
     */
    public HealthFragment_ViewBinding(final HealthFragment target, View source) {
        this.target = target;

        View view;
        target.tvBmiDescription = Utils.findRequiredViewAsType(source, R.id.tv_bmi_description, "field 'tvBmiDescription'", TextView.class);
        target.seekBarBmi = Utils.findRequiredViewAsType(source, R.id.sk_ibm, "field 'seekBarBmi'", CustomSeekBar.class);
        target.ivBmi = Utils.findRequiredViewAsType(source, R.id.iv_ibmCurrent, "field 'ivBmi'", ImageView.class);
        target.tvCurrentWeight = Utils.findRequiredViewAsType(source, R.id.tv_current_weight, "field 'tvCurrentWeight'", TextView.class);
        target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_weight, "field 'tvWeightUnit'", TextView.class);
        target.tvWeightAverage = Utils.findRequiredViewAsType(source, R.id.tv_weight_last_7_days, "field 'tvWeightAverage'", TextView.class);
        target.tvWeightAverageUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_weight_average, "field 'tvWeightAverageUnit'", TextView.class);
        target.chartTimeWeight = Utils.findRequiredViewAsType(source, R.id.chart_time_weight, "field 'chartTimeWeight'", LineChart.class);
        // Uses an untyped lookup and a separate cast because one view feeds both a field and a
        // click handler; the description names both so a lookup failure reports either use.
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClickTime'");
        target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
        viewWeek = view;
        // Debounced so rapid repeat taps are dropped; the handler receives the clicked view, which
        // is how the shared onClickTime can tell week from month from year.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClickTime'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        viewMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClickTime'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        viewYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTime(v);
            }
        });
        target.tvCurrentYear = Utils.findRequiredViewAsType(source, R.id.tv_current_year, "field 'tvCurrentYear'", TextView.class);
        target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'rootView'", LinearLayout.class);
        // Edit and add have no field on the fragment; only the listener is bound, so the view is
        // kept solely in viewEdit and viewAdd.
        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before anything else makes any later unbind call hit the
        // IllegalStateException instead of touching nulled fields.
        HealthFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBmiDescription = null;
        target.seekBarBmi = null;
        target.ivBmi = null;
        target.tvCurrentWeight = null;
        target.tvWeightUnit = null;
        target.tvWeightAverage = null;
        target.tvWeightAverageUnit = null;
        target.chartTimeWeight = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tvCurrentYear = null;
        target.tvBmiValue = null;
        target.rootView = null;

        // The anonymous listeners capture the fragment, so removing them drops the views'
        // references back to it.
        viewWeek.setOnClickListener(null);
        viewWeek = null;
        viewMonth.setOnClickListener(null);
        viewMonth = null;
        viewYear.setOnClickListener(null);
        viewYear = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}

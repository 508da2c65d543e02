/*
 * Wires a ReportFragment to the views of its layout: the constructor looks up each required view
 * by id, stores it in the fragment's fields, and attaches debounced click listeners to the week,
 * month and year labels, all routed to the fragment's onClickTime. The three clickable views are
 * also kept here so that unbind can detach their listeners. unbind is meant to run once after the
 * constructor; it nulls every field the constructor set, and a second call throws
 * IllegalStateException.
 */
package com.obralix.app.ui.report;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import me.grantland.widget.AutofitTextView;

import pual.pedometer.caloriecounter.R;

public class ReportFragment_ViewBinding implements Unbinder {
    /**
     * Target of the bindings; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ReportFragment fragment;
    /**
     * The clickable week, month and year views, held here only so unbind can remove the listeners
     * set on them.
     */
    private View viewWeek;
    private View viewMonth;
    private View viewYear;

    public ReportFragment_ViewBinding(ReportFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mRcvReport = Utils.findRequiredViewAsType(source, R.id.rcv_report, "field 'mRcvReport'", RecyclerView.class);
        // One lookup serves both the field and the click handler, so the same View is cast to
        // TextView for tvWeek and also gets the listener; the message string names both uses for
        // the error raised when the id is absent.
        View view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onClickTime'");
        fragment.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
        this.viewWeek = view;
        // All three tabs call the same onClickTime and pass the clicked view, so the fragment
        // tells them apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClickTime'");
        fragment.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        this.viewMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClickTime'");
        fragment.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        this.viewYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickTime(v);
            }
        });
        fragment.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tvStep'", TextView.class);
        fragment.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tvDistance'", TextView.class);
        fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTime'", TextView.class);
        fragment.mChartReport = Utils.findRequiredViewAsType(source, R.id.chart_report, "field 'mChartReport'", BarChart.class);
        fragment.constraintTargetDone = Utils.findRequiredViewAsType(source, R.id.contrainsTargetDone, "field 'constraintTargetDone'", ConstraintLayout.class);
        fragment.tvTarget = Utils.findRequiredViewAsType(source, R.id.tvTarget, "field 'tvTarget'", AutofitTextView.class);
        // viewLine is bound as a plain View with no cast, unlike the fields around it.
        fragment.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        fragment.tvDistanceNotification = Utils.findRequiredViewAsType(source, R.id.tv_distance_notification, "field 'tvDistanceNotification'", TextView.class);
        fragment.txtTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'txtTime'", TextView.class);
        fragment.txtStep = Utils.findRequiredViewAsType(source, R.id.tv_step_notification, "field 'txtStep'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any view is released, so a later call
        // finds null and throws instead of clearing twice.
        ReportFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.mRcvReport = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tvStep = null;
        target.tvDistance = null;
        target.tvTime = null;
        target.mChartReport = null;
        target.constraintTargetDone = null;
        target.tvTarget = null;
        target.viewLine = null;
        target.tvDistanceNotification = null;
        target.txtTime = null;
        target.txtStep = null;

        // Listeners are removed before the references are dropped, so these views no longer hold
        // callbacks that capture the fragment.
        viewWeek.setOnClickListener(null);
        viewWeek = null;
        viewMonth.setOnClickListener(null);
        viewMonth = null;
        viewYear.setOnClickListener(null);
        viewYear = null;
    }
}

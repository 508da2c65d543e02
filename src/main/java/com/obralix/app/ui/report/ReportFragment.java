package com.obralix.app.ui.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c.c.a.a.c.h_2;
import c.c.a.a.c.i;
import c.c.a.a.c.j;
import c.c.a.a.d.k;

import com.github.mikephil.charting.charts.BarChart;
import com.obralix.app.chart.formatter.LabelListFormatter;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.StepEventBus;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.ui.custom.views.CustomMarkerView2;
import com.obralix.app.ui.report.adapter.ReportTabAdapter;
import com.obralix.app.ui.report.renderer.RoundedBarChartRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pual.pedometer.caloriecounter.R;

public class ReportFragment extends BaseFragment<ReportPresenter> implements ReportMvpView, ReportTabAdapter.OnTabSelectedListener {

    @BindView(R.id.rcv_report)
    RecyclerView mRcvReport;
    @BindView(R.id.chart_report)
    BarChart mChartReport;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_step_value)
    TextView tvStep;
    @BindView(R.id.tv_step_notification)
    TextView txtStep;
    @BindView(R.id.tv_distance_value)
    TextView tvDistance;
    @BindView(R.id.tv_distance_notification)
    TextView tvDistanceNotification;
    @BindView(R.id.tv_time_value)
    TextView tvTime;
    @BindView(R.id.tv_time)
    TextView txtTime;
    @BindView(R.id.contrainsTargetDone)
    ConstraintLayout constraintTargetDone;
    @BindView(R.id.tvTarget)
    AutofitTextView tvTarget;
    @BindView(R.id.view_line)
    View viewLine;

    private Unbinder unbinder;

    private int period = 0;
    private int chartType = 0;
    private int targetCount = 0;
    private int defaultMaxValue = 100;

    public static ReportFragment newInstance() {
        return new ReportFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ReportPresenter<>(getBaseActivity());
    }

    private void initPresenter() {
        tvDistanceNotification.setSelected(true);
        txtStep.setSelected(true);
        txtTime.setSelected(true);

        mRcvReport.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        ReportTabAdapter reportAdapter = new ReportTabAdapter(getBaseActivity());
        reportAdapter.setOnTabSelectedListener(this);
        mRcvReport.setAdapter(reportAdapter);
        setupChart();
        presenter.loadSummary();
        presenter.loadReport(period);
    }

    private void setupChart() {
        mChartReport.setDrawBarShadow(false);
        mChartReport.setDrawValueAboveBar(false);
        mChartReport.setPinchZoom(false);
        mChartReport.setScaleEnabled(false);
        mChartReport.getDescription().a(false);
        mChartReport.getAxisRight().a(false);
        mChartReport.getAxisLeft().a(false);
        mChartReport.getLegend().a(false);
        mChartReport.a(1000, 1000);
        mChartReport.setFitBars(true);
        RoundedBarChartRenderer barChartRender = new RoundedBarChartRenderer(mChartReport, mChartReport.getAnimator(), mChartReport.getViewPortHandler());
        barChartRender.setCornerRadius(10);
        mChartReport.setRenderer(barChartRender);
    }

    @Override
    public void W() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().c(this);
        super.W();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        EventBus.getDefault().b(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onTabSelected(int position) {
        if (!checkClickAllowed())
            return;
        switch (position) {
            case 0:
                chartType = 0;
                presenter.loadSummary();
                presenter.loadReport(period);
                showMarker(0);
                constraintTargetDone.setVisibility(View.VISIBLE);
                break;
            case 1:
                chartType = 1;
                presenter.loadReport(period);
                showMarker(1);
                constraintTargetDone.setVisibility(View.INVISIBLE);
                break;
            case 2:
                chartType = 2;
                presenter.loadReport(period);
                showMarker(2);
                constraintTargetDone.setVisibility(View.INVISIBLE);
                break;
            case 3:
                chartType = 3;
                presenter.loadReport(period);
                showMarker(3);
                constraintTargetDone.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @OnClick({R.id.tv_month, R.id.tv_week, R.id.tv_year})
    void onClickTime(View view) {
        if (presenter == null) return;
        if (!checkClickAllowed())
            return;
        tvWeek.setBackgroundColor(0);
        tvMonth.setBackgroundColor(0);
        tvYear.setBackgroundColor(0);

        // The stored period is only updated once the report data arrives
        int selectedPeriod;
        switch (view.getId()) {
            case R.id.tv_month:
                tvMonth.setBackgroundResource(R.drawable.bg_select_chart);
                selectedPeriod = 1;
                presenter.loadSummary();
                break;
            case R.id.tv_week:
                tvWeek.setBackgroundResource(R.drawable.bg_select_chart);
                selectedPeriod = 0;
                presenter.loadSummary();
                break;
            case R.id.tv_year:
                tvYear.setBackgroundResource(R.drawable.bg_select_chart);
                selectedPeriod = 2;
                presenter.loadSummary();
                break;
            default:
                selectedPeriod = -1;
                break;
        }
        presenter.loadReport(selectedPeriod);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StepEventBus event) {
        if (event == null) return;
        if (event.getType() == 1) {
            presenter.loadReport(period);
        } else if (event.getType() == 3) {
            presenter.loadSummary();
            presenter.loadReport(period);
        }
    }

    @Override
    public void showSummary(int stepGoal, int weight, int weightUnitIndex) {
        tvTarget.setText(String.valueOf(stepGoal));
        targetCount = stepGoal;
        if (weightUnitIndex != 0 && chartType == 2) {
            tvTarget.setText(String.valueOf((int) AppDialogHelper.kgToLb(weight)));
            targetCount = (int) AppDialogHelper.kgToLb(weight);
        }
    }

    @Override
    public void showSteps(int periodTab, List<Step> stepsList, int weightUnitIndex) {

        updateSummary(stepsList, periodTab);
        ArrayList<c.c.a.a.d.c_2> yValues = new ArrayList<>();
        List<String> xLabel = new ArrayList<>();
        Calendar nowCalendar = (Calendar) Calendar.getInstance().clone();
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DEFAULT_FORMAT_WEEKDAY, LocaleUtils.getPrimaryLocale(context.getResources()));
        for (int i = 0; i < stepsList.size(); i++) {
            String label;
            if (periodTab == 0) {
                Calendar calendar = (Calendar) Calendar.getInstance().clone();
                calendar = DateUtils.previousMonday(calendar);
                calendar.add(Calendar.DAY_OF_WEEK, i);
                if (nowCalendar.get(Calendar.DAY_OF_WEEK) == calendar.get(Calendar.DAY_OF_WEEK)) {
                    label = getBaseActivity().getString(R.string.to_day);
                } else {
                    label = sdf.format(calendar.getTimeInMillis());
                }
            } else if (periodTab == 1) {
                Calendar parsed = DateUtils.parseDate(stepsList.get(i).getDay());
                if (i == 0 || parsed.get(Calendar.DAY_OF_MONTH) == 1) {
                    label = DateUtils.formatDayMonth(parsed.getTime(), getBaseActivity());
                } else {
                    label = DateUtils.formatDayOfMonth(parsed.getTime(), context);
                }
            } else {
                label = DateUtils.formatDate(new Date(stepsList.get(i).getEndTime()), "MM", getBaseActivity());
            }
            xLabel.add(label);
        }

        float maxValue = findMaxValue(stepsList, chartType);
        float minValue = findMinValue(stepsList, chartType);

        if (mChartReport.getData() != null) {
            ((c.c.a.a.d.a_2) mChartReport.getData()).b();
        }
        mChartReport.e();
        fillBarEntries(stepsList, yValues, weightUnitIndex);
        updateChart(periodTab, maxValue, minValue, xLabel, yValues);

        period = periodTab;
    }

    private float findMinValue(List<Step> stepsList, int chartType) {
        float minValue = 0;
        for (int i = 0; i < stepsList.size(); i++) {
            if (chartType == 0) {
                if (stepsList.get(i).getCountStep() > 0 && minValue > stepsList.get(i).getCountStep()) {
                    minValue = stepsList.get(i).getCountStep();
                }
            } else if (chartType == 1) {
                if (stepsList.get(i).getCalories() > 0 && minValue > stepsList.get(i).getCalories()) {
                    minValue = stepsList.get(i).getCalories();
                }
            } else if (chartType == 2) {
                if (stepsList.get(i).getDistance() > 0 && minValue > stepsList.get(i).getDistance()) {
                    minValue = stepsList.get(i).getDistance();
                }
            } else if (chartType == 3) {
                if (stepsList.get(i).getActiveTime() > 0 && minValue > stepsList.get(i).getActiveTime()) {
                    minValue = stepsList.get(i).getActiveTime();
                }
            }
        }
        return minValue;
    }

    private void fillBarEntries(List<Step> stepsList, ArrayList<c.c.a.a.d.c_2> yValues, int weightUnit) {
        List<c.c.a.a.d.c_2> subEntry = new ArrayList<>();
        for (int i = 0; i < stepsList.size(); i++) {
            if (chartType == 0) {
                if (stepsList.get(i).getCountStep() > 0) {
                    subEntry.add(new c.c.a.a.d.c_2((float) i, stepsList.get(i).getCountStep(), stepsList.get(i)));
                    yValues.add(new c.c.a.a.d.c_2((float) i, stepsList.get(i).getCountStep(), stepsList.get(i)));
                }
            } else if (chartType == 1) {
                if (stepsList.get(i).getCalories() > 0) {
                    subEntry.add(new c.c.a.a.d.c_2((float) i, stepsList.get(i).getCalories(), stepsList.get(i)));
                    yValues.add(new c.c.a.a.d.c_2((float) i, stepsList.get(i).getCalories(), stepsList.get(i)));
                }
            } else if (chartType == 2) {
                if (stepsList.get(i).getDistance() > 0) {
                    subEntry.add(new c.c.a.a.d.c_2((float) i, stepsList.get(i).getDistance(), stepsList.get(i)));
                    yValues.add(new c.c.a.a.d.c_2((float) i, stepsList.get(i).getDistance(), stepsList.get(i)));
                }
            } else if (chartType == 3) {
                if (stepsList.get(i).getActiveTime() > 0) {
                    subEntry.add(new c.c.a.a.d.c_2((float) i, stepsList.get(i).getActiveTime(), stepsList.get(i)));
                    yValues.add(new c.c.a.a.d.c_2((float) i, stepsList.get(i).getActiveTime(), stepsList.get(i)));
                }
            }
        }
        showMarker(chartType);
        c.c.a.a.d.b_2 data = new c.c.a.a.d.b_2(subEntry, "");
        data.a(false);
        data.f(Color.WHITE);
        data.h(0);
        data.j(0);
        c.c.a.a.d.a_2 barData = new c.c.a.a.d.a_2(data);
        barData.a(0.5f);
        mChartReport.setData(barData);
    }

    private void updateChart(int periodTab, float maxValue, float minValue, List<String> xLabel, ArrayList<c.c.a.a.d.c_2> yValues) {
        if (CollectionUtils.isListEmpty(xLabel)) return;
        int textChartColor = B().getColor(R.color.text_color_of_chart);
        int valuesCount = xLabel.size();
        int fitValues;
        float axisMaximum;

        i xAxis = mChartReport.getXAxis();
        xAxis.a(11f);
        xAxis.a(textChartColor);
        xAxis.a(true);
        xAxis.b(false);
        xAxis.c(false);
        xAxis.a(i.a_2.BOTTOM);

        LabelListFormatter labelListFormatter = new LabelListFormatter(xLabel, periodTab);
        xAxis.a(labelListFormatter);

        xAxis.B();
        xAxis.d(0f);

        if (periodTab == 0) {
            mChartReport.r();
            xAxis.c(7);
            axisMaximum = 7f;
            fitValues = 7;
        } else if (periodTab == 1) {
            axisMaximum = valuesCount;
            fitValues = 10;
            mChartReport.r();
            xAxis.c(valuesCount >= 10 ? 10 : valuesCount);
        } else {
            xAxis.c(valuesCount >= 12 ? 12 : valuesCount);
            mChartReport.r();
            axisMaximum = 12f;
            fitValues = 12;
        }
        xAxis.c(axisMaximum);
        xAxis.e((float) 1);
        xAxis.d(-0.5f);

        j leftAxis = mChartReport.getAxisLeft();
        leftAxis.a(textChartColor);
        leftAxis.B();

        if (chartType == 0) {
            if (maxValue == 0) {
                leftAxis.c((float) defaultMaxValue);
            } else {
                if (maxValue < 0.01 * targetCount) {
                    leftAxis.c((float) (0.05 * targetCount));
                } else if (maxValue < 0.2 * targetCount) {
                    leftAxis.c(maxValue * 3);
                } else {
                    leftAxis.c((float) (targetCount > maxValue ? targetCount + 0.2 * targetCount : maxValue + (0.2 * maxValue)));
                }
            }
        } else {
            if (maxValue == 0) {
                leftAxis.c((float) defaultMaxValue);
            } else {
                leftAxis.c((float) (minValue != 0 && minValue > maxValue / 3 ? minValue / 3 + maxValue : maxValue * 1.4));
            }
        }

        leftAxis.C();
        leftAxis.d(minValue);
        leftAxis.c(true);
        leftAxis.e(true);
        leftAxis.d(false);

        ((c.c.a.a.d.b_2) mChartReport.getBarData().a(0)).a(yValues);
        if (mChartReport.getBarData() == null || mChartReport.getBarData().c() <= 0) {
            mChartReport.invalidate();
            if (mChartReport.getData() != null)
                mChartReport.f();
            mChartReport.e();

            mChartReport.getDescription().a(false);
            h_2 customMarkerView2 = new CustomMarkerView2(getBaseActivity(), R.layout.view_custom_maker_report, periodTab);
            customMarkerView2.setChartView(mChartReport);
            mChartReport.setMarker(customMarkerView2);

            c.c.a.a.d.b_2 barDataSet = new c.c.a.a.d.b_2(yValues, "");
            barDataSet.a(j.a_2.LEFT);
            barDataSet.c(true);
            barDataSet.f(0);
            barDataSet.g(Color.WHITE);
            barDataSet.b(12f);
            barDataSet.h(0);
            barDataSet.b(true);
            barDataSet.a(false);

            c.c.a.a.d.a_2 dataSets = new c.c.a.a.d.a_2(barDataSet);
            dataSets.a(false);
            mChartReport.setData(dataSets);
            mChartReport.invalidate();
        } else {
            if (!CollectionUtils.isListEmpty(yValues)) {
                k entry = yValues.get(yValues.size() - 1);
                mChartReport.a(entry.d(), entry.c(), 0);
            }
        }
        mChartReport.setVisibleXRangeMaximum((float) fitValues);
        mChartReport.setVisibleXRangeMinimum((float) fitValues);
        mChartReport.invalidate();

        if (periodTab == 1) {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            int position = currentDay - fitValues / 2;
            if (position < 0) position = 0;
            mChartReport.a((float) position);
        }
        mChartReport.n();
        updateTargetLine(targetCount, maxValue, minValue);
    }

    private float findMaxValue(List<Step> stepsList, int chartType) {
        float maxValue = 0;
        for (int i = 0; i < stepsList.size(); i++) {
            if (chartType == 0) {
                if (maxValue < stepsList.get(i).getCountStep()) {
                    maxValue = stepsList.get(i).getCountStep();
                }

            } else if (chartType == 1) {
                if (maxValue < stepsList.get(i).getCalories()) {
                    maxValue = stepsList.get(i).getCalories();
                }

            } else if (chartType == 2) {
                if (maxValue < stepsList.get(i).getDistance()) {
                    maxValue = stepsList.get(i).getDistance();
                }

            } else if (chartType == 3) {
                if (maxValue < stepsList.get(i).getActiveTime()) {
                    maxValue = stepsList.get(i).getActiveTime();
                }
            }
        }

        return maxValue;
    }

    private void showMarker(int postion) {
        h_2 customMarkerView2 = new CustomMarkerView2(p(), R.layout.view_custom_maker_report, postion);
        customMarkerView2.setChartView(mChartReport);
        mChartReport.setMarker(customMarkerView2);
    }

    private void updateSummary(List<Step> stepsList, int periodTab) {
        int totalTime = 0;
        float totalDistance = 0;
        int totalSteps = 0;
        for (int i = 0; i < stepsList.size(); i++) {
            totalSteps += stepsList.get(i).getCountStep();
            totalTime += stepsList.get(i).getActiveTime();
            totalDistance += stepsList.get(i).getDistance();
        }

        int countDay = 1;
        if (periodTab == 0) {
            countDay = 7;
        } else if (periodTab == 1) {
            countDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (periodTab == 2) {
            countDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        tvStep.setText(String.valueOf(totalSteps / countDay));
        float distanceValue = totalDistance / countDay;
        tvDistance.setText(String.valueOf(AppDialogHelper.roundFloat(distanceValue, 1)));
        tvTime.setText(String.valueOf(totalTime / countDay));
    }

    private void updateTargetLine(int targetCount, float maxValue, float minValue) {
        mChartReport.post(() -> {
            if (viewLine == null || constraintTargetDone == null) return;

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewLine.getLayoutParams();
            layoutParams.bottomMargin = (int) mChartReport.getViewPortHandler().w();
            layoutParams.gravity = Gravity.BOTTOM;
            viewLine.setLayoutParams(layoutParams);

            mChartReport.getAxisLeft().b(mChartReport.getViewPortHandler().x() * 2);
            mChartReport.a(mChartReport.getViewPortHandler().x() / 2, 0f, 0f, mChartReport.getViewPortHandler().w());

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) constraintTargetDone.getLayoutParams();
            if (maxValue < 0.2 * targetCount || maxValue == 0) {
                layoutParams2.gravity = Gravity.TOP;
                constraintTargetDone.setLayoutParams(layoutParams2);
            } else if (chartType == 0) {
                // Align the target label with the target value on the step chart
                float chartHeightPixel = mChartReport.getViewPortHandler().k();
                float maxAxisValue = mChartReport.getAxisLeft().j();
                double bottomMargin = (targetCount - mChartReport.getAxisLeft().k()) / maxAxisValue * chartHeightPixel;
                layoutParams2.gravity = Gravity.BOTTOM;
                layoutParams2.bottomMargin = (int) (bottomMargin - bottomMargin * 0.06 + mChartReport.getViewPortHandler().w() - constraintTargetDone.getHeight() / 2);
                layoutParams2.leftMargin = 0;
                constraintTargetDone.setLayoutParams(layoutParams2);
            }
        });
    }

}

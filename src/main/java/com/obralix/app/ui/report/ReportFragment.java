/*
 * Shows a report screen: a bar chart of one activity metric over a week, month or year, plus
 * per-day averages and a goal label. After the views are bound, a horizontal tab list and the
 * chart are set up, and the presenter is asked for the summary and the report. The presenter
 * answers through showSummary and showSteps. The fields period, chartType and targetCount link
 * these calls. Tabs set chartType, the period buttons pick a period, and showSteps stores that
 * period once data arrives. showSteps builds labels, fills bars and rescales the axes, then places
 * the goal label after layout.
 */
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

import app.util.CollectionUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.obralix.app.chart.formatter.LabelListFormatter;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.StepEventBus;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.ui.custom.views.CustomMarkerView2;
import com.obralix.app.ui.report.tab.ReportTabAdapter;
import com.obralix.app.ui.report.chart.RoundedBarChartRenderer;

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

/**
 * Acts as the MVP view for ReportPresenter and receives tab picks from ReportTabAdapter; it also
 * subscribes to StepEventBus events to reload data.
 */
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

    /**
     * Holds the ButterKnife binding so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    /**
     * Period of the data on screen: 0 week, 1 month, 2 year, matching the values onClickTime sends
     * and the branches in showSteps and updateSummary. It changes only in showSteps.
     */
    private int period = 0;
    /**
     * Selected tab index that picks the Step metric for the bars and ranges: 0 steps, 1 calories,
     * 2 distance, 3 active time.
     */
    private int chartType = 0;
    /**
     * Goal from the last showSummary; it scales the step chart's y axis and places the goal label.
     */
    private int targetCount = 0;
    /**
     * Y-axis top used when the largest value is zero, so an empty chart still has a range.
     */
    private int defaultMaxValue = 100;

    public static ReportFragment newInstance() {
        return new ReportFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ReportPresenter<>(getBaseActivity());
    }

    /**
     * Runs from onActivityCreated, after ButterKnife has bound the views, so every field used here
     * is set. The initial load uses period 0, the week.
     */
    private void initPresenter() {
        tvDistanceNotification.setSelected(true);
        txtStep.setSelected(true);
        txtTime.setSelected(true);

        // Tabs scroll horizontally; this fragment is their selection listener.
        mRcvReport.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        ReportTabAdapter reportAdapter = new ReportTabAdapter(getBaseActivity());
        reportAdapter.setOnTabSelectedListener(this);
        mRcvReport.setAdapter(reportAdapter);
        // Chart options and the rounded renderer are set before any data is requested, so the
        // first data arrives in a configured chart.
        setupChart();
        presenter.loadSummary();
        presenter.loadReport(period);
    }

    /**
     * Turns off zoom, shadows, description, legend and both y-axis drawings. It then swaps in a
     * renderer that rounds bar corners with radius 10.
     */
    private void setupChart() {
        mChartReport.setDrawBarShadow(false);
        mChartReport.setDrawValueAboveBar(false);
        mChartReport.setPinchZoom(false);
        mChartReport.setScaleEnabled(false);
        mChartReport.getDescription().setEnabled(false);
        mChartReport.getAxisRight().setEnabled(false);
        mChartReport.getAxisLeft().setEnabled(false);
        mChartReport.getLegend().setEnabled(false);
        mChartReport.animateXY(1000, 1000);
        mChartReport.setFitBars(true);
        RoundedBarChartRenderer barChartRender = new RoundedBarChartRenderer(mChartReport, mChartReport.getAnimator(), mChartReport.getViewPortHandler());
        barChartRender.setCornerRadius(10);
        mChartReport.setRenderer(barChartRender);
    }

    @Override
    public void onDestroy() {
        // Unbinds before super.onDestroy, and only if binding happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // Subscribes this fragment so onEvent receives StepEventBus posts while it exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup waits until the activity exists, because the adapter and layout manager take
        // getBaseActivity().
        initPresenter();
    }

    /**
     * Does nothing when checkClickAllowed refuses or the position is outside 0–3. Tab 0 also
     * reloads the summary and shows the goal label; the other tabs hide it with INVISIBLE, which
     * keeps its layout space.
     */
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

    /**
     * Clears all three period backgrounds, then highlights the clicked one and maps it to a
     * period: week 0, month 1, year 2.
     */
    @OnClick({R.id.tv_month, R.id.tv_week, R.id.tv_year})
    void onClickTime(View view) {
        // Clicks that come before the presenter exists are ignored.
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

    /**
     * Runs on the main thread because it touches views. Type 1 reloads the chart for the stored
     * period, type 3 also reloads the summary, and other types are ignored.
     */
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

    /**
     * Shows the step goal by default. When the unit index is non-zero and the distance tab is
     * active, it instead shows weight through kgToLb, cut to an int: a result of 154.7 shows 154.
     */
    @Override
    public void showSummary(int stepGoal, int weight, int weightUnitIndex) {
        tvTarget.setText(String.valueOf(stepGoal));
        targetCount = stepGoal;
        if (weightUnitIndex != 0 && chartType == 2) {
            tvTarget.setText(String.valueOf((int) AppDialogHelper.kgToLb(weight)));
            targetCount = (int) AppDialogHelper.kgToLb(weight);
        }
    }

    /**
     * Each list index becomes one bar position, so stepsList must be in display order. The
     * averages are updated before the chart is rebuilt.
     */
    @Override
    public void showSteps(int periodTab, List<Step> stepsList, int weightUnitIndex) {

        updateSummary(stepsList, periodTab);
        ArrayList<BarEntry> yValues = new ArrayList<>();
        List<String> xLabel = new ArrayList<>();
        Calendar nowCalendar = Calendar.getInstance();
        // Short weekday names follow the app's primary locale rather than the device default.
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.weekdayShortPattern, LocaleUtils.getPrimaryLocale(context.getResources()));
        for (int i = 0; i < stepsList.size(); i++) {
            String label;
            // Week labels come from the calendar, not from the Step data: the previous Monday plus
            // i days, so i = 2 gives Wednesday. The day whose weekday matches today gets the
            // "today" string.
            if (periodTab == 0) {
                Calendar calendar = Calendar.getInstance();
                calendar = DateUtils.previousMonday(calendar);
                calendar.add(Calendar.DAY_OF_WEEK, i);
                if (nowCalendar.get(Calendar.DAY_OF_WEEK) == calendar.get(Calendar.DAY_OF_WEEK)) {
                    label = getBaseActivity().getString(R.string.to_day);
                } else {
                    label = sdf.format(calendar.getTimeInMillis());
                }
            } else if (periodTab == 1) {
                Calendar parsed = DateUtils.parseDate(stepsList.get(i).getDay());
                // On the month view the first bar, and any bar on the 1st of a month, gets a
                // day-and-month label. Other bars show the day number only.
                if (i == 0 || parsed.get(Calendar.DAY_OF_MONTH) == 1) {
                    label = DateUtils.formatDayMonth(parsed.getTime(), getBaseActivity());
                } else {
                    label = DateUtils.formatDayOfMonth(parsed.getTime(), context);
                }
            } else {
                // On the year view each bar is labelled with the two-digit month of its Step's end
                // time.
                label = DateUtils.formatDate(new Date(stepsList.get(i).getEndTime()), "MM", getBaseActivity());
            }
            xLabel.add(label);
        }

        // The range comes from the metric of the selected tab (chartType), not from the period.
        float maxValue = findMaxValue(stepsList, chartType);
        float minValue = findMinValue(stepsList, chartType);

        // Old values and data are dropped so bars from the last period or metric do not linger.
        if (mChartReport.getData() != null) {
            ((BarData) mChartReport.getData()).clearValues();
        }
        mChartReport.clear();
        // This must run before updateChart, which reads data set 0 from the chart that
        // fillBarEntries has just set.
        fillBarEntries(stepsList, yValues, weightUnitIndex);
        updateChart(periodTab, maxValue, minValue, xLabel, yValues);

        // The period is stored only after drawing, so tab switches and events later reload the
        // period that is on screen.
        period = periodTab;
    }

    /**
     * Scans only the metric picked by chartType, ignores values that are not positive, and starts
     * from zero; the result becomes the y-axis minimum.
     */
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

    /**
     * Adds a bar only for a positive value, at x equal to its list index; values [0, 500, 300]
     * give bars at x = 1 and x = 2. Each entry carries its Step for the marker. The same entries
     * go into subEntry, which becomes the chart data, and into yValues, which the caller passes to
     * updateChart.
     */
    private void fillBarEntries(List<Step> stepsList, ArrayList<BarEntry> yValues, int weightUnit) {
        List<BarEntry> subEntry = new ArrayList<>();
        for (int i = 0; i < stepsList.size(); i++) {
            if (chartType == 0) {
                if (stepsList.get(i).getCountStep() > 0) {
                    subEntry.add(new BarEntry(i, stepsList.get(i).getCountStep(), stepsList.get(i)));
                    yValues.add(new BarEntry(i, stepsList.get(i).getCountStep(), stepsList.get(i)));
                }
            } else if (chartType == 1) {
                if (stepsList.get(i).getCalories() > 0) {
                    subEntry.add(new BarEntry(i, stepsList.get(i).getCalories(), stepsList.get(i)));
                    yValues.add(new BarEntry(i, stepsList.get(i).getCalories(), stepsList.get(i)));
                }
            } else if (chartType == 2) {
                if (stepsList.get(i).getDistance() > 0) {
                    subEntry.add(new BarEntry(i, stepsList.get(i).getDistance(), stepsList.get(i)));
                    yValues.add(new BarEntry(i, stepsList.get(i).getDistance(), stepsList.get(i)));
                }
            } else if (chartType == 3) {
                if (stepsList.get(i).getActiveTime() > 0) {
                    subEntry.add(new BarEntry(i, stepsList.get(i).getActiveTime(), stepsList.get(i)));
                    yValues.add(new BarEntry(i, stepsList.get(i).getActiveTime(), stepsList.get(i)));
                }
            }
        }
        // Refreshes the marker to match the current metric before the new data is set.
        showMarker(chartType);
        BarDataSet data = new BarDataSet(subEntry, "");
        data.setDrawValues(false);
        data.setColor(Color.WHITE);
        data.setHighLightAlpha(0);
        data.setBarBorderWidth(0);
        BarData barData = new BarData(data);
        // Each bar takes half of one x unit, leaving a gap between neighbours.
        barData.setBarWidth(0.5f);
        mChartReport.setData(barData);
    }

    /**
     * Returns early when there are no labels, which leaves the chart in the cleared state that
     * showSteps produced.
     */
    private void updateChart(int periodTab, float maxValue, float minValue, List<String> xLabel, ArrayList<BarEntry> yValues) {
        if (CollectionUtils.isListEmpty(xLabel)) return;
        int textChartColor = getResources().getColor(R.color.text_color_of_chart);
        int valuesCount = xLabel.size();
        int fitValues;
        float axisMaximum;

        XAxis xAxis = mChartReport.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(textChartColor);
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        LabelListFormatter labelListFormatter = new LabelListFormatter(xLabel, periodTab);
        xAxis.setValueFormatter(labelListFormatter);

        // The maximum is reset first so the value from the last period cannot carry over.
        xAxis.resetAxisMaximum();
        xAxis.setAxisMinimum(0f);

        // The week view always has 7 slots and the year view 12. The month view has one slot per
        // value but shows 10 at a time, so it scrolls.
        if (periodTab == 0) {
            mChartReport.fitScreen();
            xAxis.setLabelCount(7);
            axisMaximum = 7f;
            fitValues = 7;
        } else if (periodTab == 1) {
            axisMaximum = valuesCount;
            fitValues = 10;
            mChartReport.fitScreen();
            xAxis.setLabelCount(valuesCount >= 10 ? 10 : valuesCount);
        } else {
            xAxis.setLabelCount(valuesCount >= 12 ? 12 : valuesCount);
            mChartReport.fitScreen();
            axisMaximum = 12f;
            fitValues = 12;
        }
        xAxis.setAxisMaximum(axisMaximum);
        xAxis.setGranularity(1f);
        // This replaces the 0 minimum set above, so the bar at x = 0, which is centred on 0 and
        // 0.5 wide, is not cut off.
        xAxis.setAxisMinimum(-0.5f);

        YAxis leftAxis = mChartReport.getAxisLeft();
        leftAxis.setTextColor(textChartColor);
        leftAxis.resetAxisMaximum();

        // Step-chart scaling with a goal of 10000: a maximum of 50 (under 1%) gives a top of 500,
        // and 1500 (under 20%) gives 4500. A maximum of 8000 gives 12000 (goal plus 20%), and
        // 12000 gives 14400.
        if (chartType == 0) {
            if (maxValue == 0) {
                leftAxis.setAxisMaximum(defaultMaxValue);
            } else {
                if (maxValue < 0.01 * targetCount) {
                    leftAxis.setAxisMaximum((float) (0.05 * targetCount));
                } else if (maxValue < 0.2 * targetCount) {
                    leftAxis.setAxisMaximum(maxValue * 3);
                } else {
                    leftAxis.setAxisMaximum((float) (targetCount > maxValue ? targetCount + 0.2 * targetCount : maxValue + (0.2 * maxValue)));
                }
            }
        } else {
            // Other metrics leave 40% headroom: a maximum of 100 gives 140. When a non-zero
            // minimum is above a third of the maximum, the top is min/3 + max instead.
            if (maxValue == 0) {
                leftAxis.setAxisMaximum(defaultMaxValue);
            } else {
                leftAxis.setAxisMaximum((float) (minValue != 0 && minValue > maxValue / 3 ? minValue / 3 + maxValue : maxValue * 1.4));
            }
        }

        leftAxis.resetAxisMinimum();
        leftAxis.setAxisMinimum(minValue);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawLabels(false);

        ((BarDataSet) mChartReport.getBarData().getDataSetByIndex(0)).setValues(yValues);
        // When the chart has no data set, it is rebuilt with a transparent bar colour,
        // highlighting on and a marker for the period.
        if (mChartReport.getBarData() == null || mChartReport.getBarData().getDataSetCount() <= 0) {
            mChartReport.invalidate();
            if (mChartReport.getData() != null)
                mChartReport.clearValues();
            mChartReport.clear();

            mChartReport.getDescription().setEnabled(false);
            MarkerView customMarkerView2 = new CustomMarkerView2(getBaseActivity(), R.layout.view_custom_maker_report, periodTab);
            customMarkerView2.setChartView(mChartReport);
            mChartReport.setMarker(customMarkerView2);

            BarDataSet barDataSet = new BarDataSet(yValues, "");
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSet.setVisible(true);
            barDataSet.setColor(0);
            barDataSet.setValueTextColor(Color.WHITE);
            barDataSet.setValueTextSize(12f);
            barDataSet.setHighLightAlpha(0);
            barDataSet.setHighlightEnabled(true);
            barDataSet.setDrawValues(false);

            BarData dataSets = new BarData(barDataSet);
            dataSets.setDrawValues(false);
            mChartReport.setData(dataSets);
            mChartReport.invalidate();
        } else {
            // When data exists, the last bar is highlighted so its marker shows by default.
            if (!CollectionUtils.isListEmpty(yValues)) {
                Entry entry = yValues.get(yValues.size() - 1);
                mChartReport.highlightValue(entry.getX(), entry.getY(), 0);
            }
        }
        // Setting both the smallest and largest visible range to fitValues pins the view to
        // exactly that many slots.
        mChartReport.setVisibleXRangeMaximum(fitValues);
        mChartReport.setVisibleXRangeMinimum(fitValues);
        mChartReport.invalidate();

        // On the month view, scrolls so today sits about mid-screen. On day 20 the view starts at
        // 20 − 5 = 15; on day 3, −2 is clamped to 0.
        if (periodTab == 1) {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            int position = currentDay - fitValues / 2;
            if (position < 0) position = 0;
            mChartReport.moveViewToX(position);
        }
        mChartReport.notifyDataSetChanged();
        // Places the goal label once the axes have their new range.
        updateTargetLine(targetCount, maxValue, minValue);
    }

    /**
     * Starts from zero, so an empty or all-zero list returns 0, which makes updateChart use
     * defaultMaxValue.
     */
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

    /**
     * Builds a new marker each call, and the index passed in selects what CustomMarkerView2 shows.
     */
    private void showMarker(int postion) {
        MarkerView customMarkerView2 = new CustomMarkerView2(requireContext(), R.layout.view_custom_maker_report, postion);
        customMarkerView2.setChartView(mChartReport);
        mChartReport.setMarker(customMarkerView2);
    }

    /**
     * Averages over the days in the period, not over the Steps: week 7, month the days in the
     * current month, year 365 or 366. Any other period divides by 1. A week of 35000 steps shows
     * 5000. Integer division cuts off steps and time.
     */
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
        // Distance stays a float and is rounded to one decimal before display.
        tvDistance.setText(String.valueOf(AppDialogHelper.roundFloat(distanceValue, 1)));
        tvTime.setText(String.valueOf(totalTime / countDay));
    }

    /**
     * Posted to the chart so it runs after layout, when viewport offsets and sizes are known. The
     * null check covers views that were unbound before the runnable ran.
     */
    private void updateTargetLine(int targetCount, float maxValue, float minValue) {
        mChartReport.post(() -> {
            if (viewLine == null || constraintTargetDone == null) return;

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewLine.getLayoutParams();
            // Keeps the line on the bottom edge of the chart content, above the x labels.
            layoutParams.bottomMargin = (int) mChartReport.getViewPortHandler().offsetBottom();
            layoutParams.gravity = Gravity.BOTTOM;
            viewLine.setLayoutParams(layoutParams);

            mChartReport.getAxisLeft().setXOffset(mChartReport.getViewPortHandler().offsetLeft() * 2);
            // Shrinks the left viewport offset to half and removes the top and right offsets,
            // keeping the bottom offset for the labels.
            mChartReport.setViewPortOffsets(mChartReport.getViewPortHandler().offsetLeft() / 2, 0f, 0f, mChartReport.getViewPortHandler().offsetBottom());

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) constraintTargetDone.getLayoutParams();
            // When the largest value is zero or under 20% of the goal, the label is pinned to the
            // top. For non-step metrics above that threshold the layout is left as it is.
            if (maxValue < 0.2 * targetCount || maxValue == 0) {
                layoutParams2.gravity = Gravity.TOP;
                constraintTargetDone.setLayoutParams(layoutParams2);
            } else if (chartType == 0) {
                // Align the target label with the target value on the step chart
                float chartHeightPixel = mChartReport.getViewPortHandler().contentHeight();
                float maxAxisValue = mChartReport.getAxisLeft().getAxisMaximum();
                // Goal height in pixels, scaled by the axis: goal 10000, minimum 0, axis top 12000
                // and content height 600 give 500. The margin is then 470 after the 6% cut, plus
                // the bottom offset, minus half the label's height.
                double bottomMargin = (targetCount - mChartReport.getAxisLeft().getAxisMinimum()) / maxAxisValue * chartHeightPixel;
                layoutParams2.gravity = Gravity.BOTTOM;
                layoutParams2.bottomMargin = (int) (bottomMargin - bottomMargin * 0.06 + mChartReport.getViewPortHandler().offsetBottom() - constraintTargetDone.getHeight() / 2);
                layoutParams2.leftMargin = 0;
                constraintTargetDone.setLayoutParams(layoutParams2);
            }
        });
    }

}

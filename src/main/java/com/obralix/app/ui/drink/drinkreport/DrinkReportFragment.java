/*
 * Shows a water-intake report as a bar chart together with average, frequency and completion
 * texts, acting as the view half of a presenter pairing. onCreateView binds the views, styles the
 * chart and asks the presenter to load data. The presenter answers through the DrinkReportView
 * callbacks, mainly showChartData, which turns a list of amounts into bars and axis labels and
 * then calls setupXAxis to size and scroll the chart. The week, month and year buttons and the
 * previous and next arrows send requests back to the presenter, which replies with fresh
 * showChartData calls. The fields timeMode, todayIndex and needAnimate carry state between those
 * calls and decide whether the chart is rebuilt or only refilled.
 */
package com.obralix.app.ui.drink.drinkreport;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.CollectionUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.chart.formatter.DecimalAxisFormatter;
import com.obralix.app.chart.formatter.LabelListFormatter;
import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.ui.custom.views.CustomMarkerView;
import com.obralix.app.ui.report.chart.RoundedBarChartRenderer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class DrinkReportFragment extends BaseFragment<DrinkReportPresenter> implements DrinkReportView {

    @BindView(R.id.chart_time_drink_water)
    BarChart barChartTimeDrinkWater;
    @BindView(R.id.ll_monthly_average)
    LinearLayout llMonthly;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_water_weekly_average)
    TextView tvWaterWeeklyAverage;
    @BindView(R.id.tv_water_average_completion)
    TextView tvWaterAverageCompletion;
    @BindView(R.id.ll_weekly_average)
    LinearLayout llWeekly;
    @BindView(R.id.ll_yearly_average)
    LinearLayout llYearly;
    @BindView(R.id.tv_water_monthly_average)
    TextView tvMonthlyAverage;
    @BindView(R.id.tv_water_yearly_average)
    TextView tvYearlyAverage;
    @BindView(R.id.tv_drink_frequency)
    TextView tvDrinkFrequency;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_previous_week)
    ImageView ivPreviousWeek;
    @BindView(R.id.iv_next_week)
    ImageView ivNextWeek;
    private Unbinder unbinder;

    // 0 = week, 1 = month, 2 = year
    private int timeMode = 0;
    /**
     * Index in the last chart list whose month and day match today, or -1 when there is none. Only
     * month mode sets it, and setupXAxis turns it into the x position to scroll to.
     */
    private int todayIndex = -1;
    /**
     * Set by the previous and next arrows so that the next showChartData rebuilds the data set
     * instead of refilling it. showChartData clears it again at its end.
     */
    private boolean needAnimate = false;

    /**
     * Largest amount in the list, starting from 0. An empty list, or one with no positive amount,
     * yields 0, which showChartData turns into a fixed axis top of 10.
     */
    private float maxAmount(List<DrinkWater> data) {
        float maxAmount = 0f;
        for (int i = 0; i < data.size(); i++) {
            if (maxAmount < data.get(i).getAmountOfWaterDrink()) {
                maxAmount = data.get(i).getAmountOfWaterDrink();
            }
        }

        return maxAmount;
    }

    /**
     * Smallest positive amount, using 0 to mean not found yet. Entries of 0 or less are skipped,
     * and the result is 0 if none is positive. For amounts 0, 300 and 250 it returns 250.
     */
    private float minAmount(List<DrinkWater> data) {
        float minAmount = 0f;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAmountOfWaterDrink() > 0) {
                if (minAmount == 0 || minAmount > data.get(i).getAmountOfWaterDrink()) {
                    minAmount = data.get(i).getAmountOfWaterDrink();
                }
            }
        }

        return minAmount;
    }

    public static DrinkReportFragment newInstance() {
        DrinkReportFragment fragment = new DrinkReportFragment();
        return fragment;
    }

    /**
     * Releases the Butter Knife bindings, which sets the bound view fields to null. This is why
     * several show methods check their view for null first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_drink_report, container, false);
        // Binding has to come first, because setupChart and setupToolbar use the fields it fills.
        unbinder = butterknife.ButterKnife.bind(this, rootView);
        setupChart();
        // Loading is requested only after the chart is styled, so data that comes back straight
        // away lands on a configured chart.
        if (presenter != null)
            ((DrinkReportPresenter) presenter).loadData();
        setupToolbar();
        return rootView;
    }

    @Override
    public void showChartData(int timeMode, List<DrinkWater> drinkWaterList) {
        todayIndex = -1;
        boolean isUseUSmlUnit = AppPreferences.isUseMlUnit(getBaseActivity());

        float maxAmount = maxAmount(drinkWaterList);
        float minAmount = minAmount(drinkWaterList);

        // Rounding step for the y axis: 1000 when the ml preference is set, 35 otherwise.
        final int step = isUseUSmlUnit ? 1000 : 35;

        // The top of the y axis is the maximum plus 30 percent of its whole part, so 2000 gives
        // 2600. With no positive amount it falls back to 10.
        float maxAxis = Float.compare(maxAmount, 0) <= 0 ? 10.0f : (float) (maxAmount + ((int) maxAmount) * 0.3);
        // The bottom of the y axis starts one step below the smallest positive amount and is
        // rounded down to a multiple of step. With step 1000 and minimum 2500 it goes 1500, then
        // 1000; with step 35 and minimum 50 it goes 15, then 0. A minimum not above step gives 0.
        float minAxis = minAmount > step ? minAmount - step : 0f;
        minAxis = minAxis - ((int) minAxis) % step;

        ArrayList<BarEntry> entries = new ArrayList<>();

        List<String> labels = new ArrayList<>();
        String todayMonth = DateUtils.formatMonthDay(new Date(), getBaseActivity());
        Calendar calendar = Calendar.getInstance();
        // Item 0 always gets an empty label; the other labels depend on the mode. Null items add
        // neither a label nor a bar.
        for (int i = 0; i < drinkWaterList.size(); i++) {
            DrinkWater entity = drinkWaterList.get(i);
            if (entity != null) {
                String label = "";
                if (i > 0) {
                    Date date = new Date(entity.getTimeDrink());

                    // Week mode labels each bar with its short weekday.
                    if (timeMode == 0) {
                        label = DateUtils.formatWeekdayShort(date, getBaseActivity());
                    } else if (timeMode == 1) {
                        // Month mode remembers the item matching today's month and day so the
                        // chart can scroll to it.
                        String monthLabel = DateUtils.formatMonthDay(date, getBaseActivity());
                        if (TextUtils.equals(todayMonth, monthLabel)) {
                            todayIndex = i;
                        }
                        calendar.setTime(date);
                        // The first labelled item and each first day of a month also carry the
                        // month; other days show only the day number.
                        if (i == 1 || (calendar.get(Calendar.DATE) == 1)) {
                            label = DateUtils.formatDayMonth(date, getBaseActivity());
                        } else {
                            label = DateUtils.formatDayOfMonth(date, context);
                        }
                    } else {
                        // Year mode shows the two-digit month number.
                        label = DateUtils.formatDate(date, "MM", getBaseActivity());
                    }
                }
                labels.add(label);
                // Only positive amounts become bars, placed at x = i to line up with the label at
                // the same index. Days with zero keep their label but show no bar.
                if (entity.getAmountOfWaterDrink() > 0) {
                    entries.add(new BarEntry(i, entity.getAmountOfWaterDrink(), entity));
                }
            }
        }

        int themeColor = getResources().getColor(R.color.text_color_setting_profile);
        // Fast path: if no arrow navigation is pending, the mode matches the last call and the
        // chart already has a data set, only the values are swapped in. The styling and the marker
        // stay as they are.
        if (!needAnimate && this.timeMode == timeMode && barChartTimeDrinkWater.getData() != null
                && (((BarData) barChartTimeDrinkWater.getData()).getDataSetCount()) > 0) {
            ((BarDataSet) ((BarData) barChartTimeDrinkWater.getData()).getDataSetByIndex(0)).setValues(entries);
            if (!CollectionUtils.isListEmpty(entries)) {
                // Highlighting the last bar makes the marker show the most recent positive amount.
                Entry entry = entries.get(entries.size() - 1);
                barChartTimeDrinkWater.highlightValue(entry.getX(), 0);
            }
            barChartTimeDrinkWater.invalidate();
        } else {
            barChartTimeDrinkWater.invalidate();

            // Rebuild path: the old data and marker are dropped and a new styled data set is
            // built. The marker is created with the mode, so it has to be recreated when the mode
            // changes.
            if (barChartTimeDrinkWater.getData() != null) barChartTimeDrinkWater.clearValues();
            barChartTimeDrinkWater.clear();

            //set marker view
            CustomMarkerView markerView = new CustomMarkerView(getBaseActivity(), R.layout.view_custom_maker, timeMode);
            markerView.setChartView(barChartTimeDrinkWater);
            barChartTimeDrinkWater.setMarker(markerView);

            BarDataSet set;
            //create a dataset and give it a type
            set = new BarDataSet(entries, "");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setVisible(true);
            set.setColor(themeColor);
            set.setValueTextColor(Color.WHITE);
            set.setValueTextSize(12f);
            set.setHighlightEnabled(true);
            // With a highlight alpha of 0 a highlight draws no overlay; it only drives the marker.
            set.setHighLightAlpha(0);
            set.setBarShadowColor(androidx.core.content.ContextCompat.getColor(getBaseActivity(), R.color.white_alpha_10));
            set.setBarBorderWidth(0);
            set.setDrawValues(false);

            //create a data object with the datasets
            BarData data = new BarData(set);
            data.setDrawValues(false);
            data.setBarWidth(0.5f);

            //set data
            barChartTimeDrinkWater.setData(data);

            if (!CollectionUtils.isListEmpty(entries)) {
                Entry entry = entries.get(entries.size() - 1);
                barChartTimeDrinkWater.highlightValue(entry.getX(),0);
            }
            barChartTimeDrinkWater.invalidate();
        }

        // Data sets left with no entries are removed. After an empty refill the data therefore has
        // no sets, and the next call takes the rebuild path.
        List<IBarDataSet> dataSets = ((BarData) barChartTimeDrinkWater.getData()).getDataSets();
        for (Iterator<IBarDataSet> iterator = dataSets.iterator(); iterator.hasNext(); ) {
            IBarDataSet dataSet = iterator.next();
            if (dataSet.getEntryCount() == 0) {
                iterator.remove();
            }
        }
        // setupXAxis also uses todayIndex, which the loop above has just filled.
        setupXAxis(timeMode, maxAxis, minAxis, labels);
        barChartTimeDrinkWater.animateX(1500);
        ((BarData) barChartTimeDrinkWater.getData()).notifyDataChanged();
        barChartTimeDrinkWater.notifyDataSetChanged();
        // The mode is recorded only here, so the comparison above always sees the mode of the
        // previous call.
        this.timeMode = timeMode;
        this.needAnimate = false;
    }

    @Override
    public void setPreviousWeekEnabled(boolean enabled) {
        if (ivPreviousWeek != null) {
            ivPreviousWeek.setEnabled(enabled);
            // A disabled arrow is dimmed to half opacity.
            ivPreviousWeek.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    @Override
    public void setNextWeekEnabled(boolean enabled) {
        if (ivNextWeek != null) {
            ivNextWeek.setEnabled(enabled);
            ivNextWeek.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    @Override
    public void showAverageCompletion(String content) {
        if (tvWaterAverageCompletion != null)
            tvWaterAverageCompletion.setText(content);
    }

    @Override
    public void showTime(String time) {
        if (tvTime != null)
            tvTime.setText(time);
    }

    @OnClick({R.id.iv_back, R.id.iv_next_week, R.id.iv_previous_week, R.id.rl_parent})
    void onClick(View view) {
        // checkClickAllowed gates every click. rl_parent matches no case below, so its click only
        // passes through this check.
        if (!checkClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                if (getBaseActivity() != null) {
                    getBaseActivity().onBackPressed();
                }
                break;
            case R.id.iv_next_week:
                // Arrow navigation sets needAnimate so that the presenter's answer rebuilds the
                // chart.
                this.needAnimate = true;
                if (presenter != null) {
                    ((DrinkReportPresenter) presenter).moveToNextWeek();
                }
                break;
            case R.id.iv_previous_week:
                this.needAnimate = true;
                if (presenter != null) {
                    ((DrinkReportPresenter) presenter).moveToPreviousWeek();
                }
                break;
        }
    }

    @OnClick({R.id.tv_week, R.id.tv_month, R.id.tv_year})
    void onClickTime(View view) {
        // Without a presenter the click is ignored and the highlighted button stays as it was.
        if (presenter == null || !checkClickAllowed()) {
            return;
        }
        // All three buttons are cleared, then the tapped one is highlighted.
        tvWeek.setBackgroundColor(Color.TRANSPARENT);
        tvMonth.setBackgroundColor(Color.TRANSPARENT);
        tvYear.setBackgroundColor(Color.TRANSPARENT);

        // Stays -1 only for an id other than the three bound buttons.
        int selectTime = -1;

        // The chosen range is passed to selectTimeRange and then setTimeRange, and only then does
        // reloadData ask for fresh data.
        switch (view.getId()) {
            case R.id.tv_week:
                tvWeek.setBackgroundResource(R.drawable.bg_select_chart);
                selectTime = 0;
                break;
            case R.id.tv_month:
                tvMonth.setBackgroundResource(R.drawable.bg_select_chart);
                selectTime = 1;
                break;
            case R.id.tv_year:
                tvYear.setBackgroundResource(R.drawable.bg_select_chart);
                selectTime = 2;
                break;
        }
        ((DrinkReportPresenter) presenter).selectTimeRange(selectTime);
        ((DrinkReportPresenter) presenter).setTimeRange(selectTime);
        ((DrinkReportPresenter) presenter).reloadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter created here is the one that onCreateView and the click handlers cast to
        // DrinkReportPresenter.
        return new DrinkReportPresenter2<>(getBaseActivity());
    }

    /**
     * One-time styling: no zoom or scaling, no right axis, legend or description, and bars drawn
     * by a rounded renderer with a corner radius of 10.
     */
    private void setupChart() {
        barChartTimeDrinkWater.setDrawGridBackground(false);
        barChartTimeDrinkWater.setDrawBarShadow(false);
        barChartTimeDrinkWater.setDrawValueAboveBar(false);

        barChartTimeDrinkWater.setPinchZoom(false);
        barChartTimeDrinkWater.setScaleEnabled(false);

        barChartTimeDrinkWater.getDescription().setEnabled(false);
        barChartTimeDrinkWater.getAxisRight().setEnabled(false);

        // hide legend
        barChartTimeDrinkWater.getLegend().setEnabled(false);

        barChartTimeDrinkWater.animateXY(1000, 1000);
        barChartTimeDrinkWater.setFitBars(true);
        RoundedBarChartRenderer roundedBarChartRenderer = new RoundedBarChartRenderer(barChartTimeDrinkWater, barChartTimeDrinkWater.getAnimator(), barChartTimeDrinkWater.getViewPortHandler());
        roundedBarChartRenderer.setCornerRadius(10);
        barChartTimeDrinkWater.setRenderer(roundedBarChartRenderer);
    }

    private void setupXAxis(int timeMode, float maxAxis, float minAxis, List<String> labels) {
        // With no labels the axes keep their earlier settings and the view is not moved.
        if (CollectionUtils.isListEmpty(labels)) {
            return;
        }
        int textColor = getResources().getColor(R.color.text_color_of_chart);
        int numberItem = labels.size();
        int maxVisibleRangeCount = 8;
        int countForceLabels = 8;
        float xAxisMax;
        XAxis xAxis = barChartTimeDrinkWater.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(textColor);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new LabelListFormatter(labels, timeMode));
        xAxis.resetAxisMaximum();
        xAxis.setAxisMinimum(0f);

        // Week mode fixes the x range at 0 to 8 and shows all of it at once.
        if (timeMode == 0) {
            xAxisMax = 8f;
            maxVisibleRangeCount = 8;
            countForceLabels = 8;
            xAxis.setLabelCount(countForceLabels);
            barChartTimeDrinkWater.fitScreen();
        } else if (timeMode == 1) {
            xAxisMax = numberItem;
            maxVisibleRangeCount = 10;
            countForceLabels = numberItem < 10 ? numberItem : 10;
            xAxis.setLabelCount(countForceLabels);
        } else {
            xAxisMax = 13f;
            maxVisibleRangeCount = 13;
            countForceLabels = numberItem < 13 ? numberItem : 13;
            xAxis.setLabelCount(countForceLabels);
            barChartTimeDrinkWater.fitScreen();
        }
        xAxis.setAxisMaximum(xAxisMax);
        xAxis.setGranularity(1f);

        /*Left Axis*/
        YAxis leftAxis = barChartTimeDrinkWater.getAxisLeft();
        leftAxis.setTextColor(textColor);
        // The y range comes from showChartData. Its labels are hidden, but the axis line and the
        // zero line are drawn.
        leftAxis.setAxisMaximum(maxAxis);
        leftAxis.setAxisMinimum(minAxis);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setLabelCount(5, false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new DecimalAxisFormatter());

        // Setting the same minimum and maximum locks the viewport to exactly maxVisibleRangeCount
        // x units.
        barChartTimeDrinkWater.setVisibleXRangeMaximum(maxVisibleRangeCount);
        barChartTimeDrinkWater.setVisibleXRangeMinimum(maxVisibleRangeCount);
        // To centre today's bar, the index is shifted back by half the visible width and clamped
        // at 0. In month mode with today at 20 and a width of 10, the view starts at 15.
        if (todayIndex != -1) {
            todayIndex -= maxVisibleRangeCount / 2;
            if (todayIndex < 0) {
                todayIndex = 0;
            }
        }
        // Without a today index the view shows the last window: 31 items with a width of 10 start
        // at 21. Lists no longer than the width start at 0.
        barChartTimeDrinkWater.moveViewToX((float) (todayIndex != -1 ? todayIndex : (numberItem > maxVisibleRangeCount ? numberItem - maxVisibleRangeCount : 0)));
    }

    @Override
    public void showWeeklyAverage(String averageStr) {
        // Each average method shows its own container and hides the other two, so only one period
        // average is visible at a time.
        llYearly.setVisibility(View.GONE);
        llWeekly.setVisibility(View.VISIBLE);
        llMonthly.setVisibility(View.GONE);
        if (tvWaterWeeklyAverage != null) {
            tvWaterWeeklyAverage.setText(averageStr);
        }
    }

    @Override
    public void showMonthlyAverage(String averageStr) {
        llYearly.setVisibility(View.GONE);
        llMonthly.setVisibility(View.VISIBLE);
        llWeekly.setVisibility(View.GONE);
        tvMonthlyAverage.setText(averageStr);
    }

    @Override
    public void showYearlyAverage(String averageStr) {
        llYearly.setVisibility(View.VISIBLE);
        llMonthly.setVisibility(View.GONE);
        llWeekly.setVisibility(View.GONE);
        tvYearlyAverage.setText(averageStr);
    }

    @Override
    public void showFrequency(String frequencyStr) {
        tvDrinkFrequency.setText(frequencyStr);
    }

    private void setupToolbar() {
        // The navigation icon goes back through the hosting activity.
        toolbar.setNavigationOnClickListener(v ->
                getBaseActivity().onBackPressed());
    }
}

/*
 * Shows the weight and BMI screen: current weight, average weight, a line chart of weights by
 * week, month or year, and a BMI seek bar with an arrow and a status label positioned over it.
 * Views are bound in onCreateView and unbound in onDestroyView; onViewCreated configures the seek
 * bar and chart before asking the presenter to refresh. The presenter then pushes data back
 * through the HealthMvpView callbacks, and the period tabs send changePeriod requests to it.
 * showWeights and configureAxes share highlightIndex and lastChartType, and screenWidth from
 * onCreateView is used to place the BMI status label. Several updates run in View.post callbacks
 * so they see measured widths, and they re-check bound fields because unbinding can null them
 * first.
 */
package com.obralix.app.ui.health;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.CollectionUtils;
import app.util.ErrorLogger;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.chart.formatter.DecimalAxisFormatter;
import com.obralix.app.chart.formatter.LabelListFormatter;
import com.obralix.app.data.models.ProgressItem;
import com.obralix.app.data.models.Weight;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.custom.views.CustomMarkerView;
import com.obralix.app.ui.custom.views.CustomSeekBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import pual.pedometer.caloriecounter.R;

public class HealthFragment extends BaseFragment<HealthPresenterImpl> implements HealthMvpView {

    @BindView(R.id.parent)
    LinearLayout rootView;

    @BindView(R.id.tv_current_year)
    TextView tvCurrentYear;

    @BindView(R.id.tv_current_weight)
    TextView tvCurrentWeight;

    @BindView(R.id.tv_weight_last_7_days)
    TextView tvWeightAverage;

    @BindView(R.id.tv_unit_weight_average)
    TextView tvWeightAverageUnit;

    @BindView(R.id.tv_unit_weight)
    TextView tvWeightUnit;

    @BindView(R.id.chart_time_weight)
    LineChart chartTimeWeight;

    @BindView(R.id.tv_week)
    TextView tvWeek;

    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.sk_ibm)
    CustomSeekBar seekBarBmi;

    @BindView(R.id.iv_ibmCurrent)
    ImageView ivBmi;

    @BindView(R.id.tv_bmi_value)
    TextView tvBmiValue;

    @BindView(R.id.tv_bmi_description)
    TextView tvBmiDescription;

    /**
     * Display width in pixels, read once in onCreateView; the BMI status label is positioned
     * against this width, not against the seek bar's width.
     */
    private int screenWidth;

    /** Upper bound of the BMI range shown on the seek bar, counted from a BMI of 15 */
    private float bmiUpper = 25;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls the bound view
     * fields that the posted callbacks check.
     */
    private Unbinder unbinder;

    /**
     * Period of the chart last drawn (0 week, 1 month, 2 year); showWeights compares it with the
     * incoming period to decide between swapping values in place and rebuilding the data set and
     * marker.
     */
    private int lastChartType = 0;

    /**
     * Builds the coloured BMI scale after layout, with the bar disabled so it only displays a
     * value. With bmiUpper 25, percentTotal is 250 and max is 260. The segment sizes 10, 25, 65,
     * 50, 50 and 50 add up to exactly 250 progress units, i.e. BMI 15–16, 16–18.5, 18.5–25, 25–30,
     * 30–35 and 35–40 at ten units per BMI point.
     */
    private void setupBmiSeekBar() {
        seekBarBmi.setEnabled(false);
        seekBarBmi.post(() -> {
            try {
                // The runnable can run after onDestroyView has unbound the view, so the field may
                // already be null.
                if (seekBarBmi == null) return;
                // 1 unit of progress is 0.1 BMI
                int percentTotal = (int) (10 * bmiUpper);
                seekBarBmi.setPercentTotal(percentTotal);
                seekBarBmi.setMax(percentTotal + 10);

                ArrayList<ProgressItem> mProgressItemList = new ArrayList<>();
                ProgressItem progressItem;

                // create item up to 16
                progressItem = new ProgressItem();
                progressItem.progressItemPercentage = 10;
                progressItem.value = 16;
                progressItem.color = R.color.severely_underweight_color;
                mProgressItemList.add(progressItem);

                // create item from 16 -18.5
                progressItem = new ProgressItem();
                progressItem.progressItemPercentage = 25;
                progressItem.value = 18.5f;
                progressItem.color = R.color.severely_color;
                mProgressItemList.add(progressItem);
                // create item from 18.5 -25
                progressItem = new ProgressItem();
                progressItem.progressItemPercentage = 65;
                progressItem.value = 25;
                progressItem.color = R.color.under_weight_color;
                mProgressItemList.add(progressItem);

                // create item for 25 - 30
                progressItem = new ProgressItem();
                progressItem.progressItemPercentage = 50;
                progressItem.value = 30;
                progressItem.color = R.color.over_weight_color;
                mProgressItemList.add(progressItem);

                // create item for 30 - 35
                progressItem = new ProgressItem();
                progressItem.progressItemPercentage = 50;
                progressItem.value = 35;
                progressItem.color = R.color.obese_class_I_color;
                mProgressItemList.add(progressItem);

                // create item for  > 35
                progressItem = new ProgressItem();
                progressItem.progressItemPercentage = 50;
                progressItem.value = 40;
                ErrorLogger.debug(progressItem.progressItemPercentage + "");
                progressItem.color = R.color.obese_Class_2_color;
                mProgressItemList.add(progressItem);

                seekBarBmi.setProgressItems(mProgressItemList);
                seekBarBmi.invalidate();
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        });
    }

    public static HealthFragment newInstance() {
        return new HealthFragment();
    }

    /**
     * Dragging stays on but scaling is off, so the fixed visible range set later in configureAxes
     * cannot be changed by pinching; the user can only pan sideways.
     */
    private void setupChart() {
        chartTimeWeight.setDrawGridBackground(false);
        chartTimeWeight.setPinchZoom(false);

        //disable mpChart description
        Description description = chartTimeWeight.getDescription();
        description.setEnabled(false);

        // Disable draw line on right of chart
        chartTimeWeight.getAxisRight().setEnabled(false);

        chartTimeWeight.setDragEnabled(true);
        chartTimeWeight.setScaleEnabled(false);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen width is read here because the BMI label margin in showBmiStatus needs it
        // before any layout pass gives the label's own width.
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        unbinder = ButterKnife.bind(this, view);
        //get screen width
        Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
        return view;
    }

    @Override
    public void showWeightUnit(String unit) {
        // The presenter may answer after the view is destroyed; unbound fields are null then.
        if (tvWeightUnit == null || tvWeightAverageUnit == null) return;
        tvWeightUnit.setText(unit);
        tvWeightAverageUnit.setText(unit);
    }

    @Override
    public void showWeight(float weight) {
        if (tvCurrentWeight == null) return;
        // Rounds to one decimal place before display.
        tvCurrentWeight.setText(
                String.valueOf(AppDialogHelper.roundFloat(weight, 1)));
    }

    @OnClick({R.id.tv_add, R.id.tv_edit})
    void onClick(View view) {
        // Add opens the weight input dialog through the presenter; edit opens the BMI calculator.
        if (!checkClickAllowed()) return;
        switch (view.getId()) {
            case R.id.tv_add:
                presenter.showInputWeightDialog();
                break;
            case R.id.tv_edit:
                presenter.showBmiCalculator();
                break;
        }
    }

    @OnClick({R.id.tv_week, R.id.tv_month, R.id.tv_year})
    void onClickTime(View view) {
        if (presenter == null) return;
        if (!checkClickAllowed()) return;
        int chartType = -1;
        tvWeek.setBackgroundColor(0);
        tvMonth.setBackgroundColor(0);
        tvYear.setBackgroundColor(0);

        // 0 = week, 1 = month, 2 = year
        switch (view.getId()) {
            case R.id.tv_week:
                tvWeek.setBackgroundResource(R.drawable.bg_select_chart);
                chartType = 0;
                break;
            case R.id.tv_month:
                tvMonth.setBackgroundResource(R.drawable.bg_select_chart);
                chartType = 1;
                break;
            case R.id.tv_year:
                tvYear.setBackgroundResource(R.drawable.bg_select_chart);
                chartType = 2;
                break;
        }
        presenter.changePeriod(chartType);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new HealthPresenterImpl<>(getBaseActivity());
    }

    /**
     * Find max weight
     *
     * @param weights list of weights to find max value
     * @return max value in list
     */
    private float findMaxWeight(List<Weight> weights) {
        // Starting from 0 means an empty list, or one with no positive weight, returns 0.
        float max = 0;
        for (int i = 0; i < weights.size(); ++i) {
            if (max < weights.get(i).getWeight()) {
                max = weights.get(i).getWeight();
            }
        }
        return max;
    }

    /**
     * Find min weight
     *
     * @param weights list of weights to find min value
     * @return min positive value in list
     */
    private float findMinWeight(List<Weight> weights) {
        // 0 is the "nothing found yet" marker, and non-positive weights are skipped. For weights
        // 0, 62.4 and 58.1 the result is 58.1; it is 0 if no weight is positive.
        float min = 0;
        for (int i = 0; i < weights.size(); ++i) {
            if (weights.get(i).getWeight() > 0 &&
                    (min == 0 || min > weights.get(i).getWeight())) {
                min = weights.get(i).getWeight();
            }
        }
        return min;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The seek bar ranges and chart style are set before presenter.refresh, so the data the
        // presenter pushes lands on configured views.
        super.onViewCreated(view, savedInstanceState);
        //setup Bmi seek bar
        setupBmiSeekBar();
        //setup line chart
        setupChart();
        if (presenter != null) {
            presenter.refresh();
        }
        tvCurrentYear.setText(DateUtils.formatYear(new Date(), getBaseActivity()));
    }

    /**
     * color is a resource id, resolved at the next step, and it tints both the status label
     * background and the triangle layer of the arrow drawable. The seek bar, arrow and label are
     * then positioned in nested posts so each reads its width after layout.
     */
    @Override
    public void showBmiStatus(String status, int color, float bmi) {
        String strBmi = String.valueOf(AppDialogHelper.roundFloat(bmi, 1));
        // The rounded value is bolded inside the text "<BMI label> <value>".
        tvBmiValue.setText(
                highlightSubstring(getString(R.string.txt_bmi) + " " + strBmi,
                        strBmi));

        color = getResources().getColor(color);
        GradientDrawable bgShape = (GradientDrawable) tvBmiDescription.getBackground();
        bgShape.setColor(color);

        LayerDrawable arrowBg = (LayerDrawable) ivBmi.getDrawable();
        RotateDrawable rdbg = (RotateDrawable) arrowBg.findDrawableByLayerId(R.id.triangle);
        GradientDrawable bg = (GradientDrawable) rdbg.getDrawable();
        if (bg != null) {
            bg.setColor(color);
        }
        seekBarBmi.post(() -> {
            if (seekBarBmi == null) return;

            int width = seekBarBmi.getWidth();

            // Maps BMI onto the scale that starts at 15 and clamps it. Anything up to 15.5 becomes
            // 0.5, and anything above bmiUpper minus 0.5 (24.5 offset, BMI 39.5) becomes bmiUpper
            // plus 0.5.
            float curBmiReviced = bmi - 15;
            if (Float.compare(curBmiReviced, 0f) <= 0 || curBmiReviced < 0.5f) curBmiReviced = 0.5f;
            if (curBmiReviced > bmiUpper - 0.5f) curBmiReviced = bmiUpper + 0.5f;

            // Ten units per BMI point, plus 5 above the lower clamp. BMI 22 gives offset 7, so 70
            // + 5 = 75; BMI 14 gives 5. BMI 45 gives 255 + 5 = 260, which the next check caps at
            // max minus 5, i.e. 255.
            int progress = Math.round(10 * curBmiReviced + (Float.compare(curBmiReviced, 0.5f) > 0 ? 5 : 0));

            if (progress < seekBarBmi.getMax() - 5) {
                seekBarBmi.setProgress(progress);
            } else {
                seekBarBmi.setProgress(seekBarBmi.getMax() - 5);
            }
            // waiting for seek bar draw xong để lấy đúng progress đang hiển thị

            ivBmi.post(() -> {
                try {
                    //set margin left, top left must less than width of seek bar
                    LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) ivBmi.getLayoutParams();
                    int widthView = ivBmi.getWidth();
                    // Centres the arrow on the progress position. With a seek bar 1040 px wide,
                    // progress 75 of max 260 and a 40 px arrow: 75/260 × 1040 = 300, minus 20
                    // gives 280.
                    int margin = (int) ((((float) progress / (float) (seekBarBmi.getMax()))
                            * (float) width)) - widthView / 2;

                    int lastPosX = 5;
                    // Near the top of the scale the arrow is pinned flush to the right edge; a BMI
                    // of 5 or less pins it to the start.
                    if (progress >= seekBarBmi.getMax() - lastPosX) {
                        margin = width - widthView;
                    } else if (bmi <= (6 - 1)) {
                        margin = 0;
                    }

                    // On RTL languages, re-flip the left margin
                    if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        // marginStart counts from the right in RTL layouts, so the left-based
                        // position is mirrored within the seek bar width.
                        margin = width - margin - widthView;
                    }

                    // Small progress values minus half the view width can go negative.
                    if (margin < 0) margin = 0;

                    lp.setMarginStart(margin);

                    ivBmi.setLayoutParams(lp);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            });
            tvBmiDescription.setText(status);
            tvBmiDescription.post(() -> {
                try {
                    if (tvBmiDescription == null) return;
                    //set margin left, top left must less than width of seek bar
                    LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) tvBmiDescription.getLayoutParams();
                    int widthView = tvBmiDescription.getWidth();
                    // Same centring as the arrow, but across screenWidth. Because of the wider
                    // threshold of 15 units, the label snaps to the right edge from progress 245
                    // on a 260 max.
                    int margin = (int) ((((float) progress / (float) (seekBarBmi.getMax()))
                            * (float) screenWidth)) - widthView / 2;

                    int lastPosX = 15;
                    if (progress >= seekBarBmi.getMax() - lastPosX) {
                        margin = screenWidth - widthView;
                    } else if (bmi <= (6 - 1)) {
                        margin = 0;
                    }

                    // On RTL languages, re-flip the left margin
                    if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        // Mirrored across the screen width for RTL, matching the arrow's handling.
                        margin = screenWidth - margin - widthView;
                    }
                    if (margin < 0) margin = 0;
                    lp.setMarginStart(margin);
                    tvBmiDescription.setLayoutParams(lp);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            });
        });
    }

    @Override
    public void showBmi(float avgWeight) {
        if (tvWeightAverage == null || tvWeightAverageUnit == null) return;
        if (Float.compare(avgWeight, 0) == 0) {
            tvWeightAverageUnit.setVisibility(View.GONE);
            tvWeightAverage.setText(R.string.default_dot_hint);
        } else {
            tvWeightAverageUnit.setVisibility(View.VISIBLE);
            tvWeightAverage.setText(
                    String.valueOf(AppDialogHelper.roundFloat(avgWeight, 1)));
        }
    }

    /**
     * Index of today's item in the monthly list, or -1 for none. showWeights sets it, and
     * configureAxes turns it into the left edge of the scrolled window.
     */
    private int highlightIndex = -1;

    @Override
    public void showWeights(int chartType, List<Weight> weights) {
        highlightIndex = -1;
        float max = findMaxWeight(weights);
        float min = findMinWeight(weights);
        // Vertical padding added above the highest and below the lowest weight; it is larger when
        // the unit preference is 1.
        float unitAvb = AppPreferences.getUnit(getBaseActivity()) == 1 ? 110 : 50;

        max += unitAvb;
        int maxInt = (int) max;
        //round up to the next multiple of five
        max += (5 - maxInt % 5) % 5;

        // With min 58.1 and padding 50, this gives 8.1, then minus 8 % 5 = 3 gives 5.1. A minimum
        // not above the padding (including 0 for no data) floors the axis at 0.
        min = min > unitAvb ? min - unitAvb : 0;
        int minInt = (int) min;
        min -= minInt % 5;

        //fill data
        ArrayList<Entry> datas = new ArrayList<>();
        List<String> xLabel = new ArrayList<>();
        String today = getString(R.string.txt_today);
        String curDayWeek = DateUtils.formatWeekdayShort(new Date(), context);
        String curDayOfMonth = DateUtils.formatDayOfMonth(new Date(), context);

        Calendar calendar = Calendar.getInstance();

        // Every non-null item gets a label, but only positive weights get an entry, with x equal
        // to the list index. Days without a weight leave a gap in the line while labels still line
        // up by index.
        for (int i = 0; i < weights.size(); i++) {
            Weight weight = weights.get(i);
            if (weight == null) continue;
            //get the day monthly of week
            String day;
            Date itemDate = new Date(weight.getTimeInputtedWeight());
            if (chartType == 0) {
                day = DateUtils.formatWeekdayShort(itemDate, context);
                // In the weekly view, the label matching the current weekday is replaced by the
                // "today" text.
                if ((curDayWeek).equals(day)) {
                    day = today;
                }
            } else if(chartType == 1){
                if (TextUtils.equals(curDayOfMonth, DateUtils.formatDayOfMonth
                        (itemDate, context))) {
                    highlightIndex = i;
                }
                calendar.setTime(itemDate);
                // In the monthly view, the first item and each 1st of a month get a day-and-month
                // label so the month is visible; the others show only the day.
                if(i == 0 || calendar.get(Calendar.DAY_OF_MONTH) == 1){
                    day = DateUtils.formatDayMonth(itemDate, getBaseActivity());
                }else{
                    day = DateUtils.formatDayOfMonth(itemDate, context);
                }
            } else {
                day = DateUtils.formatDate(itemDate, "MM", getBaseActivity());
            }
            xLabel.add(day);
            if (weight.getWeight() > 0) {
                datas.add(new Entry(i, weight.getWeight(), weight));
            }
        }

        int color = getResources().getColor(R.color.text_color_setting_profile);

        // Same period with an existing data set: only the values are replaced, keeping the styling
        // and the marker built for this period. Otherwise the chart is cleared and a new styled
        // set and period-specific marker are created.
        if (lastChartType == chartType && chartTimeWeight.getData() != null &&
                ((LineData)chartTimeWeight.getData()).getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) ((LineData) chartTimeWeight.getData()).getDataSetByIndex(0);
            dataSet.setValues(datas);
            chartTimeWeight.invalidate();
        } else {
            chartTimeWeight.invalidate();
            if (chartTimeWeight.getData() != null) {
                chartTimeWeight.clearValues();
            }
            chartTimeWeight.clear();

            //disable mpChart description
            Description description = chartTimeWeight.getDescription();
            description.setEnabled(false);

            // create a custom MarkerView (extend MarkerView) and specify the layout
            // to use for it
            MarkerView mv = new CustomMarkerView(getBaseActivity(), R.layout.view_custom_maker, chartType);

            // set the marker to the chart
            mv.setChartView(chartTimeWeight);
            chartTimeWeight.setMarker(mv);

            LineDataSet dataSet = new LineDataSet(datas, "");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setDrawValues(true);
            dataSet.setCircleColor(Color.TRANSPARENT);
            dataSet.setCircleHoleColor(Color.WHITE);
            dataSet.setValueTextSize(12);
            dataSet.setDrawFilled(true);
            dataSet.setFillColor(Color.TRANSPARENT);
            dataSet.setDrawHighlightIndicators(true);
            //chart line
            dataSet.setColor(color);
            dataSet.setLineWidth(7f);
            dataSet.setCircleRadius(2.5f);
            dataSet.setDrawCircles(true);

            LineData lineData = new LineData(dataSet);
            lineData.setDrawValues(false);
            chartTimeWeight.setData(lineData);
            chartTimeWeight.invalidate();
        }

        // remove empty dataset
        Iterator<ILineDataSet> dataSetIterator = ((LineData)chartTimeWeight.getData()).getDataSets().iterator();
        while (dataSetIterator.hasNext()) {
            if (dataSetIterator.next().getEntryCount() == 0) {
                dataSetIterator.remove();
            }
        }
        //set data for xAis and yAis
        configureAxes(chartType, max, min, xLabel);

        // highlight the last value in the graph
        chartTimeWeight.animateX(1500);
        // Highlighting the last entry on data set 0 makes the marker show the most recent weight.
        if (!CollectionUtils.isListEmpty(datas)) {
            Entry lastPoint = datas.get(datas.size() - 1);
            chartTimeWeight.highlightValue(lastPoint.getX(), lastPoint.getY(), 0);
        }

        ((LineData)chartTimeWeight.getData()).notifyDataChanged();
        chartTimeWeight.notifyDataSetChanged();
        // Stored only after drawing, so the next call compares against the period now on screen.
        lastChartType = chartType;
    }

    /**
     * Returns early when there are no labels, leaving the axes from the previous call. The x
     * maximum is 7 for a week, the label count for a month and 12 for a year. Setting the visible
     * range minimum and maximum to the same value fixes the window width: 7, 10 or 12 points.
     * Label counts are capped at that width.
     */
    private void configureAxes(int chartType, float max, float min, List<String> xLabel) {
        if (CollectionUtils.isListEmpty(xLabel)) return;
        //color set for Axes
        int colorLable = getResources().getColor(R.color.text_color_of_chart);
        //set data for xAis
        int steps = xLabel.size();
        XAxis xAis = chartTimeWeight.getXAxis();
        xAis.setTextSize(11f);
        xAis.setTextColor(colorLable);
        xAis.setDrawGridLines(false);
        xAis.setDrawAxisLine(false);
        xAis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAis.setValueFormatter(new LabelListFormatter(xLabel, chartType));
        xAis.resetAxisMaximum();
        xAis.setAxisMinimum(0);
        float endAxisX = 0;
        int visibleXRange = 0;

        if (chartType == 0) {
            //default set is 7
            endAxisX = 7;
            visibleXRange = 7;
            chartTimeWeight.fitScreen();
            xAis.setLabelCount(7);
        } else if(chartType == 1){
            //get number of days of month
            endAxisX = steps;
            visibleXRange = 10;
            xAis.setLabelCount(steps < 10 ? steps : 10);
        } else {
            endAxisX = 12;
            visibleXRange = 12;
            xAis.setLabelCount(steps < 12 ? steps : 12);
            chartTimeWeight.fitScreen();
        }

        xAis.setAxisMaximum(endAxisX);
        xAis.setGranularity(1f);

        //set data for yAis
        YAxis yAxisLeft = chartTimeWeight.getAxisLeft();
        yAxisLeft.setTextColor(colorLable);
        yAxisLeft.setAxisMaximum(max);
        yAxisLeft.setAxisMinimum(min);
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setDrawZeroLine(true);
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setValueFormatter(new DecimalAxisFormatter());

        chartTimeWeight.setVisibleXRangeMaximum(visibleXRange);
        chartTimeWeight.setVisibleXRangeMinimum(visibleXRange);
        if (highlightIndex != -1) {
            // Shifts the window so today sits mid-view. Today at index 17 with a width of 10
            // starts the window at 12; indices below half the width clamp to 0.
            highlightIndex = highlightIndex - (visibleXRange / 2);
            if (highlightIndex < 0) {
                highlightIndex = 0;
            }
        }
        // Without a highlighted day, the window scrolls to the end. 31 monthly items with width 10
        // start at 21, showing the last 10 days; short lists start at 0.
        chartTimeWeight.moveViewToX(highlightIndex != -1 ?
                highlightIndex : (steps > visibleXRange ?
                steps - visibleXRange : 0));
    }

    /**
     * Bolds the first case-insensitive match of term in text, comparing lowercase copies in the
     * default locale. A blank term or no match returns the text unstyled.
     */
    private SpannableStringBuilder highlightSubstring(String text, String term) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (term.length() > 0 && !term.trim().equals("")) {

            String lowerText = text.toLowerCase(Locale.getDefault());
            String lowerTerm = term.toLowerCase(Locale.getDefault());
            int startPos = lowerText.indexOf(lowerTerm);
            int endPos = startPos + lowerTerm.length();

            if (startPos >= 0 && endPos >= 0) {
                if (startPos >= 0 && endPos >= 0) {
                    ssb.append(text);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, 0);
                }
            } else {
                ssb.append(text);
            }
        } else {
            ssb.append(text);
        }
        return ssb;
    }
}

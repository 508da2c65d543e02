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

import c.c.a.a.c.i;
import c.c.a.a.c.j;
import c.c.a.a.d.b_2;
import c.c.a.a.d.k;

import com.github.mikephil.charting.charts.BarChart;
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
    private int todayIndex = -1;
    private boolean needAnimate = false;

    private float maxAmount(List<DrinkWater> data) {
        float maxAmount = 0f;
        for (int i = 0; i < data.size(); i++) {
            if (maxAmount < data.get(i).getAmountOfWaterDrink()) {
                maxAmount = data.get(i).getAmountOfWaterDrink();
            }
        }

        return maxAmount;
    }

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

    @Override
    public void W() {
        super.W();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_drink_report, container, false);
        unbinder = butterknife.ButterKnife.bind(this, rootView);
        setupChart();
        if (presenter != null)
            ((DrinkReportPresenter) presenter).loadData();
        setupToolbar();
        return rootView;
    }

    @Override
    public void showChartData(int timeMode, List<DrinkWater> drinkWaterList) {
        boolean isUseUSmlUnit = AppPreferences.isUseMlUnit(getBaseActivity());

        float maxAmount = maxAmount(drinkWaterList);
        float minAmount = minAmount(drinkWaterList);

        final int step = isUseUSmlUnit ? 1000 : 35;

        float maxAxis = Float.compare(maxAmount, 0) <= 0 ? 10.0f : (float) (maxAmount + ((int) maxAmount) * 0.3);
        float minAxis = minAmount > step ? minAmount - step : 0f;
        minAxis = minAxis - ((int) minAxis) % step;

        ArrayList<c.c.a.a.d.c_2> entries = new ArrayList<>();

        List<String> labels = new ArrayList<>();
        String todayMonth = DateUtils.formatMonthDay(new Date(), getBaseActivity());
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        for (int i = 0; i < drinkWaterList.size(); i++) {
            DrinkWater entity = drinkWaterList.get(i);
            if (entity != null) {
                String label = "";
                if (i > 0) {
                    Date date = new Date(entity.getTimeDrink());

                    if (timeMode == 0) {
                        label = DateUtils.formatWeekdayShort(date, getBaseActivity());
                    } else if (timeMode == 1) {
                        String monthLabel = DateUtils.formatMonthDay(date, getBaseActivity());
                        if (TextUtils.equals(todayMonth, monthLabel)) {
                            todayIndex = i;
                        }
                        calendar.setTime(date);
                        if (i == 1 || (calendar.get(Calendar.DATE) == 1)) {
                            label = DateUtils.formatDayMonth(date, getBaseActivity());
                        } else {
                            label = DateUtils.formatDayOfMonth(date, context);
                        }
                    } else {
                        label = DateUtils.formatDate(date, "MM", getBaseActivity());
                    }
                }
                labels.add(label);
                if (entity.getAmountOfWaterDrink() > 0) {
                    entries.add(new c.c.a.a.d.c_2(i, entity.getAmountOfWaterDrink(), entity));
                }
            }
        }

        int themeColor = B().getColor(R.color.text_color_setting_profile);
        if (!needAnimate && this.timeMode == timeMode && barChartTimeDrinkWater.getData() != null
                && (((c.c.a.a.d.a_2) barChartTimeDrinkWater.getData()).c()) > 0) {
            ((b_2) ((c.c.a.a.d.a_2) barChartTimeDrinkWater.getData()).a(0)).a(entries);
            if (!CollectionUtils.isListEmpty(entries)) {
                k entry = entries.get(entries.size() - 1);
                barChartTimeDrinkWater.a(entry.d(), 0);
            }
            barChartTimeDrinkWater.invalidate();
        } else {
            barChartTimeDrinkWater.invalidate();

            if (barChartTimeDrinkWater.getData() != null) barChartTimeDrinkWater.f();
            barChartTimeDrinkWater.e();

            //set marker view
            CustomMarkerView markerView = new CustomMarkerView(getBaseActivity(), R.layout.view_custom_maker, timeMode);
            markerView.setChartView(barChartTimeDrinkWater);
            barChartTimeDrinkWater.setMarker(markerView);

            b_2 set;
            //create a dataset and give it a type
            set = new b_2(entries, "");
            set.a(j.a_2.LEFT);
            set.c(true);
            set.f(themeColor);
            set.g(Color.WHITE);
            set.b(12f);
            set.b(true);
            set.h(0);
            set.i(androidx.core.content.a_2.a(getBaseActivity(), R.color.white_alpha_10));
            set.j(0);
            set.a(false);

            //create a data object with the datasets
            c.c.a.a.d.a_2 data = new c.c.a.a.d.a_2(set);
            data.a(false);
            data.a(0.5f);

            //set data
            barChartTimeDrinkWater.setData(data);

            if (!CollectionUtils.isListEmpty(entries)) {
                k entry = entries.get(entries.size() - 1);
                barChartTimeDrinkWater.a(entry.d(),0);
            }
            barChartTimeDrinkWater.invalidate();
        }

        List<c.c.a.a.g.b.a_2> dataSets = ((c.c.a.a.d.a_2) barChartTimeDrinkWater.getData()).d();
        for (Iterator<c.c.a.a.g.b.a_2> iterator = dataSets.iterator(); iterator.hasNext(); ) {
            c.c.a.a.g.b.a_2 dataSet = iterator.next();
            if (dataSet.s() == 0) {
                iterator.remove();
            }
        }
        setupXAxis(timeMode, maxAxis, minAxis, labels);
        barChartTimeDrinkWater.a(1500);
        ((c.c.a.a.d.a_2) barChartTimeDrinkWater.getData()).j();
        barChartTimeDrinkWater.n();
        this.timeMode = timeMode;
        this.needAnimate = false;
    }

    @Override
    public void setPreviousWeekEnabled(boolean enabled) {
        if (ivPreviousWeek != null) {
            ivPreviousWeek.setEnabled(enabled);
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
        if (presenter == null || !checkClickAllowed()) {
            return;
        }
        tvWeek.setBackgroundColor(Color.TRANSPARENT);
        tvMonth.setBackgroundColor(Color.TRANSPARENT);
        tvYear.setBackgroundColor(Color.TRANSPARENT);

        int selectTime = -1;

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
        return new DrinkReportPresenterImpl<>(getBaseActivity());
    }

    private void setupChart() {
        barChartTimeDrinkWater.setDrawGridBackground(false);
        barChartTimeDrinkWater.setDrawBarShadow(false);
        barChartTimeDrinkWater.setDrawValueAboveBar(false);

        barChartTimeDrinkWater.setPinchZoom(false);
        barChartTimeDrinkWater.setScaleEnabled(false);

        barChartTimeDrinkWater.getDescription().a(false);
        barChartTimeDrinkWater.getAxisRight().a(false);

        // hide legend
        barChartTimeDrinkWater.getLegend().a(false);

        barChartTimeDrinkWater.a(1000, 1000);
        barChartTimeDrinkWater.setFitBars(true);
        RoundedBarChartRenderer roundedBarChartRenderer = new RoundedBarChartRenderer(barChartTimeDrinkWater, barChartTimeDrinkWater.getAnimator(), barChartTimeDrinkWater.getViewPortHandler());
        roundedBarChartRenderer.setCornerRadius(10);
        barChartTimeDrinkWater.setRenderer(roundedBarChartRenderer);
    }

    private void setupXAxis(int timeMode, float maxAxis, float minAxis, List<String> labels) {
        if (CollectionUtils.isListEmpty(labels)) {
            return;
        }
        int textColor = B().getColor(R.color.text_color_of_chart);
        int numberItem = labels.size();
        int maxVisibleRangeCount = 8;
        int countForceLabels = 8;
        float xAxisMax;
        i xAxis = barChartTimeDrinkWater.getXAxis();
        xAxis.a(11f);
        xAxis.a(textColor);
        xAxis.b(false);
        xAxis.c(false);
        xAxis.a(i.a_2.BOTTOM);
        xAxis.a(new LabelListFormatter(labels, timeMode));
        xAxis.B();
        xAxis.d(0f);

        if (timeMode == 0) {
            xAxisMax = 8f;
            maxVisibleRangeCount = 8;
            countForceLabels = 8;
            xAxis.c(countForceLabels);
            barChartTimeDrinkWater.r();
        } else if (timeMode == 1) {
            xAxisMax = numberItem;
            maxVisibleRangeCount = 10;
            countForceLabels = numberItem < 10 ? numberItem : 10;
            xAxis.c(countForceLabels);
        } else {
            xAxisMax = 13f;
            maxVisibleRangeCount = 13;
            countForceLabels = numberItem < 13 ? numberItem : 13;
            xAxis.c(countForceLabels);
            barChartTimeDrinkWater.r();
        }
        xAxis.c(xAxisMax);
        xAxis.e(1f);

        /*Left Axis*/
        j leftAxis = barChartTimeDrinkWater.getAxisLeft();
        leftAxis.a(textColor);
        leftAxis.c(maxAxis);
        leftAxis.d(minAxis);
        leftAxis.c(true);
        leftAxis.a(5, false);
        leftAxis.e(true);
        leftAxis.d(false);
        leftAxis.a(new DecimalAxisFormatter());

        barChartTimeDrinkWater.setVisibleXRangeMaximum(maxVisibleRangeCount);
        barChartTimeDrinkWater.setVisibleXRangeMinimum(maxVisibleRangeCount);
        if (todayIndex != -1) {
            todayIndex -= maxVisibleRangeCount / 2;
            if (todayIndex < 0) {
                todayIndex = 0;
            }
        }
        barChartTimeDrinkWater.a((float) (todayIndex != -1 ? todayIndex : (numberItem > maxVisibleRangeCount ? numberItem - maxVisibleRangeCount : 0)));
    }

    @Override
    public void showWeeklyAverage(String averageStr) {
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
        toolbar.setNavigationOnClickListener(v ->
                getBaseActivity().onBackPressed());
    }
}

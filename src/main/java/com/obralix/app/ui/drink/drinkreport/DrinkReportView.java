/*
 * Lists the callbacks a presenter uses to update the drink report screen: chart data for a time
 * mode, period averages, frequency, completion, the shown time, and whether each navigation arrow
 * is enabled.
 */
package com.obralix.app.ui.drink.drinkreport;

import com.obralix.app.ui.base.ActivityView;
import com.obralix.app.data.models.DrinkWater;

import java.util.List;

public interface DrinkReportView extends ActivityView {
    void showChartData(int timeMode, List<DrinkWater> drinkWaterEntity);

    void showMonthlyAverage(String buildStr);

    void showFrequency(String frequency);

    void setPreviousWeekEnabled(boolean enabled);

    void setNextWeekEnabled(boolean enabled);

    void showAverageCompletion(String percentString);

    void showTime(String dateTime);

    void showWeeklyAverage(String buildStr);

    void showYearlyAverage(String buildStr);
}

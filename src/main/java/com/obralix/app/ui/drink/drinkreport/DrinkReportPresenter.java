/*
 * Declares the requests the report fragment sends to its presenter: setting or selecting a time
 * range, loading or reloading data, and stepping to the previous or next period.
 */
package com.obralix.app.ui.drink.drinkreport;

import com.obralix.app.ui.base.Presenter;

public interface DrinkReportPresenter<V extends DrinkReportView> extends Presenter<V> {
    void setTimeRange(int timeRange);

    void loadData();

    void selectTimeRange(int timeRange);

    void reloadData();

    void moveToPreviousWeek();

    void moveToNextWeek();
}

/*
 * Callbacks the report presenter uses to push loaded step lists and the goal summary into the
 * screen.
 */
package com.obralix.app.ui.report;

import com.obralix.app.data.models.Step;
import com.obralix.app.ui.base.ActivityView;

import java.util.List;

public interface ReportMvpView extends ActivityView {
    void showSteps(int pageSelected, List<Step> list, int unit);

    void showSummary(int goalWk, int ideas, int curUnit);
}

/*
 * View contract for the daily goal screen, adding nothing beyond ActivityView.
 */
package com.obralix.app.ui.initial.dailygoal;

import com.obralix.app.ui.base.ActivityView;

public interface DailyGoalMvpView extends ActivityView {
}

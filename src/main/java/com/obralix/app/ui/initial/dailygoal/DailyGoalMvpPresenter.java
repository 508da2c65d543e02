/*
 * Presenter contract for the daily goal screen, adding nothing beyond Presenter.
 */
package com.obralix.app.ui.initial.dailygoal;

import com.obralix.app.ui.base.Presenter;

public interface DailyGoalMvpPresenter<V extends DailyGoalMvpView> extends Presenter<V> {
}

/*
 * Presenter for the daily goal screen. It only passes the given context to BasePresenter and adds
 * no behaviour of its own.
 */
package com.obralix.app.ui.initial.dailygoal;

import android.content.Context;

import com.obralix.app.ui.base.BasePresenter;

public class DailyGoalPresenterImpl<V extends DailyGoalMvpView> extends BasePresenter<V> implements DailyGoalMvpPresenter<V> {
    public DailyGoalPresenterImpl(Context c) {
        super(c);
    }
}

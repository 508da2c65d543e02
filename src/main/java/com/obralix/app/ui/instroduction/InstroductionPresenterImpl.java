/*
 * Introduction presenter that only passes the context on to BasePresenter; the fragment builds it
 * with its base activity.
 */
package com.obralix.app.ui.instroduction;

import android.content.Context;

import com.obralix.app.ui.base.BasePresenter;

public class InstroductionPresenterImpl<V extends InstroductionView> extends BasePresenter<V> implements InstroductionPresenter<V> {
    public InstroductionPresenterImpl(Context context) {
        super(context);
    }
}

/*
 * Holds a context and the attached view; getView returns null before attachView and after
 * detachView, so callers must check it.
 */
package com.obralix.app.ui.base;

import android.content.Context;

public abstract class BasePresenter<V extends BaseView> implements Presenter<V> {

    protected Context context;

    private V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    @Override
    public void detachView() {
        view = null;
    }

}

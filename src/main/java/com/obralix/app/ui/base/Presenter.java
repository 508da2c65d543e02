/*
 * Presenter contract for view type V, requiring only detachView.
 */
package com.obralix.app.ui.base;

public interface Presenter<V extends BaseView> {

    void detachView();
}

/*
 * Presenter contract for the introduction screen, adding nothing to the generic Presenter.
 */
package com.obralix.app.ui.instroduction;

import com.obralix.app.ui.base.Presenter;

public interface InstroductionPresenter<V extends InstroductionView> extends Presenter<V> {
}

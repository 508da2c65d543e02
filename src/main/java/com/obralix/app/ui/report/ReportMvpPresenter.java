/*
 * Report-screen presenter contract: a Presenter bound to a ReportMvpView that adds no methods.
 */
package com.obralix.app.ui.report;

import com.obralix.app.ui.base.Presenter;

public interface ReportMvpPresenter<V extends ReportMvpView> extends Presenter<V> {
}

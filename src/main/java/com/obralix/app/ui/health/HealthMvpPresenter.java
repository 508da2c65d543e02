/*
 * Marker contract for health-screen presenters that adds nothing beyond Presenter bound to a
 * HealthMvpView.
 */
package com.obralix.app.ui.health;

import com.obralix.app.ui.base.Presenter;

public interface HealthMvpPresenter<V extends HealthMvpView> extends Presenter<V> {

}

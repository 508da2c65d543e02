/*
 * Presenter contract for drink settings, adding nothing to Presenter.
 */
package com.obralix.app.ui.drink.drinksettings;

import com.obralix.app.ui.base.Presenter;

public interface DrinkSettingsPresenter<V extends DrinkSettingsView> extends Presenter<V> {

}

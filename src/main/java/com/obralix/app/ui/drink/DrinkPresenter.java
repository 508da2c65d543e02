/*
 * Marker interface tying a drink presenter to an ActivityView type.
 */
package com.obralix.app.ui.drink;

import com.obralix.app.ui.base.ActivityView;
import com.obralix.app.ui.base.Presenter;

public interface DrinkPresenter<V extends ActivityView> extends Presenter<V> {
}

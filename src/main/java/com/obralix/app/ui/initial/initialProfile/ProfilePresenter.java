/*
 * Presenter type tied to a ProfileView; it adds no methods of its own.
 */
package com.obralix.app.ui.initial.initialProfile;

import com.obralix.app.ui.base.Presenter;

public interface ProfilePresenter<V extends ProfileView> extends Presenter<V> {
}

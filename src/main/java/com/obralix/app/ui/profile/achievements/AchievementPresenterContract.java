/*
 * Presenter type for AchievementView screens; adds no methods.
 */
package com.obralix.app.ui.profile.achievements;

import com.obralix.app.ui.base.Presenter;

public interface AchievementPresenterContract<V extends AchievementView> extends Presenter<V> {
}

/*
 * Callbacks the achievement presenter uses to push the step level, step progress, distance, water
 * total and avatar to the screen, and to refresh one achievement grid by type.
 */
package com.obralix.app.ui.profile.achievements;

import com.obralix.app.data.models.AchievementType;
import com.obralix.app.ui.base.ActivityView;

public interface AchievementView extends ActivityView {

    void showStepLevel(boolean isLastLevel, int iconCurrented, int iconNext, int currentLevel);

    void showSteps(int steps, int stepsRemaining, int progress);

    void refreshAdapter(AchievementType type);

    void showAvatar(String avatarPath);

    void showDistance(float distance);

    void showTotalWater(String s);
}

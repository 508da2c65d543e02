/*
 * Rendering operations the profile presenter calls; height, weight and target weight arrive
 * rounded to one decimal in the current unit.
 */
package com.obralix.app.ui.initial.initialProfile;

import com.obralix.app.ui.base.ActivityView;

public interface ProfileView extends ActivityView {

    /**
     * determine receives the presenter's avatarMissing flag.
     */
    void updateGender(int gender, boolean determine);

    void showAvatar(String path, int gender);

    void showHeight(float height);

    void showActivityLevel(int age);

    void showWeight(float weight);

    void showTargetWeight(float targetWeight);

    /**
     * unit is 0 for kg and 1 for lbs, as the presenter passes it.
     */
    void showUnit(int unit);
}

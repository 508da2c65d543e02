/*
 * Names three achievement categories: steps, distance and water drunk.
 */
package com.obralix.app.data.models;

public enum AchievementType {
    STEP,
    DISTANCE,
    WATER_DRINK
}

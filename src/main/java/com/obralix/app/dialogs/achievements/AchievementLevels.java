/*
 * The achievement ladders: the totals of steps, kilometres and millilitres of water at which each
 * level is reached, with the texts shown for them. Level n (counting from 1) is reached at index
 * n - 1 of each array, and the icons in the achievement_* arrays follow the same order. Also holds
 * the step detector's threshold for each sensitivity setting and the default daily water target
 * in fluid ounces.
 */
package com.obralix.app.dialogs.achievements;

public final class AchievementLevels {

    public static final int[] STEP_LEVELS = {9_000, 15_000, 30_000, 50_000, 100_000, 200_000, 500_000, 1_000_000};

    /** The step ladder under the name the achievement screen reads. */
    public static final int[] levels = STEP_LEVELS;

    public static final String[] stepLevels = {"9,000", "15,000", "30,000", "50,000", "100,000", "200,000", "500,000", "1,000,000"};

    public static final int[] DISTANCE_LEVELS = {5, 10, 21, 42, 100, 200, 500, 1_000};

    public static final String[] distanceLevels = {"5 km", "10 km", "21 km", "42 km", "100 km", "200 km", "500 km", "1,000 km"};

    public static final int[] DRINK_WATER_GOALS = {10_000, 30_000, 50_000, 100_000, 200_000, 500_000};

    public static final String[] waterLevels = {"10 L", "30 L", "50 L", "100 L", "200 L", "500 L"};

    /** Indexed by the sensitivity setting, 1 to 10; a higher sensitivity needs a smaller swing. */
    public static final float[] SENSITIVITY_THRESHOLDS = {30f, 27.5f, 25f, 22.5f, 20f, 17.5f, 15f, 12.5f, 10f, 7.5f, 5f};

    /** 3000 ml, the default daily target, in fluid ounces. */
    public static final Float defaultDrinkWaterFl = 101.4f;

    private AchievementLevels() {
    }
}

/*
 * Holds one step-tracking record as a plain bean that DaoSession registers with stepDao. The
 * no-argument constructor leaves id null and every number zero. The ten-argument constructor sets
 * every field in declaration order, so callers must pass arguments in exactly that sequence.
 */
package com.obralix.app.data.models;

public class Step {

    /**
     * A Long rather than a long so it can be null before the record has a key.
     */
    private Long id;
    private int countStep;
    private long startTime;
    private long endTime;
    private float calories;
    private float distance;
    /**
     * The only reference-typed field besides id, so among the data values it alone can hold null.
     */
    private String day;
    /**
     * Two active-time fields coexist: this one is a long, while timeActive below is an int, and
     * each has its own getter and setter.
     */
    private long activeTime;
    private boolean isMedals;
    private int timeActive;

    public Step() {
    }

    public Step(Long id, int countStep, long startTime, long endTime, float calories, float distance, String day, long activeTime, boolean isMedals, int timeActive) {
        this.id = id;
        this.countStep = countStep;
        this.startTime = startTime;
        this.endTime = endTime;
        this.calories = calories;
        this.distance = distance;
        this.day = day;
        this.activeTime = activeTime;
        this.isMedals = isMedals;
        this.timeActive = timeActive;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCountStep() {
        return countStep;
    }

    public void setCountStep(int countStep) {
        this.countStep = countStep;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Named getIsMedals rather than isMedals, matching DrinkWater's getter for the same flag.
     */
    public boolean getIsMedals() {
        return isMedals;
    }

    public void setIsMedals(boolean isMedals) {
        this.isMedals = isMedals;
    }

    public int getTimeActive() {
        return timeActive;
    }

    public void setTimeActive(int timeActive) {
        this.timeActive = timeActive;
    }

}

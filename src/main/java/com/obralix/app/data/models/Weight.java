/*
 * Holds one body-weight record as a plain bean that WeightDao reads and writes column by column;
 * setTime stamps both the input time and the day it belongs to, the day being the key that
 * HealthRepository.saveWeight uses to keep one weight a day.
 */
package com.obralix.app.data.models;

import com.obralix.app.dialogs.DateUtils;

import java.util.Calendar;

/**
 * Entity mapped to table "WEIGHT".
 */
public class Weight {

    private Long id;
    private float weight;
    private float weightInLbs;
    private long timeInputtedWeight;
    private String date;

    public Weight() {
    }

    public Weight(Long id, float weight, float weightInLbs, long timeInputtedWeight, String date) {
        this.id = id;
        this.weight = weight;
        this.weightInLbs = weightInLbs;
        this.timeInputtedWeight = timeInputtedWeight;
        this.date = date;
    }

    public void setTime(Calendar calendar) {
        this.timeInputtedWeight = calendar.getTimeInMillis();
        this.date = DateUtils.formatIsoDate(calendar);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWeightInLbs() {
        return weightInLbs;
    }

    public void setWeightInLbs(float weightInLbs) {
        this.weightInLbs = weightInLbs;
    }

    public long getTimeInputtedWeight() {
        return timeInputtedWeight;
    }

    public void setTimeInputtedWeight(long timeInputtedWeight) {
        this.timeInputtedWeight = timeInputtedWeight;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}

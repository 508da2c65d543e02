/*
 * Holds one water-intake record as a plain bean that DrinkWaterDao reads and writes column by
 * column; the six-argument constructor takes values in the same column order used when a row is
 * read.
 */
package com.obralix.app.data.models;

/**
 * Entity mapped to table "DRINK_WATER".
 */
public class DrinkWater {

    /**
     * Null until the row is inserted, when DrinkWaterDao.updateKeyAfterInsert stores the new row
     * id.
     */
    private Long id;
    private float amountOfWaterDrink;
    private long timeDrink;
    /**
     * May be null; DATE is the only column declared without NOT NULL.
     */
    private String date;
    private boolean isMedals;
    private int cup;

    /**
     * Not a column: the DAO neither binds nor reads it, so it is never stored and is 0 on every
     * loaded entity.
     */
    private int times;

    public DrinkWater() {
    }

    public DrinkWater(Long id, float amountOfWaterDrink, long timeDrink, String date, boolean isMedals, int cup) {
        this.id = id;
        this.amountOfWaterDrink = amountOfWaterDrink;
        this.timeDrink = timeDrink;
        this.date = date;
        this.isMedals = isMedals;
        this.cup = cup;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getAmountOfWaterDrink() {
        return amountOfWaterDrink;
    }

    public void setAmountOfWaterDrink(float amountOfWaterDrink) {
        this.amountOfWaterDrink = amountOfWaterDrink;
    }

    public long getTimeDrink() {
        return timeDrink;
    }

    public void setTimeDrink(long timeDrink) {
        this.timeDrink = timeDrink;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getIsMedals() {
        return isMedals;
    }

    public void setIsMedals(boolean isMedals) {
        this.isMedals = isMedals;
    }

    public int getCup() {
        return cup;
    }

    public void setCup(int cup) {
        this.cup = cup;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

}

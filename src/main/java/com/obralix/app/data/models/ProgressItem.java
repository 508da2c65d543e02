/*
 * Describes one mark on a progress bar: its share in percent, its color and a raw value.
 */
package com.obralix.app.data.models;

public class ProgressItem {
    //giá trị tương ứng của nó là bao nhiêu %
    public float progressItemPercentage;
    //màu tương ứng của vạch
    public int color;
    /**
     * Only a public field; unlike color and percentage it has no getter or setter.
     */
    public float value;

    public int getColor() {
        return color;
    }

    public float getProgressItemPercentage() {
        return progressItemPercentage;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setProgressItemPercentage(float progressItemPercentage) {
        this.progressItemPercentage = progressItemPercentage;
    }
}

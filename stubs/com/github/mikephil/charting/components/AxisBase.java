// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawLabels = true;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected ValueFormatter valueFormatter;
    protected int labelCount = 6;
    protected float granularity = 0f;
    private Float axisMinimum;
    private Float axisMaximum;
    /** The range in use once the chart has computed it, from the fixed bounds or the data. */
    float usedMinimum;
    float usedMaximum;

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void resetAxisMinimum() {
        axisMinimum = null;
    }

    public void resetAxisMaximum() {
        axisMaximum = null;
    }

    public float getAxisMinimum() {
        return usedMinimum;
    }

    public float getAxisMaximum() {
        return usedMaximum;
    }

    /** Settles the range from the fixed bounds, or else from the data's lowest and highest value. */
    public void calculate(float dataMin, float dataMax) {
        usedMinimum = axisMinimum != null ? axisMinimum : Math.min(dataMin, 0f);
        usedMaximum = axisMaximum != null ? axisMaximum : dataMax;
        if (usedMaximum <= usedMinimum) usedMaximum = usedMinimum + 1f;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}

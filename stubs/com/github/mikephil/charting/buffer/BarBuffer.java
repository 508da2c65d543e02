// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Holds four values per bar, left, top, right and bottom, first in chart values, then in pixels. */
public class BarBuffer {
    public float[] buffer = new float[0];
    private int size;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private float barWidth = 1f;
    private boolean inverted;

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void feed(IBarDataSet dataSet) {
        int count = (int) Math.ceil(dataSet.getEntryCount() * phaseX);
        buffer = new float[count * 4];
        size = 0;
        for (int i = 0; i < count; i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            buffer[size++] = e.getX() - barWidth / 2f;
            buffer[size++] = inverted ? 0f : Math.max(y, 0f);
            buffer[size++] = e.getX() + barWidth / 2f;
            buffer[size++] = inverted ? y : Math.min(y, 0f);
        }
    }

    public int size() {
        return size;
    }
}

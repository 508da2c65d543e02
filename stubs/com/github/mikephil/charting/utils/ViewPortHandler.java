// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    final RectF content = new RectF();
    private float width;
    private float height;

    /**
     * Takes the offsets along with the size here; MPAndroidChart's handler takes only width and
     * height and gets the offsets through restrainViewPort.
     */
    public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
        this.width = width;
        this.height = height;
        content.set(left, top, width - right, height - bottom);
    }

    public boolean isInBoundsLeft(float x) {
        return content.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return content.right >= x - 1;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentBottom() {
        return content.bottom;
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentHeight() {
        return content.height();
    }

    public float offsetLeft() {
        return content.left;
    }

    public float offsetBottom() {
        return height - content.bottom;
    }
}

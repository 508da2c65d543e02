// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the view port, for the x and y ranges now shown. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrix(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = Math.max(xMax - xMin, 1e-6f);
        this.yMin = yMin;
        this.yRange = Math.max(yMax - yMin, 1e-6f);
    }

    /** Turns x, y pairs into pixels in place. */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = viewPortHandler.contentLeft()
                    + (points[i] - xMin) / xRange * (viewPortHandler.contentRight() - viewPortHandler.contentLeft());
            points[i + 1] = viewPortHandler.contentBottom() - (points[i + 1] - yMin) / yRange * viewPortHandler.contentHeight();
        }
    }
}

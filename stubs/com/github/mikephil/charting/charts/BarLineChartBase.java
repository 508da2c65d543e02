// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Transformer;

/** Lays out the view port, the x and y ranges and the window of x values shown. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final Transformer transformer = new Transformer(mViewPortHandler);
    private float[] offsets;
    private float visibleXRange = Float.NaN;
    private float viewX = Float.NaN;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Every axis shares one transformer in this stub, so the argument is ignored; MPAndroidChart
     * keeps separate left and right transformers.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return transformer;
    }

    /**
     * Always false here; MPAndroidChart returns whether the given axis is set to be inverted.
     */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
    }

    /**
     * Overwrites the same width as the maximum setter, unlike MPAndroidChart, which keeps a
     * separate minimum.
     */
    public void setVisibleXRangeMinimum(float range) {
        visibleXRange = range;
    }

    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    public void fitScreen() {
        viewX = Float.NaN;
        invalidate();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /**
     * Touch handling and the grid background are not in this stub, so these calls do nothing;
     * MPAndroidChart uses them to toggle pinch zoom, scaling, dragging and the grid background.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** The first and last x value inside the window shown. */
    protected float[] visibleX() {
        float min = xAxis.getAxisMinimum();
        float max = xAxis.getAxisMaximum();
        if (!Float.isNaN(visibleXRange) && visibleXRange < max - min) {
            float start = Float.isNaN(viewX) ? min : Math.max(min, Math.min(viewX, max - visibleXRange));
            return new float[]{start, start + visibleXRange};
        }
        return new float[]{min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float labelHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, xAxis.getTextSize(), getResources().getDisplayMetrics());
        if (offsets != null) {
            mViewPortHandler.setChartDimens(getWidth(), getHeight(), offsets[0], offsets[1], offsets[2], offsets[3]);
        } else {
            mViewPortHandler.setChartDimens(getWidth(), getHeight(), 10f, 10f, 10f, labelHeight * 1.5f);
        }
        float[] range = mData != null ? mData.getRange() : new float[4];
        xAxis.calculate(range[0], range[1] + 1f);
        axisLeft.calculate(range[2], range[3]);
        float[] window = visibleX();
        transformer.prepareMatrix(window[0], window[1], axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum());
        drawXLabels(canvas, window, labelHeight);
        if (mData != null) drawValues(canvas);
        Entry highlighted = getHighlightedEntry();
        if (highlighted != null) {
            float[] point = {highlighted.getX(), highlighted.getY()};
            transformer.pointValuesToPixel(point);
            drawMarker(canvas, point[0], point[1]);
        }
    }

    private void drawXLabels(Canvas canvas, float[] window, float labelHeight) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return;
        labelPaint.setTextSize(labelHeight);
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        for (int x = (int) Math.ceil(window[0]); x <= window[1]; x++) {
            float[] point = {x, 0f};
            transformer.pointValuesToPixel(point);
            canvas.drawText(xAxis.getFormattedLabel(x), point[0], getHeight() - labelHeight * 0.3f, labelPaint);
        }
    }

    protected abstract void drawValues(Canvas canvas);
}

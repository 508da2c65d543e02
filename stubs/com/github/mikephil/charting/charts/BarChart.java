// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private BarChartRenderer renderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    /**
     * setDrawValueAboveBar and setFitBars do nothing here; MPAndroidChart uses them to place value
     * labels and pad the x range.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    @Override
    protected void drawValues(Canvas canvas) {
        renderer.drawData(canvas);
    }
}

// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Holds the data, its components and a highlighted entry, and draws x labels and the marker. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    /**
     * The description and legend settings are kept but never drawn here, while MPAndroidChart
     * draws both when they are enabled.
     */
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(this::postInvalidate);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IMarker marker;
    private Highlight highlight;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        highlight = null;
        invalidate();
    }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    /**
     * Only redraws here; MPAndroidChart recomputes ranges and offsets in this call, which the stub
     * instead does on every draw.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void animateXY(int durationX, int durationY) {
        mAnimator.animateXY(durationX, durationY);
    }

    public void animateX(int duration) {
        mAnimator.animateXY(duration, 0);
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, Float.NaN, dataSetIndex);
    }

    public void highlightValue(float x, float y, int dataSetIndex) {
        highlight = new Highlight(x, y, dataSetIndex);
        invalidate();
    }

    public Highlight getHighlight() {
        return highlight;
    }

    /** The highlighted entry of the data, or null. */
    protected Entry getHighlightedEntry() {
        if (highlight == null || mData == null || highlight.getDataSetIndex() >= mData.getDataSetCount()) return null;
        com.github.mikephil.charting.interfaces.datasets.IDataSet<?> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == highlight.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }

    protected void drawMarker(Canvas canvas, float posX, float posY) {
        Entry entry = getHighlightedEntry();
        if (marker != null && entry != null) {
            marker.refreshContent(entry, highlight);
            marker.draw(canvas, posX, posY);
        }
    }
}

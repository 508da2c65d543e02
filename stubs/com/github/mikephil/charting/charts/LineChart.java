// Stand-in for MPAndroidChart, which is not served here: only the members this app calls, drawing plain bars and lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            float[] previous = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] point = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                transformer.pointValuesToPixel(point);
                if (previous != null) canvas.drawLine(previous[0], previous[1], point[0], point[1], linePaint);
                // Circles are always drawn, at twice the set radius in raw pixels; MPAndroidChart
                // converts the radius from dp and can turn circles off.
                canvas.drawCircle(point[0], point[1], set.getCircleRadius() * 2, linePaint);
                previous = point;
            }
        }
    }
}

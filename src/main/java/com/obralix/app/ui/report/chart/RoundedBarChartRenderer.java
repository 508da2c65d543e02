/*
 * Draws a bar chart's data set as bars with rounded top corners, in place of the base class's
 * drawing for one set. For each set the method fills the buffer at that index, passes its values
 * through trans, then walks them four floats per bar and draws each bar as a path built by
 * createRoundedPath. The radius is 0 until setCornerRadius is called, and with 0 the path has
 * square corners.
 */
package com.obralix.app.ui.report.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RoundedBarChartRenderer extends BarChartRenderer {

    private int cornerRadius;

    public RoundedBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index) {

        mRenderPaint.setColor(Color.WHITE);

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mShadowPaint.setColor(dataSet.getBarShadowColor());

        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();

        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.feed(dataSet);

        trans.pointValuesToPixel(buffer.buffer);

        // A set with at most one colour sets the paint colour once before the loop instead of once
        // per bar.
        final boolean isSingleColor = dataSet.getColors().size() <= 1;

        if (isSingleColor)
        {
            mRenderPaint.setColor(dataSet.getColor());
        }

        // Each bar takes four consecutive floats, passed as left, top, right and bottom to
        // createRoundedPath; k = 8 reads entries 8 to 11, which is bar k / 4 = 2.
        for (int k = 0; k < buffer.size(); k += 4)
        {

            // An entry failing the check on its right edge is skipped, while one failing the check
            // on its left edge ends the loop for the rest of the set.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[k + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[k]))
                break;

            if (mChart.isDrawBarShadowEnabled()) {
                if (isSingleColor) {
                    // Single color sets draw the shadow as a rounded path over the full height.
                    canvas.drawPath(createRoundedPath(buffer.buffer[k], mViewPortHandler.contentTop(), buffer.buffer[k + 2], mViewPortHandler.contentBottom(), cornerRadius, cornerRadius, true), mShadowPaint);
                } else if (cornerRadius > 0) {
                    canvas.drawRoundRect(new RectF(buffer.buffer[k], mViewPortHandler.contentTop(), buffer.buffer[k + 2], mViewPortHandler.contentBottom()), cornerRadius, cornerRadius, mShadowPaint);
                } else {
                    canvas.drawRect(buffer.buffer[k], mViewPortHandler.contentTop(), buffer.buffer[k + 2], mViewPortHandler.contentBottom(), mShadowPaint);
                }
            }

            if (!isSingleColor)
            {
                // Set the color for the currently drawn value.
                mRenderPaint.setColor(dataSet.getColor(k / 4));
            }

            if (cornerRadius > 0) {
                canvas.drawPath(createRoundedPath(buffer.buffer[k], buffer.buffer[k + 1], buffer.buffer[k + 2], buffer.buffer[k + 3], cornerRadius, cornerRadius, true), mRenderPaint);
            } else {
                canvas.drawPath(createRoundedPath(buffer.buffer[k], buffer.buffer[k + 1], buffer.buffer[k + 2], buffer.buffer[k + 3], cornerRadius, cornerRadius, true), mRenderPaint);
            }
        }
    }

    /**
     * Builds a bar path with rounded top corners. When up is true the bottom
     * corners stay square, otherwise they are rounded too.
     */
    private Path createRoundedPath(float topLeftX, float topLeftY, float bottomRightX, float bottomRightY,
                                   float rx, float ry, boolean up) {
        Path path = new Path();
        // Negative radii become zero and radii over half the side are cut to half, so the two
        // corners on an edge never overlap: a 20 px wide bar with radius 30 gets rx 10 and a
        // straight top of length 0.
        if (rx < 0) rx = 0;
        if (ry < 0) ry = 0;
        float width = bottomRightX - topLeftX;
        float height = bottomRightY - topLeftY;
        if (rx > width / 2) rx = width / 2;
        if (ry > height / 2) ry = height / 2;
        float widthMinusCorners = width - rx * 2;
        float heightMinusCorners = height - 2 * ry;

        // Starts on the right edge just below the top-right curve and goes round counter-clockwise
        // on screen; every leg is relative, so the legs add up to a closed outline.
        path.moveTo(bottomRightX, topLeftY + ry);
        path.rQuadTo(0, -ry, -rx, -ry); // top right corner
        path.rLineTo(-widthMinusCorners, 0);
        path.rQuadTo(-rx, 0, -rx, ry); // top left corner
        path.rLineTo(0, heightMinusCorners);

        // With up true the bottom corners stay square: the path goes ry further down, across the
        // full width and back up ry; for height 100 and ry 10 the left side runs 80 then 10.
        if (up) {
            path.rLineTo(0, ry);
            path.rLineTo(width, 0);
            path.rLineTo(0, -ry);
        } else {
            path.rQuadTo(0, ry, rx, ry); // bottom left corner
            path.rLineTo(widthMinusCorners, 0);
            path.rQuadTo(rx, 0, rx, -ry); // bottom right corner
        }
        // Rises the straight part of the right edge, ending at the starting point top + ry.
        path.rLineTo(0, -heightMinusCorners);
        path.close();

        return path;

    }
}

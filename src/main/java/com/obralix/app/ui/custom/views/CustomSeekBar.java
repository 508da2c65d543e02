/*
 * The BMI scale: a seek bar whose track is painted in one coloured band per BMI class, each band as
 * wide as its share of the total.
 */
package com.obralix.app.ui.custom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.obralix.app.data.models.ProgressItem;

import java.util.ArrayList;
import java.util.List;

public class CustomSeekBar extends AppCompatSeekBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ProgressItem> progressItems = new ArrayList<>();
    /**
     * Each band spans its percentage of the track measured over this total.
     */
    private int percentTotal = 100;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This does not redraw, so set it before setProgressItems, which invalidates; otherwise the
     * new total shows only at the next redraw.
     */
    public void setPercentTotal(int percentTotal) {
        this.percentTotal = percentTotal;
    }

    /**
     * The caller's list is kept itself, not a copy.
     */
    public void setProgressItems(ArrayList<ProgressItem> progressItems) {
        this.progressItems = progressItems;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Bands are painted before super.onDraw so the seek bar's own drawing lands on top. They
        // fill a strip a quarter of the height, centred.
        float left = getPaddingLeft();
        float trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getHeight() / 2f - getHeight() / 8f;
        float bottom = getHeight() / 2f + getHeight() / 8f;
        for (ProgressItem item : progressItems) {
            // For example, with width 400 and padding 20 on each side, the track is 360. Items of
            // 20, 30 and 50 over 100 give bands of 72, 108 and 180 px, reaching x 92, 200 and 380.
            float right = left + trackWidth * item.getProgressItemPercentage() / percentTotal;
            paint.setColor(ContextCompat.getColor(getContext(), item.getColor()));
            // Clamping at the track's end keeps percentages that sum past the total from painting
            // into the right padding.
            canvas.drawRect(left, top, Math.min(right, getWidth() - getPaddingRight()), bottom, paint);
            left = right;
        }
        super.onDraw(canvas);
    }
}

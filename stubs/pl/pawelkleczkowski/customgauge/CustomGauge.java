// Stand-in for the CustomGauge library, which is not served here: only the members this app calls,
// drawing the value as an arc from the start to the end value.
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a faint 270-degree track from 135 degrees, then a value/endValue share of it in
 * pointEndColor once value passes half of endValue, else in pointStartColor.
 */
public class CustomGauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;
    private int endValue = 100;
    private int pointStartColor = Color.WHITE;
    private int pointEndColor = Color.WHITE;

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public int getEndValue() {
        return endValue;
    }

    public void setPointStartColor(int color) {
        pointStartColor = color;
    }

    public void setPointEndColor(int color) {
        pointEndColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.argb(60, 255, 255, 255));
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(value > endValue / 2 ? pointEndColor : pointStartColor);
        canvas.drawArc(oval, 135, 270f * value / endValue, false, paint);
    }
}

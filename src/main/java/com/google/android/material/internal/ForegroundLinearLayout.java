/*
 * A LinearLayout that draws a drawable over its children, positioned by a gravity and either over
 * the whole view or only inside the padding. Setting the foreground wires it into the view's
 * drawable callbacks and state. Layout and size changes raise the dirty flag
 * foregroundBoundsChanged. The next draw() recomputes the foreground bounds once, clears the flag
 * and paints the foreground after the children.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    // Foreground drawable, drawn over the children.
    private Drawable foreground;

    // Area the foreground is laid out in.
    private final Rect selfBounds = new Rect();
    // Resulting foreground bounds after applying the gravity.
    private final Rect overlayBounds = new Rect();
    // Foreground gravity.
    private int foregroundGravity = Gravity.FILL;
    // When true the foreground covers the whole view, padding included.
    protected boolean foregroundInsidePadding = true;

    // Set when the foreground bounds must be recomputed on the next draw.
    boolean foregroundBoundsChanged = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Gravity is stored directly into foregroundGravity, so the START/TOP fill-in from setForegroundGravity is
        // not applied to the XML value.
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs,
                R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        foregroundGravity = a.getInt(
                R.styleable.ForegroundLinearLayout_android_foregroundGravity,
                foregroundGravity);

        final Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            setForeground(d);
        }
        foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

        // The TypedArray must be recycled once every attribute has been read.
        a.recycle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setForeground(Drawable d) {
        // Passing the same drawable again does nothing, with no relayout or redraw.
        if (foreground != d) {
            if (foreground != null) {
                // Detaching the old drawable stops it from invalidating or scheduling work on this
                // view after it is replaced.
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }

            foreground = d;

            if (d != null) {
                setWillNotDraw(false);
                d.setCallback(this);
                if (d.isStateful()) {
                    // Syncs a stateful drawable with the current pressed or focused state straight
                    // away, without waiting for the next state change.
                    d.setState(getDrawableState());
                }
                if (foregroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    d.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }
            // A new drawable can change the size and position, so both layout and redraw are
            // requested.
            requestLayout();
            invalidate();
        }
    }

    /**
     * Returns the drawable used as the foreground of this ForegroundLinearLayout. The
     * foreground drawable, if non-null, is always drawn on top of the children.
     *
     * @return A Drawable or null if no foreground was set.
     */
    @Override
    public Drawable getForeground() {
        return foreground;
    }

    /**
     * Describes how the foreground is positioned.
     *
     * @return foreground gravity.
     * @see #setForegroundGravity(int)
     */
    @Override
    public int getForegroundGravity() {
        return foregroundGravity;
    }

    /**
     * Describes how the foreground is positioned. A missing horizontal or vertical
     * gravity is filled in with START or TOP.
     *
     * @param foregroundGravity See {@link Gravity}
     * @see #getForegroundGravity()
     */
    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (this.foregroundGravity != foregroundGravity) {
            // The comparison above uses the raw value. For example CENTER_VERTICAL alone has no
            // horizontal bits and is stored as CENTER_VERTICAL | START.
            if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.START;
            }

            if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.TOP;
            }

            this.foregroundGravity = foregroundGravity;

            if (this.foregroundGravity == Gravity.FILL && foreground != null) {
                Rect padding = new Rect();
                foreground.getPadding(padding);
            }

            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Claiming the foreground here makes the view accept invalidate and schedule requests coming from the
        // foreground drawable.
        return super.verifyDrawable(who) ||
                (who == foreground);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) foreground.jumpToCurrentState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    /**
     * {@inheritDoc}
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // OR-ing keeps a pending recompute alive through later unchanged layouts; only draw()
        // clears the flag.
        foregroundBoundsChanged |= changed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size always forces the foreground bounds to be recomputed.
        foregroundBoundsChanged = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The children are drawn first, so the foreground ends up on top of them.
        super.draw(canvas);

        if (foreground != null) {
            // Bounds are recomputed only when layout or size flagged them, not on every frame.
            if (foregroundBoundsChanged) {
                foregroundBoundsChanged = false;

                final int w = getRight() - getLeft();
                final int h = getBottom() - getTop();

                // For example, a 100×50 view with padding 10 on every side gives a container of
                // (10, 10, 90, 40) when foregroundInsidePadding is false.
                if (foregroundInsidePadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(),
                            w - getPaddingRight(), h - getPaddingBottom());
                }

                // Places the drawable's intrinsic size in the container by gravity. For example,
                // CENTER with a 20×20 drawable in (0, 0, 100, 50) gives (40, 15, 60, 35), while
                // FILL stretches it to the whole container.
                Gravity.apply(foregroundGravity, foreground.getIntrinsicWidth(),
                        foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            foreground.draw(canvas);
        }
    }

}

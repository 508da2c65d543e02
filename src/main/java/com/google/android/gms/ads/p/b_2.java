/*
 * A ViewGroup with one child that hands its ad listener, ad size and ad unit id to the t60 held in
 * b. Measuring uses the first child's size when it isn't GONE, and otherwise the size from
 * getAdSize(). Layout then centres that child within the view's own bounds.
 */
package com.google.android.gms.ads.p;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ads.k2;
import com.google.android.gms.internal.ads.oc;
import com.google.android.gms.internal.ads.t60;

@k2
public final class b_2 extends ViewGroup {
    private t60 b;

    public final AdListener getAdListener() {
        return this.b.b();
    }

    public final AdSize getAdSize() {
        return this.b.c();
    }

    public final String getAdUnitId() {
        return this.b.e();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // A missing or GONE child is neither measured nor laid out.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Centres the child, for example a view 300 wide with a child 200 wide gives left =
            // (300 - 200) / 2 = 50.
            left = (right - left) - measuredWidth;
            left /= 2;
            top = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(left, top, measuredWidth + left, measuredHeight + top);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize adSize;
        int height;
        int width = 0;
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            adSize = null;
            // Until a size is set, or if getAdSize() throws and the failure is logged, the width
            // and height stay 0.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                oc.b("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.b(context);
                height = adSize.a(context);
            } else {
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // Takes the larger of the content size and the suggested minimum, then lets resolveSize
        // fit it to the parent's measure specs.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.b.a(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // Wraps the single size in a one-element array for b.
        this.b.a(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        this.b.a(adUnitId);
    }

    protected b_2() {
        super(null);
        this.b = new t60();
    }
}

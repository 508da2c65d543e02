package com.obralix.app.ui.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class IntRangeFilter implements InputFilter {

    private int minValue;
    private int maxValue;

    public IntRangeFilter(int min, int max) {
        minValue = min;
        maxValue = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Remove the string out of destination that is to be replaced
            String newVal = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
            // Add the new string in
            newVal = newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length());
            int input = Integer.parseInt(newVal);
            if (input == 0) {
                return "";
            }
            // A value shorter than the lower bound may still be the start of one in range.
            if (isInRange(minValue, maxValue, input) || (input < minValue && newVal.length() < String.valueOf(minValue).length()))
                return null;
        } catch (NumberFormatException ignore) {
        }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}

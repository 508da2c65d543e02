/*
 * Limits typed text to unsigned decimals with at most integerDigits before the point and
 * decimalDigits after it, counted on the text the edit would produce.
 */
package com.obralix.app.ui.filter;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalInputFilter extends DigitsKeyListener {

    private final int integerDigits;
    private final int decimalDigits;

    public DecimalInputFilter(int integerDigits, int decimalDigits) {
        super(false, true);
        this.integerDigits = integerDigits < 0 ? 0 : integerDigits;
        this.decimalDigits = decimalDigits < 0 ? 0 : decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The parent first drops characters that are not digits or a point; if it changed the
        // input, its result is returned as is.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            return out;
        }
        String dVal = dest.toString();

        int pos = dVal.indexOf(".");
        if (pos >= 0) {
            // When the replaced range contains the point, a non-point source is kept only if the
            // whole text still fits integerDigits; otherwise the point replaces it.
            if (dstart <= pos && pos < dend) {
                if (!source.toString().equals(".")) {
                    if (dest.length() - (dend - dstart) + (end - start) <= integerDigits) {
                        return null;
                    } else {
                        return ".";
                    }
                } else {
                    return null;
                }
            } else if (dstart <= pos) {
                if (pos - (dend - dstart) + (end - start) <= integerDigits) {
                    return null;
                } else {
                    return "";
                }
            } else {
                // For an edit after the point with two decimals, typing 7 at the end of 12.5
                // leaves 2 decimal digits and is kept, while a further 9 would make 3 and is
                // dropped.
                if (dest.length() - (dend - dstart) + (end - start) - pos - 1 <= decimalDigits) {
                    return null;
                } else {
                    return "";
                }
            }
        } else {
            if (source.toString().equals(".")) {
                if (dest.length() - dend <= decimalDigits) {
                    return null;
                } else {
                    return "";
                }
            }

            if (dest.length() - (dend - dstart) + (end - start) <= integerDigits) {
                return null;
            } else {
                return "";
            }

        }
    }
}

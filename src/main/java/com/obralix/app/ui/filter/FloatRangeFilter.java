/*
 * Accepts an edit only when the resulting text parses as a float within minValue to maxValue, with
 * extra rules for leading zeros.
 */
package com.obralix.app.ui.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import app.util.ErrorLogger;

public class FloatRangeFilter implements InputFilter {

    private float minValue;
    private float maxValue;
    private boolean disallowLeadingZero;
    private EditText editText;

    public FloatRangeFilter(float min, float max, EditText editText,
                            boolean disallowLeadingZero) {
        minValue = min;
        maxValue = max;
        this.editText = editText;
        this.disallowLeadingZero = disallowLeadingZero;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // The candidate text is dest with dstart to dend replaced by the whole source; returning
        // empty drops an insertion but still lets a deletion through.
        String newVal = dest.toString().substring(0, dstart)
                + dest.toString().substring(dend);
        newVal = newVal.substring(0, dstart) + source.toString()
                + newVal.substring(dstart);

        try {
            float input = Float.parseFloat(newVal);

            if (disallowLeadingZero) {
                // With disallowLeadingZero, a bare 0 is allowed but 05 or 0.5 is rejected.
                if (newVal.startsWith("0") && newVal.length() > 1) {
                    return "";
                }
            } else {
                if (newVal.startsWith("0")) {
                    if (source.toString().equals("")) {
                        return dest.toString().split("0")[0];
                    }
                    return "";
                }
            }
            if (input < minValue) {
                // A deletion that would fall below the minimum clears the whole field.
                if (TextUtils.isEmpty(source.toString())) {
                    editText.setText("");
                }
                return "";
            } else if (input > maxValue) {
                if (source.length() > 0) {
                    return "";
                } else {
                    return ".";
                }
            }

            // Rejects an edit that leaves the value at zero when the field held just 0.
            if (dest.toString().equals("0")) {
                if (Float.compare(input, 0F) == 0) {
                    return "";
                }
            }

            return source;
        } catch (NumberFormatException e) {
           // Text that does not parse, such as an empty field or a lone point, falls through to
           // the empty result.
           ErrorLogger.logException(e);
        }
        return "";
    }

}

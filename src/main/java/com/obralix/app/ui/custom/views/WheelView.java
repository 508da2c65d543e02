/*
 * A wheel to pick one text among items, as the drink reminder's interval dialog uses for hours and
 * minutes.
 */
package com.obralix.app.ui.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private final List<String> items = new ArrayList<>();

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's text field from taking focus, so the
        // keyboard does not open and items can only be scrolled.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        // Clearing the labels before changing the range keeps the old array from being read
        // against a range it is too short for.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        // An empty list leaves a one-value range of 0 to 0 with no labels, and getSelectedItem
        // then returns null.
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
    }

    public void setSelection(int index) {
        setValue(index);
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        // NumberPicker calls this only for changes the user makes, not for setSelection or
        // setItems, and only one listener is kept.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onSelected(newVal, items.get(newVal)));
    }
}

/*
 * A text field that shows the chosen item and opens the list of items when tapped, as the initial
 * profile screen uses for the age group.
 */
package com.obralix.app.ui.custom.views.nicespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {
    private final List<String> items = new ArrayList<>();
    /**
     * Starts at 0 and marks the checked row each time the list opens.
     */
    private int selectedIndex;
    private OnSpinnerItemSelectedListener listener;

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dialog is built on each tap from the current items, so a later setItems shows up the
        // next time the list opens.
        setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(items.toArray(new String[0]), selectedIndex, (dialog, which) -> {
                    setSelectedIndex(which);
                    // This fires only on a pick in the dialog, even when the same row is picked
                    // again, and passes the position as both position and id. setItems and
                    // setSelectedIndex do not call it.
                    if (listener != null) listener.onItemSelected(this, this, which, which);
                    dialog.dismiss();
                })
                .show());
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        // Each new list selects its first item. On an empty list that call is refused, so the old
        // text and index stay.
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored rather than thrown on.
        if (index < 0 || index >= items.size()) return;
        selectedIndex = index;
        setText(items.get(index));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }
}

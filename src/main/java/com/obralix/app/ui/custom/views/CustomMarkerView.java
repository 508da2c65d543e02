/*
 * The marker over the chosen point of the weight and water charts: the value with one decimal.
 */
package com.obralix.app.ui.custom.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.obralix.app.dialogs.AppDialogHelper;

import pual.pedometer.caloriecounter.R;

public class CustomMarkerView extends MarkerView {
    private final TextView content;

    public CustomMarkerView(Context context, int layoutResource, int timeMode) {
        super(context, layoutResource);
        content = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        content.setText(String.valueOf(AppDialogHelper.roundFloat(e.getY(), 1)));
        super.refreshContent(e, highlight);
    }
}

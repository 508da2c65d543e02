/*
 * The marker over the chosen bar of the step report, in the unit of the measure shown: steps,
 * calories, distance or active minutes.
 */
package com.obralix.app.ui.custom.views;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.obralix.app.dialogs.AppDialogHelper;

import pual.pedometer.caloriecounter.R;

public class CustomMarkerView2 extends MarkerView {
    private final TextView content;
    private final int chartType;

    public CustomMarkerView2(Context context, int layoutResource, int chartType) {
        super(context, layoutResource);
        this.chartType = chartType;
        content = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (chartType == 0 || chartType == 3) {
            content.setText(String.valueOf((int) e.getY()));
        } else {
            content.setText(String.valueOf(AppDialogHelper.roundFloat(e.getY(), 1)));
        }
        super.refreshContent(e, highlight);
    }
}

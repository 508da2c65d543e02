package com.obralix.app.chart.formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Formats an axis value as the label at that index, or an empty text when the index is out of range.
 * In mode 0 labels longer than four characters are shortened.
 */
public class LabelListFormatter extends ValueFormatter {

  private List<String> labels;
  private int mode;

  public LabelListFormatter(List<String> labels, int mode) {
    this.labels = labels;
    this.mode = mode;
  }

  @Override
  public String getFormattedValue(float value) {

    String text = "";
    if (value == 0 && !labels.isEmpty()) {
      text = labels.get(0);
    } else if ((int) value > 0 && labels.size() > (int) value) {
      text = labels.get((int) value);
    }
    if (mode == 0 && text != null && text.length() > 4) {
      text = text.substring(0, 4) + "…";
    }

    return text;
  }
}

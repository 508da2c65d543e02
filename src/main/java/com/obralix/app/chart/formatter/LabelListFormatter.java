package com.obralix.app.chart.formatter;

import c.c.a.a.e.g_2;

import java.util.List;

/**
 * Formats an axis value as the label at that index, or an empty text when the index is out of range.
 * In mode 0 labels longer than four characters are shortened.
 */
public class LabelListFormatter extends g_2 {

  private List<String> labels;
  private int mode;

  public LabelListFormatter(List<String> labels, int mode) {
    this.labels = labels;
    this.mode = mode;
  }

  @Override
  public String a(float value) {

    String text = "";
    if (value == 0) {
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

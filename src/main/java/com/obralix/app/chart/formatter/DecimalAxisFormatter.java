/*
 * Formats chart axis values by rounding them to one decimal place through
 * AppDialogHelper.roundFloat and printing them with English number formatting.
 */
package com.obralix.app.chart.formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.obralix.app.dialogs.AppDialogHelper;

import java.text.NumberFormat;
import java.util.Locale;

public class DecimalAxisFormatter extends ValueFormatter {

  @Override
  public String getFormattedValue(float value) {
    return NumberFormat.getInstance(Locale.ENGLISH).format(AppDialogHelper.roundFloat(value, 1));
  }
}

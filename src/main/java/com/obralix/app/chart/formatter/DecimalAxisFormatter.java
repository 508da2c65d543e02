package com.obralix.app.chart.formatter;

import c.c.a.a.e.g_2;

import com.obralix.app.dialogs.AppDialogHelper;

import java.text.NumberFormat;
import java.util.Locale;

public class DecimalAxisFormatter extends g_2 {

  @Override
  public String a(float value) {
    return NumberFormat.getInstance(Locale.ENGLISH).format(AppDialogHelper.roundFloat(value, 1));
  }
}

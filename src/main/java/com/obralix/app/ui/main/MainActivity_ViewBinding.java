/*
 * Binds a click on the main activity's splash overlay to its empty onFakeClick handler through a
 * debounced listener. unbind detaches that listener exactly once.
 */
package com.obralix.app.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pual.pedometer.caloriecounter.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View splashView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fr_splash, "method 'onFakeClick'");
    splashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFakeClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    splashView.setOnClickListener(null);
    splashView = null;
  }
}

/*
 * Looks up the holder's two views by id, stores them in its fields, and clears those fields again
 * on unbind.
 */
package com.obralix.app.ui.profile.language;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pual.pedometer.caloriecounter.R;

public class RadioSelectAdapter$RadioSelectViewHolder_ViewBinding implements Unbinder {
  private RadioSelectAdapter.RadioSelectViewHolder target;

  public RadioSelectAdapter$RadioSelectViewHolder_ViewBinding(RadioSelectAdapter.RadioSelectViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'cbSelect'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RadioSelectAdapter.RadioSelectViewHolder target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.cbSelect = null;
  }
}

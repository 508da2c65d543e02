/*
 * Lists text items with a radio button on each row and tracks one selected index, which is given
 * at construction and read back through getSelectedIndex. Each holder's bind shows its row as
 * checked when its adapter position equals selectedIndex. Both a row click and a button change
 * call listener.onSelection with the dialog, the row view, the position and the text, but only
 * once setDialog has supplied a non-null dialog. A check change then moves selectedIndex to the
 * position and refreshes the old and new rows.
 */
package com.obralix.app.ui.profile.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import pual.pedometer.caloriecounter.R;

public class RadioSelectAdapter extends RecyclerView.Adapter<RadioSelectAdapter.RadioSelectViewHolder> {
    private Context context;
    private List<String> items;
    private int selectedIndex;
    private MaterialDialog.ListCallbackSingleChoice listener;
    private MaterialDialog dialog;

    public RadioSelectAdapter(Context context, List<String> items, int selectedIndex, MaterialDialog.ListCallbackSingleChoice listener) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    /**
     * Clicks reach listener only after this is called, because both handlers skip listener.onSelection while
     * dialog is null.
     */
    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public RadioSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_raido_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RadioSelectViewHolder holder, int position) {
        if (position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RadioSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.radio_button)
        RadioButton cbSelect;

        RadioSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final String text) {
            tvText.setText(text);
            // The old listener is removed before setChecked, so restoring a recycled holder's
            // checked state does not fire the change handler and move selectedIndex.
            cbSelect.setOnCheckedChangeListener(null);
            cbSelect.setChecked(getAdapterPosition() == selectedIndex);

            itemView.setOnClickListener(v -> {
                if (dialog != null && listener != null) {
                    listener.onSelection(dialog, itemView, getAdapterPosition(), text);
                }

                // Toggling the button fires the check-change listener set below, which updates
                // selectedIndex, so a row click moves the selection just as a tap on the button
                // does.
                cbSelect.setChecked(!cbSelect.isChecked());
            });

            cbSelect.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                if (dialog != null && listener != null) {
                    listener.onSelection(dialog, itemView, getAdapterPosition(), text);
                }

                // The previous index is saved before it is overwritten, so both the old and the
                // new position are passed to c.
                int prevSelectedIndex = selectedIndex;
                selectedIndex = getAdapterPosition();
                RadioSelectAdapter.this.notifyItemChanged(prevSelectedIndex);
                RadioSelectAdapter.this.notifyItemChanged(selectedIndex);
            });
        }
    }
}

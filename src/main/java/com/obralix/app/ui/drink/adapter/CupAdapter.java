/*
 * Shows eight cup sizes as a selectable list and remembers which one is chosen. Selection state
 * lives in a private list of RadioButtons that are never shown; each bound row copies its checked
 * state from the button at the same position. The constructor reads the saved cup index from
 * AppPreferences, a row click moves the selection, and saveSelection() must be called for the
 * choice to be stored. Row height is set after the first layout pass, from the height of the
 * parent list.
 */
package com.obralix.app.ui.drink.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class CupAdapter extends RecyclerView.Adapter<CupAdapter.CupViewHolder> {
    /**
     * One RadioButton per cup, tagged with its own index 0–7, so the tag of each button equals its
     * position in this list.
     */
    private List<RadioButton> cupButtons;
    private RadioButton selectedButton;

    /**
     * Index of the current cup; the stored preference must be in 0–7, or the cupButtons.get calls
     * in the constructor throw.
     */
    private int selectedIndex;
    private Context context;
    private boolean isMetric;

    public CupAdapter(Context context) {
        this.context = context;
        cupButtons = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setSelected(false);
            radioButton.setChecked(false);
            radioButton.setTag(new Integer(i));
            cupButtons.add(radioButton);
        }

        selectedIndex = AppPreferences.getDrinkCup(context);
        selectedButton = cupButtons.get(selectedIndex);
        cupButtons.get(selectedIndex).setSelected(true);
        cupButtons.get(selectedIndex).setChecked(true);
    }

    public void saveSelection() {
        AppPreferences.setDrinkCup(context, selectedIndex);
    }

    @Override
    public CupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_choose_cup, parent, false);
        // The row's height is only known after layout, so it is resized inside a global-layout
        // callback instead of here.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first; setLayoutParams starts another layout
                        // pass, and a listener still attached would run again each time.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = view.getHeight();
                        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                        // Each row becomes a quarter of the list's height, for example an 800 px
                        // list gives 200 px rows, whatever height the layout file gives.
                        params.height = parent.getHeight() / 4;
                        view.setLayoutParams(params);
                    }
                }
        );
        return new CupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CupViewHolder holder, final int position) {
        // The unit preference is read again on every bind, so rows redrawn after a unit change
        // pick up the new unit.
        isMetric = AppPreferences.isUseMlUnit(holder.itemView.getContext());
        if (isMetric) {
            // Metric amounts come straight from the string array at this position, with the ml
            // unit string appended and no space between them.
            String cup = holder.checkBox.getContext().getResources().getStringArray(R.array.array_list_water)[position];
            String unit = holder.checkBox.getContext().getString(R.string.unit_ml);
            holder.amountText.setText(cup + "" + unit);
        } else {
            String iconString = holder.checkBox.getContext().getResources().getStringArray(R.array.array_list_water_fl)[position];
            // Fluid-ounce amounts are stored as text, so they are parsed to a float and passed
            // through roundFloat with 1 before the fl unit is appended.
            float cup = AppDialogHelper.roundFloat(Float.parseFloat(iconString), 1);
            String unit = holder.itemView.getContext().getString(R.string.unit_fl);
            holder.amountText.setText(String.valueOf(cup) + unit);
        }
        TypedArray cupIcons = holder.cupImage.getContext().getResources().obtainTypedArray(R.array.array_cup);
        // Icons are looked up in the typed array by position, so array_cup needs at least eight
        // entries in the same order as the amount arrays.
        holder.cupImage.setImageResource(cupIcons.getResourceId(position, -1));
        cupIcons.recycle();
        // The visible button only mirrors the hidden button at this position; clicking the row,
        // not the button, is what changes selection.
        holder.checkBox.setSelected(this.cupButtons.get(position).isSelected());
        holder.checkBox.setChecked(this.cupButtons.get(position).isChecked());

        // The listener captures the bound position, so it acts on the cup shown by this row when
        // it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cupButtons.get(position).setSelected(true);
                cupButtons.get(position).setChecked(true);

                RadioButton r = cupButtons.get(position);
                int cRad = (int) r.getTag();

                if (r.isChecked()) {
                    // Clicking the cup that is already selected does nothing further.
                    if (selectedIndex == cRad) {
                        return;
                    }
                    // The previously selected cup is unchecked and its row redrawn before
                    // selectedIndex moves, so only one cup shows as checked.
                    if (selectedButton != null) {
                        selectedButton.setChecked(false);
                        cupButtons.get(selectedIndex).setSelected(false);
                        cupButtons.get(selectedIndex).setChecked(false);

                        notifyItemChanged(selectedIndex);
                    }
                    selectedButton = r;
                    selectedIndex = cRad;
                } else {
                    selectedButton = null;
                }

                // The new cup's hidden button is set from r, and its row is redrawn through
                // notifyItemChanged with the updated selectedIndex.
                cupButtons.get(cRad).setSelected(r.isChecked());
                cupButtons.get(cRad).setChecked(r.isChecked());
                notifyItemChanged(selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at eight to match cupButtons and the resource arrays.
        return 8;
    }

    class CupViewHolder extends BaseViewHolder {

        ImageView cupImage;
        TextView amountText;
        RadioButton checkBox;

        CupViewHolder(View itemView) {
            super(itemView);

            cupImage = itemView.findViewById(R.id.iv_style_cup);
            amountText = itemView.findViewById(R.id.tvAmount);
            checkBox = itemView.findViewById(R.id.radCheck);
        }
    }
}

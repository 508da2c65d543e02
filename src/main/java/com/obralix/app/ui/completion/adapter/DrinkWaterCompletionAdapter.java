/*
 * RecyclerView adapter with one row per water record, showing the abbreviated weekday of its drink
 * time and a red or gray medal depending on whether the amount reached the saved daily target. The
 * adapter owns its list, which setItems replaces, and binding writes the medal flag back into each
 * record. Rows reuse the step-completion layout and view ids.
 */
package com.obralix.app.ui.completion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils;

import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class DrinkWaterCompletionAdapter extends RecyclerView.Adapter<DrinkWaterCompletionAdapter.DrinkWaterViewHolder> {

    private List<DrinkWater> items;
    private SimpleDateFormat dateFormat;
    private int waterGoal;

    public DrinkWaterCompletionAdapter(Context context) {
        // The weekday format is fixed to the primary locale at construction, so a later locale
        // change needs a new adapter.
        dateFormat = new SimpleDateFormat("EE", LocaleUtils.getPrimaryLocale(context.getResources()));
        items = new ArrayList<>();
    }

    public void setItems(List<DrinkWater> items) {
        // Copies into the adapter's own list, so later changes to the caller's list are not seen;
        // a null list throws, and the caller must notify the adapter to redraw.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onBindViewHolder(DrinkWaterViewHolder holder, int position) {
        // Read on every bind, so a changed target applies to rows bound afterward.
        waterGoal = AppPreferences.getTargetDrinkWater(holder.itemView.getContext());
        // An empty list, an out-of-range position or a null record leaves the holder as it was.
        if (CollectionUtils.isListEmpty(items) || position >= items.size() || items.get(position) == null)
            return;
        DrinkWater item = items.get(position);
        holder.dateText.setText(dateFormat.format(new Date(item.getTimeDrink())));

        // Reaching the target exactly earns the medal: with a target of 2000, an amount of 2000
        // shows red and 1999 gray.
        items.get(position).setIsMedals((item.getAmountOfWaterDrink() >= waterGoal));

        holder.medalImage.setImageResource(item.getIsMedals() ? R.drawable.ic_completion_medal_red : R.drawable.ic_completion_medal_gray);

    }

    @Override
    public DrinkWaterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_step_completion, parent, false);
        return new DrinkWaterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class DrinkWaterViewHolder extends BaseViewHolder {

        ImageView medalImage;
        TextView dateText;

        DrinkWaterViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_completion_step);
            medalImage = itemView.findViewById(R.id.iv_completion_step);
        }
    }
}

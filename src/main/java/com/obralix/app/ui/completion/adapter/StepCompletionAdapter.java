/*
 * RecyclerView adapter with one row per Step, showing the abbreviated weekday of its start time
 * and a red or gray medal depending on whether its count reached the saved step goal. The adapter
 * owns its list, which setItems replaces, and binding stores the medal flag back into each Step.
 * Rows use the step-completion layout and its two view ids.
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

import com.obralix.app.data.models.Step;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class StepCompletionAdapter extends RecyclerView.Adapter<StepCompletionAdapter.StepViewHolder> {

    private List<Step> items;
    private SimpleDateFormat dateFormat;
    private int stepGoal;

    public StepCompletionAdapter(Context context) {
        // The weekday format is tied to the primary locale when the adapter is built; a locale
        // change needs a new adapter.
        dateFormat = new SimpleDateFormat("EE", LocaleUtils.getPrimaryLocale(context.getResources()));
        items = new ArrayList<>();
    }

    public void setItems(List<Step> items) {
        // Copies into the adapter's own list, so the caller's list is not held; a null list
        // throws, and the caller must notify the adapter to redraw.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        // Re-read on each bind, so a new goal shows on rows bound afterward.
        stepGoal = AppPreferences.getGoal(holder.itemView.getContext());
        // An empty list, an out-of-range position or a null Step leaves the holder unchanged.
        if (CollectionUtils.isListEmpty(items) || position >= items.size() || items.get(position) == null)
            return;
        Step item = items.get(position);
        holder.dateText.setText(dateFormat.format(new Date(item.getStartTime())));

        // Meeting the goal exactly counts: with a goal of 8000, 8000 steps show red and 7999 gray.
        items.get(position).setIsMedals(item.getCountStep() >= stepGoal);

        holder.medalImage.setImageResource(item.getIsMedals() ? R.drawable.ic_completion_medal_red : R.drawable.ic_completion_medal_gray);

    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_step_completion, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class StepViewHolder extends BaseViewHolder {

        ImageView medalImage;
        TextView dateText;

        StepViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_completion_step);
            medalImage = itemView.findViewById(R.id.iv_completion_step);
        }
    }
}

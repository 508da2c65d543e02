/*
 * Shows a row of achievement icons in a RecyclerView, one per resource index, choosing for each
 * position either its achieved or its locked drawable. The constructor copies the resource ids
 * from both TypedArrays into lists and starts with every position shown as achieved. refresh
 * reads the stored achievement count for the adapter's type, rebuilds displayedIconIds from the
 * two lists and asks the view to rebind. onBindViewHolder and getItemCount both read
 * displayedIconIds, so that list decides both how many items there are and which drawable each
 * shows.
 */
package com.obralix.app.ui.profile.achievements.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.app.data.models.AchievementType;
import com.obralix.app.data.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder> {
    private Context context;
    private AchievementType type;
    /**
     * displayedIconIds is the only list the view reads; achievedIconIds and lockedIconIds stay
     * fixed after construction as the sources it is rebuilt from.
     */
    private List<Integer> achievedIconIds, lockedIconIds, displayedIconIds;

    public AchievementAdapter(Context context, AchievementType type, TypedArray achievedIcons, TypedArray lockedIcons) {
        this.context = context;
        this.type = type;

        achievedIconIds = new ArrayList<>();
        // The achieved array's length sizes both loops, so lockedIcons is read at the same
        // indexes, and an index with no resource reads as id 0.
        int length = achievedIcons.length();
        for (int i = 0; i < length; i++) {
            achievedIconIds.add(achievedIcons.getResourceId(i, 0));
        }
        // Each TypedArray is recycled once its ids are copied, so the caller must not use the
        // arrays after passing them in.
        achievedIcons.recycle();

        lockedIconIds = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            lockedIconIds.add(lockedIcons.getResourceId(i, 0));
        }
        lockedIcons.recycle();

        // Initially every icon is shown as achieved
        displayedIconIds = new ArrayList<>(achievedIconIds);
    }

    @Override
    public AchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AchievementViewHolder(LayoutInflater.from(context).inflate(R.layout.item_achievement, parent, false));
    }

    @Override
    public void onBindViewHolder(AchievementViewHolder holder, int position) {
        if (position < displayedIconIds.size()) {
            holder.icon.setImageResource(displayedIconIds.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return displayedIconIds.size();
    }

    public void refresh() {
        int achievedEventCount;
        // The count comes from AppPreferences for WATER_DRINK, DISTANCE or STEP; any other type
        // counts as zero, which shows every icon locked.
        switch (type) {
            case WATER_DRINK:
                achievedEventCount = AppPreferences.getDrinkWaterLevel(context);
                break;
            case DISTANCE:
                achievedEventCount = AppPreferences.getDistanceLevel(context);
                break;
            case STEP:
                achievedEventCount = AppPreferences.getStepLevel(context);
                break;
            default:
                achievedEventCount = 0;
                break;
        }

        if (achievedEventCount == 0) {
            // Show locked icons
            displayedIconIds.clear();
            displayedIconIds.addAll(lockedIconIds);
        } else if (achievedEventCount < displayedIconIds.size()) {
            // Show partially achieved icons
            displayedIconIds.clear();
            displayedIconIds.addAll(achievedIconIds);
            // Starting from the achieved icons, positions from the count onward are switched to
            // locked. For example, with 5 icons and a count of 2, positions 0 and 1 stay achieved
            // and positions 2 to 4 become locked.
            for (int i = achievedEventCount; i < displayedIconIds.size(); i++) {
                displayedIconIds.set(i, lockedIconIds.get(i));
            }
        } else {
            // Show every icon achieved
            displayedIconIds.clear();
            displayedIconIds.addAll(achievedIconIds);
        }

        // Every visible holder is rebound, since any number of positions may have switched between
        // achieved and locked.
        notifyDataSetChanged();
    }

    class AchievementViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        AchievementViewHolder(View itemView) {
            super(itemView);
            // The root of item_achievement is cast straight to ImageView, so that layout's root
            // view must be an ImageView or this throws ClassCastException.
            icon = (ImageView) itemView;
        }
    }
}

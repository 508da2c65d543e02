/*
 * Displays a list of recorded drinks, one row each, with amount, cup icon and time of day. Each
 * DrinkWater's cup index selects entries from the same string and icon arrays used for choosing a
 * cup, and the unit preference decides between ml and fl text. The last row gets extra bottom
 * padding and no divider. The first row can also show a next-reminder label when reminders are on
 * and setShowNextTime(true) has been called.
 */
package com.obralix.app.ui.drink.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.app.data.models.DrinkWater;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.ui.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class DrinkWaterAdapter extends RecyclerView.Adapter<DrinkWaterAdapter.DrinkWaterViewHolder> {

    private List<DrinkWater> drinks;
    private Context context;
    /**
     * Set from outside through setShowNextTime; it is read only in onBindViewHolder.
     */
    private boolean showNextTime;

    public DrinkWaterAdapter(List<DrinkWater> drinks, Context context) {
        this.drinks = drinks;
        this.context = context;
    }

    @Override
    public DrinkWaterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_drink_water, parent, false);
        return new DrinkWaterViewHolder(itemView);
    }

    @Override
    @SuppressLint({"Recycle", "StringFormatInvalid", "SetTextI18n"})
    public void onBindViewHolder(final DrinkWaterViewHolder holder, int position) {

        // With no context the locale for the time format cannot be found, so the row is left as it
        // is.
        if (context == null) {
            return;
        }

        boolean isMetric = AppPreferences.isUseMlUnit(holder.itemView.getContext());
        DrinkWater drink = drinks.get(position);

        if (isMetric) {
            // drink.getCup() is used as an array index, so stored cup values must lie within the
            // bounds of both amount arrays and the icon array.
            String cup = holder.amountText.getContext().getResources().getStringArray(R.array.array_list_water)[drink.getCup()];
            String unit = holder.itemView.getContext().getString(R.string.unit_ml);
            holder.amountText.setText(cup + " " + unit);
        } else {
            String iconString = holder.amountText.getContext().getResources().getStringArray(R.array.array_list_water_fl)[drink.getCup()];
            float cup = AppDialogHelper.roundFloat(Float.parseFloat(iconString), 1);
            String unit = holder.itemView.getContext().getString(R.string.unit_fl);
            holder.amountText.setText(String.valueOf(cup) + unit);
        }

        if (drinks != null && drinks.size() > 0) {
            boolean isRemind = AppPreferences.isRemindDrinkWater(holder.itemView.getContext());

            holder.divider.setVisibility(position == drinks.size() ? View.GONE : View.VISIBLE);
            TypedArray cupIcons = holder.cupImage.getContext().getResources().obtainTypedArray(R.array.array_cup_list);
            holder.cupImage.setImageResource(cupIcons.getResourceId(drink.getCup(), -1));
            cupIcons.recycle();

            // The 12-hour pattern with AM/PM marker is formatted with the app's primary locale.
            @SuppressLint("SimpleDateFormat") java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("hh:mm a", LocaleUtils.getPrimaryLocale(context.getResources()));
            Calendar calendar = Calendar.getInstance();
            calendar = (Calendar) calendar.clone();
            calendar.setTimeInMillis(drink.getTimeDrink());

            holder.timeText.setText(simpleDateFormat.format(drink.getTimeDrink()));

            // The final row loses its divider and gains 8 dp of bottom padding, for example 16 px
            // at a density of 2.0.
            if (position == drinks.size() - 1) {
                holder.divider.setVisibility(View.GONE);
                float heightPadding = 8 * holder.nextTimeText.getResources().getDisplayMetrics().density;
                holder.itemView.setPadding(0, 0, 0, (int) heightPadding);
            }

            // Only position 0 can show the next-time label, and only while both the reminder
            // preference and showNextTime are true.
            holder.nextTimeText.setVisibility(isRemind && showNextTime && position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The new value takes effect only when rows are bound again, as nothing here asks the list to
     * refresh.
     */
    public void setShowNextTime(boolean state){
        this.showNextTime = state;
    }

    @Override
    public int getItemCount() {
        return drinks.size();
    }

    class DrinkWaterViewHolder extends BaseViewHolder {

        TextView timeText, nextTimeText, amountText;
        ImageView cupImage;
        View divider;

        DrinkWaterViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time_drink);
            nextTimeText = itemView.findViewById(R.id.tv_nextTime);
            cupImage = itemView.findViewById(R.id.iv_style_cup);
            amountText = itemView.findViewById(R.id.amount_drink);
            divider = itemView.findViewById(R.id.view2);
        }
    }
}

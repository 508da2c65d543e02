/*
 * Shows the report period tabs as a RecyclerView list of titles read from a string-array resource,
 * and tracks which one is highlighted. A click accepted at least 500 ms after the last one moves
 * the highlight, tells the listener when the tab changed, and rebinds every row. The selected
 * flags and selectedPosition together hold the selection, and the first tab starts selected.
 */
package com.obralix.app.ui.report.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.app.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pual.pedometer.caloriecounter.R;

public class ReportTabAdapter extends RecyclerView.Adapter<ReportTabAdapter.TabViewHolder> {
    private static final int TOTAL_REPORT_TAB = 4;

    private List<String> tabTitles = new ArrayList<>();
    /**
     * One flag per tab, fixed at four; onBindViewHolder indexes it by position, so the title array
     * must hold at most four items.
     */
    private boolean[] selected = new boolean[TOTAL_REPORT_TAB];
    private int selectedPosition = 0;
    private ReportTabAdapter.OnTabSelectedListener listener;

    public ReportTabAdapter(Context context) {
        tabTitles.clear();
        tabTitles.addAll(Arrays.asList(context.getResources().getStringArray(R.array.array_list_report_tab)));
        selected[0] = true;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Prevent user quickly clicked on tabs.
     */
    protected boolean isClickAllowed() {
        // elapsedRealtime is monotonic, so wall-clock changes cannot affect the gate; a rejected
        // click does not reset the timer, so of clicks at 0, 300 and 600 ms the first and third
        // pass.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500){
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    private long mLastClickTime = 0;

    @Override
    public void onBindViewHolder(ReportTabAdapter.TabViewHolder holder, int position) {
        if (tabTitles != null && tabTitles.size() > 0) {
            String title = tabTitles.get(position);
            holder.tabText.setText(title);
            if (selected[position]) {
                holder.tabText.setBackground(holder.tabText.getResources().getDrawable(R.drawable.bg_report_select));
                holder.tabText.setTextColor(Color.WHITE);
            } else {
                holder.tabText.setBackground(holder.tabText.getResources().getDrawable(R.drawable.bg_report_un_select));
                holder.tabText.setTextColor(holder.tabText.getResources().getColor(R.color.white_anpha_80));
            }

            // The lambda captures position at bind time; it is replaced on every rebind, which the
            // notifyDataSetChanged below forces.
            holder.itemView.setOnClickListener(view -> {
                if (!isClickAllowed()) {
                    return;
                }
                // On a new tab the old flag is cleared, the new one set, and the listener told;
                // tapping the current tab only reasserts its flag and never notifies.
                if (selectedPosition != position) {
                    if (!selected[position]) {
                        selected[position] = true;
                        selected[selectedPosition] = false;
                    } else {
                        selected[selectedPosition] = false;
                    }
                    listener.onTabSelected(position);
                }else {
                    selected[selectedPosition] = true;
                }
                selectedPosition = position;
                // A full rebind, so both the old and the new selected rows repaint with their new
                // background and text colour.
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public ReportTabAdapter.TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_report, parent, false);

        return new ReportTabAdapter.TabViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return tabTitles.size();
    }

    class TabViewHolder extends BaseViewHolder {

        TextView tabText;

        TabViewHolder(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.tv_tab_report);

        }

    }

    public interface OnTabSelectedListener {
        void onTabSelected(final int position);
    }
}

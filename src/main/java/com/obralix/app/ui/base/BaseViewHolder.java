/*
 * Abstract RecyclerView view holder that only passes the item view to the parent constructor.
 */
package com.obralix.app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}

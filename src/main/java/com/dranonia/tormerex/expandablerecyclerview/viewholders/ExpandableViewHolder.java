/*
 * Minimal RecyclerView view holder that only wraps the given row view, adding nothing.
 */
package com.dranonia.tormerex.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ExpandableViewHolder extends RecyclerView.ViewHolder {

    public ExpandableViewHolder(View itemView) {
        super(itemView);
    }
}

package com.dranonia.tormerex.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonia.tormerex.expandablerecyclerview.listeners.GroupClickListener;

/**
 * Group header holder. The whole row is clickable and forwards its adapter position to the
 * listener.
 */
public abstract class ExpandableClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public GroupClickListener listener;

    public ExpandableClickViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setListener(GroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        // Clicks before a listener is set are ignored, and the listener's boolean result is not
        // used here.
        if(listener != null) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    /**
     * Called when the group represented by this view holder is expanded.
     */
    public abstract void expand();

    /**
     * Called when the group represented by this view holder is collapsed.
     */
    public abstract void collapse();
}

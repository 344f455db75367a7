package com.dranonia.tormerex.expandablerecyclerview.listeners;

/**
 * Receives the adapter position of a clicked group header. ExpandableClickViewHolder passes this
 * position in on each click.
 */
public interface GroupClickListener {
    /**
     * Called when a group item view has been clicked.
     *
     * @param flatPos The position in the list that is divided in groups and items.
     * @return The listener's result for the click
     */
    boolean onGroupClick(int flatPos);
}

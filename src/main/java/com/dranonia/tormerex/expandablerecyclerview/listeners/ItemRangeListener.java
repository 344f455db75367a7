package com.dranonia.tormerex.expandablerecyclerview.listeners;

/**
 * Callback for a contiguous block of rows added to or dropped from the displayed list, given as
 * start and count.
 */
public interface ItemRangeListener {

    /**
     * Observer notifies that specific range of items were inserted.
     *
     * @param positionStart The starting position of the inserted items
     * @param itemCount     The number of items inserted
     */
    void onItemRangeInserted(int positionStart, int itemCount);

    /**
     * Observer notifies that specific range of items were removed.
     *
     * @param positionStart The starting position of the removed items
     * @param itemCount     The number of items removed
     */
    void onItemRangeRemoved(int positionStart, int itemCount);
}

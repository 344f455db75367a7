/*
 * Expands and collapses groups of an ExpandableList by flipping the model's expanded flag for each
 * group and reporting the rows that appear or disappear to an optional ItemRangeListener.
 * toggleGroup turns a flat position into a group position and then calls expandGroup or
 * collapseGroup, which each change the flag before they notify the listener.
 */
package com.dranonia.tormerex.expandablerecyclerview;

import com.dranonia.tormerex.expandablerecyclerview.listeners.ItemRangeListener;
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup;
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableList;
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableListPosition;

public class ExpandCollapseController {

    public final ExpandableList model;
    public final ItemRangeListener listener;

    public ExpandCollapseController(ExpandableList model, ItemRangeListener listener) {
        this.model = model;
        this.listener = listener;
    }

    /**
     * Returns the state from before the toggle: true means the group was expanded and has just
     * been collapsed.
     */
    public boolean toggleGroup(int position) {
        ExpandableListPosition endPosition = model.getExpandableListPosition(position);
        boolean isExpanded = model.expanded[endPosition.groupPos];

        if (isExpanded) {
            collapseGroup(endPosition);
        } else {
            expandGroup(endPosition);
        }
        return isExpanded;
    }

    public final void collapseGroup(ExpandableListPosition position) {
        model.expanded[position.groupPos] = false;
        if (listener != null) {
            // Child rows begin right after the group's own flat position: a group at 3 with 4
            // items reports 4 rows removed starting at 4.
            listener.onItemRangeRemoved(model.getFlatPosition(position) + 1,
                    model.groups.get(position.groupPos).getItemCount());
        }
    }

    public final void expandGroup(ExpandableListPosition position) {
        model.expanded[position.groupPos] = true;
        if (listener != null) {
            listener.onItemRangeInserted(model.getFlatPosition(position) + 1,
                    model.groups.get(position.groupPos).getItemCount());
        }
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        // The group must be in model.groups, matched by equals, or indexOf returns -1 and the
        // array read throws.
        int index = model.groups.indexOf(group);
        return model.expanded[index];
    }
}

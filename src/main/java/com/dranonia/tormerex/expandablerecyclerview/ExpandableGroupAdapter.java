/*
 * Adapts an ExpandableList to RecyclerView by turning each flat adapter position into a group or
 * child position with getExpandableListPosition, which decides both the view type and which
 * abstract bind hook runs. Header holders get this adapter as their click listener, and a click
 * passes the flat position to the controller. The controller is built with the same list and with
 * this adapter, whose ItemRangeListener methods turn range changes into RecyclerView
 * notifications. The list's expanded array is the shared state that is saved to and restored from
 * a Bundle.
 */
package com.dranonia.tormerex.expandablerecyclerview;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonia.tormerex.expandablerecyclerview.listeners.GroupClickListener;
import com.dranonia.tormerex.expandablerecyclerview.listeners.ItemRangeListener;
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup;
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableList;
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableListPosition;
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableClickViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over an ExpandableList: one header row per group, plus its items while the
 * group is expanded. A click on a header toggles the group through ExpandCollapseController.
 */
public abstract class ExpandableGroupAdapter<GVH extends ExpandableClickViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemRangeListener, GroupClickListener {

    /**
     * Save and restore must use this same key, or a restore finds nothing and returns early.
     */
    private static final String EXPAND_STATE_KEY = "expandable_group_adapter_expanded";

    /**
     * Field initializers run in order, so this list exists before the controller below receives
     * it.
     */
    protected final ExpandableList expandableList = new ExpandableList();
    /**
     * The controller is given both the shared list and this adapter as its listener argument.
     */
    private final ExpandCollapseController controller = new ExpandCollapseController(expandableList, this);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<?> group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<?> group, int childIndex);

    /** Called after a header click toggled its group, with the header's position. */
    public void sendRequestedFocusProgramatically(int position) {
    }

    /**
     * Every row is redrawn, with no insert or remove animation.
     */
    public void setGroups(List<? extends ExpandableGroup> groups) {
        expandableList.setGroups(groups);
        notifyDataSetChanged();
    }

    /** With expandAll every group opens (e.g. search results); otherwise the kept expansion states stay. */
    public void updateGroups(List<? extends ExpandableGroup> groups, boolean expandAll) {
        if (expandAll) {
            expandableList.expanded = new boolean[0];
        }
        expandableList.setGroupsWithExpansion(groups, expandAll);
        notifyDataSetChanged();
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        return controller.isGroupExpanded(group);
    }

    public void onSaveInstanceState(Bundle outState) {
        // The array is stored as is, indexed by group position, so a restore matches only if the
        // groups come back in the same order.
        outState.putBooleanArray(EXPAND_STATE_KEY, expandableList.expanded);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(EXPAND_STATE_KEY)) {
            return;
        }
        // The flags are replaced wholesale, and all rows rebind so each header shows its restored
        // state.
        expandableList.expanded = savedInstanceState.getBooleanArray(EXPAND_STATE_KEY);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is attached once, when the holder is created, not on every bind.
        if (viewType == ExpandableListPosition.GROUP) {
            GVH holder = onCreateGroupViewHolder(parent);
            holder.setListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The flat position becomes a row type, a group index and, for child rows, an index within
        // that group.
        ExpandableListPosition listPos = expandableList.getExpandableListPosition(position);
        ExpandableGroup<?> group = expandableList.getExpandableGroup(listPos);
        if (listPos.type == ExpandableListPosition.GROUP) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            // Both branches set the header state on every bind, because a recycled holder may
            // still show another group's state.
            if (expandableList.expanded[listPos.groupPos]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            // childPos is the item's index within its own group, not a flat position.
            onBindChildViewHolder((CVH) holder, position, group, listPos.childPos);
        }
    }

    @Override
    public int getItemCount() {
        // This count changes as groups open and close, so it must stay in step with the range
        // notifications.
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder compares the type returned here against GROUP.
        return expandableList.getExpandableListPosition(position).type;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // The header above the range is rebound so it shows its new state.
        notifyItemChanged(positionStart - 1);
        // With a zero count the header is still rebound, but no insert is reported.
        if (itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        // The removal case mirrors insertion: the header is rebound, and an empty range reports no
        // removal.
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        // If the click has no valid adapter position, nothing toggles and the method returns
        // false.
        if (flatPos == RecyclerView.NO_POSITION) {
            return false;
        }
        boolean wasExpanded = controller.toggleGroup(flatPos);
        // The focus hook runs only after the toggle, with the clicked header's flat position.
        sendRequestedFocusProgramatically(flatPos);
        return wasExpanded;
    }
}

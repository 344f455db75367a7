package com.dranonia.tormerex.expandablerecyclerview.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the groups into one list. Each group takes one header row, plus one row per item when
 * it is expanded. expanded[i] belongs to groups.get(i), so both must keep the same length.
 */
public class ExpandableList {
    /**
     * List of {@link ExpandableGroup}s that need to be displayed.
     * {@link ExpandableGroup}s are made of multiple different items.
     *
     * @see ExpandableGroup
     */
    public List<? extends ExpandableGroup> groups;
    /**
     * Array kept to store which of the {@link ExpandableGroup}s are expanded.
     */
    public boolean[] expanded;


    public ExpandableList() {
        // Starting with an empty array means setGroupsWithExpansion sees a length mismatch for any
        // non-empty list and builds the flags.
        groups = new ArrayList<>();
        expanded = new boolean[0];
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition p) {
        return groups.get(p.groupPos);
    }

    /**
     * Returns the flat index of the group's header: the sum of the rows of all earlier groups.
     * Only groupPos is read, so a child position also yields its header. Example: with group 0
     * expanded with 3 items (4 rows), group 1's header is at 4.
     */
    public int getFlatPosition(ExpandableListPosition pos) {
        int flatPosition = 0;
        int groupPos = pos.groupPos;

        for (int i = 0; i < groupPos; i++) {
            flatPosition += getItemCountForGroup(i);
        }

        return flatPosition;
    }

    /**
     * Gets the number of items that should be shown for the specified {@link ExpandableGroup}.
     * If it is expanded it will be the number of items in the {@link ExpandableGroup} +
     * 1 (the header). If it is collapsed it will be 1.
     *
     * @param groupPos The {@link ExpandableGroup} position in the list
     * @return The number of items that will be displayed for the group
     */
    public int getItemCountForGroup(int groupPos) {
        return (expanded[groupPos]) ? groups.get(groupPos).getItemCount() + 1 : 1;
    }

    /**
     * Using a flat position returns a {@link ExpandableListPosition}
     *
     * @param flatListPos The position in the list that we are looking for
     * @return A {@link ExpandableListPosition} for the specified position
     */
    public ExpandableListPosition getExpandableListPosition(int flatListPos) {
        // Walks the groups, subtracting each group's row count until the target falls inside one.
        // Example: group 0 is expanded with 2 items (3 rows); flat 4 leaves 1 in group 1, which is
        // child 0 if group 1 is expanded. Positions at or beyond getVisibleItemCount() reach the
        // throw.
        int remainingItems = flatListPos;

        ExpandableListPosition pos;
        for (int i = 0; i < groups.size(); i++) {
            int itemCountForGroup = getItemCountForGroup(i);

            //If the position is the current group header
            if (remainingItems == 0) {
                pos = ExpandableListPosition.obtainWithValues(ExpandableListPosition.GROUP, i, -1,
                        flatListPos);
                return pos;
            }

            //if the position is within the current group
            if (remainingItems < itemCountForGroup) {
                // remainingItems counts the header as row 0, so the child index is one less.
                pos = ExpandableListPosition.obtainWithValues(ExpandableListPosition.CHILD, i,
                        remainingItems - 1, flatListPos);
                return pos;
            }

            //If the position is after the current group, we need to move on to the next one.
            remainingItems -= itemCountForGroup;
        }
        throw new RuntimeException("Unknown state");
    }

    /**
     * Returns the number of visible items in the {@link ExpandableList}.
     * The result depends on the number of expanded {@link ExpandableGroup}s.
     *
     * @return The number of visible items (including headers)
     */
    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += getItemCountForGroup(i);
        }
        return count;
    }

    /**
     * @param groups The list of {@link ExpandableGroup}s that will be displayed
     * @see ExpandableList#setGroupsWithExpansion(List, boolean)
     */
    public void setGroups(List<? extends ExpandableGroup> groups) {
        setGroupsWithExpansion(groups, false);
    }

    /**
     * Sets the list of {@link ExpandableGroup}s that will be displayed.
     * Initializes the list that will be used to keep the status of the {@link ExpandableGroup}.
     *
     * @param groups        The list of {@link ExpandableGroup}s that will be displayed
     * @param shouldExpands The initial status of all the {@link ExpandableGroup}s
     */
    public void setGroupsWithExpansion(List<? extends ExpandableGroup> groups, boolean shouldExpands) {
        this.groups = groups;

        // The flags are rebuilt only when the group count changes. With the same count, the
        // previous expansion states are kept and shouldExpands has no effect.
        if (expanded.length != groups.size()) {
            expanded = new boolean[groups.size()];
            for (int i = 0; i < groups.size(); i++) {
                expanded[i] = shouldExpands;
            }
        }
    }
}

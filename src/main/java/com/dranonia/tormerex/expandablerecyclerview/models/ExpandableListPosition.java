/*
 * Describes one row of an expandable list as a group index, a child index within that group, the
 * flat row index and a kind, GROUP or CHILD. Instances come from a shared pool: obtain hands out a
 * pooled instance after clearing it, or a new one when the pool is empty, and obtainWithValues
 * then fills all four fields. Equality and hashing cover all four fields, so two positions match
 * only when kind, group, child and flat index all agree.
 */
package com.dranonia.tormerex.expandablerecyclerview.models;

import java.util.ArrayList;

public class ExpandableListPosition {
    /**
     * Shared pool of reusable instances; obtain locks on this list so the size check and removal
     * happen as one step across threads.
     */
    public static final ArrayList<ExpandableListPosition> pool =
            new ArrayList<>(5);

    /**
     * Values for type; reset sets type to 0, which is neither.
     */
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public int groupPos;
    /**
     * ExpandableList.getExpandableListPosition stores -1 here for a group header and the
     * zero-based index within the group for a child row.
     */
    public int childPos;
    public int flatListPos;
    public int type;

    public static ExpandableListPosition obtain() {
        synchronized (pool) {
            if (pool.size() > 0) {
                // Takes the oldest pooled entry, and reset clears values left from its earlier
                // use.
                ExpandableListPosition position = pool.remove(0);
                position.reset();
                return position;
            } else {
                return new ExpandableListPosition();
            }
        }
    }

    public static ExpandableListPosition obtainWithValues(int type, int groupPos, int childPos, int flatListPos) {
        ExpandableListPosition position = ExpandableListPosition.obtain();
        position.type = type;
        position.groupPos = groupPos;
        position.childPos = childPos;
        position.flatListPos = flatListPos;
        return position;
    }

    public final void reset() {
        groupPos = 0;
        childPos = 0;
        flatListPos = 0;
        type = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExpandableListPosition position = (ExpandableListPosition) o;

        if (groupPos != position.groupPos) return false;
        if (childPos != position.childPos) return false;
        if (flatListPos != position.flatListPos) return false;
        if (type != position.type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = groupPos;
        result = 31 * result + childPos;
        result = 31 * result + flatListPos;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "ExpandableListPosition{" +
                "groupPos=" + groupPos +
                ", childPos=" + childPos +
                ", flatListPos=" + flatListPos +
                ", type=" + type +
                '}';
    }

}

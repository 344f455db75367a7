package com.bradalor.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flattens groups into one list. Each group is a header at flatPosition, followed by childCount
 * child rows.
 */
public abstract class ExpandableAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DividerItemDecoration.DividerPredicate {

	/**
	 * The children occupy flat positions flatPosition+1 through flatPosition+childCount.
	 */
	public static class Group {
		public int groupIndex;
		public int flatPosition;
		public int childCount;
		public boolean expanded;

		public Group(int groupId, int position, boolean expanded) {
			this.groupIndex = groupId;
			this.flatPosition = position;
			this.expanded = expanded;
		}

		public int toChildIndex(int position) {
			// For a header at 5, position 7 gives child index 1.
			return position - flatPosition - 1;
		}

		public boolean isGroupHeader(int position) {
			return flatPosition == position;
		}
	}

	/**
	 * The list index must equal groupIndex, and flatPosition must increase along the list; the
	 * position lookups step through neighbours on that basis.
	 */
	public final List<Group> groups = new ArrayList<>();
	/**
	 * Expanded groups by their group IDs
	 */
	public final Map<Long, Group> expandedGroups = new HashMap<>();

	/**
	 * Cached last accessed group
	 */
	public Group cachedGroup;

	/**
	 * @return number of top level itemSet
	 */
	public abstract int getGroupCount();

	/**
	 * @return number of items in the above top level itemSet, zero if group is empty
	 */
	public abstract int getChildCount(long groupId);

	/**
	 * @param groupIndex index of the group
	 *
	 * @return unique ID of this child itemSet, this is not the same as position in the group
	 */
	public abstract long getChildId(int groupIndex, int childIndex);

	/**
	 * @param groupIndex index of the group
	 *
	 * @return unique ID of this itemSet
	 */
	public abstract long getGroupId(int groupIndex);

	/**
	 * @return ViewHolder of a group
	 */
	public abstract GVH createGroupViewHolder(ViewGroup parent);

	/**
	 * @return ViewHolder of an itemSet
	 */
	public abstract CVH createChildViewHolder(ViewGroup parent);

	public abstract void onBindGroupViewHolder(GVH holder, int groupIndex, boolean expanded);

	public abstract void onBindChildViewHolder(CVH holder, int groupIndex, int childIndex);

	/**
	 * Called when a group has been expanded.
	 */
	public abstract void onGroupExpanded(GVH holder, long groupId);

	public abstract void onGroupCollapsed(GVH holder, long groupId);

	/**
	 * Toggle the expansion of the group with the given ID if it is in the expanded groups.
	 *
	 * @param holder Group view holder
	 */
	public void toggleGroupById(RecyclerView.ViewHolder holder, long groupId) {
		// Groups not found in expandedGroups are ignored.
		Group group = expandedGroups.get(groupId);
		if (group != null) {
			//noinspection unchecked
			toggleExpansion((GVH) holder, group);
		}
	}

	/**
	 * Toggle itemSet expansion.
	 *
	 * @param holder Group view holder
	 * @param group Group entity
	 */
	public final void toggleExpansion(GVH holder, Group group) {

		// On collapse, updateGroupSize runs before the removal because it only acts on groups it
		// finds in expandedGroups.
		group.expanded = !group.expanded;
		long groupId = getGroupId(group.groupIndex);

		if (group.expanded) {
			expandedGroups.put(groupId, group);
			onGroupExpanded(holder, groupId);
		} else {
			onGroupCollapsed(holder, groupId);
			updateGroupSize(groupId);
			expandedGroups.remove(groupId);
		}
	}

	@Override
	public boolean hasTopDivider(int position) {
		Group group = getGroupForPosition(position);
		// Only the header of an expanded group gets a top divider.
		return group.expanded && group.flatPosition == position;
	}

	@Override
	public boolean hasBottomDivider(int position) {
		Group group = getGroupForPosition(position);
		// The last child gets the bottom divider. With flatPosition 5 and childCount 3 that is
		// position 8; with no children it is the header itself.
		return group.expanded && group.childCount == position - group.flatPosition;
	}

	/**
	 * @return flat number of itemSet (top level and under top level all child itemSet)
	 */
	@Override
	public final int getItemCount() {

		// The count ends after the last group's last row. A last header at 10 with 2 children
		// gives 13.
		if (groups.isEmpty()) {
			return 0;
		}

		// Last group
		Group group = groups.get(groups.size() - 1);
		// Get index at the bottom of the group
		return group.flatPosition + group.childCount + 1;
	}

	@Override
	public long getItemId(int position) {
		Group group = getGroupForPosition(position);
		if (group.isGroupHeader(position)) {
			return groupItemId(getGroupId(group.groupIndex));
		} else {
			return childItemId(getGroupId(group.groupIndex), getChildId(group.groupIndex, group.toChildIndex(position)));
		}
	}

	@Override
	public final int getItemViewType(int position) {
		Group group = getGroupForPosition(position);
		// 0 is a header and 1 is a child; onCreateViewHolder relies on these values.
		return group.isGroupHeader(position) ? 0 : 1;
	}

	/**
	 * @return Unique child itemSet ID within the whole adapter
	 */
	public long childItemId(long groupId, long childId) {
		// Child ids always set the top bit, and header ids never do, so the two cannot collide.
		// Only the low 31 bits of groupId are used. childId must fit in the low 32 bits to stay
		// distinct. groupId 3 and childId 7 give 0x8000000300000007.
		return (1L << 63) | ((groupId & 0x7FFFFFFFL) << 32) | childId;
	}

	/**
	 * @return Unique ID of the top level group
	 */
	public long groupItemId(long groupId) {
		return (groupId & 0x7FFFFFFFL) << 32;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Group group = getGroupForPosition(position);

		if (group.isGroupHeader(position)) {
			//noinspection unchecked
			onBindGroupViewHolder((GVH) holder, group.groupIndex, group.expanded);

			// A header bound collapsed while its id is still marked expanded is reopened in a
			// posted task, after binding returns.
			if (shouldAutoExpand(group)) {
				// Expand after the binding has finished
				new Handler().post(() -> toggleExpansionDeferred(holder, group));
			}
		} else {

			//noinspection unchecked
			onBindChildViewHolder((CVH) holder, group.groupIndex, group.toChildIndex(position));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			GVH holder = createGroupViewHolder(parent);
			// Only group headers react to clicks.
			holder.itemView.setOnClickListener(view -> ExpandableAdapter.this.onHolderClick(holder, view));
			return holder;
		} else {
			return createChildViewHolder(parent);
		}
	}

	/**
	 * Get a group for a global position
	 */
	public final Group getGroupForPosition(int position) {
		// The walk starts from the last group found, so sequential lookups take few steps. groups
		// must be non-empty and position must be below getItemCount(), or groups.get throws.
		Group group = cachedGroup != null ? cachedGroup : groups.get(0);
		while (position < group.flatPosition) {
			// previous group
			group = groups.get(group.groupIndex - 1);
		}
		while (position > group.flatPosition + group.childCount) {
			// next group
			group = groups.get(group.groupIndex + 1);
		}
		cachedGroup = group;
		return group;
	}

	/**
	 * Check if a collapsed group is stored as expanded in expandedGroups and should be expanded.
	 */
	public final boolean shouldAutoExpand(Group group) {
		if (!group.expanded) {
			Group expandedGroup = expandedGroups.get(getGroupId(group.groupIndex));
			return expandedGroup != null && expandedGroup.expanded;
		}
		return false;
	}

	/**
	 * @param holder Group holder
	 * @param group Group of itemSet within the group
	 */
	public final void toggleExpansionDeferred(RecyclerView.ViewHolder holder, Group group) {
		//noinspection unchecked
		toggleExpansion((GVH)holder, group);
	}

	/**
	 * Single click listener
	 *
	 * @param holder Group holder
	 * @param view Clicked view
	 */
	public final void onHolderClick(RecyclerView.ViewHolder holder, View view) {
		int position = holder.getAdapterPosition();
		// Clicks on holders that have no adapter position are ignored.
		if (position != RecyclerView.NO_POSITION) {
			//noinspection unchecked
			toggleExpansion((GVH) holder, getGroupForPosition(position));
		}
	}

	/**
	 * Only expanded groups are resized. Headers of later groups shift by the difference.
	 */
	public void updateGroupSize(long groupId) {
		Group group = expandedGroups.get(groupId);
		if (group != null) {
			int groupIndex = group.groupIndex;
			int count = getChildCount(groupId);
			int oldCount = group.childCount;
			if (count != oldCount) {
				group.childCount = count;
				if (count > oldCount) {

					int change = count - oldCount;

					// With flatPosition 4, old 2 and new 5 children: rows 5–6 change, 3 rows are
					// inserted at 7, and later groups move by +3.
					final int insertionIndex = group.flatPosition + oldCount + 1;
					// Following groups has to be moved
					for (Group next : groups.subList(groupIndex + 1, groups.size())) {
						next.flatPosition += change;
					}

					// Notify about changed itemSet
					notifyItemRangeChanged(group.flatPosition + 1, oldCount);
					// Notify about added itemSet
					notifyItemRangeInserted(insertionIndex, change);
				} else {

					int change = oldCount - count;
					// With flatPosition 4, old 5 and new 2 children: rows 5–6 change, and 3 rows
					// are removed from 7.
					final int removalIndex = group.flatPosition + count + 1;
					// Following groups has to be moved
					for (Group next : groups.subList(groupIndex + 1, groups.size())) {
						next.flatPosition -= change;
					}
					notifyItemRangeChanged(group.flatPosition + 1, count);
					notifyItemRangeRemoved(removalIndex, change);
				}
			} else {
				// When the count is unchanged, existing children are only refreshed; nothing is
				// sent for an empty group.
				if (count != 0) {
					notifyItemRangeChanged(group.flatPosition + 1, count);
				}
			}
		}
	}

	public void rebuildGroups() {
		expandedGroups.clear();
		groups.clear();
		cachedGroup = null;
		// Every group starts collapsed with no children, at a flat position equal to its index; i
		// and k always match.
		for (int i = 0, k = 0; k < getGroupCount(); k++, i++) {
			Group group = new Group(k, i, false);
			groups.add(group);
		}
		notifyDataSetChanged();
	}
}

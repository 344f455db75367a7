package com.contentsquare.android.sdk

import com.contentsquare.android.common.sessionreplay.ViewLight

private object NodeDiffer {
    fun diffNodes(
        oldNodeLight: ViewLight,
        newNodeLight: ViewLight,
        timeStamp: Long,
        events: ArrayList<Any>
    ) {
        // Different ids mean replacement: old node removed, whole new subtree added, no descent
        // into children.
        if (oldNodeLight.id != newNodeLight.id) {
            //Ids don't match. Implies the view was replaced with a different one
            events.add(TimedEvent2(timeStamp, oldNodeLight.id))
            events.add(ViewAddedEvent(timeStamp, newNodeLight.parentId, newNodeLight.indexInParent, newNodeLight))
        } else {
            //View same at this level. First, diff current node.
            if (ViewLight.hasChanged(oldNodeLight, newNodeLight)) {
                // update current node
                events.add(ViewChangedEvent(timeStamp, newNodeLight.id, newNodeLight))
            }

            // Then on to children
            val newNodeChildren = newNodeLight.children
            val oldNodeChildren = oldNodeLight.children

            // Check if node is new
            for (newNode in newNodeChildren) {
                // Children are matched by id only, whatever their position.
                val match = oldNodeChildren.any { oldNode ->
                    (oldNode.id == newNode.id)
                }
                if (!match) {
                    //no match at all. node is new
                    events.add(ViewAddedEvent(timeStamp, newNode.parentId, newNode.indexInParent, newNode))
                }
            }

            // Check if node was removed or diff if still existing
            for (oldNode in oldNodeChildren) {
                val matchingNew = newNodeChildren.find { newNode ->
                    (newNode.id == oldNode.id)
                }
                // Recursion happens only for children present in both trees.
                if (matchingNew != null) {
                    //Both old and new nodes are present, diff them
                    diffNodes(oldNode, matchingNew, timeStamp, events)
                } else {
                    //old node was removed
                    events.add(TimedEvent2(timeStamp, oldNode.id))
                }
            }
        }
    }
}

/**
 * Takes view trees representing UI and determines what changed.
 * Handles UI completely replaced as well as partial UI updates
 */
internal class ViewTreeDiffer {
    private var lastTree: ViewLight? = null

    /**
     * Diffs the given tree against the previous one and keeps it for the next call.
     */
    @Synchronized
    fun diff(currentTreeLight: ViewLight, timeStamp: Long): ArrayList<Any> {
        val oldTree = lastTree

        val events = ArrayList<Any>()

        if (oldTree == null) {
            //this is a first run with new content
            events.add(ViewAddedEvent(timeStamp, -1L, -1, currentTreeLight))
        } else {
            // An old tree exists, therefore diff is required
            NodeDiffer.diffNodes(oldTree, currentTreeLight, timeStamp, events)
        }

        // The previous tree is recycled only after diffing, because the diff reads it.
        val old = lastTree
        // Replaced before recycling, so lastTree never points at a recycled tree.
        lastTree = currentTreeLight
        if (old !== null) {
            ViewLight.recycle(old)
        }

        return events
    }
}

package com.contentsquare.android.sdk

/**
 * Represent the children of an [android.view.ViewGroup]
 *
 */
internal sealed class ScreenGraphNode {

    /**
     * Represent a view that has no children.
     *
     * Use a single instance [EmptyGraphNode] to create an empty node.
     *
     */
    object EmptyGraphNode : ScreenGraphNode()

    /**
     * Represent a view that has children.
     *
     * @property children The list of children.
     */
    class ChildrenGraphNode(val children: List<ViewJson>) : ScreenGraphNode() {

        /**
         * Two nodes are equal when their children lists are equal element by element, whatever the
         * instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildrenGraphNode) return false

            if (children != other.children) return false

            return true
        }

        /**
         * Keep this derived from children alone so it stays consistent with equals.
         */
        override fun hashCode(): Int {
            return children.hashCode()
        }

        override fun toString(): String {
            return "ScreenGraphNodes(children=$children)"
        }
    }

}

/*
 * Sorted string set that trims each tag on add and drops blank tags. Input containing "::" is
 * split into separate tags, and toString joins them back with "::".
 */
package com.deque.mobile.devtools.serializable

import java.util.TreeSet

class TagsSet() : TreeSet<String>() {
    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    /**
     * Example: " a::b " trims to "a::b", which contains "::", so "a" and "b" are each added; true
     * is returned even when both already exist.
     */
    override fun add(element: String): Boolean {
        var trimmed = element.trim { it <= ' ' }
        if (trimmed.isEmpty()) {
            return false
        }
        if (trimmed.contains("::")) {
            System.err.println("Axe DevTools Android: Adding a tag including this demlimiter: '::' would split the tag into more tags.")
            addDelimitedTags(trimmed)
            return true
        }
        trimmed = element.trim { it <= ' ' }
        return super.add(trimmed)
    }

    /**
     * Returns the number of pieces after splitting, not the number added: "a::::b" yields three
     * pieces, but the blank middle one is rejected.
     */
    fun addDelimitedTags(delimitedTags: String?): Int {
        if (delimitedTags == null) {
            return 0
        }
        val tagArr: Array<String> = delimitedTags.trim { it <= ' ' }.split("::").toTypedArray()
        return addTagArray(tagArr)
    }

    fun addTagArray(tags: Array<String>?): Int {
        if (tags == null) {
            return 0
        }
        for (tag in tags) {
            add(tag)
        }
        return tags.size
    }

    fun rawSize(): Int {
        return super.size
    }

    fun removeTag(tag: String): Boolean {
        return super.remove(tag)
    }

    override fun remove(element: String): Boolean {
        return removeTag(element)
    }

    override val size: Int
        get() = rawSize()

    override fun toString(): String {
        val sb = StringBuilder()
        // Iteration follows natural String order, so adding "b" then "a" prints "a::b".
        for (tag in this) {
            if (sb.isNotEmpty()) {
                sb.append("::")
            }
            sb.append(tag)
        }
        return sb.toString()
    }

    companion object
}

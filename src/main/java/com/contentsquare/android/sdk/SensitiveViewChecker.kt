package com.contentsquare.android.sdk

import android.view.View
import android.widget.EditText
import com.contentsquare.android.common.features.preferences.PreferencesStore

import java.util.WeakHashMap

internal class SensitiveViewChecker(private val preferencesStore: PreferencesStore) {

    private val trackedViews = WeakHashMap<View, Any?>()

    private val filters = listOf(

        // always ignore EditText views
        ViewFilter(EditText::class.java, true)
    )

    /**
     * @return true if this view should be masked in screenshot
     */
    fun isMaskedView(view: View, ignore: Boolean): Boolean {

        // let's find a match in the filter list for this view
        val excludeClassViewFilters = filters.filter { it.viewClass.isInstance(view) }

        // If no filter matches, the caller's ignore flag decides. If every matching filter is
        // disabled, the view is never masked. Any enabled match masks it, whatever ignore says.
        return when {
            excludeClassViewFilters.isEmpty() -> ignore

            excludeClassViewFilters.none { it.enabled } -> false

            else -> true

        }
    }

    /**
     * Equality and hash use only viewClass, so two filters for the same class are equal whatever
     * their enabled flag.
     */
    private class ViewFilter(val viewClass: Class<*>, val enabled: Boolean) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other == null || javaClass != other.javaClass) return false

            return viewClass == (other as ViewFilter).viewClass
        }

        override fun hashCode(): Int {
            return viewClass.hashCode()
        }
    }
}

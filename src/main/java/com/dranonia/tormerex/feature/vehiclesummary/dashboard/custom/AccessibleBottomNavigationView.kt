package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import androidx.annotation.IdRes
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuView
import androidx.core.view.children
import com.dranonia.tormerex.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.JvmOverloads

class AccessibleBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; calling getItemView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var items: ViewGroup
    private val contentDescriptions = context.resources.getStringArray(R.array.bottom_nav_content_desc_array)

    /** Shows the notification dot on the tab with this menu id. */
    fun showTab(@IdRes menuTabId: Int) {
        getOrCreateBadge(menuTabId).isVisible = true
    }

    /** Hides the tab's notification dot, if it has one. */
    fun hideTab(@IdRes menuTabId: Int) {
        getBadge(menuTabId)?.isVisible = false
    }

    fun getItemView(position: Int): View? {
        // Returns null for a position with no child or a child that is not a menu item view.
        val item = items.getChildAt(position)
        return if (item is MenuView.ItemView) item else null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Now access the child views safely
        items = getChildAt(0) as ViewGroup
    }

    /**
     * When tab 3 is hidden it reads entry index + 1, so the description array must have at least
     * five entries or this throws ArrayIndexOutOfBoundsException.
     */
    fun setDescriptionForBottomTabs(shouldShowRepairCosts: Boolean) {
        val menu = this.menu

        // Iterate over the menu items in the same order as they appear in the bottom navigation view
        menu.children.forEachIndexed { index: Int, menuItem: MenuItem ->

            // If repair costs should be hidden then the "Repair Costs" description is skipped
            // "Repair Costs" tab is the 4th tab (Index 3)
            if (!shouldShowRepairCosts && index == 3) {
                // Skip index 3 ("Repair Costs") and assign the next item in the array to this view
                getItemView(index)?.contentDescription = contentDescriptions[index + 1]
            } else {
                // Map each menu item's position to the corresponding content description in the array
                getItemView(index)?.contentDescription = contentDescriptions[index]
            }
        }
    }
}

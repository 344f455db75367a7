package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.os.Bundle

import com.dranonia.entities.autovalue.TireSet
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoViewModel.ScreenState

/**
 * Helper class for managing navigation between the tire add-info screens.
 */
class TireAddInfoNavigator {

    /**
     * buildScreens fills this list. Indices in it are what selectedIndex and the saved bundle
     * refer to.
     */
    val screens: MutableList<ScreenState> = ArrayList()
    var selectedIndex: Int = 0
        private set
    /**
     * This is only a default. buildScreens overwrites it from selectedIndex.
     */
    var currentScreen = ScreenState.DATE_MILEAGE
        private set

    /**
     * Advances to later screens, if possible.
     * Returns true if it switched to the next screen.  False if it's out of range.
     */
    fun next(): Boolean {
        // This stops at the last index. It does not wrap around to the first screen.
        if (selectedIndex != screens.size - 1) {
            selectedIndex++
            currentScreen = screens[selectedIndex]
            return true
        }
        return false
    }

    /**
     * Advances to a previous screen, if possible.
     * Returns true if it switched to the previous screen.  False if it's out of range.
     */
    fun previous(): Boolean {
        if (selectedIndex != 0) {
            selectedIndex--
            currentScreen = screens[selectedIndex]
            return true
        }
        return false
    }

    /**
     * Lists the screens in order they should be displayed.
     * Steps already covered by the given tire set are skipped; without a tire set all steps are created.
     */
    fun buildScreens(tireSet: TireSet?) {
        // The result depends on tireSet. A null tireSet gives 4 screens. A tireSet with 0 tires
        // gives 3, without DATE_MILEAGE. Any other tireSet gives 2: WARRANTY and REMINDER.
        if (tireSet == null) {
            screens.add(ScreenState.DATE_MILEAGE)
        }

        if (tireSet == null || tireSet.numberOfTires() == 0) {
            screens.add(ScreenState.TIRES_NUMBER)
        }

        // The list is appended to, never cleared, so each call adds these two again.
        screens.add(ScreenState.WARRANTY)
        screens.add(ScreenState.REMINDER)

        // currentScreen is taken from selectedIndex here, so call restoreState before this to land
        // on the saved screen.
        currentScreen = screens[selectedIndex]
    }

    fun isLastScreen(): Boolean {
        // Each state appears at most once per build, so matching the last element identifies the
        // final step.
        return currentScreen == screens.last()
    }

    /**
     *   Restores the selected screen index from the bundle
     */
    fun restoreState(bundle: Bundle) {
        selectedIndex = bundle.getInt(BUNDLE_SELECTED_SCREEN)
    }
    fun saveState(bundle: Bundle) {
        bundle.putInt(BUNDLE_SELECTED_SCREEN, selectedIndex)
    }

    companion object { private const val BUNDLE_SELECTED_SCREEN = "bundle_selected_screen_index" }
}

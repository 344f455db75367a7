/*
 * Tracks the distance and year choices for a tire warranty or tread-life reminder screen, with -2
 * as the "not chosen" value throughout. The constructor loads paired km and mile tables from
 * resources, adds -1 and 0 entries at the front on the warranty screen, and then builds ordered
 * label maps whose order matches the spinner rows. Spinner positions become a table index through
 * selectMileage and a year value through selectYears, while applyTireSet fills both from a stored
 * TireSet. saveState and restoreState carry the two choices across recreation through a Bundle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.os.Bundle
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.getYearsCountText
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.ContextHelper
import timber.log.Timber

/** A warranty or reminder distance: kilometres first, miles second. */
typealias MileageSelection = Pair<Int, Int>

open class SpinnerSelectionHelper(

    private val resourceProvider: ContextHelper,

    private val vehicleMetric: Boolean,

    private val screenState: State
) {

    // These are var because init replaces both tables on the warranty screen; index i in one table
    // is paired with index i in the other.
    private var warrantyMiles = resourceProvider.resources.getIntArray(R.array.warranty_mi)

    private var warrantyKm = resourceProvider.resources.getIntArray(R.array.warranty_km)

    // -2 marks an unset selection
    private var selectedYears: Int = -2

    // Holds a position in the active distance table, not a distance; selectedMileage turns it into
    // a distance.
    var selectedMileageIndex: Int = -2
        private set

    // mutableMapOf keeps insertion order, so the key list lines up with table indices; a later
    // label identical to an earlier one would replace that entry's value instead of adding a row.
    private val mileageLabels = mutableMapOf<String, Int>()

    // Maps each label to a year value: -1 and 0 first on the warranty screen, then 1 through 7.
    private val yearLabels = mutableMapOf<String, Int>()

    val selectedMileage: Int
        get() = when {
            selectedMileageIndex == -2 -> -2
            vehicleMetric -> warrantyKm[selectedMileageIndex]
            else -> warrantyMiles[selectedMileageIndex]
        }

    // The position of the stored year value in label order; on the warranty screen, 3 years gives
    // 4, because -1, 0, 1 and 2 come first.
    val selectedYearsIndex: Int
        get() = indexOfYear(selectedYears)

    val mileageLabelList: List<String>
        get() = mileageLabels.keys.toList()

    val yearLabelList: List<String>
        get() = yearLabels.keys.toList()

    // The extra entries must be added before populateLabels runs, or label positions would not
    // match table indices.
    init {
        if (screenState == State.WARRANTY) {
            // unknown and none entries come first on the warranty screen
            warrantyMiles = intArrayOf(-1, 0) + warrantyMiles
            warrantyKm = intArrayOf(-1, 0) + warrantyKm
        }
        populateLabels()
    }

    fun populateLabels() {
        (if (vehicleMetric) warrantyKm else warrantyMiles).forEachIndexed { index, value ->
            mileageLabels[EntitiesUtils.formatOdometerLabel(resourceProvider.context, value, vehicleMetric, fullUnit = true).lowercase()] = index
        }

        if (screenState == State.WARRANTY) {
            yearLabels[resourceProvider.context.getString(R.string.unknown_label).lowercase()] = -1
            yearLabels[resourceProvider.context.getString(R.string.none_label).lowercase()] = 0
        }

        // YEAR_COUNT is exclusive, so this adds seven entries, for 1 to 7 years.
        for (i in 1 until YEAR_COUNT) {
            yearLabels[i.getYearsCountText(resourceProvider.context)] = i
        }
    }

    /**
     * This matches by year value in the order of the labels built in populateLabels. No match
     * gives -2.
     */
    fun indexOfYear(value: Int): Int {
        val index = yearLabels.values.toList().indexOf(value)
        return when (index) {
            -1 -> -2
            else -> index
        }
    }

    // Scans the table for the vehicle's unit and gives -2 for null or for a value not found; the
    // return inside let exits the function. For example, a value of 0 on the warranty screen gives
    // 1.
    fun indexOfMileage(value: Int?): Int {
        val mileageArray = if (vehicleMetric) warrantyKm else warrantyMiles
        return value?.let {
            for (index in mileageArray.indices) {
                if (mileageArray[index] == value) {
                    return index
                }
            }
            -2
        } ?: -2
    }

    // Returns the receiver itself, or -2 for null; applyTireSet stores the result as a year value,
    // not as a position.
    fun Int?.toIndexOrNone(): Int {
        return if (this == null) {
            -2
        } else {
            this
        }
    }

    fun hasValidSelection(): Boolean {
        return selectedYears != -2 && hasValidMileage()
    }

    fun hasValidMileage(): Boolean {
        return selectedMileage != -2
    }

    fun hasSelectedYears(): Boolean {
        return selectedYears != -2
    }

    open fun reset() {
        selectedYears = -2
        selectedMileageIndex = -2
    }

    // A null bundle leaves both fields as they are; Bundle.getInt gives 0 for a missing key.
    open fun restoreState(bundle: Bundle?) {
        bundle?.let {
            selectedYears = it.getInt("bundle_years")
            selectedMileageIndex = it.getInt("bundle_mileage_index")
        }
    }

    // The keys must match the ones restoreState reads.
    open fun saveState(bundle: Bundle) {
        bundle.putInt("bundle_years", selectedYears)
        bundle.putInt("bundle_mileage_index", selectedMileageIndex)
    }

    // A position beyond the label count keeps the earlier index. The km and mile values are read
    // at the same index, so on the warranty screen position 2 returns the first resource entry of
    // each table.
    fun selectMileage(spinnerPosition: Int): MileageSelection {
        if (spinnerPosition < mileageLabels.size) {
            selectedMileageIndex = spinnerPosition
            Timber.d("Selected mileage $spinnerPosition")
        }
        return MileageSelection(warrantyKm[selectedMileageIndex],
            warrantyMiles[selectedMileageIndex])
    }

    // The position is mapped through label order to a year value; on the warranty screen, position
    // 3 gives 2 years.
    fun selectYears(spinnerPosition: Int): Int {
        if (spinnerPosition < yearLabels.size) {
            selectedYears = yearLabels.values.toList()[spinnerPosition]
            Timber.d("Selected years $selectedYears")
        }
        return selectedYears
    }

    // The warranty screen reads the tire set's nullable warranty distance and warranty years, and
    // other screens read the reminder values; a distance that is not in the table becomes -2.
    fun applyTireSet(tireSet: TireSet) {
        val mileage = if (screenState == State.WARRANTY) {
            tireSet.getNullableItem(resourceProvider.context, vehicleMetric)?.value
        } else {
            tireSet.getOptionItem(resourceProvider.context, vehicleMetric).value
        }
        selectedMileageIndex = indexOfMileage(mileage)
        selectedYears = if (screenState == State.WARRANTY) {
            tireSet.warrantyYears().toIndexOrNone()
        } else {
            tireSet.reminderYears().toIndexOrNone()
        }
    }

    companion object {

        const val YEAR_COUNT = 8

    }

}

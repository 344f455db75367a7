/*
 * Builds a gas fill-up history as one flat RecyclerView list: a header for each month and year,
 * the fill-ups under it, an optional missed-fill-up or add-more bubble, and a closing blank
 * header. setFillUps rebuilds the items list of (type, payload) pairs, and getItemViewType maps
 * each pair's type ordinal to one of three view holders. In edit mode, month and fill-up
 * checkboxes share the selectedFillUps and selectedMonthYears sets: checking a month selects all
 * its fill-ups, and checking a fill-up recomputes whether its whole month is selected. Month
 * labels are "Month, yyyy" strings in RegionDetector's locale, and every place that compares them
 * must build them the same way. Edit, delete and the delete button's show and hide are handed to
 * the constructor's lambdas.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HolderItemFillUpBubbleBinding
import com.dranonia.tormerex.databinding.HolderItemGasFillUpBinding
import com.dranonia.tormerex.databinding.HolderItemMonthHeaderBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.util.formatOneDecimal
import com.dranonia.tormerex.util.formatThreeDecimals
import com.dranonia.tormerex.util.formatTwoDecimals
import com.dranonia.util.region.RegionDetector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

/**
 *  Adapter for Gas Tracker screen. Handles month headers, fill-up items and bubble into one list.
 *  Also responsible for processing clicks, context menus and checkboxes
 */
internal class GasTrackerAdapter(
    private val appSettingsLazy: dagger.Lazy<Settings>,
    private val editFillUpAction: (GasFillUp) -> Unit,
    private val deleteFillUpAction: (GasFillUp) -> Unit,
    private val showDeleteButton: () -> Unit,
    private val hideDeleteButton: () -> Unit,
    private val stringsProvider: StringResolver
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Id of the vehicle from the last setFillUps call; gotItAction uses it as the key when it
     * records the dismissed bubble.
     */
    private var vehicleId: Long = 0
    /**
     * Taken from the last vehicle and passed to every fill-up bind to choose between litres and
     * kilometres or gallons and miles.
     */
    private var metricUnits: Boolean = false
    /**
     * Each entry pairs a view type with its payload: a "Month, yyyy" String for MONTH_HEADER (a
     * single space for the closing header), a GasFillUp for GAS_FILL_UP and MISSED_FILL_UP_BUBBLE,
     * and null for ADD_MORE_BUBBLE.
     */
    private val items = mutableListOf<Pair<GasTrackerItemType, Any?>>()
    /**
     * Index in items of the missed-fill-up bubble, or -1 when none is shown. It is reset by each
     * setFillUps call and after the bubble is dismissed.
     */
    private var missedFillUpPosition: Int = -1
    /**
     * Recomputed on every access by filtering items. It keeps list order and leaves out the
     * bubble, even though the bubble's payload is also a GasFillUp.
     */
    val fillUps: List<GasFillUp>
        get() = items.filter { it.first == GasTrackerItemType.GAS_FILL_UP }.map { it.second as GasFillUp }

    /**
     * Fill-ups checked in edit mode. Because this is a set, adding a month's fill-ups twice adds
     * nothing new, and membership depends on GasFillUp equality.
     */
    private val selectedFillUps = mutableSetOf<GasFillUp>()
    /**
     * Header labels of months whose fill-ups are all checked. Lookups use contains, so entries
     * must match the header strings exactly.
     */
    private val selectedMonthYears = mutableSetOf<String>()


    /**
     * Splits the label at ", " and keeps the fill-ups whose formatted month name and four-digit
     * year match its two parts, ignoring case; "March, 2024" keeps fill-ups dated in March 2024.
     * The label must contain ", ", or reading split index 1 throws.
     */
    private fun getFillUpsForMonth(monthYear: String): List<GasFillUp> {
        val monthSdf = SimpleDateFormat("MMMM", RegionDetector.getLocale())
        val yearSdf = SimpleDateFormat("yyyy", RegionDetector.getLocale())

        return items.filter { it.first == GasTrackerItemType.GAS_FILL_UP }
            .map {
                it.second as GasFillUp
            }
            .filter {
                val month = monthSdf.format(it.date())
                val monthPart = monthYear.split(", ")[0]
                val year = yearSdf.format(it.date())
                val yearPart = monthYear.split(", ")[1]
                month.equals(monthPart, true) && year.equals(yearPart, true)
            }
    }


    /**
     * Starts in REGULAR and is flipped by toggleEditMode. setFillUps reads it only while building,
     * so bubbles reflect the mode at the time of that call.
     */
    private var mode: GasTrackerMode = GasTrackerMode.REGULAR

    /**
     * Runs from the missed-fill-up bubble's button. Removing the row and notifying only that
     * position leaves the other rows bound, and resetting the position to -1 makes later clicks do
     * nothing.
     */
    private val gotItAction = { fillUp: GasFillUp ->
        Timber.d("gotItAction: missedFillUpPosition=$missedFillUpPosition & fillUp=$fillUp")
        if (missedFillUpPosition > 0) {
            // Stores the bubble's starting mileage, so later setFillUps calls only show the bubble
            // for fill-ups whose serverId is above it.
            appSettingsLazy.get().setMissedFillUpGotIt(vehicleId, fillUp.serverId())
            // The row is removed before notifyItemRemoved so the count RecyclerView reads
            // afterwards already matches.
            items.removeAt(missedFillUpPosition)
            notifyItemRemoved(missedFillUpPosition)
            missedFillUpPosition = -1
        }
    }

    /**
     * Walks fill-ups in the given order and adds a header whenever month or year differs from the
     * previous fill-up, so callers should pass them grouped by date. Example: Jan 5, Jan 20 and
     * Feb 3 of 2024 give [January header, fill-up, fill-up, February header, fill-up], then any
     * bubble and the blank header. A null or empty list leaves items empty.
     */
    fun setFillUps(vehicle: Vehicle, fillUps: List<GasFillUp>?) {
        vehicleId = vehicle.id()
        metricUnits = vehicle.metric()
        missedFillUpPosition = -1
        val newItems = mutableListOf<Pair<GasTrackerItemType, Any?>>()
        if (fillUps != null && fillUps.isNotEmpty()) {
            // The serverId stored by gotItAction; only fill-ups with a larger serverId can bring
            // the bubble back.
            val missedFillUpGotItMileage = appSettingsLazy.get().getMissedFillUpGotIt(vehicle.id())
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            calendar.timeInMillis = fillUps[0].date().time
            var currentMonth = calendar.get(Calendar.MONTH)
            var currentMonthYear = calendar.get(Calendar.YEAR)

            // The first header is added before the loop, and the tracked month and year are seeded
            // from the first fill-up, so that fill-up adds no second header.
            addMonthHeader(newItems, calendar, currentYear)

            for (fillUp in fillUps) {
                calendar.timeInMillis = fillUp.date().time
                if (calendar.get(Calendar.MONTH) != currentMonth || calendar.get(Calendar.YEAR) != currentMonthYear) {
                    addMonthHeader(newItems, calendar, currentYear)
                    currentMonth = calendar.get(Calendar.MONTH)
                    currentMonthYear = calendar.get(Calendar.YEAR)
                }
                newItems.add(Pair(GasTrackerItemType.GAS_FILL_UP, fillUp))
                // The bubble goes directly after the first qualifying fill-up. Once
                // missedFillUpPosition is set, it is above zero because a header and a fill-up
                // precede it, and the check fails for all later fill-ups.
                if (fillUp.missedFillUp() && fillUp.serverId() > missedFillUpGotItMileage
                    && mode == GasTrackerMode.REGULAR
                    && missedFillUpPosition <= 0 && vehicle.hasRating()
                ) {
                    // The size before the add is the index the bubble takes: a header at 0 and a
                    // fill-up at 1 give position 2.
                    missedFillUpPosition = newItems.size
                    newItems.add(Pair(GasTrackerItemType.MISSED_FILL_UP_BUBBLE, fillUp))
                    Timber.d("setFillUps: missedFillUpPosition=$missedFillUpPosition")
                }
            }
            // Vehicles without a rating get the add-more bubble at the end, with a null payload
            // that bindBubble uses to tell it apart.
            if (!vehicle.hasRating() &&
                mode == GasTrackerMode.REGULAR
            ) {
                newItems.add(Pair(GasTrackerItemType.ADD_MORE_BUBBLE, null))
            }
            // A single-space label gives the closing header, and bindMonth hides its checkbox
            // because the label is blank.
            newItems.add(Pair(GasTrackerItemType.MONTH_HEADER, " "))

            Timber.d("setFillUps: fillUps=${fillUps.size} -> ui items count=${newItems.size}")
        }

        val diffCallback = GasTrackerDiffCallback(oldItems = items, newItems = newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The same list instance is cleared and refilled, so the fillUps getter and the holders'
        // neighbour lookups see the new contents.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Builds the same capitalized "Month, yyyy" label as addMonthHeader and checks it against
     * selectedMonthYears; any difference in format or case would fail the lookup.
     */
    private fun isFillUpMonthSelected(fillUp: GasFillUp):Boolean {
        val monthSdf = SimpleDateFormat("MMMM", RegionDetector.getLocale())
        val yearSdf = SimpleDateFormat("yyyy", RegionDetector.getLocale())

        val month = monthSdf.format(fillUp.date()).capitalize(RegionDetector.getLocale())
        val year = yearSdf.format(fillUp.date())
        val monthYearName = month+", "+year

        return selectedMonthYears.contains(monthYearName)
    }

    private fun isMonthSelected(monthYear: String): Boolean {
        return selectedMonthYears.contains(monthYear)
    }

    /**
     * Joins Calendar's long month name in the region locale, capitalized, with the year, as in
     * "March, 2024". If no display name is found, the month part is empty and the label becomes ",
     * 2024".
     */
    private fun addMonthHeader(items: MutableList<Pair<GasTrackerItemType, Any?>>, calendar: Calendar, currentYear: Int) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, RegionDetector.getLocale())?.capitalize(RegionDetector.getLocale()) ?: ""

        items.add(Pair(GasTrackerItemType.MONTH_HEADER, month + ", " + year))
    }

    /**
     * Switches mode and the activity title; with a null activity only the mode changes. The full
     * rebind shows or hides checkboxes and overflow buttons, and selections stay until
     * clearSelection.
     */
    fun toggleEditMode(activity: Activity?) {
        when (mode) {
            GasTrackerMode.REGULAR -> {
                mode = GasTrackerMode.EDIT
                activity?.setTitle(R.string.title_action_edit)
            }
            GasTrackerMode.EDIT -> {
                mode = GasTrackerMode.REGULAR
                activity?.setTitle(stringsProvider.getStringId(R.string.title_gas_tracker))
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Counts the selected fill-ups in the same month and marks the month selected only when that
     * count equals the month's fill-ups in items. With three March fill-ups and two checked, March
     * is removed; checking the third adds it. Then only that header row is refreshed.
     */
    private fun toggleMonthSelection(fillUp: GasFillUp) {
        /* Check if every fillUp for that month is selected */
        val monthSdf = SimpleDateFormat("MMMM", RegionDetector.getLocale())
        val yearSdf = SimpleDateFormat("yyyy", RegionDetector.getLocale())

        val monthYearName = monthSdf.format(fillUp.date())
            .capitalize(RegionDetector.getLocale())+", "+yearSdf.format(fillUp.date())

        val allMonthFillUps = getFillUpsForMonth(monthYearName)

        var selectedCounter = 0

        for (fillUpVal in selectedFillUps) {

            val month = monthSdf.format(fillUpVal.date()).capitalize(RegionDetector.getLocale())
            val year = yearSdf.format(fillUpVal.date())
            val selectedMonthYearName = month+", "+year

            if (selectedMonthYearName.equals(monthYearName, true)) {
                selectedCounter++
            }
        }

        if (selectedCounter == allMonthFillUps.size) {
            selectedMonthYears.add(monthYearName)

        } else {
            selectedMonthYears.remove(monthYearName)
        }

        // The header is found by a case-insensitive label comparison, the same comparison used for
        // the count above.
        val position = items.indexOfFirst {
            it.first == GasTrackerItemType.MONTH_HEADER && (it.second as String).equals(monthYearName, true)
        }
        notifyItemChanged(position)
    }

    /**
     * Returns a new list, so callers get a snapshot that later checkbox changes do not alter.
     */
    fun getSelectedFillUpsList(): List<GasFillUp> {
        return selectedFillUps.toList()
    }



    /**
     * Empties both sets and rebinds so every checkbox reads the cleared state. The delete button's
     * visibility is left as it is.
     */
    fun clearSelection() {
        selectedFillUps.clear()
        selectedMonthYears.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The enum ordinal serves as the view type, and onCreateViewHolder turns it back with
     * fromOrdinal, so the two mappings must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].first.ordinal
    }

    /**
     * The bubble payload is cast with as?, so the add-more bubble's null reaches bindBubble.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MonthHeaderViewHolder -> holder.bindMonth(items[position].second as String)
            is GasFillUpViewHolder -> holder.bindFillUp(items[position].second as GasFillUp, metricUnits, position)
            is BubbleViewHolder -> holder.bindBubble(items[position].second as? GasFillUp)
        }
    }

    /**
     * Both bubble types share one holder, which tells them apart by their payload.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (GasTrackerItemType.fromOrdinal(viewType)) {
            GasTrackerItemType.MONTH_HEADER -> {
                MonthHeaderViewHolder(HolderItemMonthHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GasTrackerItemType.GAS_FILL_UP -> {
                GasFillUpViewHolder(HolderItemGasFillUpBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            GasTrackerItemType.MISSED_FILL_UP_BUBBLE, GasTrackerItemType.ADD_MORE_BUBBLE -> {
                BubbleViewHolder(HolderItemFillUpBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * A click on the container toggles the checkbox only while it is visible, and that toggle runs
     * the checked listener below.
     */
    private inner class MonthHeaderViewHolder(val binding: HolderItemMonthHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindMonth(monthText: String) {
            binding.headerMonthText.text = monthText

            binding.container.setOnClickListener {
                if (binding.monthFillUpCheckBox.visibility == View.VISIBLE) {
                    binding.monthFillUpCheckBox.isChecked = !binding.monthFillUpCheckBox.isChecked
                }
            }

            binding.monthFillUpCheckBox.visibility =
                if (mode == GasTrackerMode.EDIT && !monthText.isNullOrBlank()) View.VISIBLE
                else View.GONE
            // The listener is emptied before isChecked is restored from state, so rebinding a
            // recycled view runs no selection logic; the real listener is attached afterwards.
            binding.monthFillUpCheckBox.setOnCheckedChangeListener { _, _ -> }
            binding.monthFillUpCheckBox.isChecked = isMonthSelected(monthText)

            // Checking selects every fill-up of the month and shows the delete button. Unchecking
            // removes them and hides the button only when no fill-up is left selected, and the
            // full rebind then updates each fill-up checkbox.
            binding.monthFillUpCheckBox.setOnCheckedChangeListener { _, isChecked ->
                val currentMonthFillUps = getFillUpsForMonth(monthText)

                if (isChecked) {
                    showDeleteButton()
                    selectedMonthYears.add(monthText)

                    selectedFillUps.addAll(currentMonthFillUps)
                } else {
                    selectedFillUps.removeAll(currentMonthFillUps)
                    selectedMonthYears.remove(monthText)

                    if (selectedFillUps.isEmpty()) {
                        hideDeleteButton()
                    }
                }
                Timber.d("Number of elements: ${selectedFillUps.size}")
                notifyDataSetChanged()
            }
        }
    }

    private inner class GasFillUpViewHolder(val binding: HolderItemGasFillUpBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind and read by showOverflowMenu, so the menu acts on the fill-up
         * currently bound.
         */
        lateinit var fillUp: GasFillUp
        private val context: Context = binding.root.context

        /**
         * The position is used to look at the next item for the mileage difference.
         */
        fun bindFillUp(fillUp: GasFillUp, metric: Boolean, position: Int) {
            this.fillUp = fillUp

            ViewUtils.setDateText(binding.fillUpDate, fillUp.date(), R.string.msg_na)

            val gasUnits = context.getString(if (metric) R.string.unit_litres else R.string.unit_gallons)
            val quantUnits = StringBuilder()
            // Chooses the capitalized or lower-case unit word from the quantity, which
            // also drives the quantity text.
            if (fillUp.quantity() > 1.0f) {
                quantUnits.append(context.getString(if (metric) R.string.Litres else R.string.Gallons))
            } else {
                quantUnits.append(context.getString(if (metric) R.string.text_litres else R.string.text_gallons))
            }

            // Mileage with its unit, shown in the fillUpMpg view and reused in the content
            // description.
            val mazda = EntitiesUtils.formatMileageWithUnit(context, fillUp.mileage(), metric)

            // Get most relevant ratio.
            val ratio = (if (metric) fillUp.lp100km() else fillUp.mpg())
            // Stays null when the ratio is not positive, and mpgValue then stays empty.
            var mpg: String? = null
            var additional: String
            if (ratio > 0.0f) {
                mpg = ratio.formatOneDecimal() + " " +
                    context.getString(if (metric) R.string.label_litres_per_100km
                    else R.string.label_miles_per_gallon).lowercase(Locale.ROOT)
                additional = mazda + " with  " +
                    ratio.formatOneDecimal() + " " +
                    context.getString(if (metric) R.string.text_litres_per_100km
                    else R.string.text_miles_per_gallon).lowercase(Locale.ROOT)
            } else {
                additional = mazda
            }

            // Cost per unit of fuel: a cost of 45.00 for 12.5 units gives 3.60.
            val dollarsPerGas = (fillUp.cost() / fillUp.quantity()).formatTwoDecimals()

            binding.fillUpMpg.text = mazda
            binding.fillUpCost.text = context.getString(R.string.cost_value_with_unit, fillUp.cost().formatTwoDecimals())
            binding.fillUpQuantity.text =
                context.getString(R.string.fuel_qty_value_with_unit, fillUp.quantity().formatThreeDecimals(), gasUnits)

            // The accessibility text combines the date text, the cost, the quantity to one decimal
            // with the unit word chosen above, and the mileage plus any ratio.
            val res = binding.fillUpDate.text.toString() + "," +
                "${binding.fillUpCost.text}, " +
                "for ${context.getString(R.string.fuel_qty_value_with_unit, fillUp.quantity().formatOneDecimal(), quantUnits)}" +
                ", at $additional"
            itemView.contentDescription = res

            // Cleared first because a recycled holder may still show another fill-up's ratio.
            binding.mpgValue.text = ""
            mpg?.let {
                binding.mpgValue.text = mpg
            }

            binding.pricePerGallon.text = context.getString(R.string.fuel_per_dollar_with_unit, dollarsPerGas, gasUnits)

            // check if next item is gasFillUp, get miles difference
            if (position + 1 < items.size && items[position + 1].first == GasTrackerItemType.GAS_FILL_UP) {
                val nextFillUpMileage = (items[position + 1].second as GasFillUp).mileage()
                // Subtracts the next row's mileage from this one: 12400 − 12100 gives 300. A
                // fill-up followed by a header or a bubble shows no difference.
                val milesDiffValue = fillUp.mileage() - nextFillUpMileage

                binding.milesDifference.text =
                    context.getString(R.string.milesdifference_with_unit, EntitiesUtils.formatMileageWithUnit(context, milesDiffValue, metric))
            } else {
                binding.milesDifference.text = ""
            }

            when (mode) {
                GasTrackerMode.REGULAR -> {
                    // The empty listener replaces the edit-mode toggle a recycled holder may still
                    // carry.
                    binding.cardView.setOnClickListener {  }
                    binding.cardView.setOnLongClickListener {
                        showOverflowMenu(binding.itemOverflow)
                        true
                    }
                    binding.gasFillUpCheckBox.visibility = View.GONE
                    binding.itemOverflow.visibility = View.VISIBLE
                }
                GasTrackerMode.EDIT -> {
                    binding.cardView.setOnClickListener {
                        binding.gasFillUpCheckBox.isChecked = !binding.gasFillUpCheckBox.isChecked
                    }
                    // Consuming the long click stops the overflow menu from opening in edit mode.
                    binding.cardView.setOnLongClickListener { true }

                    // Emptied before restoring the checked state, for the same reason as the month
                    // checkbox.
                    binding.gasFillUpCheckBox.setOnCheckedChangeListener { _, _ -> }

                    // A selected month forces the box on. Otherwise it follows whether this
                    // fill-up is individually selected.
                    if (isFillUpMonthSelected(fillUp)) {
                        binding.gasFillUpCheckBox.isChecked = true
                    } else {
                        binding.gasFillUpCheckBox.isChecked = selectedFillUps.contains(fillUp)
                    }

                    binding.gasFillUpCheckBox.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            showDeleteButton()
                            selectedFillUps.add(fillUp)
                        } else {
                            selectedFillUps.remove(fillUp)

                            if (selectedFillUps.isEmpty()) {
                                hideDeleteButton()
                            }
                        }
                        Timber.d("Number of elements: ${selectedFillUps.size}")

                        // After this fill-up changes, its month header is recomputed; unchecking
                        // one fill-up of a fully selected month drops the month from
                        // selectedMonthYears.
                        toggleMonthSelection(fillUp)
                    }
                    binding.gasFillUpCheckBox.visibility = View.VISIBLE
                    binding.itemOverflow.visibility = View.GONE
                }
            }

            // Set in both modes, although the button is hidden in edit mode.
            binding.itemOverflow.setOnClickListener { view: View -> showOverflowMenu(view) }
        }

        /**
         * Inflates the item menu and passes this holder's fillUp to the edit or delete lambda;
         * other menu ids return false.
         */
        private fun showOverflowMenu(view: View) {
            val popup = PopupMenu(view.context, view)
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.item_menu_gas_fillup, popup.menu)

            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.menuDelete -> {
                        deleteFillUpAction(fillUp)
                        true
                    }
                    R.id.menuEdit -> {
                        editFillUpAction(fillUp)
                        true
                    }
                    else -> false
                }
            }

            popup.show()
        }
    }

    private inner class BubbleViewHolder(val binding: HolderItemFillUpBubbleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindBubble(fillUp: GasFillUp?) {
            // A null payload marks the add-more bubble: it has no got-it action, its content comes
            // through stringsProvider, and a button click does nothing.
            val isAddMore = fillUp == null

            binding.bubble.apply {
                setBubbleTitle(if (isAddMore) R.string.fillups_add_more_bubble_title
                else R.string.fillUp_missed_prev_bubble_title)
                setBubbleContent(if (isAddMore) stringsProvider.getStringId(R.string.fillups_add_more_bubble_content)
                else R.string.fillUp_missed_prev_bubble_content)
                setGotItActionVisible(!isAddMore)
                clickButtonView.setOnClickListener {
                    fillUp?.let { f -> gotItAction(f) }
                }
            }
        }
    }
}

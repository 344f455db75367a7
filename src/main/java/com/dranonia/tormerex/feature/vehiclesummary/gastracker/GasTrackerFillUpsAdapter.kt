/*
 * Turns a vehicle's fill-ups into a flat list of typed rows (month headers, fill-up rows, an
 * optional missed-fill-up bubble, an optional add-more bubble and a trailing blank header) and
 * renders each row by its type. setFillUps builds the rows, getItemViewType exposes each row's
 * type ordinal, and onCreateViewHolder and onBindViewHolder pick the matching holder. A
 * REGULAR/EDIT mode switches fill-up rows between an overflow menu for edit and delete and a
 * checkbox for multi-select. In edit mode, selected fill-ups and fully selected months live in two
 * sets that header and row checkboxes keep in step, and the delete-button callbacks fire as the
 * selection fills or empties. Bubble rows are decided from the mode current when setFillUps runs.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.app.Activity
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ItemBubbleBinding
import com.dranonia.tormerex.databinding.ItemGasFillUpBinding
import com.dranonia.tormerex.databinding.ItemMonthHeaderBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerItemType.ADD_MORE_BUBBLE
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerItemType.GAS_FILL_UP
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerItemType.MISSED_FILL_UP_BUBBLE
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerItemType.MONTH_HEADER
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerMode.EDIT
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerMode.REGULAR
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.util.formatFloatOneDecimal
import com.dranonia.tormerex.util.formatFloatThreeDecimals
import com.dranonia.tormerex.util.formatFloatTwoDecimals
import com.dranonia.util.region.RegionDetector
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The callbacks hand row actions back to the caller: edit and delete get the fill-up whose menu
 * was used, and the show/hide callbacks follow whether the edit-mode selection is empty.
 */
class GasTrackerFillUpsAdapter(
    private val appSettingsLazy: dagger.Lazy<Settings>,
    private val editFillUpAction: (GasFillUp) -> Unit,
    private val deleteFillUpAction: (GasFillUp) -> Unit,
    private val showDeleteButton: () -> Unit,
    private val hideDeleteButton: () -> Unit,
    private val stringsProvider:StringResolver,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each row pairs its type with a payload: a String label for MONTH_HEADER, a GasFillUp for
     * GAS_FILL_UP and MISSED_FILL_UP_BUBBLE, and null for ADD_MORE_BUBBLE; onBindViewHolder casts
     * the payload by that pairing.
     */
    private val items = mutableListOf<Pair<GasTrackerItemType, Any?>>()
    private val selectedFillUps: MutableSet<GasFillUp> = mutableSetOf()
    /**
     * Keys have the same "Month, yyyy" form as the header labels, so a header's text can be looked
     * up here directly.
     */
    private val selectedMonthYears: MutableSet<String> = mutableSetOf()

    private var vehicleId: Long = 0
    private var metric: Boolean = false
    /**
     * Index of the missed-fill-up bubble in items, or -1 while no bubble is shown; gotItAction
     * uses it to remove that row.
     */
    private var missedFillUpPosition: Int = -1
    private var mode = GasTrackerMode.REGULAR


    /**
     * Rebuilds every row from the given fill-ups in list order; vehicle id and unit system are
     * stored first because gotItAction and the row binding read them later.
     */
    fun setFillUps(vehicle: Vehicle, fillUps: List<GasFillUp>?) {
        vehicleId = vehicle.id()
        metric = vehicle.metric()
        missedFillUpPosition = -1

        val tempItems = mutableListOf<Pair<GasTrackerItemType, Any?>>()

        // A null or empty list leaves tempItems empty, so the adapter ends up with no rows at all,
        // not even the trailing header.
        if ( ! fillUps.isNullOrEmpty() ) {
            // Holds the id of the last fill-up whose missed-fill-up bubble was dismissed; only
            // fill-ups with a larger id can raise the bubble again.
            val missedFillUpMilage = appSettingsLazy.get().getLastMissedFillUp(vehicle.id())
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)

            // add first month
            calendar.timeInMillis = fillUps[0].date().time
            // The month and year of the previous row are tracked together so the same month in a
            // different year still starts a new header.
            var currentMonth = calendar.get(Calendar.MONTH)
            var currentPrevYear = calendar.get(Calendar.YEAR)

            addMonthHeader(tempItems, calendar, currentYear)

            fillUps.forEach { fillUp ->
                calendar.timeInMillis = fillUp.date().time
                // A header goes in whenever month or year changes; fill-ups dated March 2024,
                // March 2024, February 2024 give header, row, row, header, row.
                if (
                    calendar.get(Calendar.MONTH) != currentMonth
                    || calendar.get(Calendar.YEAR) != currentPrevYear
                ) {
                    addMonthHeader(tempItems, calendar, currentYear)
                    currentMonth = calendar.get(Calendar.MONTH)
                    currentPrevYear= calendar.get(Calendar.YEAR)
                }
                tempItems.add(Pair(GAS_FILL_UP, fillUp))

                // the missed fill up bubble is added only ONE time, after the first matching fill up
                if (
                    fillUp.missedPrevious()
                    && fillUp.id() > missedFillUpMilage
                    && mode == REGULAR
                    && missedFillUpPosition <= 0
                    && vehicle.hasEnoughFillUps()
                ) {
                    // The bubble sits right after its fill-up; with a header at 0 and the fill-up
                    // at 1 it lands at index 2, and a value above 0 makes the missedFillUpPosition
                    // <= 0 check fail for the rest of the loop.
                    missedFillUpPosition = tempItems.size
                    tempItems.add(Pair(MISSED_FILL_UP_BUBBLE, fillUp))
                    Timber.d("setFillUps: missedFillUpPosition=$missedFillUpPosition")
                }
            }

            // add the 'add more' bubble at the end
            if ( ! vehicle.hasEnoughFillUps() && mode == REGULAR) {
                tempItems.add(Pair(ADD_MORE_BUBBLE, null))
            }

            // always add an empty month at the end
            tempItems.add(Pair(MONTH_HEADER, " "))

            Timber.d("setFillUps: fillUps=${fillUps.size} -> ui items count=${tempItems.size}")
        }

        val diffCallback = ItemDiffCallback(this.items, tempItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The old rows are replaced wholesale and the whole list is refreshed.
        this.items.clear()
        this.items.addAll(tempItems)
        notifyDataSetChanged()
    }


    /**
     * Runs from the missed bubble's button: it stores the fill-up id so the next setFillUps skips
     * fill-ups up to that id, then removes the bubble row and resets the position to -1 so a
     * second tap does nothing.
     */
    private val gotItAction = { fillUp:GasFillUp ->
        Timber.d("gotItAction: missedFillUpPosition=$missedFillUpPosition & fillUp=$fillUp")
        if (missedFillUpPosition > 0) {
            appSettingsLazy.get().setLastMissedFillUp(vehicleId, fillUp.id())
            this.items.removeAt(missedFillUpPosition)
            notifyItemRemoved(missedFillUpPosition)
            missedFillUpPosition = -1
        }
    }

    /**
     * Adds a label such as "March, 2024" using the locale from RegionDetector; if no display name
     * is returned the month part is empty, giving ", 2024".
     */
    private fun addMonthHeader(tempItems: MutableList<Pair<GasTrackerItemType, Any?>>, calendar: Calendar, currentYear: Int) {
        val calYear = calendar.get(Calendar.YEAR)
        val calMonthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, RegionDetector.getLocale())?.capitalize(RegionDetector.getLocale()) ?: ""
        tempItems.add(Pair(MONTH_HEADER, "$calMonthName, $calYear"))
    }

    /**
     * Collects the fill-ups from the current rows in row order, skipping headers and bubbles.
     */
    private fun getGasFillUps(): List<GasFillUp> {
        return items.filter { it.first == GAS_FILL_UP }
            .map { it.second as GasFillUp }
    }

    /**
     * Returns the fill-ups whose formatted month name and year match the two halves of a "Month,
     * yyyy" label, split on ", " and compared ignoring case.
     */
    private fun findFillUpsByMonthYear(
        targetMonthYear: String,
    ): List<GasFillUp> {
        val monthFormat = SimpleDateFormat("MMMM", RegionDetector.getLocale())
        val yearFormat = SimpleDateFormat("yyyy", RegionDetector.getLocale())

        return items.filter { it.first == GAS_FILL_UP }
            .map { it.second as GasFillUp }
            .filter {
                val fillUpMonth = monthFormat.format(it.date())
                val targetMonth = targetMonthYear.split(", ")[0]
                val fillUpYear = yearFormat.format(it.date())
                val targetYear = targetMonthYear.split(", ")[1]

                fillUpMonth.equals(targetMonth, ignoreCase = true) && fillUpYear.equals(targetYear, ignoreCase = true)
            }
    }

    /**
     * Called after a fill-up checkbox changes: the month counts as selected only when every
     * fill-up of that month is in selectedFillUps, e.g. 3 of 3 adds the key, while 2 of 3 removes
     * it; the month's header row is then rebound so its checkbox follows.
     */
    private fun updateMonthSelection(changedFillUp: GasFillUp) {
        val monthFormat = SimpleDateFormat("MMMM", RegionDetector.getLocale())
        val yearFormat = SimpleDateFormat("yyyy", RegionDetector.getLocale())
        val changedFillUpMonthYear = monthFormat.format(changedFillUp.date()).capitalize(RegionDetector.getLocale()) + ", " + yearFormat.format(changedFillUp.date())

        val totalItemsInMonth = findFillUpsByMonthYear(changedFillUpMonthYear).size
        val selectedItemsInMonth = selectedFillUps.count { fillUp ->
            (monthFormat.format(fillUp.date()).capitalize(RegionDetector.getLocale()) + ", " + yearFormat.format(fillUp.date())).equals(changedFillUpMonthYear, ignoreCase = true)
        }

        if (selectedItemsInMonth == totalItemsInMonth) {
            selectedMonthYears.add(changedFillUpMonthYear)
        } else {
            selectedMonthYears.remove(changedFillUpMonthYear)
        }

        val position = items.indexOfFirst {
            it.first == MONTH_HEADER && (it.second as String).equals(changedFillUpMonthYear, ignoreCase = true)
        }
        notifyItemChanged(position)
    }

    fun getSelectedFillUpList(): List<GasFillUp> = selectedFillUps.toList()
    /**
     * Empties both sets and rebinds every row, so every checkbox shows unchecked.
     */
    fun clearSelection() {
        selectedFillUps.clear()
        selectedMonthYears.clear()
        notifyDataSetChanged()
    }

    /**
     * Builds the same capitalized "Month, yyyy" key as the headers so a row shows checked while
     * its whole month is selected.
     */
    private fun isMonthSelectedForFillUp(fillUp: GasFillUp): Boolean {
        val monthFormat = SimpleDateFormat("MMMM", RegionDetector.getLocale())
        val yearFormat = SimpleDateFormat("yyyy", RegionDetector.getLocale())
        val fillUpMonth = monthFormat.format(fillUp.date()).capitalize(RegionDetector.getLocale())
        val fillUpYear = yearFormat.format(fillUp.date())

        return selectedMonthYears.contains("$fillUpMonth, $fillUpYear")
    }

    private fun isMonthYearSelected(monthYear: String): Boolean {
        return selectedMonthYears.contains(monthYear)
    }

    /**
     * Flips between modes and retitles the screen; the full refresh rebinds rows so checkboxes or
     * overflow icons swap, but bubble rows already in items stay until setFillUps runs again.
     */
    fun toggleEditMode(activity: Activity?) {
        if (mode == REGULAR) {
            mode = EDIT
            activity?.setTitle(R.string.title_action_edit)
        } else {
            mode = REGULAR
            activity?.setTitle(stringsProvider.getString(R.string.title_gas_tracker))
        }
        this.notifyDataSetChanged()
    }
    override fun getItemCount() = items.size
    /**
     * The enum ordinal serves as the view type; onCreateViewHolder maps it back with fromOrdinal.
     */
    override fun getItemViewType(position: Int) = items[position].first.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MonthHeaderViewHolder -> holder.bindMonth(items[position].second as String)
            is FillUpViewHolder -> holder.bindFillUp(items[position].second as GasFillUp, metric, position)
            is BubbleViewHolder -> holder.bindBubble(items[position].second as? GasFillUp)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both bubble types share one holder; bindBubble tells them apart by whether the payload
        // is null.
        return when (GasTrackerItemType.fromOrdinal(viewType)) {
            MONTH_HEADER -> MonthHeaderViewHolder(ItemMonthHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            GAS_FILL_UP -> FillUpViewHolder(ItemGasFillUpBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            MISSED_FILL_UP_BUBBLE,ADD_MORE_BUBBLE -> BubbleViewHolder(ItemBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class MonthHeaderViewHolder(private val binding: ItemMonthHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds a header label; tapping the row toggles the checkbox only when it is visible, so
         * blank and REGULAR-mode headers ignore taps.
         */
        fun bindMonth(monthText: String) {
            binding.monthText.text = monthText
            binding.rowContent.setOnClickListener {
                if (binding.checkBox.visibility == View.VISIBLE) {
                    binding.checkBox.isChecked = !binding.checkBox.isChecked // Toggle checkBox state on item clicked
                }
            }

            // Only EDIT mode shows the checkbox, and never for the blank trailing header.
            binding.checkBox.visibility = if(mode == EDIT && ! monthText.isBlank()) View.VISIBLE else View.GONE
            // The old listener from a recycled holder is cleared before isChecked is set, since
            // setting it would otherwise fire that listener and change the selection.
            binding.checkBox.setOnCheckedChangeListener { _, _ -> }
            val isSelected = isMonthYearSelected(monthText)
            binding.checkBox.isChecked = isSelected
            // Checking a month selects all its fill-ups and unchecking deselects them; the full
            // refresh makes each fill-up row redraw its checkbox to match.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                val fillUpsInThisMonthYear = findFillUpsByMonthYear(monthText)
                if (isChecked) {
                    showDeleteButton()
                    selectedMonthYears.add(monthText)
                    selectedFillUps.addAll(fillUpsInThisMonthYear)
                } else {
                    selectedFillUps.removeAll(fillUpsInThisMonthYear)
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

    inner class FillUpViewHolder(private val binding: ItemGasFillUpBinding) : RecyclerView.ViewHolder(binding.root) {
        private val context = binding.root.context
        private lateinit var fillUp : GasFillUp

        /**
         * The position is used to look at the next row, which supplies the odometer distance shown
         * on this row.
         */
        fun bindFillUp(fillUp:GasFillUp, metric: Boolean, position: Int) {
            this.fillUp = fillUp
            ViewUtils.setDateText(binding.date,  fillUp.date(), R.string.msg_na)

            val metricString = context.getString(if (metric) R.string.unit_litres else R.string.unit_gallons)

            val unit = StringBuilder()
            // Quantities above 1 use one set of unit strings and anything up to 1 another; this
            // unit text is used only in the spoken description.
            if( fillUp.quantity() > 1f ) {
                unit.append(context.getString(if (metric) R.string.Litres else R.string.Gallons))
            } else {
                unit.append(context.getString(if (metric) R.string.text_litres else R.string.text_gallons))
            }

            val title = EntitiesUtils.formatMileage(context, fillUp.odometer(), metric)
            val mpg = if (metric) fillUp.litresPer100Km() else fillUp.milesPerGallon()
            var mpgRaw:String? = null // set only if value is positive

            // A value of 0 or below shows no economy figure: the mpg text is cleared and the
            // description ends with the odometer title only.
            val completeDescriptionMpg = if (mpg > 0) {
                var mpgUnit = context.getString(if (metric) R.string.label_litres_per_100km else R.string.label_miles_per_gallon)
                mpgRaw = "${formatFloatOneDecimal(mpg)} ${mpgUnit.lowercase()}"

                mpgUnit = context.getString(if (metric) R.string.text_litres_per_100km else R.string.text_miles_per_gallon)
                "$title with  ${formatFloatOneDecimal(mpg)} ${mpgUnit.lowercase()}"

            } else {
                title
            }

            // Price per unit is total cost over quantity, e.g. 45.00 for 15 units gives 3.00.
            val costPerUnit = fillUp.cost() / fillUp.quantity()
            val formattedCostPerMpg = formatFloatTwoDecimals(costPerUnit)

            binding.title.text = title

            binding.cost.text = context.getString(R.string.cost_value_with_unit, formatFloatTwoDecimals(fillUp.cost()))

            binding.quantity.text = context.getString(R.string.fuel_qty_value_with_unit, formatFloatThreeDecimals(fillUp.quantity()), metricString)

            // The description reuses the date and cost texts already set on the views, with the
            // quantity at one decimal and the unit text built above.
            val date = binding.date.text
            val cost = binding.cost.text
            val qty = context.getString(R.string.fuel_qty_value_with_unit, formatFloatOneDecimal(fillUp.quantity()), unit.toString())

            // Set the content description that the screen reader will read
            itemView.contentDescription = "$date,$cost, for $qty, at $completeDescriptionMpg"

            if (mpgRaw != null) {
                binding.mpg.text = mpgRaw
            } else {
                binding.mpg.text = ""
            }

            binding.fuelPerDollar.text = context.getString(R.string.fuel_per_dollar_with_unit, formattedCostPerMpg, metricString)

            // Distance is shown only when the next row is also a fill-up; a header or bubble in
            // between leaves it blank. With odometers 12500 here and 12200 next, the text shows
            // 300.
            if( position+1  < items.size && items[position+1].first == GAS_FILL_UP) {
                val thisEntry = fillUp.odometer()
                val previousEntry = (items[position+1].second as GasFillUp).odometer()
                val mDifference = thisEntry - previousEntry
                val convertedDifference = EntitiesUtils.formatMileage(context, mDifference, metric)
                binding.milesDifference.text = context.getString(R.string.milesdifference_with_unit, convertedDifference)
            } else {
                binding.milesDifference.text = ""
            }

            // overflow and checkbox
            when (mode) {
                // In REGULAR mode a long press opens the same menu as the overflow icon, and the
                // checkbox is hidden.
                REGULAR -> {
                    binding.rowContent.setOnClickListener {
                        // no action on click in regular mode
                    }

                    binding.rowContent.setOnLongClickListener {
                        showOverflowMenu(binding.itemOverflow)
                        true // Return true to indicate event has been handled
                    }

                    binding.checkBox.visibility = View.GONE
                    binding.itemOverflow.visibility = View.VISIBLE
                }
                EDIT -> {
                    binding.rowContent.setOnClickListener {
                        binding.checkBox.isChecked = !binding.checkBox.isChecked // Toggle checkBox state on item clicked
                    }

                    // Returning true consumes the long press, so no menu opens while editing.
                    binding.rowContent.setOnLongClickListener {
                        true
                    }

                    // Cleared for the same reason as in bindMonth: setting isChecked below must
                    // not trigger a recycled listener.
                    binding.checkBox.setOnCheckedChangeListener { _, _ -> }

                    // A row whose month is fully selected shows checked; otherwise its own
                    // membership in selectedFillUps decides.
                    if (isMonthSelectedForFillUp(fillUp)) {
                        binding.checkBox.isChecked = true
                    } else {
                        binding.checkBox.isChecked = selectedFillUps.contains(fillUp)
                    }

                    // Any change updates the fill-up set, fires the delete-button callbacks as the
                    // set fills or empties, and then recomputes this fill-up's month selection.
                    binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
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
                        updateMonthSelection(fillUp)
                    }

                    binding.checkBox.visibility = View.VISIBLE
                    binding.itemOverflow.visibility = View.GONE
                }
            }

            // The listener is set in both modes, but the icon is hidden in EDIT mode, so it only
            // responds in REGULAR mode.
            binding.itemOverflow.setOnClickListener {
                showOverflowMenu(it)
            }
        }

        private fun showOverflowMenu(view: View) { // triggered  by both row content long click or overflow menu
            val popup = PopupMenu(view.context, view)
            popup.menuInflater.inflate(R.menu.item_menu_gas_fillup, popup.menu) // Inflate the menu from the XML resource file
            // Edit and delete use the fillUp field set by the latest bindFillUp, so the action
            // goes to the fill-up now shown in this row.
            popup.setOnMenuItemClickListener { item ->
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
    inner class BubbleViewHolder(private val binding: ItemBubbleBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null payload means the add-more bubble; a fill-up means the missed-fill-up bubble, the
         * only one that shows the got-it button.
         */
        fun bindBubble(fillUp: GasFillUp?) {
            val isAddBubble = fillUp == null
            val bubble = binding.bubble
            bubble.setBubbleTitle(if( isAddBubble ) R.string.fillups_add_more_bubble_title else R.string.fillUp_missed_prev_bubble_title)
            bubble.setBubbleContent(if( isAddBubble ) stringsProvider.getString(R.string.fillups_add_more_bubble_content) else R.string.fillUp_missed_prev_bubble_content)
            bubble.setGotItActionVisible(! isAddBubble)
            // The button does nothing for the add-more bubble, since its payload is null.
            bubble.clickButtonView.setOnClickListener { fillUp?.let { gotItAction(it) } }
        }
    }
}

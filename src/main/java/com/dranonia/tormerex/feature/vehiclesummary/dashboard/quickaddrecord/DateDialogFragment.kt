/*
 * Shows a dialog for picking either a day of the month or a month and year, bounded by a minimum
 * year and the current date, and passes the result to a callback. onCreate reads the date, picker
 * type and minimum year from the arguments. onCreateDialog loads that date into a Calendar, and
 * createDialog then sets up the matching NumberPickers. When the minimum year is last year, that
 * year's month list starts at the current month, so month indexes are shifted on setup and shifted
 * back on OK and on state save. The picked date is kept as milliseconds across configuration
 * changes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.MonthYearPickerBinding
import com.dranonia.tormerex.databinding.ViewDialogTitleBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import java.text.DateFormatSymbols
import java.util.Calendar

class DateDialogFragment : BaseDialogFragment(),
    DialogInterface.OnClickListener {

    companion object Factory {
        const val VISIBLE_ROWS = 8
        /**
         * These are read once, when the companion is first initialised, so they reflect the date
         * at that moment rather than when each dialog opens.
         */
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        /**
         * Holds January up to and including the current month, and is used for the current year.
         * For example, with currentMonth 4 (May, zero-based) it holds five names.
         */
        val monthsToCurrent = DateFormatSymbols().months.copyOf(currentMonth + 1)
        /**
         * Holds the current month through December. It is used for last year when the minimum year
         * is last year, so the window reaches twelve months back from now.
         */
        val monthsFromCurrent = DateFormatSymbols().months.copyOfRange(currentMonth, 12)

        /**
         * DateFormatSymbols.getMonths can return a thirteenth, empty entry; copyOf(12) keeps only
         * the twelve named months.
         */
        val allMonths = DateFormatSymbols().months.copyOf(12)

        /**
         * onCreate reads the arguments back under these keys. The picker type travels as its enum
         * name and is restored with valueOf.
         */
        fun newInstance(dateInMilliseconds: Long, pickerType: PickerType, minimumYear: Int): DateDialogFragment {
            val args = Bundle()
            args.putLong("date", dateInMilliseconds)
            args.putString("picker_type", pickerType.name)
            args.putInt("picker_minim_year", minimumYear)
            val fragment = DateDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    enum class PickerType(@StringRes var titleResId: Int) {
        DAY(R.string.label_exact_day),
        MONTH_YEAR(R.string.label_approx_date)
    }

    // region binding
    private val binding by lazy { MonthYearPickerBinding.inflate(LayoutInflater.from(context)) }
    // endregion

    // region fields
    private var dateMillis: Long = 0
    /**
     * Set in onCreate. createDialog, onClick and onSaveInstanceState all read it, so they depend
     * on onCreate having run first.
     */
    private lateinit var pickerType: PickerType
    /**
     * Assigned in onCreateDialog before createDialog runs, because the setup methods read the
     * stored date from it.
     */
    private lateinit var calendar: Calendar
    private var minimYear: Int = 0
    // endregion

    fun createDialog (): AlertDialog{
        // Only one mode is set up. Day mode shows just the day picker; month-year mode shows the
        // month and year pickers.
        val isMonthYearPicker = pickerType == PickerType.MONTH_YEAR
        if (isMonthYearPicker) setupMonthYearPicker() else setupDayPicker()

        binding.dayPicker.visibility = if (isMonthYearPicker) View.GONE else View.VISIBLE
        binding.monthPicker.visibility = if (isMonthYearPicker) View.VISIBLE else View.GONE
        binding.yearPicker.visibility = if (isMonthYearPicker) View.VISIBLE else View.GONE

        val customTitleBinding = ViewDialogTitleBinding.inflate(layoutInflater, null, false)
        customTitleBinding.title.setText(pickerType.titleResId)
        val builder = AlertDialog.Builder(requireActivity(), R.style.DateDialogPickerTheme)

        builder.setView(binding.root)
        builder.setCustomTitle(customTitleBinding.root)
        // The fragment handles both buttons itself, in onClick.
        builder.setPositiveButton(getString(R.string.btn_ok), this)
        builder.setNegativeButton(getString(R.string.btn_cancel), this)


        return builder.create()
    }


    /**
     * Optional. If it is never set, OK closes the dialog without reporting anything.
     */
    private var dateSelectedAction: ((day: Int, month: Int, year: Int) -> Unit)? = null

    /**
     * Returns this, so it can be chained after newInstance.
     */
    fun setDateSelectedAction(dateSelectedAction: (day: Int, month: Int, year: Int) -> Unit): DateDialogFragment {
        this.dateSelectedAction = dateSelectedAction
        return this
    }

    // region private method
    private fun onYearChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // Switching to the current year preselects its last entry, which is the current month. Any
        // other year starts at its first listed month.
        val defaultPos = if (currentYear == newVal) monthsToCurrent.size - 1 else 0
        updateMonthPicker(newVal, defaultPos)
    }

    fun updateMonthPicker(newYear: Int, selectedMonth: Int) {
        // Any year other than the current one gets last year's tail when the minimum year is last
        // year, and the full year otherwise.
        val months = if (minimYear == currentYear - 1) monthsFromCurrent else allMonths
        binding.monthPicker.apply {
            // Clearing displayedValues first lets the range change without NumberPicker rejecting
            // an array that does not fit the new range.
            displayedValues = null
            minValue = 0
            // For example, in May the current year's range is 0..4, and last year's shortened list
            // gives 0..7 (May through December).
            maxValue = if (currentYear == newYear) monthsToCurrent.size - 1 else months.size - 1
            displayedValues = if (currentYear == newYear) monthsToCurrent else months
            value = selectedMonth
        }
    }

    fun setupDayPicker() {
        val actualDay = calendar.get(Calendar.DAY_OF_MONTH)
        val actualMonth = calendar.get(Calendar.MONTH)
        val actualYear = calendar.get(Calendar.YEAR)

        // The current month is capped at today's day. Any other month is capped at its own length,
        // for example 29 for February in a leap year.
        val maxDays = if (actualYear == currentYear && actualMonth == currentMonth) {
            currentDay
        } else {
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        // In last year's copy of the current month, days up to today are excluded so the window
        // stays within one year. On 15 May, last May starts at day 16.
        val minimum = if (minimYear == currentYear - 1 && actualYear == minimYear && actualMonth == currentMonth) {
            currentDay + 1
        } else {
            1
        }

        // A stored day outside the allowed range falls back to the first allowed day.
        val isOutOfBounds = actualDay > maxDays || actualDay < minimum
        binding.dayPicker.apply {
            minValue = minimum
            maxValue = maxDays
            value = if (isOutOfBounds) minimum else actualDay
            visibility = View.VISIBLE
        }
    }

    // only show months if selected year is current or the past.
    fun setupMonthYearPicker() {
        var actualMonth = calendar.get(Calendar.MONTH)
        val actualYear = calendar.get(Calendar.YEAR)

        // Last year's list starts at the current month, so the zero-based month becomes an index
        // into that shorter list. With currentMonth 4, July (6) becomes index 2.
        if (actualYear != currentYear && minimYear == actualYear && minimYear == currentYear - 1) actualMonth -= currentMonth

        updateMonthPicker(actualYear, actualMonth)
        binding.yearPicker.apply {
            minValue = minimYear
            maxValue = currentYear
            value = if (actualYear < currentYear - 1 && actualYear > currentYear) currentYear else actualYear
            // Changing the year rebuilds the month list for the new year.
            setOnValueChangedListener { picker, oldVal, newVal -> onYearChanged(picker, oldVal, newVal) }
        }
    }
    // endregion

    // region override
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Month-year mode reports day 0. Day mode reports only the day, with month and
                // year set to 0, so the callback has to know which fields are filled.
                if (pickerType == PickerType.MONTH_YEAR) {
                    val year = binding.yearPicker.value
                    var month = binding.monthPicker.value
                    // Undoes the shift from setupMonthYearPicker: index 2 with currentMonth 4
                    // becomes month 6.
                    if (year == minimYear && minimYear == currentYear - 1) month += currentMonth
                    dateSelectedAction?.let { it(0, month, year) }
                } else {
                    dateSelectedAction?.let { it(binding.dayPicker.value, 0, 0) }
                }
            }

            // Cancelling closes the dialog without calling the callback.
            DialogInterface.BUTTON_NEGATIVE -> dialog.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are required, so a fragment created without newInstance fails here.
        if (arguments != null) {
            dateMillis = requireArguments().getLong("date")
            pickerType = PickerType.valueOf(requireArguments().getString("picker_type")!!)
            minimYear = requireArguments().getInt("picker_minim_year")
        } else {
            throw IllegalStateException("DateDialogFragment needs arguments with already selected date value and picker type")
        }

        // check for configuration changes.
        savedInstanceState?.let {
            // A date saved before a configuration change replaces the one from the arguments.
            dateMillis = it.getLong("date")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The calendar starts at the current time, and an argument date of 0 leaves it there.
        // Saved state takes precedence over the argument date.
        calendar = Calendar.getInstance()
        if (savedInstanceState != null) {
            calendar.timeInMillis = savedInstanceState.getLong("date")
        } else if (dateMillis != 0L) {
            calendar.timeInMillis = dateMillis
        }

        return createDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val day = binding.dayPicker.value
        val year = binding.yearPicker.value
        var month = binding.monthPicker.value

        // Applies the same index shift as onClick, turning the picker position back into a
        // calendar month before it is stored.
        if (year == minimYear && minimYear == currentYear - 1) month += currentMonth
        if (pickerType == PickerType.MONTH_YEAR) {
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
        }
        if (day > 0) calendar.set(Calendar.DAY_OF_MONTH, binding.dayPicker.value)

        // Stored under the "date" key, which onCreate and onCreateDialog read back after
        // recreation.
        outState.putLong("date", calendar.timeInMillis)
    }
    // endregion
}

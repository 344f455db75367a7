/*
 * Runs the oil change step of the data quality flow: the user answers a yes/no question, and Yes
 * reveals three options for when the last oil change happened. Each choice goes to the shared view
 * model as a pair of option code and LocalDate: 0 for No, 1 for thirty days back, 2 for ninety
 * days back, and 3 for a picked date. A step index and a tracking label are stored with it. The
 * exact date does not come back as a return value; DatePickerFragment sends it as a StringEvent on
 * EventEmitter, and the collector in onViewCreated passes it to applyDateSelection.
 * bindOilChangeRecord runs once per view and decides from the first OIL dashboard event whether
 * the question is shown. renderViewState repaints the buttons whenever the stored selection
 * changes.
 */
package com.dranonia.tormerex.dataquality

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import com.dranonia.database.room.entity.DashboardEventEntity
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentDataQualityOilChangeBinding
import com.dranonia.tormerex.databinding.TwoLineHeaderBinding
import com.dranonia.tormerex.feature.common.view.dialog.DatePickerFragment
import com.dranonia.tormerex.feature.util.toEpochMillis
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.StringEvent
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.region.RegionDetector
import com.dranonia.util.view.AccessibilityUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class DataQualityOilChangeFragment : BaseDataQualityFragment() {

    /**
     * Set only in bindOilChangeRecord when a dated record exists. onOption3DateClicked passes its
     * time as the second picker argument, or 0 when it is null.
     */
    private var lastOilChangeDate: Date? = null
    /**
     * Holds the option row chosen last, or null after No. publishSelectionState turns it into a
     * tracking label by comparing it with the three option bindings.
     */
    private var selectedOptionView: TwoLineHeaderBinding? = null
    /**
     * Read in onStart, which runs after onViewCreated has set it from the previous_track_state
     * argument.
     */
    private lateinit var previousTrackingPage: String
    private lateinit var binding: FragmentDataQualityOilChangeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDataQualityOilChangeBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen is tracked again each time the fragment returns to
        // the started state.
        carCareTrackingHelper.trackEvent(
            "Onboarding Oil Change Reminder",
            "Onboarding",
            previousTrackingPage
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            previousTrackingPage = it.getString("previous_track_state") ?: ""
        }
        if (viewModel.currentStep == DataQualityViewState.Step.OilChangeStep) {
            binding.backButton.visibility = View.GONE
        }
        // Both the title and its spoken description get the current step number and the total
        // number of steps.
        val stepTitle = getString(
            R.string.data_quality_oil_change_step_title,
            viewModel.currentStepNumber,
            viewModel.stateFlow.value.totalSteps
        )
        val stepContentDescription = getString(
            R.string.content_desc_oil_step,
            viewModel.currentStepNumber,
            viewModel.stateFlow.value.totalSteps
        )
        setupToolBar(stepTitle, Gravity.START, textContentDescription = stepContentDescription)

        binding.yesButton.setOnClickListener { onYesOptionClicked(it) }
        binding.noButton.setOnClickListener { onNoneOptionClicked(it) }
        binding.dqocOption1.let {
            it.root.setOnClickListener { onOption1Clicked(binding, it) }
            it.ltwsHeaderText.text = getString(R.string.label_data_quality_option_1_header)
            it.ltwsSubHeaderText.text = getString(R.string.label_data_quality_option_1_sub_header)
            enableClickAccessibility(it.root)
        }
        binding.dqocOption2.let {
            it.root.setOnClickListener { onOption2Clicked(binding, it) }
            it.ltwsHeaderText.text = getString(R.string.label_data_quality_option_2_header)
            it.ltwsSubHeaderText.text = getString(R.string.label_data_quality_option_2_sub_header)
            enableClickAccessibility(it.root)
        }
        // Next starts enabled only if the yes button is already selected. Its label reads Done
        // instead of Next when isViewModelReady is true.
        binding.nextButton.let {
            it.isEnabled = binding.yesButton.isSelected
            it.text = getString(if (isViewModelReady) R.string.btn_done else R.string.btn_next)
            it.setOnClickListener { onNextClicked(it) }
        }
        binding.backButton.setOnClickListener { onBackClicked(it) }
        // Option 3 only gets its button role here. Its click handler and texts are set in
        // bindOilChangeRecord, because they depend on whether a record exists.
        enableClickAccessibility(binding.dqocOption3.root)
        ViewMarginHelper.adjust(binding.nextButton, AdjustmentEdge.MARGIN_BOTTOM)
        ViewMarginHelper.adjust(binding.backButton, AdjustmentEdge.MARGIN_BOTTOM)

        // Only the first OIL event is used. When there is none this is null, which sends
        // bindOilChangeRecord to its no-records branch.
        val oilChange =
            viewModel.dashboardEvents.filter { it.type == DashboardEventType.OIL }.firstOrNull()

        bindOilChangeRecord(oilChange)

        // Keyed on the oil change pair, so renderViewState runs once for the current state and
        // after that only when the selection changes. Other state changes cause no repaint. An
        // error is logged and ends this collection.
        viewModel.stateFlow
            .distinctUntilChangedBy(::selectionOf)
            .onEach { renderViewState(it) }
            .catch { error -> Timber.e(error) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // This collects in the view's scope, so it ends with the view. The isVisible check keeps a date
        // from being applied while this page is not shown.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events.collect { event ->
                if (event is StringEvent && isVisible) {
                    applyDateSelection(event)
                }
            }
        }
    }

    /**
     * Yes only reveals the options and turns Next off. Nothing is written to the view model until
     * an option is tapped.
     */
    private fun onYesOptionClicked(view: View) {
        currentIndex = 1
        showSelectedState()
    }

    /**
     * Paints the No state: No pressed, Yes plain, the options hidden with their highlights
     * cleared, and the info text shown. Next is enabled because no further choice is needed.
     */
    private fun showUnselectedState() {
        binding.noButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
        binding.yesButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
        binding.oilChangeInfo.visibility = View.VISIBLE
        binding.optionsContainer.visibility = View.GONE
        binding.nextButton.isEnabled = true
        binding.dqocOption1.root.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
        binding.dqocOption2.root.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
        binding.dqocOption3.root.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
    }

    /**
     * selectedOptionView is cleared before publishing so the stored label becomes null. The
     * selection is stored as code 0 with no date.
     */
    private fun onNoneOptionClicked(view: View) {
        currentIndex = 2
        selectedOptionView = null
        publishSelectionState()
        showUnselectedState()
        viewModel.setSelection(0 to null)
    }

    /**
     * Turns Next off. Callers that already have an option chosen, such as renderViewState, must
     * turn it back on afterwards.
     */
    private fun showSelectedState() {
        binding.yesButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
        binding.noButton.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
        binding.oilChangeInfo.visibility = View.GONE
        binding.optionsContainer.visibility = View.VISIBLE
        binding.nextButton.isEnabled = false
    }

    private fun onOption1Clicked(
        dataQuality: FragmentDataQualityOilChangeBinding,
        view: View
    ) = with(dataQuality) {
        // Option 1 stands for thirty days before today and is stored as (1, today minus 30 days).
        val date = LocalDate.now().minusDays(30L)
        val optionSelectedButton = dqocOption1
        highlightOption(optionSelectedButton)
        nextButton.isEnabled = true
        viewModel.setSelection(1 to date)
        // This must be set before publishSelectionState, which derives the label from it.
        selectedOptionView = dqocOption1
        publishSelectionState()
        // The with block returns its last value, and Unit keeps the function's type Unit.
        Unit
    }

    // Stores the step index and the tracking label of the chosen option in the view model.
    private fun publishSelectionState() {
        viewModel.stepIndexes[DataQualityViewState.Step.OilChangeStep] = currentIndex
        // The match compares the bindings by equality. Any other value, including null after No,
        // stores a null label.
        viewModel.stepLabels[DataQualityViewState.Step.OilChangeStep] =
            when (selectedOptionView) {
                binding.dqocOption1 -> "YESOverdue - Recently"
                binding.dqocOption2 -> "YESOverdue - Nottoolongago"
                binding.dqocOption3 -> "YESOverdue - ExactDate"
                else -> null
            }
    }

    private fun onOption2Clicked(
        dataQuality: FragmentDataQualityOilChangeBinding,
        view: View
    ) = with(dataQuality) {
        // Works like option 1, but goes ninety days back and stores option code 2.
        val date = LocalDate.now().minusDays(90L)
        val optionSelectedButton = dqocOption2
        highlightOption(optionSelectedButton)
        nextButton.isEnabled = true
        viewModel.setSelection(2 to date)
        selectedOptionView = dqocOption2
        publishSelectionState()
        Unit
    }

    /**
     * Handles the picker's result string, which must follow the MM/dd/yyyy pattern; other text
     * makes LocalDate.parse throw.
     */
    private fun applyDateSelection(event: StringEvent) {
        binding.dqocOption3.let {
            // The date is shown back as ISO year-month-day text from LocalDate.toString, with an
            // edit icon at the end.
            it.ltwsSubHeaderText.text =
                LocalDate.parse(event.value, DateTimeFormatter.ofPattern("MM/dd/yyyy")).toString()
            val rightDrawable = R.drawable.ic_edit_16dp
            it.ltwsSubHeaderText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                rightDrawable,
                0
            )
        }
        binding.nextButton.isEnabled = true
        // Parses the same string again and stores the pair (3, date).
        viewModel.setSelection(
            3 to LocalDate.parse(
                event.value,
                DateTimeFormatter.ofPattern("MM/dd/yyyy")
            )
        )
        selectedOptionView = binding.dqocOption3
        publishSelectionState()
    }

    private fun onNextClicked(view: View) {
        // Tracking and onTrackStateChanged both run only while Next is enabled, and the page name
        // is passed to onTrackStateChanged.
        if (view.isEnabled) {
            carCareTrackingHelper.trackEvent(
                "Onboarding Next",
                "Onboarding",
                "Onboarding Oil Change Reminder"
            )
            onTrackStateChanged("Onboarding Oil Change Reminder")
        }
    }

    private fun onBackClicked(view: View) {
        // Does nothing when the fragment is detached, because activity is then null.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun renderViewState(viewState: DataQualityViewState) {
        // A null selection leaves the view unchanged, including the Next button.
        val oilChange = viewState.oilChangeUpdate ?: return
        // These codes match the setSelection calls above: 0 from No, 1 and 2 from the preset
        // options, and 3 from a picked date.
        when (oilChange.first) {
            0 -> showUnselectedState()
            1 -> {
                highlightOption(binding.dqocOption1)
                showSelectedState()
            }
            2 -> {
                highlightOption(binding.dqocOption2)
                showSelectedState()
            }
            3 -> {
                binding.dqocOption3.let {
                    // The !! needs a non-null date for code 3, which applyDateSelection supplies.
                    it.ltwsSubHeaderText.text = oilChange.second!!.toString()
                    it.ltwsSubHeaderText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_16dp,
                        0
                    )
                }
                highlightOption(binding.dqocOption3)
                showSelectedState()
            }
        }
        // This line must stay after the when, because showSelectedState turns Next off. After it
        // runs, any non-null selection leaves Next enabled.
        binding.nextButton.isEnabled = true
    }

    /**
     * Key for distinctUntilChangedBy, so only the oil change pair counts as a change.
     */
    private fun selectionOf(viewState: DataQualityViewState) = viewState.oilChangeUpdate

    private fun enableClickAccessibility(view: View) {
        // Reports the row to accessibility services as a Button so that it is announced as one.
        AccessibilityUtils.setAccessibilityDelegate(view) { info -> applyButtonRole(info) }
    }

    private fun applyButtonRole(info: AccessibilityNodeInfoCompat) {
        info.setClassName(Button::class.java.name)
    }

    /**
     * With no OIL event or no dated last record, this hides the question and shows the options
     * directly, and option 3 opens the picker through onOption3RecordClicked. Otherwise it shows
     * the months since the record and the record's month and year, and option 3 uses
     * onOption3DateClicked.
     */
    private fun bindOilChangeRecord(oilChange: DashboardEventEntity?) = with(binding) {
        // Read once here and handed to both option 3 handlers as the picker's first argument.
        val selectedOption = viewModel.stateFlow.value.oilChangeUpdate?.second
        val lastOilChange = oilChange?.lastServiceRecord
        if (oilChange == null || lastOilChange?.date == null) {
            questionText.visibility = View.GONE
            yesButton.visibility = View.GONE
            noButton.visibility = View.GONE
            disclaimerText.text = getString(R.string.label_never_miss_an_oil_change)
            infoText.text = getString(R.string.label_oil_change_no_records_found)
            optionsContainer.visibility = View.VISIBLE
            dqocOption3.root.setOnClickListener {
                onOption3RecordClicked(
                    this,
                    selectedOption,
                    oilChange,
                    it
                )
            }
        } else {
            lastOilChangeDate = lastOilChange.date
            val calendar = Utils.toCalendar(lastOilChange.date!!)
            val startDate = LocalDate.now()
            val locale = RegionDetector.getLocale()
            // Converts the Date to a LocalDate by formatting it as yyyy-MM-dd and parsing the text
            // back.
            val endDateValue = SimpleDateFormat("yyyy-MM-dd", locale).format(lastOilChange.date!!)
            val endDate = LocalDate.parse(endDateValue)
            // The period runs from today back to the record, so it is negative. A record 3 months
            // and 25 days old gives -3 total months, which abs shows as 3.
            val months = Period.between(startDate, endDate).toTotalMonths()
            infoText.text = HtmlCompat.fromHtml(
                getString(R.string.label_oil_change_reminder_description, abs(months)),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Fills the question with the record's full month name in the region locale, followed
            // by its year.
            questionText.text = getString(
                R.string.label_oil_change_query,
                calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) +
                    " " + calendar.get(Calendar.YEAR)
            )
            dqocOption3.root.setOnClickListener {
                onOption3DateClicked(
                    this,
                    selectedOption,
                    it
                )
            }
        }
        // Applied in both branches. A picked date later replaces the sub header, through
        // applyDateSelection or renderViewState.
        dqocOption3.ltwsHeaderText.text = getString(R.string.label_data_quality_option_3_header)
        dqocOption3.ltwsSubHeaderText.text = getString(R.string.label_data_quality_option_3_sub_header)
    }

    private fun onOption3RecordClicked(
        dataQuality: FragmentDataQualityOilChangeBinding,
        selectedOption: LocalDate?,
        lastOilChange: DashboardEventEntity?,
        view: View
    ) {
        val date = Calendar.getInstance()
        // A missing intervalMonth counts as 0, which leaves date at the current time.
        val intervalValue = lastOilChange?.intervalMonth ?: 0

        // Earliest pickable date: twice the service interval back, but not before the model year.
        date.add(
            Calendar.MONTH,
            -(intervalValue * 2)
        )
        // minDate moves back as many years as the model year lies behind the current year; for
        // example, a vehicle four years old gives now minus four years. The vehicle and its year
        // must be present and numeric, or this line throws.
        val minDate = Calendar.getInstance()
        val diff =
            LocalDate.now().year -
                Integer.parseInt(viewModel.stateFlow.value.vehicle!!.year!!)
        minDate.add(
            Calendar.YEAR,
            -diff
        )
        // Next stays off until a StringEvent arrives.
        dataQuality.nextButton.isEnabled = false
        val optionSelectedButton = dataQuality.dqocOption3
        highlightOption(optionSelectedButton)
        // Passes the selected date in epoch millis, or -1 when there is none, plus the later of
        // the two bounds. With an interval of 6 and a vehicle four years old, date is 12 months
        // back, which is later than four years back, so the interval bound is passed.
        DatePickerFragment.newInstance(
            (selectedOption?.toEpochMillis()) ?: -1L,
            if (date.time.after(minDate.time)) date.timeInMillis else minDate.timeInMillis
        ).addTo(requireActivity())
    }

    /**
     * Works like onOption3RecordClicked, but the second picker argument is the stored record's
     * time, or 0 when there is no record date.
     */
    private fun onOption3DateClicked(
        dataQuality: FragmentDataQualityOilChangeBinding,
        selectedOption: LocalDate?,
        view: View
    ) {
        dataQuality.nextButton.isEnabled = false
        val optionSelectedButton = dataQuality.dqocOption3
        highlightOption(optionSelectedButton)
        DatePickerFragment.newInstance(
            (selectedOption?.toEpochMillis()) ?: -1L,
            lastOilChangeDate?.time ?: 0L
        ).addTo(requireActivity())
    }

    /**
     * Only the row equal to currentlySelected gets the pressed background, and the other two are
     * reset to plain. A binding that matches none of them clears all three.
     */
    private fun highlightOption(currentlySelected: TwoLineHeaderBinding) {
        binding.dqocOption1.root.background =
            if (binding.dqocOption1 == currentlySelected) {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
            }
        binding.dqocOption2.root.background =
            if (binding.dqocOption2 == currentlySelected) {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
            }
        binding.dqocOption3.root.background =
            if (binding.dqocOption3 == currentlySelected) {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
            }
    }
}

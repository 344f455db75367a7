/*
 * Runs one step of a data-quality onboarding flow that asks when the vehicle's tires were last
 * rotated and stores the answer in the shared view model. onViewCreated wires the Yes/No buttons
 * and three options, then calls bindRecord with the dashboard event of type TIR, if one exists;
 * bindRecord fills in the texts and sets up option 3, which opens a date picker. Each choice is
 * stored through viewModel.setSelection as an index paired with a LocalDate, or with null for
 * "No". A collector on stateFlow redraws the screen whenever that pair changes, so a stored choice
 * is shown again when the view is recreated. StringEvent values from EventEmitter are parsed as
 * MM/dd/yyyy dates and become the option 3 selection.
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
import com.dranonia.tormerex.databinding.FragmentDataQualityTireRotationBinding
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
import timber.log.Timber
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs

class DataQualityTireRotationFragment : BaseDataQualityFragment() {
    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onStart reads it for
     * tracking.
     */
    private lateinit var previousTrackingPage: String
    /**
     * Holds the chosen option binding, or null after "No"; updateSelectionAnalytics maps it to a
     * label.
     */
    private var selectedOption: TwoLineHeaderBinding? = null
    private lateinit var binding: FragmentDataQualityTireRotationBinding

    /**
     * Date of the event's last service record; it stays null when there is no record, and the
     * picker then gets 0 in its place.
     */
    private var lastRotationDate: Date? = null

    private fun bindRecord(item: DashboardEventEntity?) {
        // Read once at bind time and captured by the click listeners below, so the picker is given
        // the selection as it stood when bindRecord ran, not any later choice.
        val previousSelection = viewModel.stateFlow.value.tireRotationUpdate?.second

        if (item != null && item.lastServiceRecord?.date != null) {
            lastRotationDate = item.lastServiceRecord?.date
            val date = Utils.toCalendar(item.lastServiceRecord?.date!!)
            val currentDate = LocalDate.now()
            // Formats the record date as yyyy-MM-dd in the region locale and parses it back, which
            // gives a LocalDate with the time of day dropped.
            val in3MonthDate = RegionDetector.run {
                LocalDate.parse(SimpleDateFormat("yyyy-MM-dd", getLocale()).format(item.lastServiceRecord?.date!!))
            }
            // The period runs from today back to a past date, so it is negative and abs makes it
            // positive; toTotalMonths counts only whole months, so a record 4 months and 20 days
            // old gives -4, shown as 4.
            val integer = abs(Period.between(currentDate, in3MonthDate).toTotalMonths())
            binding.dqtrInfoText.text = HtmlCompat.fromHtml(
                getString(R.string.label_tire_rotation_reminder_description, integer),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )
            // Fills the question with the record's full month name in the region locale, followed
            // by its four-digit year.
            binding.dqtrQuestionText.text = getString(
                R.string.label_tire_rotation_query,
                "${date.getDisplayName(Calendar.MONTH, Calendar.LONG, RegionDetector.getLocale())} ${date.get(
                    Calendar.YEAR
                )}"
            )
            binding.dqtrOption3.root.setOnClickListener {
                // Next stays disabled until applySelectedDate receives a picked date and enables
                // it again.
                binding.nextButton.isEnabled = false

                highlightOption(binding.dqtrOption3)
                // Passes the earlier selection in epoch millis, or -1 if there was none, and the
                // last rotation time in millis.
                DatePickerFragment.newInstance(
                    previousSelection?.toEpochMillis() ?: -1, lastRotationDate?.time ?: 0
                ).addTo(requireActivity())
            }
        } else {
            // With no record, the Yes/No question is hidden and the options are shown straight
            // away.
            binding.dqtrQuestionText.visibility = View.GONE
            binding.dqtrYesBtn.visibility = View.GONE
            binding.dqtrNoBtn.visibility = View.GONE

            binding.dqtrDisclaimerText.text = getString(R.string.label_never_miss_a_tire_rotation)
            binding.dqtrInfoText.text = getString(R.string.label_oil_change_no_records_found)
            binding.dqtrOptionsContainer.visibility = View.VISIBLE
            binding.dqtrOption3.root.setOnClickListener {
                binding.nextButton.isEnabled = false

                highlightOption(binding.dqtrOption3)
                val twoMonthsAgo = Calendar.getInstance().apply {
                    // Goes back twice the event's interval in months; an interval of 6 gives 12
                    // months, and a null item gives 0, which means now.
                    add(Calendar.MONTH, -(item?.intervalMonth ?: 0) * 2)
                }
                // Same day of the year, in the vehicle's model year
                val vehicleCal = Calendar.getInstance().apply {
                    // Subtracts the vehicle's age in years: a model year five years before the
                    // current year moves the calendar back 5 years.
                    add(Calendar.YEAR, -(LocalDate.now().year - viewModel.stateFlow.value.vehicle?.year!!.toInt()))
                }
                // The earliest selectable date is the later of the two
                DatePickerFragment.newInstance(
                    previousSelection?.toEpochMillis() ?: -1,
                    when {
                        // For a 6-month interval and a 5-year-old vehicle, 12 months back is the
                        // later date and is the one passed.
                        twoMonthsAgo.time > vehicleCal.time -> twoMonthsAgo.timeInMillis
                        else -> vehicleCal.timeInMillis
                    }
                ).addTo(requireActivity())
            }
        }

        // Runs in both branches, so option 3 always has its header texts.
        binding.dqtrOption3.apply {
            ltwsHeaderText.text = getString(R.string.label_data_quality_option_3_header)
            ltwsSubHeaderText.text = getString(R.string.label_data_quality_option_3_sub_header)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent; the fragment container attaches the returned root.
        binding = FragmentDataQualityTireRotationBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sent each time the fragment starts, with the page the user came from.
        carCareTrackingHelper.trackEvent(
            "Onboarding Tire Rotation Reminder",
            "Onboarding",
            previousTrackingPage
        )
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            // Falls back to an empty string when the argument is missing.
            previousTrackingPage = getString(PREVIOUS_TRACKING_PAGE) ?: ""
        }

        // Back is hidden when the flow's current step is DoneStep.
        if (viewModel.currentStep == DataQualityViewState.Step.DoneStep) {
            binding.backButton.visibility = View.GONE
        }

        // The title and the accessibility description both show the current step number and the
        // total steps from the state.
        val title = getString(
            R.string.data_quality_tire_rotation_step_title,
            viewModel.currentStepNumber,
            viewModel.stateFlow.value.totalSteps
        )
        val description = getString(
            R.string.content_desc_tire_step,
            viewModel.currentStepNumber,
            viewModel.stateFlow.value.totalSteps
        )
        setupToolBar(title, Gravity.START, textContentDescription = description)

        binding.apply {
            dqtrYesBtn.setOnClickListener {
                // Yes shows the options and disables Next until one of them is picked.
                currentIndex = 1
                showNextDisabled()
            }

            dqtrNoBtn.setOnClickListener {
                // No clears any chosen option, records a null label and stores index 0 with a null
                // date.
                currentIndex = 2
                selectedOption = null
                updateSelectionAnalytics()
                resetOptions()
                viewModel.setSelection(0 to null)
            }

            dqtrOption1.apply {
                root.setOnClickListener {
                    highlightOption(this)
                    nextButton.isEnabled = true
                    // Option 1 stores index 1 with the date 30 days ago; option 2 below stores
                    // index 2 with the date 90 days ago.
                    viewModel.setSelection(1 to LocalDate.now().minusDays(30L))
                    selectedOption = binding.dqtrOption1
                    updateSelectionAnalytics()
                }
                dqtrHeaderText.text = getString(R.string.label_data_quality_option_1_header)
                ltwsSubHeaderText.text = getString(R.string.label_data_quality_option_1_sub_header)
                applyButtonAccessibility(this.root)
            }

            dqtrOption2.apply {
                root.setOnClickListener {
                    highlightOption(this)
                    nextButton.isEnabled = true
                    viewModel.setSelection(2 to LocalDate.now().minusDays(90L))
                    selectedOption = binding.dqtrOption2
                    updateSelectionAnalytics()
                }
                dqtrHeaderText.text = getString(R.string.label_data_quality_option_2_header)
                ltwsSubHeaderText.text = getString(R.string.label_data_quality_option_2_sub_header)
                applyButtonAccessibility(this.root)
            }

            // Only the initial value; renderViewState later enables Next once a stored selection
            // exists.
            nextButton.isEnabled = dqtrYesBtn.isSelected
            // Shows Done instead of Next when isViewModelReady is true.
            nextButton.text = getString(if (isViewModelReady) R.string.btn_done else R.string.btn_next)
            nextButton.setOnClickListener {
                // Checked inside the listener so that the tracking and step change run only while
                // Next is enabled.
                if (nextButton.isEnabled) {
                    carCareTrackingHelper.trackEvent("Onboarding Next", "Onboarding", "Onboarding Tire Rotation Reminder")
                    onTrackStateChanged("Onboarding Tire Rotation Reminder")
                }
            }

            backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            applyButtonAccessibility(dqtrOption3.root)

            // The same bottom-margin adjustment is applied to both navigation buttons.
            arrayOf(AdjustmentEdge.MARGIN_BOTTOM).let {
                ViewMarginHelper.adjust(nextButton, *it)
                ViewMarginHelper.adjust(backButton, *it)
            }
        }

        // Passes the first event of type TIR, or null when there is none, which selects the "no
        // record" branch of bindRecord.
        bindRecord(viewModel.dashboardEvents.find { it.type == DashboardEventType.TIR })

        // Each new collector always gets the first state, so a stored selection is redrawn after
        // the view is recreated; after that, only changes to tireRotationUpdate pass through. An
        // exception is logged and ends the collection.
        viewModel.stateFlow
            .distinctUntilChangedBy { it.tireRotationUpdate }
            .onEach(::renderViewState)
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events
                .filterIsInstance<StringEvent>()
                .collect {
                    // Skips events while the fragment is not visible, so a picker result meant for
                    // another screen is not applied here.
                    if (isVisible) {
                        applySelectedDate(it)
                    }
                }
        }
    }

    private fun applyButtonAccessibility(view: View) {
        AccessibilityUtils.setAccessibilityDelegate(view) { describeAsButton(it) }
    }

    private fun updateSelectionAnalytics() {
        // Both values are stored under the DoneStep key; option 2, for example, gives currentIndex
        // 1 and the label "YESOverdue - Nottoolongago", and no option gives null.
        viewModel.stepIndexes[DataQualityViewState.Step.DoneStep] = currentIndex
        viewModel.stepLabels[DataQualityViewState.Step.DoneStep] = when (selectedOption) {
            binding.dqtrOption1 -> "YESOverdue - Recently"
            binding.dqtrOption2 -> "YESOverdue - Nottoolongago"
            binding.dqtrOption3 -> "YESOverdue - ExactDate"
            else -> null
        }
    }

    private fun describeAsButton(info: AccessibilityNodeInfoCompat) {
        // Reporting the Button class name makes accessibility services announce the option row as
        // a button.
        info.className = Button::class.java.name
    }

    /**
     * Gives the pressed background to the given option and the plain background to the other two,
     * by comparing binding objects.
     */
    private fun highlightOption(currentlySelected: TwoLineHeaderBinding) {
        binding.dqtrOption1.root.background =
            if (binding.dqtrOption1 == currentlySelected) ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed) else ContextCompat.getDrawable(
                requireContext(), R.drawable.btn_transparent
            )
        binding.dqtrOption2.root.background =
            if (binding.dqtrOption2 == currentlySelected) ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed) else ContextCompat.getDrawable(
                requireContext(), R.drawable.btn_transparent
            )
        binding.dqtrOption3.root.background =
            if (binding.dqtrOption3 == currentlySelected) ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed) else ContextCompat.getDrawable(
                requireContext(), R.drawable.btn_transparent
            )
    }

    private fun resetOptions() {
        // Shows the "No" state: the info text is visible, the options are hidden with their
        // highlights cleared, and Next is enabled because no further input is needed.
        binding.dqtrNoBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
        binding.dqtrYesBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
        binding.dqtrTireRotationInfo.visibility = View.VISIBLE
        binding.dqtrOptionsContainer.visibility = View.GONE
        binding.nextButton.isEnabled = true
        binding.dqtrOption1.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
        binding.dqtrOption2.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
        binding.dqtrOption3.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
    }

    private fun showNextDisabled() {
        // Shows the "Yes" state: the options are visible, the info text is hidden and Next is
        // disabled.
        binding.dqtrYesBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
        binding.dqtrNoBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
        binding.dqtrTireRotationInfo.visibility = View.GONE
        binding.dqtrOptionsContainer.visibility = View.VISIBLE
        binding.nextButton.isEnabled = false
    }

    private fun applySelectedDate(event: StringEvent) {
        binding.dqtrOption3.ltwsSubHeaderText.apply {
            // Parses the value as MM/dd/yyyy; LocalDate.toString then shows it as yyyy-MM-dd, and
            // text in any other format throws DateTimeParseException.
            text = LocalDate.parse(event.value, DateTimeFormatter.ofPattern("MM/dd/yyyy")).toString()
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_16dp, 0)
        }
        binding.nextButton.isEnabled = true
        // The same string is parsed a second time to store index 3 with the chosen date.
        viewModel.setSelection(3 to LocalDate.parse(event.value, DateTimeFormatter.ofPattern("MM/dd/yyyy")))
        selectedOption = binding.dqtrOption3
        updateSelectionAnalytics()
    }

    private fun renderViewState(it: DataQualityViewState) {
        // Returns early when nothing has been stored yet; the index matches the values written by
        // the click handlers: 0 for No and 1 to 3 for the options.
        when (it.tireRotationUpdate?.first ?: return) {
            0 -> resetOptions()
            1 -> {
                highlightOption(binding.dqtrOption1)
                showNextDisabled()
            }

            2 -> {
                highlightOption(binding.dqtrOption2)
                showNextDisabled()
            }

            3 -> {
                binding.dqtrOption3.ltwsSubHeaderText.apply {
                    // For index 3 the stored date is shown as its ISO text, together with the edit
                    // icon.
                    text = it.tireRotationUpdate?.second!!.toString()
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_16dp, 0)
                }
                highlightOption(binding.dqtrOption3)
                showNextDisabled()
            }
        }
        // Overrides the disable done by showNextDisabled, so a restored selection leaves Next
        // usable; indexes outside 0 to 3 also end up here.
        binding.nextButton.isEnabled = true
    }

    companion object {
        /**
         * Key of the fragment argument that holds the previous tracking page name.
         */
        const val PREVIOUS_TRACKING_PAGE = "previous_track_state"
    }
}

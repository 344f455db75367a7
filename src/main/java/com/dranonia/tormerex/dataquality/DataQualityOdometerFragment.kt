/*
 * Runs the onboarding step that asks whether the vehicle's estimated odometer is close. Yes stores
 * 0 as the odometer update; No reveals an entry field, and Next parses that entry, checks it, and
 * either stores it or opens the invalid-odometer dialog before reporting the step through
 * onTrackStateChanged. The view model's state flow is collected for the life of the view and
 * re-renders the Yes or No selection whenever odometerUpdate changes. viewModel, currentIndex and
 * carCareTrackingHelper are not declared here, and each click records currentIndex in the view
 * model's stepIndexes.
 */
package com.dranonia.tormerex.dataquality

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DataQualityOdometerBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class DataQualityOdometerFragment : BaseDataQualityFragment() {

    /**
     * Assigned only in onViewCreated, from the "previous_track_state" argument; if there are no
     * arguments it stays unset and reading it throws.
     */
    lateinit var trackState: String

    lateinit var binding: DataQualityOdometerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, and it must be assigned here because onViewCreated and
        // showViewState read it.
        binding = DataQualityOdometerBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackEvent(
            "Onboarding Check Your Odometer",
            "Onboarding",
            "Onboarding Main"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            trackState = it.getString("previous_track_state") ?: ""
        }

        // Reads one snapshot for the toolbar title, so with step 2 and 3 total steps the title
        // shows 2 and 3; later emissions do not update it.
        viewModel.stateFlow.value.also { viewState ->
            val stepTitle = getString(
                R.string.data_quality_odometer_step_title,
                viewModel.currentStepNumber,
                viewState.totalSteps
            )

            setupToolBar(
                stepTitle, Gravity.START, textContentDescription = getString(
                    R.string.content_desc_odo_step,
                    viewModel.currentStepNumber,
                    viewState.totalSteps
                )
            )
        }

        // Only a change in odometerUpdate triggers a re-render, and the collection stops with the
        // view's lifecycle; an error is logged and ends the collection.
        viewModel.stateFlow
            .distinctUntilChangedBy { viewState -> viewState.odometerUpdate }
            .onEach { showViewState(it) }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        with(binding) {
            // The vehicle must already be loaded when the view is created, or this throws a
            // NullPointerException.
            val vehicle = viewModel.stateFlow.value.vehicle!!
            val resources = this@DataQualityOdometerFragment.resources

            // The metric flag picks the km wording, and a missing estimate is shown as 0.
            dqoQuestionText.text = resources.getString(
                if (vehicle.metric) R.string.data_quality_odometer_close_km
                else R.string.data_quality_odometer_close,
                EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer ?: 0)
            )

            dqoOdometerReadingText.text = resources.getString(
                if (vehicle.metric) R.string.data_quality_odometer_question_km
                else R.string.data_quality_odometer_question
            )

            // Yes records index 1 and stores 0, the value that toUpdateVehicleData turns into "no
            // odometer sent". Clearing the field comes before enabling Next so that the button
            // ends up enabled.
            dqoYesBtn.setOnClickListener {
                currentIndex = 1
                recordOdometerStep()
                it.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.btn_transparent_pressed
                )
                dqoNoBtn.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
                dqoOdometerReadingText.visibility = View.GONE
                dqoEnterOdometerLayout.visibility = View.GONE
                dqoEnterOdometerText.text?.clear()
                ViewUtils.hideKeyboard(requireContext(), it)
                nextButton.isEnabled = true
                viewModel.setOdometerUpdate(0)
            }

            // No records index 2 and leaves odometerUpdate unchanged until Next parses the entry.
            dqoNoBtn.setOnClickListener {
                currentIndex = 2
                recordOdometerStep()
                it.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.btn_transparent_pressed
                )
                dqoYesBtn.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.btn_transparent
                )
                dqoOdometerReadingText.visibility = View.VISIBLE
                dqoEnterOdometerLayout.visibility = View.VISIBLE
                // Enabled only if a reading is already present; the text watcher updates it on edits.
                nextButton.isEnabled = !dqoEnterOdometerText.text.isNullOrBlank()
            }

            // Initial state: Next is enabled when Yes is selected or a reading is already typed.
            // isSelected is only set by showViewState.
            nextButton.isEnabled =
                (!dqoYesBtn.isSelected && !dqoEnterOdometerText.text.isNullOrBlank()) || (dqoYesBtn.isSelected)
            // isViewModelReady picks the label, either Done or Next.
            nextButton.text = if (isViewModelReady) {
                getString(R.string.btn_done)
            } else {
                getString(R.string.btn_next)
            }

            nextButton.setOnClickListener {
                if (it.isEnabled) {
                    carCareTrackingHelper.trackEvent(
                        "Onboarding Next",
                        "Onboarding",
                        "Onboarding Check Your Odometer"
                    )

                    // A blank field, as after Yes, skips parsing, so the stored 0 stands. A
                    // reading that parses to 0 or less, or that the view model rejects, opens the
                    // dialog and returns before onTrackStateChanged, so the user stays on this
                    // step.
                    if (dqoEnterOdometerText.text?.isNotBlank() == true) {
                        parseOdometer(dqoEnterOdometerText).let { odometer ->
                            if (odometer <= 0 || viewModel.isOdometerInvalid(odometer)) {
                                navigateToOdometerInvalidDialog()
                                return@setOnClickListener
                            }

                            viewModel.setOdometerUpdate(odometer)
                        }
                    }

                    onTrackStateChanged("Onboarding Check Your Odometer")
                }
            }

            // Numeric keyboard only; separators in the text are left for validateMileage to
            // handle.
            dqoEnterOdometerText.inputType = InputType.TYPE_CLASS_NUMBER
            // Each edit re-enables Next exactly when the field is not blank.
            dqoEnterOdometerText.addTextChangedListener(
                EditTextWatcher(dqoEnterOdometerText) { text ->
                    nextButton.isEnabled = text.isNotBlank()
                })

            // Only the bottom margin of nextButton is adjusted.
            ViewMarginHelper.adjust(nextButton, AdjustmentEdge.MARGIN_BOTTOM)
        }
    }

    /**
     * Delegates to ViewUtils.validateMileage. The estimate and the unit are passed along, with 0
     * and false used when there is no vehicle.
     */
    fun parseOdometer(et: TextInputEditText): Int =
        with(viewModel.stateFlow.value.vehicle) {
            return ViewUtils.validateMileage(et, this?.estimatedCurrentOdometer ?: 0, this?.metric ?: false)
        }

    /**
     * null means no answer yet, so the view keeps its state. A nonzero value restores the No
     * layout with the formatted reading, and 0 restores the Yes layout.
     */
    fun showViewState(viewState: DataQualityViewState) {
        val odometerUpdate = viewState.odometerUpdate ?: return
        if (odometerUpdate != 0) {
            binding.dqoEnterOdometerText.setText(EntitiesUtils.formatOdometer(odometerUpdate))
            binding.dqoNoBtn.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
            binding.dqoYesBtn.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
            binding.dqoOdometerReadingText.visibility = View.VISIBLE
            binding.dqoEnterOdometerLayout.visibility = View.VISIBLE
            binding.nextButton.isEnabled = true
        } else {
            binding.dqoYesBtn.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent_pressed)
            binding.dqoNoBtn.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_transparent)
            binding.dqoOdometerReadingText.visibility = View.GONE
            binding.dqoEnterOdometerLayout.visibility = View.GONE
            binding.dqoEnterOdometerText.text?.clear()
            // The only place dqoYesBtn.isSelected is set; the enable rule for nextButton reads it.
            binding.dqoYesBtn.isSelected = true
        }
    }

    /**
     * Keyed by the OdometerStep object, so a later click overwrites the earlier choice (1 for Yes,
     * 2 for No).
     */
    fun recordOdometerStep() {
        viewModel.stepIndexes[DataQualityViewState.Step.OdometerStep] =
            currentIndex
    }
}

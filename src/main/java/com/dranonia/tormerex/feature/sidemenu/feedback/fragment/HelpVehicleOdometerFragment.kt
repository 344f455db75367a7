/*
 * Fills an odometer feedback form from the vehicle passed as a navigation argument, recomputes the
 * Save button state on every radio or text change, and on Save validates and hands changed values
 * to the view model. saveChanges is the single comparison routine: with submit false it only
 * reports whether the form differs from the vehicle, and with submit true it validates, sends
 * updates and may open the vehicle summary. binding is set in onCreateView and must exist before
 * onViewCreated or any saveChanges call. The vehicle is read once from the arguments and never
 * refreshed here, so every comparison is against the values passed in.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HelpVehicleOdometerBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.navigator.FeedbackNavigator
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleOdometerViewModel
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import timber.log.Timber

/**
 * Lets the user pick the average-mileage source (DRANONIA or their own estimate) and correct today's
 * mileage, then saves whatever differs from the vehicle.
 */
class HelpVehicleOdometerFragment : VehicleFeedbackFragment() {
    /**
     * Set in onCreateView; saveChanges and every listener read it, so calling them before the view
     * is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HelpVehicleOdometerBinding

    override val title: String by lazy { getString(R.string.title_incorrect_odo) }
    override val category: String = "Feedback - Help - Odometer"
    override val screenName: String = "Feedback Odometer Reading"

    /**
     * Returns saveChanges(false, true): true when the form differs from the vehicle, and in that
     * case it also shows the discard-changes dialog; false when nothing changed. Nothing is
     * validated or saved on this path.
     */
    override fun isPermissionCheckEnabled() = saveChanges(false, true)

    val viewModel: HelpVehicleOdometerViewModel by viewModels { viewModelFactory }

    private val args: HelpVehicleOdometerFragmentArgs by navArgs()

    /**
     * Lazily read from the arguments on first access; all later comparisons use this same
     * snapshot.
     */
    private val vehicle: Vehicle by lazy { args.vehicle }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HelpVehicleOdometerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are filled only on first creation; after recreation they keep the views' restored
        // state. Listeners and hints below are set on every call because they are not part of
        // saved state.
        if (savedInstanceState == null) {
            val useDranoniaSource = vehicle.odometerType == OdometerSourceType.DRANONIA;
            val useEstimatesText =
                getString(if (useDranoniaSource) R.string.label_use_dranonia_estimate else R.string.label_use_my_estimate)
            binding.currentVehicleAvgMileage.text = getString(
                R.string.label_vehicle_current_average_mileage, useEstimatesText, EntitiesUtils.formatMileageWithUnit(
                    requireContext(), vehicle.avgMileagePerYear(), vehicle.metric()
                )
            )

            // The radio button is checked before the listener is attached further down, so this
            // initial selection does not hide the keyboard or recompute the Save state.
            binding.estimatesGroup.check(
                if (useDranoniaSource) R.id.letCfxEstimateBtn else R.id.useMyEstimateBtn
            )

            binding.myEstimateLayout.visibility =
                if (useDranoniaSource) View.GONE else View.VISIBLE

            // The estimate field is prefilled even when DRANONIA is selected and the field is
            // hidden, so switching to USER shows the current average and saveChanges sees no
            // change in it until it is edited.
            binding.myEstimateValue.setText(EntitiesUtils.formatOdometer(vehicle.avgMileagePerYear()))
            binding.vehicleMileageValue.setText(EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer()))
        }

        binding.estimatesGroup.setOnCheckedChangeListener { group, checkedId ->
            onEstimateSourceChanged(group, checkedId)
        }

        binding.myEstimateValueInputLayout.hint = getString(
            if (vehicle.metric()) R.string.glovebox_your_estimate_km
            else R.string.glovebox_your_estimate_mi
        )
        binding.vehicleMileageValueInputLayout.hint = getString(
            if (vehicle.metric()) R.string.label_todays_km
            else R.string.label_todays_miles
        )

        binding.stillNeedHelpHolder.containerLayout.setOnClickListener { onContactSupportClick(it) }
        // Both watchers are attached after the prefill above, so the prefill does not trigger
        // them; later edits recompute the Save button state.
        binding.myEstimateValue.addTextChangedListener(EditTextWatcher(binding.myEstimateValue, ::onMyEstimateTextChanged))
        binding.vehicleMileageValue.addTextChangedListener(EditTextWatcher(binding.vehicleMileageValue, ::onMileageTextChanged))

        binding.saveChangesBtn.setOnClickListener { onSaveClick(it) }
        binding.goBackButton.setOnClickListener { onBackClick(it) }

        setupAccessibility()
    }

    /**
     * Submits with no discard prompt; saving and navigation are decided inside saveChanges.
     */
    private fun onSaveClick(view: View) {
        carCareTrackingHelper.trackEvent(requireContext(), "incorrect_odometer_save")
        saveChanges(true, false)
    }

    /**
     * Finishes the whole host activity instead of navigating up one destination the way the
     * discard dialog does.
     */
    private fun onBackClick(view: View) {
        carCareTrackingHelper.trackEvent(requireContext(), "incorrect_odometer_back")
        carCareTrackingHelper.trackEvent(
            requireContext(),
            "back_to_garage_tapped"
        )
        activity?.finish()
    }

    /**
     * Each delegate builds its spoken text when node info is requested, so it reads the current
     * field text at that moment, for example "<today's label>, <is>, <field text> <unit>" for the
     * mileage field.
     */
    private fun setupAccessibility() {
        AccessibilityUtils.setAccessibilityDelegate(binding.currentVehicleAvgMileage) { info ->
            val currentValue =
                "${binding.currentVehicleAvgMileageLabel.text}, ${getString(R.string.word_is)}, ${binding.currentVehicleAvgMileage.text}"
            info.setContentDescription(currentValue)
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.vehicleMileageValue) { info ->
            val currentValue =
                "${getString(if (vehicle.metric()) R.string.label_todays_km else R.string.label_todays_miles)}, ${getString(R.string.word_is)}, ${binding.vehicleMileageValue.text} ${
                    getString(
                        if (vehicle.metric()) R.string.unit_km
                        else R.string.unit_mi
                    )
                }"
            info.setText(currentValue)
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.stillNeedHelpHolder.containerLayout) { info ->
            val currentValue =
                "${binding.stillNeedHelpHolder.stillNeedHelpMsg.text}${binding.stillNeedHelpHolder.stillNeedHelpMsgContact.text}"
            info.setContentDescription(currentValue)
        }
    }

    /**
     * Only the USER button shows the estimate field. The Save state is recomputed because a change
     * of source alone counts as a change.
     */
    private fun onEstimateSourceChanged(group: RadioGroup, @IdRes checkedId: Int) {
        ViewUtils.hideKeyboardForActivity(activity)
        binding.myEstimateLayout.isVisible = checkedId == R.id.useMyEstimateBtn
        updateSubmitEnabled()
    }

    private fun onContactSupportClick(view: View) {
        // Requires the host activity to be a BaseActivity, otherwise the cast below throws.
        val region = dranoniaAccountManagerLazy.get().dranoniaAccount.region
        Utils.openCarCareSupport(
            region, activity as BaseActivity
        )
        carCareTrackingHelper.trackEvent(
            "tormeRexFeedback",
            "Feedback Odometer Reading",
            "Feedback - Help - Odometer"
        )
    }

    /**
     * The text argument is unused; the Save state is recomputed from the current contents of both
     * fields.
     */
    private fun onMyEstimateTextChanged(it: String) {
        updateSubmitEnabled()
    }

    /**
     * The text argument is unused here as well; both fields are re-read.
     */
    private fun onMileageTextChanged(it: String) {
        updateSubmitEnabled()
    }

    /**
     * Compares the entered values with the vehicle's. With [submit] the values are validated and saved,
     * otherwise it only reports whether something changed (optionally asking to discard the changes).
     */
    fun saveChanges(submit: Boolean, promptChangesPresent: Boolean): Boolean {
        // Errors are cleared first, so the error check near the end reflects only this call.
        // Non-submit calls also clear them, so typing removes a previous error.
        ViewUtils.clearError(binding.myEstimateValue)
        ViewUtils.clearError(binding.vehicleMileageValue)

        // Captured before validation; if the estimate field lacks focus, the mileage field is
        // used.
        val lastViewWithFocus =
            if (binding.myEstimateValue.hasFocus()) binding.myEstimateValue else binding.vehicleMileageValue

        // Any checked id other than letCfxEstimateBtn, including none, maps to USER.
        val selectedAvgSource =
            if (binding.estimatesGroup.checkedRadioButtonId == R.id.letCfxEstimateBtn) OdometerSourceType.DRANONIA
            else OdometerSourceType.USER

        val myEstimate = binding.myEstimateValue.text.toString().trim()
        Timber.d("checkAllValues: vehicleId=${vehicle.id()} & selectedAvgSource=$selectedAvgSource & myEstimate=$myEstimate")

        val avgSourceChanged = selectedAvgSource != vehicle.odometerType
        // With DRANONIA selected, the typed estimate is ignored and the vehicle's own average is
        // kept, so that field never counts as changed. For example, a vehicle on USER with 12000
        // and a field reading 15000 counts as changed; a field reading 12000 does not.
        val (userAvgMileage, somethingInAvgMileageChanged) = if (selectedAvgSource == OdometerSourceType.USER) {
            // enteredValue holds the vehicle's stored average, not the typed text; it is the
            // baseline for the comparison below and is passed to validation on submit.
            val enteredValue = vehicle.avgMileagePerYear()
            val userAvgMileage = if (submit) {
                ViewUtils.validateAvgMileage(
                    binding.myEstimateValue, enteredValue,
                    vehicle.metric()
                )
            } else EntitiesUtils.parseOdometer(myEstimate)
            Pair(userAvgMileage, userAvgMileage != enteredValue)
        } else {
            Pair(vehicle.avgMileagePerYear(), false)
        }

        val avgMileageChanged = avgSourceChanged || somethingInAvgMileageChanged
        // True only for values above zero. With DRANONIA selected, this tests the vehicle's stored
        // average.
        val userAvgMileageGreaterOrEqualsToZero = userAvgMileage > 0

        val todaysMileage = binding.vehicleMileageValue.text.toString().trim()
        // On submit the field is validated against the vehicle's estimated odometer; otherwise the
        // text is only parsed.
        val validatedTodaysMileage = if (submit) {
            ViewUtils.validateMileage(
                binding.vehicleMileageValue,
                vehicle.estimatedCurrentOdometer(), vehicle.metric()
            )
        } else EntitiesUtils.parseOdometer(todaysMileage)
        // For example, with a stored estimate of 45000, a field reading 45000 is unchanged and
        // 46000 is changed.
        val todaysMileageChanged = validatedTodaysMileage != vehicle.estimatedCurrentOdometer()
        val validatedTodaysMileageGreaterThanZero = validatedTodaysMileage > 0

        // Returning here skips every dialog, save and tracking event, so Save stays disabled while
        // the form matches the vehicle.
        if (!avgMileageChanged && !todaysMileageChanged) {
            Timber.d("checkAllValues: NOTHING changed")
            return false
        }

        // The non-submit path returns before any validation or save. With promptChangesPresent,
        // the dialog's positive action navigates up.
        if (!submit) {
            if (promptChangesPresent) {
                ConfirmDialog.newInstance(R.string.label_discard_changes).setPositiveAction(::navigateUpLambda)
                    .addTo(requireActivity())
            }
            return true
        }

        // Switching to DRANONIA sends no mileage value. Because of the else-if, a user value is sent
        // only with the USER source.
        if (avgSourceChanged && selectedAvgSource == OdometerSourceType.DRANONIA) {
            Timber.d("avgSourceChanged: vehicleId=${vehicle.id()} & selectedAvgSource=$selectedAvgSource" + " & userAvgMileage=$userAvgMileage")
            viewModel.updateAverageDistance(vehicle, selectedAvgSource)
        } else if (avgMileageChanged && userAvgMileageGreaterOrEqualsToZero) {
            Timber.d("somethingInAvgMileageChanged: vehicleId=${vehicle.id()} & selectedAvgSource=$selectedAvgSource" + " & userAvgMileage=$userAvgMileage")
            viewModel.updateAverageDistance(
                vehicle,
                selectedAvgSource, userAvgMileage
            )
        }

        // A changed value of zero or below is not saved.
        if (todaysMileageChanged && validatedTodaysMileageGreaterThanZero) {
            Timber.d("todaysMileageChanged: todaysMileage=$validatedTodaysMileage")
            viewModel.saveEstimatedCurrentOdometer(vehicle, validatedTodaysMileage)
        }

        // Opening the summary depends only on both values being positive, whichever updates were
        // sent above.
        if (userAvgMileageGreaterOrEqualsToZero && validatedTodaysMileageGreaterThanZero) {
            FeedbackNavigator(requireActivity()).openVehicleSummary(vehicle, false)
        }

        // When either field shows an error, focus returns to the last edited field with the cursor
        // at its end.
        if (binding.myEstimateValueInputLayout.error != null ||
            binding.vehicleMileageValueInputLayout.error != null
        ) {
            lastViewWithFocus.requestFocus()
            lastViewWithFocus.setSelection(lastViewWithFocus.text.toString().length)
        }
        // Tracked on every submit that got past the nothing-changed check, including ones that
        // left field errors.
        carCareTrackingHelper.trackEvent(
            "UpdateOdometer",
            "Feedback Odometer Reading",
            "Feedback - Help - Odometer"
        )
        return true
    }

    fun updateSubmitEnabled() {
        // Compares only, with no dialog, but each run also clears any error shown on the two
        // fields.
        binding.saveChangesBtn.isEnabled = saveChanges(false, false)
    }

    /**
     * Positive action of the discard-changes dialog; it pops one destination instead of finishing
     * the activity.
     */
    private fun navigateUpLambda() {
        navController.navigateUp()
    }
}

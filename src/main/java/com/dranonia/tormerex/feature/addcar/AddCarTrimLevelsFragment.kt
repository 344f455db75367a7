/*
 * Shows the trim levels for one vehicle and records which one the user picks, as a step of the
 * add-car wizard. The vehicle id comes from the fragment arguments and goes into the shared view
 * model. Each emitted view state redraws the whole list. Tapping a row sends the selection back to
 * the view model, whose next state updates the checked marks. The confirm button emits an app-wide
 * event, and populateWizard copies the selection into the wizard model.
 */
package com.dranonia.tormerex.feature.addcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.tormerex.databinding.FragmentAddCarTrimLevelsBinding
import com.dranonia.tormerex.feature.common.event.AddCarConfirmedEvent
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.trimLevel
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AddCarTrimLevelsFragment : BaseFragment(), AddCarStepValidator {

    /**
     * Scoped to the activity, so other wizard steps in the same activity see the same selection.
     */
    private val viewModel: AddACarViewModel by activityViewModels()
    /**
     * The host activity must implement this interface, or the cast throws on first use in
     * onResume.
     */
    private val stepInterface: AddCarWizardStepInterface by lazy { requireActivity() as AddCarWizardStepInterface }
    /**
     * Rebound from requireView() on each use, so it is only valid after onCreateView has returned
     * a view.
     */
    private val binding: FragmentAddCarTrimLevelsBinding get() = FragmentAddCarTrimLevelsBinding.bind(requireView())

    companion object {
        fun newInstance(vehicleId: Long) = AddCarTrimLevelsFragment().apply {
            arguments = Bundle().apply {
                // Read back in onViewCreated under the same key.
                putLong("vehicle_id", vehicleId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this step marks it current again.
        stepInterface.setCurrentStep(AddCarWizardModel.STEP.TRIM_LEVELS)
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackEvent("Add Car Confirm Trim", "Add Car", "Add Car Confirm Car")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadTrimLevels(requireArguments().getLong("vehicle_id"))

        binding.confirmButton.setOnClickListener { onConfirmClicked() }

        // Collected in the view's lifecycle scope, so collection stops before requireView would
        // fail.
        viewModel.viewState
            .onEach { renderViewState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderViewState(viewState: AddACarViewState): Unit = with(binding) {
        trimLevelsList.withModels {
            viewState.trimLevels.forEach { trimLevel ->
                trimLevel {
                    // The description is the model id, so the list tells rows apart by their
                    // description.
                    id(trimLevel.description())
                    description(trimLevel.description())
                    // Description with zero-width spacing for display
                    formattedDescription(Utils.zeroWitdthSpacing(trimLevel.description()))
                    checked(trimLevel == viewState.selectedTrimLevel)
                    clickListener(View.OnClickListener {
                        viewModel.selectTrimLevel(trimLevel)
                    })
                }
            }
        }
    }

    override fun populateWizard(wizardModel: AddCarWizardModel): Boolean {
        wizardModel.setTrimLevel(viewModel.selectedTrimLevel)
        // Always true, so this step passes validation whether or not a trim level was chosen.
        return true
    }

    private fun onConfirmClicked() {
        // Tied to the view lifecycle, so the emit is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.emit(AddCarConfirmedEvent())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAddCarTrimLevelsBinding.inflate(inflater, container, false).root
}

/*
 * Shows the add-car wizard's confirmation step as a Compose screen listing lookup results for the
 * vehicle passed in the arguments bundle. On create it asks the activity-scoped view model to
 * fetch lookup data for that vehicle. The view then collects the model's state flow and redraws
 * the screen whenever the lookup result is a success. Actions on the screen go back to the shared
 * view model: picking a trim moves to the trim step, submitting records the lookup and logs
 * add-car events before calling the listener's onWizardCancelled, and "car not listed" deletes the
 * vehicle and returns to plate/VIN entry.
 */
package com.dranonia.tormerex.feature.addcar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.core_analytics.FacebookEventTracker
import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.addcar.AddCarWizardModel.STEP
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.deeplink.BranchEventLogger
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddCarConfirmV2Fragment : BaseFragment(), AddCarWizardValidator {

    companion object {
        /**
         * The vehicle may be null. With null, no lookup is fetched, and the not-listed action only
         * changes the step.
         */
        fun newInstance(vehicle: Vehicle?): AddCarConfirmV2Fragment =
            AddCarConfirmV2Fragment().apply {
                arguments = Bundle().apply {
                    putParcelable("added_vehicle", vehicle)
                }
            }
    }

    private var wizardStepInterface: AddCarWizardListener? = null
    private lateinit var facebookAnalyticsTracking: FacebookEventTracker
    private val viewModel by activityViewModels<AddACarViewModel>()
    /**
     * Read once, under the same key newInstance writes. It is null when there are no arguments or
     * no vehicle was put.
     */
    private val vehicle: Vehicle? by lazy {
        arguments?.getParcelable("added_vehicle")
    }

    private fun trackAddCar() {
        BranchEventLogger.logEvent(BranchEventType.ACTION_ADD_CAR, requireContext())
        carCareOptimizelyManager.trackEvent("addCar")
        facebookAnalyticsTracking.logSubmitApplication()
    }

    private fun ComposeView.showAddConfirmScreen(
        lookupResultsAsync: AsyncResult<LookupResults>,
        shopName: String?
    ) {
        // The only caller shown checks for Success first, so a loading or failed result never
        // reaches this call from there.
        val lookupResults = lookupResultsAsync.getOrThrow()
        this.setContent {
            AddCarConfirmScreen(
                lookupResults = lookupResults,
                trimName = shopName,
                onPickATrimClicked = { vehicle: LookupVehicle ->
                    viewModel.setPendingLookup(vehicle)
                    viewModel.setStep(STEP.TRIM_LEVELS)
                },
                onLookUpVehicleSelected = { vehicle: LookupVehicle ->
                    viewModel.setAddedLookupVehicle(vehicle)
                },
                onLookUpVehicleSubmitted = { vehicle: LookupVehicle ->
                    viewModel.setLookupResult(vehicle)
                    trackAddCar()
                    wizardStepInterface?.onWizardCancelled()
                },
                onCarNotListedButtonClick = {
                    vehicle?.let {
                        // The lambda has no parameter, so this is the fragment's argument vehicle.
                        // It is deleted before the wizard goes back to plate/VIN entry.
                        viewModel.deleteVehicle(vehicle = it)
                    }
                    viewModel.setStep(STEP.PLATE_OR_VIN)
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement the listener. A failed cast is rethrown with a
            // message naming the activity.
            wizardStepInterface = requireActivity() as AddCarWizardListener
        } catch (ex: ClassCastException) {
            throw ClassCastException("${requireActivity()} must implement AddCarWizardListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any submit can run trackAddCar, which would otherwise hit an uninitialised
        // lateinit.
        facebookAnalyticsTracking = FacebookEventTracker.getOrCreateInstance(requireContext())
        // The fetch is skipped entirely when no vehicle was passed.
        lifecycleScope.launch(Dispatchers.IO) {
            vehicle?.let {
                viewModel.fetchLookupForAddedVehicle(vehicle = it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any loading indicator from earlier steps is hidden as soon as this view is built.
        viewModel.setLoading(show = false)
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // UI update switches to Main. Non-success states leave the last shown content in place.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.stateFlow.collect { addCarWizardModel ->
                // The confirm screen is only shown once the lookup has succeeded
                withContext(Dispatchers.Main) {
                    if (addCarWizardModel.lookupResultsAsync is AsyncResult.Success) {
                        composeView.showAddConfirmScreen(
                            lookupResultsAsync = addCarWizardModel.lookupResultsAsync,
                            shopName = vehicle?.shopName
                        )
                    }
                }
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so the host sees this step again after returning from another
        // screen.
        wizardStepInterface?.onStepChanged(STEP.CONFIRM_CAR)
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState("Add Car Confirm Car", "Add Car", "Add Car Page")
    }

    /**
     * This step adds no checks, so any wizard model passes.
     */
    override fun isValid(wizardModel: AddCarWizardModel): Boolean = true

}

/*
 * Runs the confirm-car step of the add-car wizard inside an activity that must implement
 * AddCarWizardStepInterface. On resume it marks the wizard as being at CONFIRM_CAR and shows the
 * looked-up vehicle's name, which it reads from the activity-scoped AddACarViewModel. Both add
 * buttons log the same Branch, analytics and Facebook add-car events. After that, one of them
 * advances the wizard through the listener and the other emits AddCarConfirmedEvent. The "try
 * again" link emits AddCarRequestEvent instead.
 */
package com.dranonia.tormerex.feature.addcar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.core_analytics.FacebookAnalyticsTracker
import com.dranonia.tormerex.databinding.AddCarConfirmBinding
import com.dranonia.tormerex.feature.common.event.AddCarConfirmedEvent
import com.dranonia.tormerex.feature.common.event.AddCarRequestEvent
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.deeplink.BranchEventLogger
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.launch

class AddCarConfirmFragment: BaseFragment(), AddCarStepValidator {

    /**
     * Scoped to the activity, so it shares its state with the wizard's other steps.
     */
    private val viewModel: AddACarViewModel by activityViewModels()

    /**
     * Set in onAttach; every later use goes through a safe call.
     */
    private var wizardStepListener: AddCarWizardStepInterface? = null

    /**
     * Created in onViewCreated, before any click listener that uses it is attached.
     */
    private lateinit var facebookAnalyticsTracking: FacebookAnalyticsTracker

    /**
     * The binding created in onCreateView is a local and is not kept. This one binds the current
     * view on each access, which must come after onCreateView, or requireView throws.
     */
    private val binding: AddCarConfirmBinding get() = AddCarConfirmBinding.bind(requireView())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = AddCarConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a message naming the host activity when that activity does not implement
        // the wizard interface.
        wizardStepListener = try {
            requireActivity() as AddCarWizardStepInterface
        } catch (castException: ClassCastException) {
            throw ClassCastException("${requireActivity()} must implement AddCarWizardStepInterface")
        }
    }

    override fun onResume() {
        super.onResume()
        wizardStepListener?.also {
            it.setCurrentStep(AddCarWizardModel.STEP.CONFIRM_CAR)
            // Requires the view state to be an AddACarViewState with a non-null lookupVehicle;
            // otherwise the cast or the !! throws.
            binding.addCarButton.text = (viewModel.viewState.value as AddACarViewState).lookupVehicle!!.displayName()
        }
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState("Add Car Confirm Car", "Add Car", "Add Car Page")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the listeners below are set, because both add handlers call it.
        facebookAnalyticsTracking = FacebookAnalyticsTracker.newInstance(requireContext())

        binding.addCarButton.setOnClickListener {
            onAddCarClick(it)
        }

        binding.addCarEventButton.setOnClickListener {
            onAddCarEventClick(it)
        }

        binding.linkTryAgain.setOnClickListener {
            onTryAgainClick(it)
        }

        (activity as? AddACarActivity)?.also { it.setToolbarTitle("") }

        // Announce the "try again" link as a button for accessibility services
        AccessibilityUtils.setAccessibilityDelegate(binding.linkTryAgain) {
            it.setClassName(Button::class.java.name)
        }
    }

    //region On Click events

    private fun onAddCarClick(view: View) {
        // Logs the same three add-car events as onAddCarEventClick; only the follow-up step
        // differs.
        BranchEventLogger.logEvent(BranchEventType.ACTION_ADD_CAR, requireContext())
        analyticsTracker.trackEvent("addCar")
        facebookAnalyticsTracking.trackAddCar()
        wizardStepListener?.goToNextStep()
    }

    private fun onAddCarEventClick(view: View) {
        BranchEventLogger.logEvent(BranchEventType.ACTION_ADD_CAR, requireContext())
        analyticsTracker.trackEvent("addCar")
        facebookAnalyticsTracking.trackAddCar()
        // Uses the view's lifecycle scope, so the coroutine is cancelled if the view is destroyed
        // before the emit completes.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.emit(AddCarConfirmedEvent())
        }
    }

    private fun onTryAgainClick(view: View) {
        // Asks for a new car lookup through an event rather than through the wizard listener.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.emit(AddCarRequestEvent())
        }
    }

    //endregion

    //region AddCarStepValidator

    override fun isStepValid(wizardModel: AddCarWizardModel): Boolean {
        // The confirm step accepts any wizard model and has no check of its own.
        return true
    }

    //endregion

}

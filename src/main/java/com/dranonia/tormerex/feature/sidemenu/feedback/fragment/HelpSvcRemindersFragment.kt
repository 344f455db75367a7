/*
 * Shows a scrollable list of service-reminder feedback items for the vehicle passed in navigation
 * arguments. onCreateView inflates the binding, and onViewCreated then sets up the vertical list
 * with a divider. It asks the view model for the items, fetching them on the io scheduler and
 * handing them to the adapter on the main thread. The view model also receives a callback that
 * opens the odometer screen with the same vehicle.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ServiceRemindersBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.adapter.FeedbackAdapter
import com.dranonia.tormerex.feature.sidemenu.feedback.navigator.FeedbackNavigator
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleEventsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HelpSvcRemindersFragment : VehicleFeedbackFragment() {
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ServiceRemindersBinding

    val navArgs by navArgs<HelpSvcRemindersFragmentArgs>()

    /**
     * The viewModels delegate builds the view model on first access, using the viewModelFactory
     * inherited from the base fragment.
     */
    val viewModel: HelpVehicleEventsViewModel by viewModels { createViewModelFactory() }

    /**
     * Lazy, so the navigation arguments are read only on first use, once the fragment has its
     * arguments.
     */
    private val vehicle: Vehicle by lazy { navArgs.vehicle }

    val adapter by lazy { FeedbackAdapter() }

    /**
     * Taken straight from the showOdometer argument and passed to getEventItems as its eligibility
     * flag.
     */
    val isEligible by lazy {
        navArgs.showOdometer
    }

    val categoryName = "Feedback Service Reminders"
    val analyticsScreenName = "Feedback - Help - Service Reminders"

    private val vehicleDescription by lazy {
        vehicle.displayTitle
    }

    /**
     * The screen title is the vehicle's displayTitle.
     */
    override val title: String
        get() = vehicleDescription

    override val screenName: String
        get() = analyticsScreenName

    override val category: String
        get() = categoryName

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServiceRemindersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator is set before the item subscription below is created.
        viewModel.setNavigator(FeedbackNavigator(requireActivity()))

        binding.serviceRemindersList.adapter = adapter

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.serviceRemindersList.layoutManager = layoutManager

        val dividerItemDecoration =
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val divider = ResourcesCompat.getDrawable(
            binding.serviceRemindersList.resources,
            R.drawable.divider_vertical,
            binding.serviceRemindersList.context.theme
        )
        // If the drawable resolves to null, the decoration keeps its default divider.
        divider?.let { dividerItemDecoration.setDrawable(it) }
        binding.serviceRemindersList.addItemDecoration(dividerItemDecoration)

        // Get events
        disposables.add(
            viewModel.getEventItems(vehicle, requireContext(), isEligible, ::navigateToOdometer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { items -> adapter.setItems(items) }
        )
    }

    /**
     * Builds the odometer screen's arguments from the same vehicle and navigates along the
     * reminders-to-odometer action.
     */
    private fun navigateToOdometer() {
        navController.navigate(
            R.id.action_fragment_help_svc_reminders_to_fragment_help_vehicle_odometer,
            HelpVehicleOdometerFragmentArgs.Builder(vehicle).build().toBundle()
        )
    }
}

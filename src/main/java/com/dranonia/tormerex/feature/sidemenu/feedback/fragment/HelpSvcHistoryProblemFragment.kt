/*
 * Shows a help screen about service history problems for the vehicle passed in through navigation
 * arguments. The layout is inflated in onCreateView, and the binding it creates is then used by
 * onViewCreated and onStart. Each start subscribes to a vehicle flag from the view model and shows
 * or hides the error row from it. The two rows open service record screens for the same vehicle.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HelpSvcHistoryProblemBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleStatusViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HelpSvcHistoryProblemFragment : VehicleFeedbackFragment() {

    val navArgs: HelpVehicleOdometerFragmentArgs by navArgs()

    override val screenName = "Feedback Situation"
    override val category = "Feedback - Help"

    /**
     * The vehicle is read from the navigation arguments on first use and then reused by the flag
     * query and both click handlers.
     */
    private val vehicle by lazy { navArgs.vehicle }
    override val title by lazy { getString(R.string.title_svc_history_problem) }

    val viewModel: HelpVehicleStatusViewModel by viewModels { viewModelFactory }

    private lateinit var binding: HelpSvcHistoryProblemBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = HelpSvcHistoryProblemBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The flag query runs on the IO scheduler, and results come back on the main thread
        // because view visibility must be changed there. True shows both the error row and its
        // divider, and false hides both. The subscription goes into the inherited disposables.
        disposables.add(
                viewModel.observeVehicleFlag(vehicle.id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { missingServiceRecord ->
                            binding.lastRecordErrorLayout.isVisible = missingServiceRecord
                            binding.lastRecordErrorDivider.isVisible = missingServiceRecord
                        })
        carCareTrackingHelper.trackState("Feedback Service History", "Feedback - Help", "Help Home")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding already exists here because onCreateView assigned it before this method
        // runs.
        with(binding) {
            lastRecordErrorLayout.setOnClickListener {
                navController.navigate(ServiceRecordFragmentDirections.errorServiceRecordAction(vehicle))
            }
            missingServiceRecordLayout.setOnClickListener {
                navController.navigate(ServiceRecordFragmentDirections.missingServiceRecordAction(vehicle))
            }
        }
    }
}

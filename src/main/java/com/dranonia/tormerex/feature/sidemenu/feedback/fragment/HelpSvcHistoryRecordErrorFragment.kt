/*
 * Shows an error message beside a vehicle's recent service records, and offers two exits: a data
 * research request opened as a URL intent, or leaving the screen. The vehicle from the navigation
 * arguments feeds both the view model query and the records adapter. Records arrive through an Rx
 * stream subscribed in onStart on the io scheduler and are delivered on the main thread into the
 * adapter. onViewCreated runs before onStart and has already attached that adapter to the recycler
 * view, so each update lands on a visible list.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ServiceHistoryErrorBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.adapter.ServiceRecordAdapter
import com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels.HelpVehicleRecordsViewModel
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import com.dranonia.util.view.AccessibilityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class HelpSvcHistoryRecordErrorFragment : VehicleFeedbackFragment() {
  private val args: HelpVehicleOdometerFragmentArgs by navArgs()
  /**
   * Lazy, so the navigation arguments are read on first use, once the fragment has its arguments
   * bundle.
   */
  private val vehicle by lazy { args.vehicle }
  override val title by lazy { getString(R.string.title_error_service_record) }
  override val screenName: String get() = "Feedback Review Service History"
  override val category: String get() = "Feedback - Help - Service History"

  private val viewModel: HelpVehicleRecordsViewModel by viewModels { viewModelFactory }
  /**
   * Built once per fragment instance from the vehicle and the current account manager, so a
   * recreated view gets the same adapter and its records.
   */
  private val serviceRecordAdapter by lazy { ServiceRecordAdapter(vehicle, dranoniaAccountManagerLazy.get()) }
  private lateinit var binding: ServiceHistoryErrorBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = ServiceHistoryErrorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Each emission replaces the adapter's records, and observeOn keeps that call on the main
    // thread where the adapter may touch views; the subscription is held in disposables.
    disposables.add(
        viewModel.observeRecentRecords(vehicle.id())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { records -> serviceRecordAdapter.setRecords(records) }
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.errorServiceHistoryText.text = stringsProvider.getString(R.string.msg_error_service_history)
    binding.btnSubmitDataRequest.text = stringsProvider.getString(R.string.submit_data_research_request)
    binding.btnSubmitDataRequest.setOnClickListener(::submitDataRequestTapped)
    binding.goBackButton.setOnClickListener(::backToGarageTapped)
    // Accessibility services then announce the back control as a clickable button, whatever view
    // type the layout gives it.
    AccessibilityUtils.setAccessibilityDelegate(binding.goBackButton) { accessibilityNodeInfo ->
      accessibilityNodeInfo.setClassName(Button::class.java.name)
      accessibilityNodeInfo.setClickable(true)
    }
    binding.serviceHistoryRecyclerView.adapter = serviceRecordAdapter
    // Uses the host activity as context, which is attached by the time onViewCreated runs.
    val layoutManager = LinearLayoutManager(activity)
    layoutManager.setOrientation(RecyclerView.VERTICAL)
    binding.serviceHistoryRecyclerView.layoutManager = layoutManager
  }

  private fun submitDataRequestTapped(view: View) {
    // The same tap is tracked twice: once with action, screen and category strings that match
    // screenName and category, and once as a named event.
    carCareTrackingHelper.trackEvent("DataResearchRequest", "Feedback Review Service History", "Feedback - Help - Service History")
    carCareTrackingHelper.trackEvent(requireContext(), "submit_data_research_request_tapped")
    // US accounts get the data request form, all others the general support page
    val supportUrl = if (dranoniaAccountManagerLazy.get().dranoniaAccount.region === Region.US) "https://support.us-vendor.example/c_datarequest" else "https://support.ca-vendor.example/"
    startActivity(Utils.createUrlIntent(supportUrl))
  }

  private fun backToGarageTapped(view: View) {
    carCareTrackingHelper.trackEvent(requireContext(), "error_in_records_back")
    carCareTrackingHelper.trackEvent(requireContext(), "back_to_garage_tapped")
    // Finishes the whole host activity rather than going back one step; if the fragment is
    // detached, activity is null and nothing happens.
    activity?.finish()
  }
}

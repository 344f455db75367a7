/*
 * Explains why a service record may be missing and offers three actions: add a record, invite a
 * shop, or leave. Adding and inviting each start another activity through an activity result
 * launcher. Only a RESULT_OK result moves on, opening the vehicle summary via FeedbackNavigator
 * with a boolean that differs between the two paths; any other result leaves the user on this
 * screen. The vehicle from the navigation arguments is wrapped once with Vehicle.fromAutoValue and
 * turned back with toAutoValue wherever a call needs that form.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentHelpSvcHistoryRecordMissingBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.navigator.FeedbackNavigator
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.util.view.AccessibilityUtils

internal class HelpSvcHistoryRecordMissingFragment : VehicleFeedbackFragment() {
  private val args: HelpVehicleOdometerFragmentArgs by navArgs()
  /**
   * Lazy, so arguments are read after attachment; the wrapped Vehicle goes straight to the shop
   * finder, while the other calls take its toAutoValue form.
   */
  private val vehicle by lazy { Vehicle.fromAutoValue(args.vehicle) }
  override val title by lazy { getString(R.string.title_missing_service_record) }
  override val screenName: String get() = "Feedback Record Not Appearing"
  override val category: String get() = "Feedback - Help - Service History"
  private lateinit var binding: FragmentHelpSvcHistoryRecordMissingBinding
  /**
   * Registered in a property initializer, which runs during construction, since the Activity
   * Result API needs launchers registered before the fragment reaches CREATED.
   */
  private val inviteShopLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      // A successful invite opens the vehicle summary with false as the flag; a cancelled or
      // failed result does nothing.
      FeedbackNavigator(requireActivity()).openVehicleSummary(vehicle.toAutoValue(), false)
    }
  }
  private val addServiceRecordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      // Same navigation as the invite path, differing only in passing true, after a record was
      // added successfully.
      FeedbackNavigator(requireActivity()).openVehicleSummary(vehicle.toAutoValue(), true)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentHelpSvcHistoryRecordMissingBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.missingRecReason2Text.text = stringsProvider.getString(R.string.msg_missing_record_reason_2)
    binding.btnAddRecord.setOnClickListener(::onAddRecordTapped)
    binding.btnInviteShop.setOnClickListener(::onInviteShopTapped)
    binding.goBackButton.setOnClickListener(::onBackToGarageTapped)
    AccessibilityUtils.setAccessibilityDelegate(binding.goBackButton) { accessibilityNodeInfo ->
      accessibilityNodeInfo.setClassName(Button::class.java.name)
      accessibilityNodeInfo.setClickable(true)
    }
  }

  private fun onAddRecordTapped(view: View) {
    // The null argument and the previousTrackState label are passed straight to
    // AddServiceEventActivityRx.createIntent; the label matches this screen's screenName.
    addServiceRecordLauncher.launch(
        AddServiceEventActivityRx.createIntent(
            requireActivity(),
            vehicle.toAutoValue(),
            null,
            previousTrackState = "Feedback Record Not Appearing"
        )
    )
    // Both events fire right after the launch, so they count the tap whether or not a record is
    // later saved.
    carCareTrackingHelper.trackEvent("AddServiceRecord", "Feedback Record Not Appearing", "Feedback - Help - Service History")
    carCareOptimizelyManager.trackEvent("addServiceRecord")
  }

  private fun onInviteShopTapped(view: View) {
    // Unlike the add path, one event is tracked before launching the shop finder and another after
    // it.
    carCareTrackingHelper.trackEvent(requireContext(), "invite_shop_tapped")
    inviteShopLauncher.launch(
        FindShopsActivity.createInviteIntent(
            requireContext(),
            vehicle,
            false,
            source = "Feedback Record Not Appearing"
        )
    )
    carCareTrackingHelper.trackEvent(
        "SuggestShop",
        "Feedback Record Not Appearing",
        "Feedback - Help - Service History"
    )
  }

  private fun onBackToGarageTapped(view: View) {
    carCareTrackingHelper.trackEvent(requireContext(), "back_to_garage_tapped")
    // Closes the whole host activity; if the fragment is already detached, activity is null and
    // the call is skipped.
    activity?.finish()
  }
}

/*
 * Shows one vehicle's dashboard card: today's odometer reading and its unit, the photo thumbnail,
 * a rate button and a free-report link, and opens the glovebox, mileage editor, report or rating
 * flow on taps. The constructor wires the listeners once, but they read the vehicle and review
 * flag that bind stores, so bind must run before any tap. Each bind ends with applyVariant, which
 * may overwrite the mileage label and the odometer's spoken description set earlier in bind,
 * depending on the dashboard view model's variation. Taps are logged through the tracking helper
 * or the view model before the next screen starts.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.HolderItemVehicleDetailsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.ConfirmEstimatedMileageActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardViewModel
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.VehicleVHRActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity
import com.dranonia.tormerex.optimizely.variations.GloveboxToSettingsVariationTypes
import com.dranonia.tormerex.service.VehiclePhotoCache
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils

class GloveboxViewHolder(
    private val binding: HolderItemVehicleDetailsBinding,
    private val photoCache: VehiclePhotoCache,
    vehiclePhotoOnClick: (view: View) -> Unit,
    private val isCanadian: Boolean,
    private val rxDbHelper: VehicleStore,
    dranoniaAccountManager: DranoniaAccountManager,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val settings: Settings,
    private val dashboardViewModel: DashboardViewModel
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Set only in bind; a tap handler that reads it before the first bind throws
   * UninitializedPropertyAccessException.
   */
  lateinit var vehicle: Vehicle
  /**
   * Chooses where openMileageEditor goes, and is replaced on every bind.
   */
  var mileageReviewNeeded = false

  init {
    binding.root.setOnClickListener(this::onGloveboxClick)
    binding.gloveboxIcon.setOnClickListener(this::onGloveboxIconClick)
    binding.vehiclePhoto.setOnClickListener { vehiclePhotoOnClick.invoke(it) }
    // This is only the starting state; bind recomputes it and also hides the button once this
    // vehicle has been rated.
    binding.rateYourCarBtn.visibility = if (isCanadian) View.GONE else View.VISIBLE
    // The account manager is captured by this lambda rather than kept as a field, and is handed to
    // onRateClick on each tap.
    binding.rateYourCarBtn.setOnClickListener { onRateClick(dranoniaAccountManager, it) }
    binding.layoutOdometerDetail.setOnClickListener(this::onMileageEditClick)

    // Screen readers announce the icon as a button named by the glovebox title string.
    AccessibilityUtils.setAccessibilityDelegate(binding.gloveboxIcon) { describeGloveboxIcon(it) }
    AccessibilityUtils.setAccessibilityDelegate(binding.rateYourCarBtn) { announceButton(it) }
  }

  private fun announceButton(info: AccessibilityNodeInfoCompat) {
    info.className = Button::class.java.name
  }

  private fun describeGloveboxIcon(info: AccessibilityNodeInfoCompat) {
    info.className = Button::class.java.name
    info.contentDescription = binding.root.context.getString(R.string.title_glovebox)
  }

  fun onGloveboxClick(@Suppress("UNUSED_PARAMETER") view: View) {
    openGlovebox()
  }

  fun onGloveboxIconClick(@Suppress("UNUSED_PARAMETER") view: View) {
    openGlovebox()
  }

  fun onMileageEditClick(@Suppress("UNUSED_PARAMETER") view: View) {
    openMileageEditor()
  }

  fun onVhrClick(@Suppress("UNUSED_PARAMETER") view: View) {
    openVhr()
  }

  fun onRateClick(dranoniaAccountManager: DranoniaAccountManager, @Suppress("UNUSED_PARAMETER") view: View) {
    // The flag is stored per vehicle id, so the next bind hides the button (see the visibility
    // rule in bind); until then it stays visible.
    settings.addRateYourCarFlag(vehicle.id())
    // Casts the item context to BaseActivity, so this holder must be inflated in such an activity
    // or the cast throws ClassCastException.
    Utils.rateVehicle(
        vehicle,
        itemView.context as BaseActivity,
        dranoniaAccountManager,
        carCareTrackingHelper,
        "Dashboard",
        "Dashboard",
        rxDbHelper)
  }

  fun openMileageEditor() {
    // an estimated mileage must be confirmed before it can be edited
    if (mileageReviewNeeded) {
      itemView.context.startActivity(
          ConfirmEstimatedMileageActivity.createIntent(itemView.context, vehicle))
      return
    }
    // Without a pending review, opens the mileage editor prefilled with the same formatted
    // estimated odometer that bind shows.
    itemView.context.startActivity(GloveboxValueEditActivity.createIntent(
        itemView.context,
        vehicle,
        GloveboxValueEditActivity.EditableType.MILEAGE,
        EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer())))
  }

  fun openVhr() {
    // The event is logged before the activity starts, so it is recorded even if the launch fails.
    carCareTrackingHelper.trackEvent("Dashboard - View VHR", "Dashboard", "Dashboard")

    itemView.context.startActivity(
        VehicleVHRActivity.createIntent(itemView.context, vehicle, "Dashboard"))
  }

  fun openGlovebox() {
    dashboardViewModel.trackGloveboxTap()
    itemView.context.startActivity(
        GloveboxActivity.createIntent(
            itemView.context,
            vehicle,
            false
        )
    )
  }

  fun bind(vehicle: Vehicle, mileageReviewNeeded: Boolean) {

    this.vehicle = vehicle

    // Kilometre or mile wording follows vehicle.metric(); applyVariant may later replace this text
    // with the vehicle title.
    binding.mileageLabel.text =
        itemView.resources.getString(
            if (vehicle.metric()) R.string.label_todays_km_dashboard
            else R.string.label_todays_miles_dashboard
        )

    binding.mileage.text = EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer())

    this.mileageReviewNeeded = mileageReviewNeeded

    binding.confirmMileageLabel.visibility = if (mileageReviewNeeded) View.VISIBLE else View.GONE

    photoCache.loadThumbnail(binding.vehiclePhoto, vehicle.id(), R.drawable.ic_upload_photo)
    // The spinner shows only while the photo state is GETTING and is hidden for every other state.
    binding.photoProgress.visibility = if (vehicle.photoState() == OperationState.GETTING) View.VISIBLE else View.GONE
    // The name is unique per vehicle, e.g. id 42 gives "vehicle_photo_42", so a shared-element
    // transition can pair this photo with the one on the next screen.
    ViewCompat.setTransitionName(binding.vehiclePhoto, "vehicle_photo_${vehicle.id()}")

    bindOdometer(binding, vehicle)

    // Hidden for Canadian users or once this vehicle id has been flagged by onRateClick.
    binding.rateYourCarBtn.visibility =
        if (isCanadian || settings.isRateYourCarFlagged(vehicle.id())) View.GONE else View.VISIBLE

    // The listener is attached only in the eligible branch; a recycled holder keeps its old
    // listener, but the hidden group cannot be tapped.
    if (vehicle.isFreeVHREligible()) {
      binding.groupViewFreeReport.visibility = View.VISIBLE
      binding.textViewFreeDranoNiaReport.setOnClickListener { onVhrClick(it) }
    } else {
      binding.groupViewFreeReport.visibility = View.GONE
    }
    // Runs last so that its label text and odometer description win over the values set above.
    applyVariant()
  }

  fun applyVariant() {
    val selectedVariant = dashboardViewModel.gloveboxToSettingsVariation
    when (selectedVariant) {
      // CONTROL and DEFAULT keep the glovebox icon and a tappable card; clickability is reset here
      // because a recycled holder may have been turned off by the other branch.
      GloveboxToSettingsVariationTypes.CONTROL,
      GloveboxToSettingsVariationTypes.DEFAULT ->
        {
          binding.gloveboxIcon.visibility = View.VISIBLE
          binding.root.isClickable = true
        }
      // SETTINGS and GLOVEBOX hide the icon, stop card taps, show the vehicle title in place of
      // the mileage label and rebuild the odometer description with the title prefix.
      GloveboxToSettingsVariationTypes.SETTINGS,
      GloveboxToSettingsVariationTypes.GLOVEBOX ->
        {
          binding.gloveboxIcon.visibility = View.GONE
          binding.root.isClickable = false
          binding.mileageLabel.text = vehicle.getDisplayTitle()
          binding.mileageLabel.contentDescription = vehicle.getDisplayTitle()
          bindOdometer(binding, vehicle, forABtest = true)
        }
    }
  }

  /**
   * Builds the spoken odometer text from odometer_reading_in with three values: a prefix, the
   * formatted estimated odometer and the unit word. With forABtest set and a title "Camry", the
   * prefix is "Camry is,"; otherwise it is empty.
   */
  private fun bindOdometer(binding: HolderItemVehicleDetailsBinding, vehicle: Vehicle, forABtest: Boolean = false) {
    val interestingBits = StringBuilder()

    val idPrefix = if (forABtest) vehicle.getDisplayTitle() + " is," else ""
    interestingBits.append(
      itemView.resources.getString(
        R.string.odometer_reading_in,
        idPrefix,
        EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer()),
        if (vehicle.metric()) itemView.resources.getString(R.string.label_km) else itemView.resources.getString(R.string.unit_miles)
      )
    )

    AccessibilityUtils.setAccessibilityDelegate(binding.layoutOdometerDetail) {
      describeOdometer(interestingBits, it)
    }
  }

  /**
   * Labels the click action as edit, matching the odometer layout's tap to the mileage editor, and
   * reads out the text built by bindOdometer.
   */
  private fun describeOdometer(interestingBits: StringBuilder, info: AccessibilityNodeInfoCompat) {
    info.addAction(
        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id, itemView.resources.getString(R.string.title_action_edit)))
    info.contentDescription = interestingBits
  }
}

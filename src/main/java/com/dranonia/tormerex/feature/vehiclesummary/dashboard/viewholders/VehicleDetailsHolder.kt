/*
 * Binds the dashboard's vehicle header card: photo, odometer reading, mileage-review badge,
 * rate-your-car button and vehicle history report row. Click listeners are attached once in init
 * and read the lateinit vehicle and mileageReviewNeeded fields that bind() sets. A click before
 * the first bind throws UninitializedPropertyAccessException. bind() fills the views and then
 * calls applyVariation(), which can overwrite the odometer label, its accessibility description,
 * the glovebox icon and root clickability, based on the experiment variation from the view model.
 * Odometer taps open either a mileage confirmation screen or the mileage editor, depending on the
 * review flag.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.RxDbHelper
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

/**
 * vehiclePhotoOnClick and dranoniaAccountManager are used only by listeners created in init, so
 * they are not kept as fields.
 */
class VehicleDetailsHolder(private val binding: HolderItemVehicleDetailsBinding,
                           private val photoCache: VehiclePhotoCache,
                           vehiclePhotoOnClick: (View) -> Unit,
                           private val isCanadian: Boolean,
                           private val rxDbHelper: RxDbHelper,
                           dranoniaAccountManager: DranoniaAccountManager,
                           private val carCareTrackingHelper: CarCareTrackingHelper,
                           private val settings: Settings,
                           private val dashboardViewModel: DashboardViewModel) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind; every click handler in this holder reads it.
     */
    private lateinit var vehicle: Vehicle
    /**
     * Copied from bind's argument and read by openMileageEdit to choose which screen to open.
     */
    private var mileageReviewNeeded: Boolean = false

    init {
        // The root and the glovebox icon open the same screen; applyVariation may later turn off
        // root clicks through isClickable.
        binding.root.setOnClickListener { openGlovebox() }
        binding.gloveboxIcon.setOnClickListener { openGlovebox() }
        binding.vehiclePhoto.setOnClickListener { vehiclePhotoOnClick(it) }
        // This initial visibility is recomputed in bind, which also hides the button once it has
        // been clicked.
        binding.rateYourCarBtn.visibility = if (isCanadian) View.GONE else View.VISIBLE
        binding.rateYourCarBtn.setOnClickListener {
            // The click is recorded first so the next bind hides the button. The cast requires the
            // holder to be shown inside a BaseActivity, otherwise it throws ClassCastException.
            settings.setRateYourCarClicked(vehicle.id())
            Utils.rateVehicle(vehicle, itemView.context as BaseActivity,
                    dranoniaAccountManager, carCareTrackingHelper,
                    "Dashboard", "Dashboard", rxDbHelper)
        }
        binding.layoutOdometerDetail.setOnClickListener { openMileageEdit() }

        // Accessibility services announce the icon as a button labelled with the glovebox title.
        AccessibilityUtils.setAccessibilityDelegate(binding.gloveboxIcon) { info ->
            info.className = Button::class.java.name
            info.contentDescription = binding.root.context.getString(R.string.title_glovebox)
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.rateYourCarBtn) { info ->
            info.className = Button::class.java.name
        }
    }

    private fun openMileageEdit() {
        val context = itemView.context

        // A pending review opens the confirmation screen; otherwise the editor opens in MILEAGE
        // mode, prefilled with the formatted current mileage.
        when (mileageReviewNeeded) {
            true -> context.startActivity(ConfirmEstimatedMileageActivity.createIntent(context, vehicle))
            else -> {
                val intent = GloveboxValueEditActivity
                        .createIntent(context, vehicle,
                                GloveboxValueEditActivity.EditableType.MILEAGE,
                                EntitiesUtils.formatMileage(vehicle.mileage()))
                context.startActivity(intent)
            }
        }
    }

    /**
     * Wired to viewVhrButton in bind, but only for vehicles that have a history report.
     */
    fun openVhr() {
        carCareTrackingHelper.trackEvent("Dashboard - View VHR", "Dashboard", "Dashboard")
        val context = itemView.context
        context.startActivity(VehicleVHRActivity.createIntent(context, vehicle, "Dashboard"))
    }

    // Spoken odometer reading, with an "edit" click action for accessibility services
    private fun setOdometerDescription(binding: HolderItemVehicleDetailsBinding,
                                       vehicle: Vehicle,
                                       forABtest: Boolean = false) {
        // The format gets three arguments: an optional "<displayName> is," prefix used only for
        // the A/B variation, the formatted mileage, and the km or miles unit chosen by the metric
        // flag.
        val builder = StringBuilder()
        builder.append(itemView.resources.getString(
                R.string.odometer_reading_in,
                if (forABtest) "${vehicle.displayName()} is," else "",
                EntitiesUtils.formatMileage(vehicle.mileage()),
                if (vehicle.metric()) itemView.resources.getString(R.string.label_km)
                else itemView.resources.getString(R.string.unit_miles)
        ))

        // Each call replaces the layout's delegate, so the later forABtest call from
        // applyVariation overrides the one made in bind. The added action reuses the standard
        // click id with an "edit" label, so a spoken double-tap is described as editing.
        AccessibilityUtils.setAccessibilityDelegate(binding.layoutOdometerDetail) { info ->
            info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id,
                            itemView.resources.getString(R.string.title_action_edit)))
            info.contentDescription = builder
        }
    }

    fun bind(vehicle: Vehicle, mileageReviewNeeded: Boolean) {
        // Stored first because applyVariation and every click handler read the field.
        this.vehicle = vehicle
        binding.odometerLabel.text = itemView.resources.getString(
                if (vehicle.metric()) R.string.label_todays_km_dashboard
                else R.string.label_todays_miles_dashboard)
        binding.odometerValue.text = EntitiesUtils.formatMileage(vehicle.mileage())
        this.mileageReviewNeeded = mileageReviewNeeded

        binding.mileageReviewBadge.visibility = if (mileageReviewNeeded) View.VISIBLE else View.GONE

        photoCache.loadPhoto(binding.vehiclePhoto, vehicle.id(), R.drawable.ic_upload_photo)

        // The progress indicator over the photo is visible only while the vehicle's operation
        // state is GETTING.
        binding.photoProgress.visibility = if (vehicle.operationState() == OperationState.GETTING) View.VISIBLE else View.GONE
        // Gives the photo a transition name taken from the vehicle, for shared element
        // transitions.
        ViewCompat.setTransitionName(binding.vehiclePhoto, vehicle.transitionName())

        setOdometerDescription(binding, vehicle)

        // Hidden for Canadian users and for any vehicle whose button was already clicked.
        binding.rateYourCarBtn.visibility = if (isCanadian || settings.isRateYourCarClicked(vehicle.id())) View.GONE else View.VISIBLE
        if (vehicle.hasVhr()) {
            binding.vhrLayout.visibility = View.VISIBLE
            binding.viewVhrButton.setOnClickListener { openVhr() }
        } else binding.vhrLayout.visibility = View.GONE

        // Must run last, because it overwrites the odometer label and accessibility description
        // set above.
        applyVariation()
    }

    private fun applyVariation() {
        // SETTINGS and GLOVEBOX hide the glovebox icon, stop root clicks and show the vehicle name
        // where the odometer label was. CONTROL and DEFAULT restore the icon and root
        // clickability.
        when (dashboardViewModel.gloveboxToSettingsVariation()) {
            GloveboxToSettingsVariationTypes.SETTINGS, GloveboxToSettingsVariationTypes.GLOVEBOX -> {
                binding.gloveboxIcon.visibility = View.GONE
                binding.root.isClickable = false
                binding.odometerLabel.apply {
                    text = vehicle.displayName()
                    contentDescription = vehicle.displayName()
                }
                setOdometerDescription(binding, vehicle, forABtest = true)
            }
            GloveboxToSettingsVariationTypes.CONTROL, GloveboxToSettingsVariationTypes.DEFAULT -> {
                binding.gloveboxIcon.visibility = View.VISIBLE
                binding.root.isClickable = true
            }
            else -> {} // no op
        }
    }

    private fun openGlovebox() {
        // The view model is notified before the glovebox screen is started for the bound vehicle.
        dashboardViewModel.onGloveboxClicked()
        with(itemView.context) { startActivity(GloveboxActivity.createIntent(this, vehicle, false)) }
    }
}

/*
 * Binds the dashboard's last-service row for a tire set. It fills the label, the nested
 * last-service view and the accessibility text, and wires the row tap and the receipt tap.
 * setTireData stores the event so later receipt and tire-set clicks can read its tracking value.
 * It also passes the base class's shop and DIY lambdas along with this class's own receipt lambda.
 * The autovalue vehicle is kept as vehicle2 for the receipt and details screens, while the base
 * class holds a converted Kotlin Vehicle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullTireSet
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.CustomViewLastServiceOilTireBinding
import com.dranonia.tormerex.databinding.ListItemLastEventBinding
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.util.parentScope
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventProgressCustomView
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.LastServiceOilTireCustomView
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialog
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptSourceType
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.launch

class LastEventHolder(
    private val binding: ListItemLastEventBinding,
    vehicle: Vehicle,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val dranoniaAccountManager: DranoniaAccountManager,
    previousTrackState: String,
    vehicleRepo: VehicleRepo,
    carCareOptimizelyManager: OptimizelyManager
) :
    EventHolderBaseClass(
        binding.root,
        com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle),
        previousTrackState,
        vehicleRepo,
        carCareOptimizelyManager
    ) {

    private val context = itemView.context
    /**
     * Null until setTireData runs; while it is null, every tracking value read from it falls back
     * to an empty string.
     */
    private var event: DashboardEvent? = null
    private val vehicle2 = vehicle

    init {
        // Tells accessibility services that the details area is a Button, so it is announced as
        // something that can be activated.
        AccessibilityUtils.setAccessibilityDelegate(binding.clickableAreaForMoreDetails) {
            val className = Button::class.java.name
            it.className = className
        }
    }

    /**
     * Handed only to bindTireSet, so receipts open from inside the nested last-service view.
     */
    private val receiptCallback: (VehicleRecord) -> Unit = { vehicleRecord ->
        showReceipt(this, vehicleRecord)
    }

    fun setTireData(fullTireSet: FullTireSet, event: DashboardEvent?) {
        this.event = event
        binding.calendarImage.setImageResource(R.drawable.ic_tire_rotation)
        val contentDescription = StringBuilder()
        // For a new set, the plural count is wrapped in tires_count_display, the new label is
        // shown, and the spoken text appends the new label after " ,". The tire count is passed
        // both to pick the plural form and as its format argument.
        if (fullTireSet.tireSet.isNew()) {
            binding.lastServiceLabel.text = context.getString(
                R.string.tires_count_display,
                context.resources.getQuantityString(
                    R.plurals.tires_count,
                    fullTireSet.tireSet.numberOfTires(),
                    fullTireSet.tireSet.numberOfTires()
                )
            )
            binding.newLabel.visibility = View.VISIBLE
            contentDescription.append(binding.lastServiceLabel.text.toString() + " ," + binding.newLabel.text)
        } else {
            binding.lastServiceLabel.text =
                context.resources.getQuantityString(R.plurals.tires_count, fullTireSet.tireSet.numberOfTires(), fullTireSet.tireSet.numberOfTires())
            binding.newLabel.visibility = View.GONE
            contentDescription.append(binding.lastServiceLabel.text.toString())
        }
        binding.lastServiceLabel.isAllCaps = false
        // Binds to the included layout's root and casts it, which throws if that root is not a
        // LastServiceOilTireCustomView.
        val oilTireBinding = CustomViewLastServiceOilTireBinding.bind(binding.oilTireLastServiceDetailsBinding.root)
        val lastServiceRootView = oilTireBinding.root as LastServiceOilTireCustomView
        lastServiceRootView.setTrackingHelper(carCareTrackingHelper)
        // Passes the label text as the section title, so this call must come after the label is
        // set above. It also passes the account's fraud status flag for removed users.
        lastServiceRootView.bindTireSet(fullTireSet,
            event,
            vehicle2,
            dranoniaAccountManager.dranoniaAccount.getFraudStatus().isUserRemoved,
            serviceShopAction,
            diyAction,
            receiptCallback,
            sectionTitle = binding.lastServiceLabel.text.toString()
        )
        lastServiceRootView.visibility = View.VISIBLE
        binding.disclosureIndicator.visibility = View.VISIBLE
        // The listener is replaced on every bind, so a tap always uses the tire set from the
        // latest setTireData call.
        binding.clickableAreaForMoreDetails.setOnClickListener {
            onTireSetClick(this, fullTireSet, it)
        }
        binding.noLastServiceMsg.visibility = View.GONE
        binding.addRecordBtn.visibility = View.GONE
        binding.clickableAreaForMoreDetails.contentDescription = contentDescription.toString()
        // The row description is built when accessibility info is requested. It reads the child
        // views' text at that moment rather than at bind time.
        AccessibilityUtils.setAccessibilityDelegate(itemView, customInfo = {
            setAccessibilityDescription(contentDescription, oilTireBinding, this, it)
        })
    }

    companion object {

        private fun showReceipt(holder: LastEventHolder, vehicleRecord: VehicleRecord) {
            // With no receipt yet a dialog opens on the hosting base activity; otherwise this starts
            // ReceiptActivity.
            if (vehicleRecord.receiptNo() == 0) {
                val dialog =
                    ReceiptPhotoDialog.createInstance(
                        holder.vehicle2,
                        vehicleRecord,
                        ReceiptSourceType.SERVICE_HISTORY,
                        holder.event?.type()?.trackingValue ?: ""
                    )
                // `!!` throws if the context does not resolve to a base activity.
                dialog.showIn(holder.context.baseActivity()!!)
            } else {
                holder.context.startActivity(
                    ReceiptActivity.newIntent(
                        holder.context,
                        holder.vehicle2,
                        vehicleRecord,
                        0,
                        ReceiptSourceType.SERVICE_HISTORY,
                        holder.event?.type()?.trackingValue ?: ""
                    )
                )
            }
        }

        private fun onTireSetClick(holder: LastEventHolder, fullTireSet: FullTireSet, view: View) {
            // Without a scope on the root view, the details event is dropped. The vehicle is
            // converted from vehicle2 again for the emitted data.
            val scope = holder.binding.root.parentScope()
            scope?.launch {
                EventEmitter.emit(
                    TireSetDetailsData(
                        com.dranonia.entities.kotlin.Vehicle.fromAutoValue(holder.vehicle2),
                        fullTireSet.tireSet,
                        fullTireSet.vehicleRecord,
                        fullTireSet.serviceShop,
                        holder.event?.type()?.trackingValue ?: ""
                    )
                )
            }
        }

        private fun setAccessibilityDescription(
            stringBuilder: StringBuilder,
            oilBinding: CustomViewLastServiceOilTireBinding,
            holder: LastEventHolder,
            info: AccessibilityNodeInfoCompat
        ) {
            // Joins the saved label text, the date and odometer line, the "by" line and shop when
            // that line is visible, then the age and miles progress descriptions. For example,
            // with the "by" line hidden the result is label, ". ", date/odometer, ". ", age
            // description, ". ", miles description.
            val content = buildString {
                append(stringBuilder.toString())
                append(". ")
                append(oilBinding.lastServiceDateOdo.text)
                append(". ")
                append(
                    if (oilBinding.lastServiceBy.visibility == View.VISIBLE) {
                        oilBinding.lastServiceBy.text.toString() + ", " + oilBinding.lastServiceShop.text.toString() + ". "
                    } else ""
                )
                // Both progress views are looked up by id in the row's layout, and calling
                // getDescription throws if either view is absent.
                holder.binding.root.findViewById<EventProgressCustomView>(R.id.eventAgeProgressView).getDescription().let {
                    append(it)
                }
                append(". ")
                holder.binding.root.findViewById<EventProgressCustomView>(R.id.eventMilesDrivenProgressView).getDescription().let {
                    append(it)
                }
            }
            // Replaces the row's accessibility description with the combined text.
            info.contentDescription = content
        }
    }
}

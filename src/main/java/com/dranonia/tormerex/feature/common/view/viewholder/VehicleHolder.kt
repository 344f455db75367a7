/*
 * Binds one vehicle row in a RecyclerView and turns taps on it into navigation, an ownership
 * answer or a delete. bind stores the vehicle, edit flag and position that every click path later
 * reads, so no listener may fire before the first bind, because the lateinit vehicle would throw.
 * Inactive vehicles show an ownership prompt. Its Yes button asks the view model to update
 * ownership, and its No button runs the same delete confirmation as the overflow menu. A confirmed
 * delete is tracked and handed to the work manager in a coroutine scoped to the parent view.
 */
package com.dranonia.tormerex.feature.common.view.viewholder

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.VehicleStatus
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.MainActivityViewModel
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemVehicleBinding
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.util.parentScope
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.tormerex.service.VehiclePhotoCache
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * When widgetConfigPicker is true, the row shows a selection radio, hides the overflow button and
 * alert badge, and its long press no longer opens the menu.
 */
class VehicleHolder(
    val viewGroup: ViewGroup,
    val widgetConfigPicker: Boolean,
    val vehicleWorkManager: VehicleWorkManager,
    val viewModel: MainActivityViewModel,
    val rxDbHelper: VehicleStore,
    val carCareTrackingHelper: CarCareTrackingHelper,
    val binding: ListItemVehicleBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are wired once per holder and route through companion functions that get the
     * holder explicitly; bind replaces the vehicleView click listener on every call.
     */
    init {
        binding.vehicleView.setOnClickListener { onItemClick(this, it) }
        binding.vehicleView.setOnLongClickListener { onItemLongClick(this, it) }
        binding.itemOverflow.setOnClickListener { onItemOverflowClick(this, binding, it) }
        binding.livBtnYes.setOnClickListener { onYesButtonClick(this, binding, it) }
        binding.livBtnNo.setOnClickListener { onNoButtonClick(this, binding, it) }

        // Both prompt answers are reported to accessibility services as Button, so they are
        // announced as buttons.
        AccessibilityUtils.setAccessibilityDelegate(binding.livBtnYes, ::setYesButtonAccessibility )
        AccessibilityUtils.setAccessibilityDelegate(binding.livBtnNo, ::setNoButtonAccessibility )
    }

    /**
     * Assigned only in bind; every click and menu handler reads it.
     */
    private lateinit var vehicle: Vehicle
    private var inEditMode: Boolean = false
    /**
     * Passed to VehicleSummaryActivity as the selected position when the row is opened.
     */
    private var vehiclePosition: Int = 0

    /**
     * Nothing is deleted until the user confirms. The positive action passes this holder so
     * confirmDeleteVehicle can reach its tracking helper, work manager and view. The !! throws if
     * the item context has no base activity.
     */
    private fun onDeleteVehicleClick(vehicle: Vehicle) {
        Timber.d("onDeleteVehicleClick: deleteVehicle id = ${vehicle.id()}")
        ConfirmDialog.newInstance(
            R.string.msg_confirm_vehicle_delete,
            R.string.title_confirm_vehicle_delete
        )
            .setPositiveAction { confirmDeleteVehicle(vehicle, this) }
            .setPositiveButton(R.string.btn_delete)
            .setNegativeButton(R.string.btn_keep)
            .addTo(itemView.context.baseActivity()!!)
    }

    /**
     * Compares by reference against the two prompt buttons; any other view is ignored.
     */
    private fun onUserResponse(userResponse: TextView) {
        if (userResponse == binding.livBtnYes) {
            viewModel.updateVehicleOwnership(vehicle.id())
        } else if (userResponse == binding.livBtnNo) {
            onDeleteVehicleClick(vehicle)
        }
    }

    /**
     * Inactive vehicles never open. A vehicle with no service schedule identifier goes to
     * AddACarActivity when the view model reports trims are available; every other case goes to
     * the summary screen on the DASHBOARD tab.
     */
    private fun openVehicle(vehicle: Vehicle, sharedElement: View, selectedVehiclePosition: Int) {
        if (vehicle.vehicleStatus().contains(VehicleStatus.INACTIVE.value)) {
            return
        }

        val newIntent = if (vehicle.serviceScheduleIdentifier() == null &&
            viewModel.checkIfTrimsAvailable(vehicle)) {
            AddACarActivity.createIntent(itemView.context.baseActivity()!!, vehicle)
        } else {
            VehicleSummaryActivity.createIntent(
                itemView.context.baseActivity()!!,
                vehicle,
                DashboardTabType.DASHBOARD,
                false,
                selectedVehiclePosition
            )
        }

        // sharedElement is used here only for its context to start the chosen activity.
        sharedElement.context.startActivity(newIntent)
    }

    /**
     * Fills the shared EventIdTracker with title, year and VIN before opening the glovebox garage
     * screen. A year that does not parse as a number becomes null. Nothing runs when the context
     * has no base activity, because the launch is skipped.
     */
    fun onVehicleEdit(vehicle: Vehicle) {
        itemView.context.baseActivity()?.lifecycleScope?.launch {
            CarCareTrackingHelper.EventIdTracker.apply {
                title = vehicle.baseTitle
                year = vehicle.year().toIntOrNull()
                vin = viewModel.getVehicleVin(vehicle.id())
            }
            withContext(Dispatchers.Main) {
                itemView.context.startActivity(
                    GloveboxActivity.createGarageIntent(
                        itemView.context.baseActivity()!!,
                        vehicle
                    )
                )
            }
        }

    }

    /**
     * Reading this property has a side effect. Each read opens the overflow menu when the row is
     * in neither widget picker nor edit mode, and the same Boolean tells the long-click listener
     * whether the press was consumed.
     */
    private val tryShowOverflowMenu: Boolean
        get() = ((!widgetConfigPicker && !inEditMode).also {
            if (it) showContextMenu(binding.itemOverflow)
        })

    /**
     * In edit mode a tap does nothing, not even extraAction. Otherwise extraAction runs after
     * openVehicle, and it still runs for an inactive vehicle, which openVehicle does not open.
     */
    private fun handleVehicleClick(extraAction: (() -> Unit)? = null) {
        if (!inEditMode) {
            openVehicle(vehicle, binding.vehiclePhoto, vehiclePosition)
            extraAction?.invoke()
        }
    }

    /**
     * Must run before any click. It sets every visibility, text and color it touches in both
     * branches, so a recycled holder keeps nothing from its previous vehicle.
     */
    fun bind(
        vehicle: Vehicle,
        vehiclePhotoCache: VehiclePhotoCache,
        selected: Boolean,
        editMode: Boolean,
        requestQueueHelper: DranoniaQueueManager,
        position: Int,
        onVehicleClickedExtraAction: (() -> Unit)? = null,
    ) {
        this.vehicle = vehicle
        this.inEditMode = editMode

        vehiclePosition = position

        vehiclePhotoCache.loadThumbnail(binding.vehiclePhoto, vehicle.id(), R.drawable.ic_car_no_photo)

        // Inactive means the status collection contains the INACTIVE value. This one flag drives
        // the prompt, lock, divider, hidden overflow and greyed colors below.
        val isInactive = vehicle.vehicleStatus().contains(VehicleStatus.INACTIVE.value)


        // The spinner shows only while the vehicle's state is GETTING.
        binding.photoProgress.isVisible = vehicle.state == OperationState.GETTING
        // INVISIBLE rather than GONE keeps the button's layout space, so the row does not reflow
        // between modes.
        binding.itemOverflow.visibility =
            if (!widgetConfigPicker && !editMode && !isInactive) View.VISIBLE else View.INVISIBLE
        binding.reorderBtn.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.selectedRadio.visibility = if (widgetConfigPicker) View.VISIBLE else View.GONE
        binding.selectedRadio.isChecked = selected
        binding.livOwnershipPromptView.visibility = if (isInactive) View.VISIBLE else View.GONE
        // The lock icon and top divider copy the prompt's visibility, so all three appear
        // together.
        binding.livItemLock.visibility = binding.livOwnershipPromptView.visibility
        binding.topDivider.visibility = binding.livOwnershipPromptView.visibility

        // The badge shows only for a positive count outside widget picker mode. Its description
        // puts the count before the word: a count of 1 uses the singular alert and 2 or more use
        // alerts.
        if (vehicle.alertCount() > 0 && !widgetConfigPicker) {
            binding.vehicleAlertsNumber.visibility = View.VISIBLE
            binding.vehicleAlertsNumber.text = vehicle.alertCount().toString()
            binding.vehicleAlertsNumber.contentDescription = "${vehicle.alertCount()} " + if(vehicle.alertCount() > 1) " alerts for," else " alert for"

        } else {
            binding.vehicleAlertsNumber.visibility = View.GONE
        }

        // With a custom name, the invoice text goes on the name line and the service-typed title
        // moves to the subtitle. Otherwise only the title shows, and it is also used as the
        // description.
        val baseTitle = vehicle.titleWithServiceType
        if (vehicle.hasCustomName()) {
            binding.vehicleName.text = vehicle.invoice
            binding.vehicleName.contentDescription = null
            binding.vehicleSubname.visibility = View.VISIBLE
            binding.vehicleSubname.text = baseTitle
        } else {
            binding.vehicleName.text = baseTitle
            binding.vehicleSubname.visibility = View.GONE
            binding.vehicleName.contentDescription = baseTitle
        }

        // Both branches set background tint, both text colors and photo alpha, so the greyed
        // inactive look never carries over to an active row.
        if (isInactive) {
            binding.vehicleView.background.setTint(
                ResourcesCompat.getColor(
                    viewGroup.resources,
                    R.color.vehicle_background_disabled,
                    binding.vehicleView.context.theme
                )
            )
            binding.vehicleName.setTextColor(
                ResourcesCompat.getColor(
                    viewGroup.resources,
                    R.color.vehicle_text_disabled,
                    binding.vehicleName.context.theme
                )
            )
            binding.vehicleSubname.setTextColor(
                ResourcesCompat.getColor(
                    viewGroup.resources,
                    R.color.vehicle_text_disabled,
                    binding.vehicleSubname.context.theme
                )
            )
            // The photo is dimmed to 75% opacity for inactive vehicles and restored to full
            // opacity below.
            binding.vehiclePhoto.alpha = .75f
        } else {
            binding.vehicleView.background.setTint(
                ResourcesCompat.getColor(
                    viewGroup.resources,
                    R.color.content_background,
                    binding.vehicleView.context.theme
                )
            )
            binding.vehicleName.setTextColor(
                ResourcesCompat.getColor(
                    viewGroup.resources,
                    R.color.text_primary,
                    binding.vehicleName.context.theme
                )
            )
            binding.vehicleSubname.setTextColor(
                ResourcesCompat.getColor(
                    viewGroup.resources,
                    R.color.text_secondary,
                    binding.vehicleSubname.context.theme
                )
            )
            binding.vehiclePhoto.alpha = 1f
        }
        // Replaces the click listener from init so taps run this bind's extra action.
        binding.vehicleView.setOnClickListener { handleVehicleClick(onVehicleClickedExtraAction) }
    }

    /**
     * A new popup is built on every request, anchored to the given view.
     */
    private fun showContextMenu(view: View) {
        val popup = PopupMenu(view.context, view)

        popup.menuInflater.inflate(R.menu.vehicle_list_context_menu, popup.menu)
        popup.setOnMenuItemClickListener(::onContextMenuItemClick)
        popup.show()
    }

    /**
     * Returns true for every item, including ids it does not match, so the click always counts as
     * handled.
     */
    private fun onContextMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menuVehicleDelete -> {
                onDeleteVehicleClick(vehicle)
            }
            R.id.menuVehicleEdit -> {
                onVehicleEdit(vehicle)
            }
        }

        return true
    }

    companion object {

        private fun setYesButtonAccessibility(node: AccessibilityNodeInfoCompat) {
            node.className = Button::class.java.name
        }

        private fun setNoButtonAccessibility(node: AccessibilityNodeInfoCompat) {
            node.className = Button::class.java.name
        }

        /**
         * An id of 0 or below is treated as missing, and only a warning is logged. Otherwise the
         * success event is tracked when the delete is dispatched, before the work manager runs it.
         * If the item view has no parent scope, no delete is launched.
         */
        private fun confirmDeleteVehicle(vehicle: Vehicle, holder: VehicleHolder) {
            val vehicleToDelete = vehicle.id()
            if (vehicleToDelete > 0L) {
                Timber.d("onConfirmDeleteVehicle: vehicleId=$vehicleToDelete")
                holder.carCareTrackingHelper.trackEvent(
                    holder.itemView.context,
                    "car_deleted_success"
                )
                holder.itemView.parentScope()?.launch {
                    holder.vehicleWorkManager.deleteVehicle(vehicleToDelete)
                }

            } else {
                Timber.w("onConfirmDeleteVehicle: NO vehicle id was provided!!")
            }
        }

        private fun onItemOverflowClick(holder: VehicleHolder, binding: ListItemVehicleBinding, view: View) {
            holder.showContextMenu(binding.itemOverflow)
        }

        private fun onNoButtonClick(holder: VehicleHolder, binding: ListItemVehicleBinding, view: View) {
            holder.onUserResponse(binding.livBtnNo)
        }

        private fun onYesButtonClick(holder: VehicleHolder, binding: ListItemVehicleBinding, view: View) {
            holder.onUserResponse(binding.livBtnYes)
        }

        /**
         * The long-click result is whatever tryShowOverflowMenu returns, and reading it also opens
         * the menu.
         */
        private fun onItemLongClick(holder: VehicleHolder, view: View) = holder.tryShowOverflowMenu

        /**
         * Taps arrive here only until the first bind replaces this listener, and they carry no
         * extra action.
         */
        private fun onItemClick(holder: VehicleHolder, view: View) {
            holder.handleVehicleClick()
        }

    }

}

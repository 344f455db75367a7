package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HolderItemDividerBinding
import com.dranonia.tormerex.databinding.HolderItemGloveboxBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxRecyclerAdapter

class TireDetailsAdapter(
    private val context: BaseActivity,
    private val vehicle: Vehicle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setTireSet before rows are bound. Until then items is empty, so the
     * count is 0 and onBindViewHolder is never reached.
     */
    private lateinit var fullTireSet: FullTireSet
    private val items = mutableListOf<Pair<TireItemType, String>>()
    private var hasWarranty: Boolean = false
    /**
     * These callbacks are lateinit. setCallbacks must run before any row is bound, since bind
     * reads the two switch callbacks; clicks read the rest.
     */
    private lateinit var intervalSelectionAction: (TireIntervalType) -> Unit
    private lateinit var warrantyStatusChangedAction: (Boolean) -> Unit
    private lateinit var shopClickedAction: (ServiceShop?) -> Unit
    private lateinit var simpleInputEditClickedAction: (TireDetailsValueEditActivity.TireEditableType) -> Unit
    private lateinit var tinClickedAction: () -> Unit
    private lateinit var notesClickedAction: () -> Unit
    private lateinit var sizeClickedAction: () -> Unit
    private lateinit var switchStatusChangedAction: (Int) -> Unit

    override fun getItemCount(): Int = items.count()

    /**
     * The view type is the enum ordinal, so reordering or inserting TireItemType constants changes
     * view type values; fromOrdinal maps them back.
     */
    override fun getItemViewType(position: Int) = items[position].first.ordinal

    /**
     * Divider holders fail the cast and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemViewHolder)?.bind(fullTireSet, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (TireItemType.fromOrdinal(viewType)) {
            TireItemType.DIVIDER -> {
                val binding = HolderItemDividerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                DividerViewHolder(binding)
            }
            else -> {
                val binding = HolderItemGloveboxBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                ItemViewHolder(context, binding)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Only ItemViewHolder extends GloveboxViewHolder, so dividers are skipped.
        if (holder is GloveboxViewHolder) {
            holder.disposeSwitch()
        }
        super.onViewDetachedFromWindow(holder)
    }

    private fun buildItems() {
        val tireSet = fullTireSet.tireSet
        val vehicleRecord = fullTireSet.vehicleRecord
        val serviceShop = fullTireSet.serviceShop

        // The order of checks matters. A "DIY" service type, matched case-insensitively, wins even
        // without a source. A shop name and address is shown only when the record has no user
        // record id. With no source the label is empty, and bind shows the unknown placeholder.
        val shopLabel = when {
            vehicleRecord.serviceType.equals("DIY", true) -> {
                context.getString(R.string.btn_self_serviced)
            }
            vehicleRecord.hasSource() -> {
                when {
                    vehicleRecord.isDiy -> {
                        context.getString(R.string.btn_self_serviced)
                    }
                    serviceShop != null && !vehicleRecord.hasUserRecordId() -> {
                        serviceShop.companyName() + "\n" + serviceShop.getFullAddress()
                    }
                    else -> {
                        vehicleRecord.getSummarySpanned().toString()
                    }
                }
            }
            else -> {
                ""
            }
        }

        // The list is rebuilt from scratch each time, so its length varies with hasWarranty.
        items.clear()
        items.add(Pair(TireItemType.INSTALLED_DATE, vehicleRecord.date.formatDateOrEmpty()))
        items.add(Pair(TireItemType.SHOP, shopLabel))

        items.add(Pair(TireItemType.DIVIDER, ""))

        val tireNumber = tireSet.numberOfTires()
        items.add(
            Pair(
                TireItemType.MOUNTED_STATUS,
                if (tireSet.isMountedOnVehicle()) {
                    context.getString(R.string.mounted_on_vehicle)
                } else {
                    context.getString(R.string.unmounted)
                }
            )
        )
        // A tire number of 0 counts as unset and becomes empty, which bind shows as unknown.
        items.add(Pair(TireItemType.TIRE_NUMBER, if (tireNumber != 0) tireNumber.toString() else ""))

        items.add(Pair(TireItemType.DIVIDER, ""))

        items.add(Pair(TireItemType.BRAND, tireSet.brand() ?: ""))
        items.add(Pair(TireItemType.MODEL, tireSet.model() ?: ""))
        val tireSize = tireSet.tireSize
        items.add(Pair(TireItemType.SIZE, if (tireSize != null && !tireSize.isComplete) {
            tireSize.describe(context)
        } else { "" }))
        items.add(
            Pair(
                TireItemType.TIN,
                TireSet.splitSemicolon(tireSet.TINs()).size.let {
                    // With no TINs the row shows "not set"; otherwise it shows a pluralized count
                    // of the entries.
                    if (it == 0) {
                        context.getString(R.string.label_not_set)
                    } else {
                        context.resources.getQuantityString(R.plurals.tires_tins_number, it, it)
                    }
                }
            )
        )

        val warrantyStringId = if (hasWarranty) {
            R.string.tires_has_warranty
        } else {
            R.string.tires_no_warranty
        }
        // Metric vehicles get the KM row types. Both unit variants raise the same *_MILES interval
        // type on click.
        val warrantyDistanceType = if (vehicle.metric()) {
            TireItemType.WARRANTY_KM
        } else {
            TireItemType.WARRANTY_MILES
        }

        items.add(Pair(TireItemType.DIVIDER, ""))

        items.add(Pair(TireItemType.WARRANTY_STATUS, context.getString(warrantyStringId)))
        // The warranty years and distance rows exist only while hasWarranty is true.
        if (hasWarranty) {
            // Only the text half of the returned pair is shown.
            items.add(Pair(TireItemType.WARRANTY_YEARS, tireSet.getWarrantyYearsText(context).first))
            items.add(Pair(warrantyDistanceType, tireSet.getWarrantyDistanceText(context, vehicle.metric()).first))
        }

        val reminderDistanceType = if (vehicle.metric()) {
            TireItemType.REMINDER_KM
        } else {
            TireItemType.REMINDER_MILES
        }
        val reminderDistance = tireSet.getReminderDistanceText(context, vehicle.metric()).first

        items.add(Pair(TireItemType.DIVIDER, ""))

        items.add(Pair(TireItemType.REMINDER_YEARS, tireSet.getReminderYearsText(context).first))
        items.add(Pair(reminderDistanceType, reminderDistance))

        items.add(Pair(TireItemType.DIVIDER, ""))

        items.add(Pair(TireItemType.NOTES, tireSet.notes()))

        // A full refresh is used because row positions shift when the warranty rows appear or
        // vanish.
        notifyDataSetChanged()
    }

    fun setTireSet(fullTireSet: FullTireSet, hasWarranty: Boolean) {
        this.fullTireSet = fullTireSet
        this.hasWarranty = hasWarranty

        buildItems()
    }

    fun setCallbacks(
        intervalSelectionAction: (TireIntervalType) -> Unit,
        warrantyStatusClickedAction: (Boolean) -> Unit,
        shopClickedAction: (ServiceShop?) -> Unit,
        simpleInputEditClickedAction: (TireDetailsValueEditActivity.TireEditableType) -> Unit,
        tinClickedAction: () -> Unit,
        notesClickedAction: () -> Unit,
        sizeClickedAction: () -> Unit,
        switchStatusChangedAction: (Int) -> Unit,
    ) {
        this.intervalSelectionAction = intervalSelectionAction
        this.warrantyStatusChangedAction = warrantyStatusClickedAction
        this.shopClickedAction = shopClickedAction
        this.simpleInputEditClickedAction = simpleInputEditClickedAction
        this.tinClickedAction = tinClickedAction
        this.notesClickedAction = notesClickedAction
        this.sizeClickedAction = sizeClickedAction
        this.switchStatusChangedAction = switchStatusChangedAction
    }

    inner class ItemViewHolder(
        context: BaseActivity,
        binding: HolderItemGloveboxBinding
    ) : GloveboxViewHolder(context, binding) {

        fun bind(fullTireSet: FullTireSet, data: Pair<TireItemType, String>) {
            val itemType = data.first
            // The listener is reset on every bind because holders are recycled across item types.
            // For a SHOP row with a user record id it is replaced below; otherwise SHOP clicks do
            // nothing.
            binding.root.setOnClickListener { onItemClicked(itemType, this@TireDetailsAdapter, it) }

            // An empty value is replaced by a placeholder: a notes hint, "not set" for size, and
            // "unknown" for everything else.
            val hasData = !TextUtils.isEmpty(data.second)
            val valueString = if (hasData) {
                data.second
            } else {
                when {
                    itemType == TireItemType.NOTES -> context.getString(R.string.hint_enter_notes)
                    itemType == TireItemType.SIZE -> context.getString(R.string.not_set)
                    else -> context.getString(R.string.unknown_label)
                }
            }

            val vehicleRecord = fullTireSet.vehicleRecord

            val labelColor = when (itemType) {
                TireItemType.SHOP -> when {
                    vehicleRecord.hasUserRecordId() -> R.color.primary
                    else -> R.color.text_secondary
                }
                TireItemType.INSTALLED_DATE, TireItemType.WARRANTY_STATUS,
                TireItemType.MOUNTED_STATUS -> R.color.text_secondary
                else -> R.color.primary
            }

            val isEditable = if (itemType == TireItemType.SHOP) {
                vehicleRecord.hasUserRecordId()
            } else {
                itemType != TireItemType.INSTALLED_DATE && itemType != TireItemType.MOUNTED_STATUS
            }

            // This depends on the record, not the row type, so it applies to every row.
            binding.itemDetails.maxLines = when {
                vehicleRecord.hasUserRecordId() -> 2
                else -> 3
            }

            // Only the warranty row's switch reflects hasWarranty; all other rows pass false.
            val warrantyChecked = if (itemType == TireItemType.WARRANTY_STATUS) { hasWarranty } else false

            bindItem(itemType.labelResId, R.color.text_primary, valueString,
                labelColor, itemType.addDetailsResId, isEditable)
            bindSwitch(itemType.switchType, warrantyChecked, warrantyStatusChangedAction, switchPosition = switchStatusChangedAction)

            if (itemType == TireItemType.SHOP) {
                if (vehicleRecord.hasUserRecordId()) {
                    binding.root.setOnClickListener { onDetailsClicked(hasData, it) }
                }
            }
        }

        private fun onDetailsClicked(hasData: Boolean, anchorView: View) {
            // With data present, the menu anchors to the whole row; otherwise it anchors to the
            // add-details button.
            val anchor =
                if (hasData) binding.root else binding.addDetailsButton
            showShopMenu(anchor)
        }

        private fun showShopMenu(anchorView: View) {
            val popupMenu = PopupMenu(context, anchorView)
            popupMenu.menuInflater
                .inflate(R.menu.shop_search_context_menu, popupMenu.menu)

            popupMenu.setOnMenuItemClickListener {
                onShopMenuItemClicked(this@TireDetailsAdapter, it)
            }
            popupMenu.show()
        }

        private fun onShopMenuItemClicked(adapter: TireDetailsAdapter, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menuShopSearch -> adapter.shopClickedAction(null)
                // Choosing DIY passes a shop built from a fixed name with no city or other
                // details. Choosing search passes null.
                R.id.menuShopDiy -> adapter.shopClickedAction(ServiceShop.ofNameAndCity("Self-Service (DIY)", null, null))
            }
            // Returns true for any menu item, so the click is always consumed.
            return true
        }

        private fun onItemClicked(
            itemType: TireItemType,
            adapter: TireDetailsAdapter,
            v: View
        ) {
            when (itemType) {
                TireItemType.BRAND -> adapter.simpleInputEditClickedAction(TireDetailsValueEditActivity.TireEditableType.BRAND)
                TireItemType.MODEL -> adapter.simpleInputEditClickedAction(TireDetailsValueEditActivity.TireEditableType.MODEL)
                TireItemType.TIN -> adapter.tinClickedAction()
                TireItemType.NOTES -> adapter.notesClickedAction()
                TireItemType.SIZE -> adapter.sizeClickedAction()
                TireItemType.TIRE_NUMBER -> adapter.intervalSelectionAction(TireIntervalType.TIRE_NUMBER)
                TireItemType.WARRANTY_YEARS -> adapter.intervalSelectionAction(TireIntervalType.WARRANTY_YEARS)
                TireItemType.REMINDER_YEARS -> adapter.intervalSelectionAction(TireIntervalType.REMINDER_YEARS)
                // The KM and MILES rows share one interval type; the unit is chosen from the
                // vehicle elsewhere.
                TireItemType.WARRANTY_MILES, TireItemType.WARRANTY_KM ->
                    adapter.intervalSelectionAction(TireIntervalType.WARRANTY_MILES)
                TireItemType.REMINDER_MILES, TireItemType.REMINDER_KM ->
                    adapter.intervalSelectionAction(TireIntervalType.REMINDER_MILES)
                else -> {}
            }
        }
    }

    inner class DividerViewHolder(
        binding: ViewBinding
    ): RecyclerView.ViewHolder(binding.root)

    enum class TireItemType(
        @StringRes val labelResId: Int,
        @StringRes val addDetailsResId: Int,
        val switchType: GloveboxRecyclerAdapter.SwitchType? = null
    ) {
        /**
         * -1 marks "no string resource" for the label or add-details button.
         */
        DIVIDER(-1, -1),
        INSTALLED_DATE(R.string.installed_date_label, -1),
        SHOP(R.string.shop_label, R.string.btn_add_info),
        MOUNTED_STATUS(R.string.status_label, -1),
        TIRE_NUMBER(R.string.tires_tire_number, R.string.btn_add_info),
        BRAND(R.string.tires_brand, -1),
        MODEL(R.string.tires_model, -1),
        SIZE(R.string.size_label, -1),
        TIN(R.string.tires_tire_identification_numbers, R.string.btn_add_info),
        WARRANTY_STATUS(R.string.tires_warranty_label, -1, GloveboxRecyclerAdapter.SwitchType.SWITCH_SIMPLE),
        WARRANTY_YEARS(R.string.tires_warranty_years, -1),
        WARRANTY_MILES(R.string.tires_warranty_miles, -1),
        WARRANTY_KM(R.string.tires_warranty_km, -1),
        REMINDER_YEARS(R.string.tires_tread_life_years, -1),
        REMINDER_MILES(R.string.tires_tread_life_miles, -1),
        REMINDER_KM(R.string.tires_tread_life_km, -1),
        NOTES(R.string.label_private_notes, -1);

        companion object {
            /**
             * Throws ArrayIndexOutOfBoundsException for an ordinal outside the enum range; only
             * values from getItemViewType are expected here.
             */
            fun fromOrdinal(ordinal: Int) = values()[ordinal]
        }
    }
}

/*
 * Builds the rows of a vehicle's glovebox list and shows them in a RecyclerView, one row per
 * GloveboxItemType. The vehicle, trim levels and dashboard events each come in through their own
 * setter, and every setter rebuilds the whole row list in updateItems. The rebuilt list is then
 * diffed against the previous one. Bound rows open the matching edit or detail screen when
 * clicked, and the switch row sends a remote update through VehicleRepo. setVehicle must be called
 * before the other setters or any binding, because each of these reads the lateinit vehicle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.HBVEnabledStatus
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.GloveboxYmmBinding
import com.dranonia.tormerex.databinding.HolderItemGloveboxBinding
import com.dranonia.tormerex.feature.common.view.dialog.InfoDialog
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxItemType.*
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxItemType.Companion.fromOrdinal
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxTrimSelectionActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxZipCodeEditActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.NotesEditActivity
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.formatOneDecimal
import com.dranonia.util.resources.TitleCaseFormatter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Lazy
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.collections.emptyList

class GloveboxRecyclerAdapter(
    private val context: Context,
    private val firebaseRemoteConfig: Lazy<FirebaseRemoteConfig>,
    private val md5Persistence: MD5Persistence,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val vehicleRepo: VehicleRepo,
    private val widgetId: Int,
    private val listener: SwitchPositionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by updateItems and onBindViewHolder; accessing it before setVehicle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vehicle: Vehicle

    /**
     * Each pair is a row type and the text it shows; a null or empty text is replaced with a
     * placeholder at bind time.
     */
    private val items = mutableListOf<Pair<GloveboxItemType, String?>>()
    /**
     * Handed to each GloveboxItemHolder when it is created, so it must be set before the first
     * holders are built to reach them.
     */
    private var windowStickerClickListener: ((link: String) -> Unit)? = null
    private var trimLevels: List<TrimLevel> = emptyList()
    private var dashboardEvents: List<DashboardEvent> = emptyList()
    /**
     * True when the first word of the matched trim name is already all uppercase. For example, "LX
     * Sport" gives true and "Sport Plus" gives false. YmmViewHolder uses it to pick the content
     * description.
     */
    var isTrimUppercase = false

    override fun getItemCount() = items.size

    /**
     * The enum ordinal is the view type; onCreateViewHolder turns it back with fromOrdinal.
     */
    override fun getItemViewType(position: Int) = items[position].first.ordinal

    /**
     * Rebuilds rows in a fixed order: YMM, NICKNAME, VIN, PLATE, then TRIM only if trim levels are
     * loaded, then the window sticker only if the vehicle has a location, ZIPCODE, MILEAGE, then
     * the fuel row unless the vehicle is a warranty one, maintenance settings only with events,
     * the switch row, and NOTES last.
     */
    fun updateItems() {
        val hbvSwitchDisabled =
            vehicle.code == HBVEnabledStatus.DISABLED_BY_DRANONIA.value

        val items = mutableListOf<Pair<GloveboxItemType, String?>>().apply {
            add(Pair(YMM, vehicle.titleWithServiceType))
            add(Pair(NICKNAME, vehicle.invoice))
            add(Pair(VIN, vehicle.title))
            // The plate text comes from the pair's two parts. If only one part is non-empty, that
            // part is used. If both are set, they are formatted with second before first. If
            // neither is set, the second part is used as is, and the row shows the unknown label.
            val plate = vehicle.splitHistory(firebaseRemoteConfig.get())?.let {
                when {
                    !TextUtils.isEmpty(it.first) && TextUtils.isEmpty(it.second) -> {
                        it.first
                    }
                    TextUtils.isEmpty(it.first) && !TextUtils.isEmpty(it.second) -> {
                        it.second
                    }
                    !TextUtils.isEmpty(it.first) && !TextUtils.isEmpty(it.second) -> {
                        context.getString(R.string.glovebox_value_plate, it.second, it.first)
                    }
                    else -> it.second
                }
            }
            add(Pair(PLATE, plate))
            if (trimLevels.isNotEmpty()) {
                // A trim is shown only when the vehicle is public, has a scheduleId and some level
                // matches it; otherwise the TRIM row is added with null text.
                val dranoniaTrim = if (vehicle.isPublic && vehicle.scheduleId != null) {
                    trimLevels.find {
                        it.matches(vehicle.scheduleId)
                    }
                } else {
                    null
                }

                val trim = dranoniaTrim?.let { TitleCaseFormatter.formatTitle(it.subModelName()) }
                add(Pair(TRIM, trim))

                // The flag keeps its previous value when there is no trim to check
                trim?.split(" ")
                    ?.run {
                        if (isNotEmpty()) {
                            isTrimUppercase = (this[0] == first().uppercase(Locale.ROOT))
                        }
                    }
            }

            val location = vehicle.location
            if (location != null) {
                // Availability is tracked on every rebuild, so each setter call sends one more
                // state event.
                trackWindowStickerAvailability(true)
                add(Pair(ORIGINAL_WINDOW_STICKER, ""))
            } else {
                trackWindowStickerAvailability(false)
            }

            add(Pair(ZIPCODE, vehicle.tag))
            add(Pair(
                MILEAGE,
                context.getString(R.string.glovebox_value_mileage,
                    EntitiesUtils.formatMileageWithUnit(context, vehicle.quantity, vehicle.isFlagged),
                    Utils.getAvgMileageText(context, vehicle.avgMileageSource(), vehicle.laborHours, vehicle.isFlagged)
                )
            ))
            if (!vehicle.isWarranty) {
                // Canadian accounts get the GMT_CA row type instead of GMT. The value is the tax
                // figure to one decimal with a lowercase unit, litres per 100 km when flagged and
                // miles per gallon otherwise.
                add(Pair(
                    if (isCanadian) GMT_CA else GMT,
                    if (vehicle.hasRating())
                        context.getString(
                            R.string.fuel_qty_value_with_unit, vehicle.tax.formatOneDecimal(),
                            context.getString(
                                if (vehicle.isFlagged) R.string.label_litres_per_100km else R.string.label_miles_per_gallon
                            )
                                .lowercase()
                        )
                    else null
                ))
            }
            // Labels are joined in gloveboxOrder order; two events labelled A and B give "A, B".
            if (dashboardEvents.isNotEmpty()) {
                var stringToAppend = ""
                dashboardEvents.forEach {
                    if (stringToAppend.isNotEmpty()) stringToAppend += ", "
                    stringToAppend += it.getTypeLabel(context)
                }
                add(Pair(MAINT_SETTINGS, stringToAppend))
            }
            // A row disabled by DRANONIA is hidden entirely rather than shown switched off.
            if (vehicle.hasPrice() && !hbvSwitchDisabled) {
                add(Pair(HBV, context.getString(
                    if (vehicle.isCompleted) R.string.glovebox_value_on_dashboard else R.string.glovebox_value_hidden_from_dashboard
                )))
            }
            add(Pair(NOTES, vehicle.type))
        }

        // The diff runs against the old list before it is replaced, so it must come before
        // clear(). Since each row type is added at most once, a type identifies a row.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.items, items))

        this.items.clear()
        this.items.addAll(items)
        diff.dispatchUpdatesTo(this)

        notifyDataSetChanged()
    }

    /**
     * Read on every rebuild, so the fuel row type follows the account's current country.
     */
    private val isCanadian: Boolean
        get() = dranoniaAccountManager.dranoniaAccount.isCanadian

    fun setWindowStickerClickListener(listener: ((link: String) -> Unit)?) {
        windowStickerClickListener = listener
    }

    fun setVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
        updateItems()
    }

    fun setDashboardEvents(dashboardEvents: List<DashboardEvent>?) {
        // A null list counts as no events, and then the maintenance settings row is left out.
        this.dashboardEvents = dashboardEvents.orEmpty().sortedWith(GloveboxOrderComparator())
        updateItems()
    }

    fun setTrimLevels(trimLevels: List<TrimLevel>?) {
        // A null list counts as no trim levels, and then the TRIM row is left out.
        this.trimLevels = trimLevels.orEmpty()
        updateItems()
    }

    /**
     * The YMM row gets only its text and the uppercase flag; every other row also needs the
     * vehicle and trim levels for its click handling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GloveboxItemHolder) {
            holder.bindItem(vehicle,
                items[position],
                trimLevels,
                carCareTrackingHelper,
                widgetId,
                listener
            )
        } else if (holder is YmmViewHolder){
            holder.bindData(items[position], isTrimUppercase)
        }
    }

    /**
     * Only YMM gets its own layout; every other type shares the glovebox item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (fromOrdinal(viewType) == YMM) {
            val binding = GloveboxYmmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            YmmViewHolder(binding)
        } else {
            val binding = HolderItemGloveboxBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            GloveboxItemHolder(context,
                binding,
                dranoniaAccountManager,
                vehicleRepo,
                windowStickerClickListener
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Only GloveboxViewHolder subclasses such as GloveboxItemHolder own a switch;
        // YmmViewHolder is passed straight to super.
        if (holder is GloveboxViewHolder) holder.disposeSwitch()
        super.onViewDetachedFromWindow(holder)
    }

    open class GloveboxItemHolder(
        context: Context,
        binding: HolderItemGloveboxBinding,

        private val dranoniaAccountManager: DranoniaAccountManager,
        private val vehicleRepo: VehicleRepo,
        private val onWindowStickerClick: ((link: String) -> Unit)?
    ) : GloveboxViewHolder(context, binding) {

        /**
         * Set on each bind so that the click listener and switch callback use the vehicle of the
         * latest bind.
         */
        lateinit var vehicle: Vehicle

        /**
         * Sets the click action first, then the text and colours, then the switch. The switch type
         * comes from the row's enum entry, and its checked state is vehicle.isCompleted.
         */
        fun bindItem(
            vehicle: Vehicle,
            data: Pair<GloveboxItemType, String?>, trimLevels: List<TrimLevel>,
            carCareTrackingHelper: CarCareTrackingHelper,
            widgetId: Int,
            listener: SwitchPositionListener?
        ) {
            this.vehicle = vehicle

            setItemClickListener(data, trimLevels, carCareTrackingHelper, widgetId)

            val isEmpty = TextUtils.isEmpty(data.second)
            // An empty value falls back to a per-type placeholder: notes get an input hint,
            // nickname gets "none", and all others get the unknown label.
            val value = if (!isEmpty) {
                data.second!!
            } else {
                with(context) {
                    getString(
                        when (data.first) {
                            NOTES -> R.string.hint_enter_notes
                            NICKNAME -> R.string.glovebox_value_none
                            else -> R.string.unknown_label
                        }
                    )
                }
            }

            // Reports the row's current adapter position to the listener before the remote update
            // is started.
            fun onHbvSwitchChanged(checked: Boolean) {
                listener?.onPositionChanged(adapterPosition)
                updateHbvStatus(carCareTrackingHelper, checked, vehicle.id())
            }


            // An empty TRIM row is drawn in the primary colour so that it stands out as something
            // to fill in; other rows follow the dark-mode text colour.
            val textColor = if (isEmpty && data.first == TRIM) {
                R.color.primary
            } else {
                if (Utils.isDarkMode(context)) R.color.white else R.color.black
            }
            val detailsColor = if (isEmpty && data.first == TRIM) R.color.primary else R.color.text_secondary
            bindItem(
                data.first.labelResId,
                textColor,
                value,
                detailsColor,
                data.first.addDetailsResId,
                true
            )
            bindSwitch(
                data.first.switchType,
                vehicle.isCompleted,
                ::onHbvSwitchChanged,
                {
                    // The info action shows a disclaimer dialog; it casts context to
                    // FragmentActivity, so the adapter needs an activity of that type as its
                    // context.
                    val title = context.getString(R.string.label_history_based_value)
                    val message = context.getString(R.string.msg_cfx_value_disclaimer_short)
                    InfoDialog.newInstanceWithText(title, message)
                        .addTo(context as FragmentActivity)
                }
            ) { }
        }

        private fun setItemClickListener(
            data: Pair<GloveboxItemType, String?>,
            trimLevels: List<TrimLevel>,
            carCareTrackingHelper: CarCareTrackingHelper,
            widgetId: Int
        ) {
            // A new listener replaces the old one on every bind, so a recycled view always acts
            // for its current row.
            binding.root.setOnClickListener { view ->
                when (data.first) {
                    MILEAGE -> context.startActivity(GloveboxMileageActivity.newIntent(context, vehicle, widgetId))
                    NOTES -> context.startActivity(NotesEditActivity.createIntent(context, vehicle))
                    ZIPCODE -> context.startActivity(GloveboxZipCodeEditActivity.createIntent(context, vehicle))
                    PLATE -> context.startActivity(GloveboxPlateActivity.createIntent(context, vehicle))
                    GMT, GMT_CA -> {
                        // The start-tracking event is sent only when the vehicle has no fuel
                        // rating yet; the gas tracker opens in both cases.
                        if (!vehicle.hasRating())
                            carCareTrackingHelper.trackEvent("StartTrackingGasTrackerGB", "Glovebox", "Glovebox")
                        context.startActivity(GasTrackerActivity.createIntent(context, vehicle))
                    }
                    MAINT_SETTINGS -> context.startActivity(
                        GloveboxMaintSettingsActivity.newIntent(context, vehicle, "Glovebox"))
                    TRIM -> {
                        // The picker opens for several levels, or for exactly one level when the
                        // vehicle has no scheduleId. Zero levels, or one level with a scheduleId
                        // set, opens a free-text edit seeded with the current trim text.
                        if (trimLevels.size > 1 || (trimLevels.size == 1 && vehicle.scheduleId == null)) {
                            context.startActivity(
                                GloveboxTrimSelectionActivity.createIntent(context, vehicle)
                            )
                        } else {
                            context.startActivity(
                                GloveboxValueEditActivity.createIntent(context, vehicle,
                                    GloveboxValueEditActivity.EditableType.TRIM, data.second))
                        }
                    }
                    // Clicks do nothing when the location is null; otherwise the location is
                    // passed as the link after the click is tracked.
                    ORIGINAL_WINDOW_STICKER -> vehicle.location?.let {
                        trackWindowStickerClick(carCareTrackingHelper)
                        onWindowStickerClick?.invoke(it)
                    }
                    else -> data.first.editableType?.let {
                        context.startActivity(GloveboxValueEditActivity.createIntent(context, vehicle, it, data.second))
                    }
                }
            }
        }

        private fun trackWindowStickerClick(carCareTrackingHelper: CarCareTrackingHelper) {
            val linkName = "Car Care OWS Click"
            carCareTrackingHelper.trackEvent(linkName, "Glovebox", "Glovebox", mapOf(
                "linkname" to linkName,
                "linklocation" to "Glovebox",
                "previouspage" to "Dashboard",
            ))
        }

        private fun updateHbvStatus(carCareTrackingHelper: CarCareTrackingHelper, checked: Boolean, id: Long) {
            // Runs in the account manager's coroutine scope rather than one tied to this holder,
            // so the request can finish after the view is recycled.
            dranoniaAccountManager.coroutineScope.launch {
                val data = RemoteUpdateVehicleData(
                    hbvState = if (checked) {
                        HBVEnabledStatus.ENABLED_BY_USER.value
                    } else {
                        HBVEnabledStatus.DISABLED_BY_USER.value
                    }
                )
                val result = vehicleRepo.updateRemoteVehicle(id, data)
                // Tracking is sent only on success; a failed update is not reported and leaves the
                // switch as the user set it.
                if (result is Result.Success) {
                    val linkName = if (checked) {
                        "CHBV ON"
                    } else {
                        "CHBV OFF"
                    }
                    carCareTrackingHelper.trackEvent(linkName,"Glovebox", "Glovebox")
                }
            }
        }
    }

    class YmmViewHolder(private val binding: GloveboxYmmBinding): RecyclerView.ViewHolder(binding.root) {

        fun bindData(
            data: Pair<GloveboxItemType, String?>,
            isTrimUppercase: Boolean
        ) {
            with(binding) {
                // The visible text is set even when null, while the content description changes
                // only for non-null text.
                vehicleYmm.text = data.second
                data.second?.trim()?.let {
                    vehicleYmm.contentDescription = it
                    if (isTrimUppercase) {
                        // With an uppercase trim, the description is rebuilt by formatTitle. For
                        // example, "2020 Abc LX" becomes "2020 ,A,b,c, ,L,X,".
                        vehicleYmm.contentDescription = formatTitle(it.trim())
                    }
                }
            }
        }

        /**
         * Keeps the first word of the title and separates the characters
         * of the remaining text with commas.
         */
        private fun formatTitle(title: String): String {
            // replace("", ",") puts a comma at every gap between characters and at both ends, and
            // replaceBefore with an empty delimiter leaves the string unchanged.
            val end = StringBuilder()
                .append(
                    title
                        .removeRange(
                            0,
                            title.indexOf(" ")
                        )
                        .trim()
                        .replace("", ",")
                        .replaceBefore("", "")
                )
            val start = title.substring(0, title.indexOf(" "))
            return "$start $end"
        }
    }

    private fun trackWindowStickerAvailability(resultAvailability: Boolean) {
        carCareTrackingHelper.trackState(
            "Glovebox",
            "Glovebox",
            "Dashboard",
            mapOf(
                "Original Window Sticker Available" to resultAvailability
            )
        )
    }

    /**
     * Passed from each row type's switchType to bindSwitch to pick the switch style.
     */
    enum class SwitchType {
        INFO_DIVIDER_SWITCH, SWITCH_SIMPLE
    }

    inner class DiffCallback(
        private val oldItems: List<Pair<GloveboxItemType, String?>>,
        private val newItems: List<Pair<GloveboxItemType, String?>>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows match by type alone, so a changed text shows as a change to the same row rather
            // than a removal plus an insertion.
            return oldItems[oldItemPosition].first == newItems[newItemPosition].first
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // TextUtils.equals counts two nulls as equal, so a row that stays empty is not redrawn
            // by the diff.
            return TextUtils.equals(oldItems[oldItemPosition].second, newItems[newItemPosition].second)
        }
    }

    class GloveboxOrderComparator : Comparator<DashboardEvent> {
        override fun compare(o1: DashboardEvent, o2: DashboardEvent): Int {
            // sortedWith is stable, so events with equal gloveboxOrder keep the order in which
            // they were supplied.
            return compareValues(o1.type().gloveboxOrder, o2.type().gloveboxOrder)
        }
    }
}

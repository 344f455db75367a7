/*
 * Shows the details of one dashboard event as a RecyclerView list whose rows are picked from a
 * fixed set of row kinds. setData rebuilds the ordered items list from a
 * DashboardEventDetailsUiModel and the main event's flags (due soon, warranty, tire rotation,
 * brake, history). Each row kind's enum ordinal doubles as its view type. onCreateViewHolder turns
 * a kind into a holder built from the vehicle, the current ui model and shared helpers, and
 * onBindViewHolder feeds it data by holder class. The adapter must be attached to a RecyclerView
 * before setData reaches its context check, and setPriceRange and setVehicle replace stored data
 * and then rebind every row.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.BrakesDisclaimerBinding
import com.dranonia.tormerex.databinding.EventHistoryBinding
import com.dranonia.tormerex.databinding.FoxLearnMoreBinding
import com.dranonia.tormerex.databinding.HolderItemAddCalendarReminderBinding
import com.dranonia.tormerex.databinding.HolderItemAddTiresBinding
import com.dranonia.tormerex.databinding.HolderItemBrakesDisclaimerBinding
import com.dranonia.tormerex.databinding.HolderItemTireCareBinding
import com.dranonia.tormerex.databinding.IncorrectDataItemBinding
import com.dranonia.tormerex.databinding.ListItemDashboardEventBinding
import com.dranonia.tormerex.databinding.ListItemHeaderBinding
import com.dranonia.tormerex.databinding.ListItemLastEventBinding
import com.dranonia.tormerex.databinding.ListItemMissingTireInfoBinding
import com.dranonia.tormerex.databinding.NextServiceItemBinding
import com.dranonia.tormerex.databinding.SinceLastEventItemBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.CalendarReminderHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.DashboardEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.DisclaimerViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.EventHistoryHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.LearnMoreViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.NextDueViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.ServiceActionsViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.ServiceShopHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.TireRotationHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.TireRotationViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.TireViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.TiresOnCarViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.LastEventHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.VehicleEventViewHolder
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.variations.CalendarReminderOilChangeVariationTypes
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.util.isGooglePlayServicesAvailable

/**
 * vehicle is a var because setVehicle swaps in a refreshed one. Holders receive it in their
 * constructors, so an existing holder only sees a new vehicle through VehicleEventViewHolder's
 * bind.
 */
class DashboardEventDetailsRecyclerAdapter(
    private var vehicle: Vehicle,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val stringsProvider: StringResolver,
    private val viewModel: DashboardEventDetailsViewModel,
    private val navController: NavController,
    private val rxDbHelper: VehicleStore,
    private val fragmentActivity: FragmentActivity,
    private val vehicleRepo: VehicleRepo,
    private val carCareOptimizelyManager: OptimizelyManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView. setData and the calendar-reminder click both read it, so it
     * must be set before either runs.
     */
    private lateinit var context: Context
    /**
     * Position of the first TIRE_SET row. LastEventHolder subtracts it from the adapter position
     * to index mountedTireSets.
     */
    private var tireSetOffset = 0
    /**
     * Sum of numberOfTires over the mounted tire sets. It is reset on each setData call and passed
     * to the add-tires row.
     */
    private var tireCount = 0
    /**
     * Holders are only created after setData has assigned this, because items stays empty until
     * then and getItemCount returns 0.
     */
    lateinit var uiModel: DashboardEventDetailsUiModel
    /**
     * Records that the last setData call showed the brakes disclaimer. The next call that no
     * longer needs the disclaimer shows the success row once instead.
     */
    private var brakesDisclaimerShown = false
    private var brakesDisclaimerSuccessShown = false
    private var repairJob: RepairJob? = null
    private var tireSets: List<TireSet>? = null
    /**
     * One entry per adapter position. Its order is the on-screen order of the rows.
     */
    private val items = mutableListOf<ItemType>()
    /**
     * Filled only by setPriceRange under the keys MIN_PRICE and MAX_PRICE. It stays empty until
     * then, and ServiceShopHolder receives it on bind.
     */
    private var priceRange: HashMap<String, Int> = hashMapOf()

    override fun getItemCount(): Int = items.size

    /**
     * Create and bind rely on view types coming only from here, so fromOrdinal always gets a valid
     * ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].ordinal
    }

    /**
     * The index is taken before removing because remove drops the first matching row. When the row
     * is absent, indexOf gives -1 but remove returns false, so no removal is notified.
     */
    private val onBrakesDisclaimerSuccessDismissed = {
        val type = ItemType.BRAKES_DISCLAIMER_SUCCESS
        val index = items.indexOf(type)
        if (items.remove(type)) notifyItemRemoved(index)
    }

    /**
     * Only these six event types get a learn-more row; any other type adds nothing.
     */
    private fun addEducationalContent(event: DashboardEvent) {
        when (event.type()) {
            DashboardEventType.OIL,
            DashboardEventType.TIR,
            DashboardEventType.BRAKE,
            DashboardEventType.EMISSION,
            DashboardEventType.SAFETY,
            DashboardEventType.REG -> items.add(ItemType.EDUCATIONAL_CONTENT)
            else -> Unit
        }
    }

    /**
     * The calendar row is added only for oil events, and only when the view model's variation is
     * CALENDAR_SECTION.
     */
    private fun addCalendarReminder(event: DashboardEvent) {
        if (event.type() == DashboardEventType.OIL) {
            when (viewModel.calendarReminderVariation) {
                CalendarReminderOilChangeVariationTypes.CALENDAR_SECTION -> items.add(ItemType.CALENDAR_REMINDER)
                else -> Unit
            }
        }
    }

    /** Row types; the ordinal is used as the view type. */
    private enum class ItemType {
        DASHBOARD_ITEM,

        BRAKES_DISCLAIMER,
        BRAKES_DISCLAIMER_SUCCESS,
        CALENDAR_REMINDER,
        SERVICE_SOON,
        NEXT_SERVICE,
        EDUCATIONAL_CONTENT,
        SINCE_LAST_SERVICE,
        INCORRECT_DATA,

        TIRE_SET_HEADER,
        TIRE_SET,
        TIRE_CARE,
        ADD_MORE_TIRES,
        MISSING_TIRE_INFO,
        HISTORY;

        companion object {
            /**
             * values() is indexed directly, so an ordinal outside the enum throws. getItemViewType
             * only ever produces valid ones.
             */
            fun fromOrdinal(ordinal: Int): ItemType {
                return values()[ordinal]
            }
        }
    }

    /**
     * Captures the RecyclerView's context for the setData check and the calendar lambda.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    /**
     * Dispatch goes by holder class rather than by row kind. SERVICE_SOON and NEXT_SERVICE
     * therefore bind the same way through ServiceShopHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is DashboardEventViewHolder -> viewHolder.bind(
                uiModel.dashboardItem!!,
                uiModel.criticalTireSet?.tireSet,
                tireSets
            )

            is VehicleEventViewHolder -> {
                // This is the only bind path that hands an existing holder the current vehicle.
                viewHolder.updateVehicle(vehicle)
                viewHolder.bindUiModel(uiModel)
            }

            is ServiceShopHolder -> {
                // Without a main event the holder keeps whatever it last showed.
                val event = uiModel.dashboardItem?.mainEvent ?: return

                viewHolder.bind(
                    navController,
                    priceRange,
                    repairJob,
                    event
                )
            }

            is LastEventHolder -> {
                // With items DASHBOARD_ITEM, SINCE_LAST_SERVICE, EDUCATIONAL_CONTENT,
                // TIRE_SET_HEADER, tireSetOffset is 4, so positions 4 and 5 read mounted sets 0
                // and 1.
                val tireSet = uiModel.mountedTireSets!![position - tireSetOffset]
                viewHolder.setTireData(tireSet, uiModel.dashboardItem!!.mainEvent)
            }

            is TireRotationHolder -> viewHolder.bindTiresCount(tireCount)

            is EventHistoryHolder -> {
                // An event with no history yields an empty list rather than null.
                val ids = uiModel.dashboardItem?.mainEvent?.history()
                viewHolder.updateItems(ids ?: listOf())
            }

            is TiresOnCarViewHolder -> viewHolder.bind(
                event = uiModel.dashboardItem?.secondaryEvent,
                vehicle = vehicle,
                tireSet = uiModel.criticalTireSet?.tireSet
            )
        }
    }

    /**
     * Constructor values such as uiModel.serviceShop and the main event's type are read once, when
     * the holder is created. A later setData reaches these holders only through what
     * onBindViewHolder passes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ItemType.fromOrdinal(viewType)) {
            ItemType.DASHBOARD_ITEM -> DashboardEventViewHolder(
                ListItemDashboardEventBinding.inflate(inflater, parent, false),
                vehicle,
                carCareTrackingHelper
            )

            // The event type's tracking value is fixed at creation, so the main event must already
            // be set.
            ItemType.SINCE_LAST_SERVICE -> VehicleEventViewHolder(
                SinceLastEventItemBinding.inflate(inflater, parent, false),
                vehicle,
                carCareTrackingHelper,
                dranoniaAccountManager,
                uiModel.dashboardItem!!.mainEvent.type().trackingValue,
                vehicleRepo,
                carCareOptimizelyManager
            )


            ItemType.SERVICE_SOON,
            ItemType.NEXT_SERVICE -> ServiceShopHolder(
                NextServiceItemBinding.inflate(inflater, parent, false),
                vehicle,
                uiModel.serviceShop,
                carCareTrackingHelper,
                dranoniaAccountManager,
                stringsProvider,
                viewModel,
                carCareOptimizelyManager
            )

            ItemType.CALENDAR_REMINDER -> CalendarReminderHolder(
                HolderItemAddCalendarReminderBinding.inflate(inflater, parent, false),
                {
                    // The lambda reads context and uiModel when clicked, so it uses the latest ui
                    // model rather than the one present at creation.
                    ViewUtils.addToCalendar(
                        context,
                        context.getString(R.string.oil_change),
                        uiModel.serviceShop
                    )
                }
            )

            ItemType.EDUCATIONAL_CONTENT -> LearnMoreViewHolder(
                FoxLearnMoreBinding.inflate(inflater, parent, false),
                fragmentActivity,
                uiModel.dashboardItem!!.mainEvent.type(),
                carCareTrackingHelper
            )

            ItemType.INCORRECT_DATA -> NextDueViewHolder(
                IncorrectDataItemBinding.inflate(inflater, parent, false),
                uiModel.dashboardItem!!.mainEvent,
                vehicle,
                uiModel.serviceShop,
                carCareTrackingHelper
            )

            ItemType.TIRE_SET_HEADER -> TiresOnCarViewHolder(
                ListItemHeaderBinding.inflate(inflater, parent, false),
                uiModel.mountedTireSets
            )

            ItemType.TIRE_SET -> LastEventHolder(
                ListItemLastEventBinding.inflate(inflater, parent, false),
                vehicle,
                carCareTrackingHelper,
                dranoniaAccountManager,
                uiModel.dashboardItem!!.mainEvent.type().trackingValue,
                vehicleRepo,
                carCareOptimizelyManager
            )

            // Safe to assert because setData only adds this row when missingInfoTireSet is
            // non-null.
            ItemType.MISSING_TIRE_INFO -> TireViewHolder(
                ListItemMissingTireInfoBinding.inflate(inflater, parent, false),
                uiModel.missingInfoTireSet!!.tireSet
            )

            ItemType.TIRE_CARE -> TireRotationViewHolder(
                HolderItemTireCareBinding.inflate(inflater, parent, false),
                vehicle,
                carCareTrackingHelper
            )

            ItemType.ADD_MORE_TIRES -> TireRotationHolder(
                HolderItemAddTiresBinding.inflate(inflater, parent, false),
                vehicle,
                carCareTrackingHelper
            )

            // The disclaimer holder gets navController and fragmentActivity, which none of the
            // tire holders need.
            ItemType.BRAKES_DISCLAIMER -> ServiceActionsViewHolder(
                HolderItemBrakesDisclaimerBinding.inflate(inflater, parent, false),
                vehicle,
                uiModel.serviceShop,
                uiModel.dashboardItem!!.mainEvent,
                carCareTrackingHelper,
                navController,
                fragmentActivity,
                carCareOptimizelyManager
            )

            // Dismissing this row runs onBrakesDisclaimerSuccessDismissed, which takes it out of
            // items.
            ItemType.BRAKES_DISCLAIMER_SUCCESS -> DisclaimerViewHolder(
                BrakesDisclaimerBinding.inflate(inflater, parent, false),
                onBrakesDisclaimerSuccessDismissed
            )

            ItemType.HISTORY -> EventHistoryHolder(
                EventHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                navController,
                vehicle,
                uiModel.dashboardItem!!.mainEvent,
                rxDbHelper,
                carCareTrackingHelper
            )
        }
    }

    /**
     * Rebuilds items from scratch and then rebinds everything. Dependent rows are added after
     * their conditions are known, and the brake rows are inserted at index 1, just below the
     * dashboard row.
     */
    fun setData(uiModel: DashboardEventDetailsUiModel, tireSetList: List<TireSet>?) {
        this.uiModel = uiModel
        val event = uiModel.dashboardItem!!.mainEvent

        // tireCount is summed again below, so it must start from zero on every call.
        tireCount = 0
        items.clear()

        // The dashboard row is always first, even when the early return leaves it as the only row.
        items.add(ItemType.DASHBOARD_ITEM)

        // Untrackable events that are not tire rotation show only the dashboard row. This path
        // returns before the context check and leaves tireSets at its previous value.
        if (!event.trackable() && !event.type().isTireRotation()) {
            notifyDataSetChanged()
            return
        }

        // For a due-soon oil event under CALENDAR_SECTION, the rows run DASHBOARD_ITEM,
        // SERVICE_SOON, CALENDAR_REMINDER, EDUCATIONAL_CONTENT, SINCE_LAST_SERVICE. Otherwise the
        // learn-more row follows SINCE_LAST_SERVICE.
        if (event.isDueSoon) {
            items.add(ItemType.SERVICE_SOON)

            addCalendarReminder(event)

            // These contains checks keep the learn-more row from being added by both this branch
            // and the one after SINCE_LAST_SERVICE.
            if (!items.contains(ItemType.EDUCATIONAL_CONTENT)) {
                addEducationalContent(event)
            }
        }

        // Warranty events skip both the since-last row and the next-service row.
        if (!event.type().isWarranty()) {
            items.add(ItemType.SINCE_LAST_SERVICE)
        }

        if (!items.contains(ItemType.EDUCATIONAL_CONTENT)) {
            addEducationalContent(event)
        }

        // NEXT_SERVICE and SERVICE_SOON are exclusive: only one can be added, depending on
        // isDueSoon. NEXT_SERVICE also needs a next due date.
        if (!event.isDueSoon && event.nextDueDate() != null && !event.type().isWarranty()) {
            items.add(ItemType.NEXT_SERVICE)
        }

        if (uiModel.missingInfoTireSet != null) {
            items.add(ItemType.MISSING_TIRE_INFO)
        }

        if (event.type().isTireRotation()) {
            items.add(ItemType.TIRE_SET_HEADER)
        }

        // tireSetOffset is only updated here. That is enough, because TIRE_SET rows exist only in
        // this branch, and the brake branch, which inserts at index 1, never runs together with
        // it.
        if (!uiModel.mountedTireSets.isNullOrEmpty()) {
            tireSetOffset = items.size
            uiModel.mountedTireSets.forEach {
                items.add(ItemType.TIRE_SET)
                tireCount += it.tireSet.numberOfTires()
            }
            // One set of 2 tires gives tireCount 2 and adds the add-more row. Two sets of 2 give 4
            // and add none.
            if (tireCount < 4) {
                items.add(ItemType.ADD_MORE_TIRES)
            }
        } else if (event.type().isTireRotation()) {
            items.add(ItemType.TIRE_CARE)
        } else if (event.type() == DashboardEventType.BRAKE && !dranoniaAccountManager.dranoniaAccount.isCanadian) {
            if (!dranoniaAccountManager.dranoniaAccount.isCanadian
                && uiModel.shouldShowBrakesDisclaimer
            ) {
                // Index 1 places the disclaimer directly under the dashboard row.
                items.add(1, ItemType.BRAKES_DISCLAIMER)
                brakesDisclaimerShown = true
            } else {
                // The success row appears only on the first rebuild after a disclaimer was shown.
                // Clearing brakesDisclaimerShown keeps later rebuilds from adding it again.
                if (brakesDisclaimerShown) {
                    items.add(1, ItemType.BRAKES_DISCLAIMER_SUCCESS)
                    brakesDisclaimerSuccessShown = true
                    brakesDisclaimerShown = false
                }
            }
        }

        if (event.type().shouldShowHistory) {
            items.add(ItemType.HISTORY)
        }

        // Throws IllegalStateException when the adapter has not been attached. By this point items
        // has already been rebuilt.
        check(::context.isInitialized) { "setData called before attaching to RecyclerView" }

        // When present, the incorrect-data row is always the last row.
        if (context.isGooglePlayServicesAvailable) {
            items.add(ItemType.INCORRECT_DATA)
        }

        // Stored for DashboardEventViewHolder, which receives it on bind.
        tireSets = tireSetList

        notifyDataSetChanged()
    }

    /**
     * Replaces both prices and the repair job, then rebinds every row so ServiceShopHolder can
     * pick them up.
     */
    fun setPriceRange(minPrice: Int, maxPrice: Int, repairJob: RepairJob) {
        priceRange.clear()
        priceRange.putAll(mapOf("MIN_PRICE" to minPrice, "MAX_PRICE" to maxPrice))
        this.repairJob = repairJob
        notifyDataSetChanged()
    }

    /**
     * A full rebind pushes the new vehicle only into VehicleEventViewHolder. Other holders keep
     * the vehicle they were built with until they are recreated.
     */
    fun setVehicle(refreshedVehicle: Vehicle) {
        this.vehicle = refreshedVehicle
        notifyDataSetChanged()
    }
}

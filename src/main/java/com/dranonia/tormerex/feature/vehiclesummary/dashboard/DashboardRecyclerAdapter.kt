/*
 * Drives the vehicle dashboard list. The row keys sit in a map sorted by signal ID, and that map
 * decides which rows exist and in what order. Each row's position, item ID and view type all come
 * from its key. setVehicleData fills the fixed rows, setDashboardEvents and setTireSet fill the
 * service event rows, and the co-branding and favorite-shop setters fill the shop rows; each edits
 * the map and then tells the RecyclerView what changed. onCreateViewHolder picks a holder from the
 * view type, and onBindViewHolder feeds it the vehicle, shop, coupon and tire state held in
 * fields.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.VehicleWithPrice
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.SignalIdentifiable
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.entities.model.ShopDetails
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.dataquality.DataQualityActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.items.DashboardNonEventItemType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.ActionListener
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.ActionableViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.DranoniaValueHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.CoBrandingBannerHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.CoBrandingFavoriteShopHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.DashboardEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.DashboardStrengthViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.EmptyViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.FeedbackViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.GasTrackerViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.GloveboxViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.MajorServiceViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.NoRecallDataViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.OpenRecallsViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.RecallStatusViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.ServiceShopViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.VehicleViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsUtils
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment
import com.dranonia.tormerex.service.VehiclePhotoCache
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.databinding.CoBrandingBannerBinding
import com.dranonia.tormerex.databinding.DranoniaValueItemBinding
import com.dranonia.tormerex.databinding.DashboardStrengthItemBinding
import com.dranonia.tormerex.databinding.FavoriteShopHolderBinding
import com.dranonia.tormerex.databinding.FuelTrackerItemBinding
import com.dranonia.tormerex.databinding.GetHelpLayoutBinding
import com.dranonia.tormerex.databinding.HolderItemMajorServiceBinding
import com.dranonia.tormerex.databinding.HolderItemNoRecallDataBinding
import com.dranonia.tormerex.databinding.HolderItemVehicleDetailsBinding
import com.dranonia.tormerex.databinding.ItemConfirmEstimatedMileageBinding
import com.dranonia.tormerex.databinding.NoRecallsItemBinding
import com.dranonia.tormerex.databinding.OfflineModeBinding
import com.dranonia.tormerex.databinding.ListItemDashboardEventBinding
import com.dranonia.tormerex.databinding.OpenRecallItemBinding
import com.dranonia.tormerex.databinding.WellMaintainedBinding
import kotlin.comparisons.compareValues
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.SortedMap

/**
 * Rows are the keys of itemsByType, so every change to the map must be followed by a notify call
 * before the RecyclerView reads positions again, or the positions it holds go stale.
 */
internal class DashboardRecyclerAdapter(
    private val settings: Settings,
    private var vehicleWithPrice: VehicleWithPrice,
    private val vehiclePhotoCache: VehiclePhotoCache,
    private val vehiclePhotoOnClick: (View) -> Unit,
    private val rxDbHelper: VehicleStore,
    private val garageRepo: GarageRepo,
    private val isCanadian: Boolean,
    private val stringsProvider: StringResolver,
    private val trackingHelper: CarCareTrackingHelper,
    private val activity: Activity,
    private val recyclerViewObj: RecyclerView,
    private val viewModel: DashboardViewModel,
    private val navController: NavController,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val oilChangePageExperiment: OilChangeLayoutExperiment,
    private val carCareOptimizelyManager: OptimizelyManager,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keys are row identities ordered by signalID, so a row's position is its rank among the keys
     * present. Event rows map to a DashboardItem; other rows map to null and carry no data. Two
     * keys with the same signalID count as a single row.
     */
    private val itemsByType: SortedMap<SignalIdentifiable, DashboardItem?> =
        sortedMapOf<SignalIdentifiable, DashboardItem?>(SignalIdComparator())

    /**
     * Stored in entity form and converted with toAutoValue at each banner bind; a null passed to
     * setCoBrandingShop removes the banner but leaves this value as it was.
     */
    private var coBrandingShop: com.dranonia.entities.kotlin.ServiceShop? = null
    /**
     * Starts at 100, which keeps the strength row out. setDashboardEvents loads the vehicle's
     * value, but only the next setVehicleData adds or removes the row.
     */
    private var dashboardStrength = 100

    /**
     * Handed to each strength holder when it is created; the dialog it opens is chosen from the
     * event rows present at click time.
     */
    private val strengthClickListener: () -> Unit = {
        showOnboardingDialog()
    }

    /**
     * Shared by the favorite-shop and co-branding rows, and also read whenever an event holder is
     * created.
     */
    private var favoriteShop: ServiceShop? = null
    private var coupon: ShopProfileCoupon? = null

    /**
     * Null until setTireSet runs; while it is null, a new-tires-mounted event waits in
     * pendingTireEvent instead of getting a row.
     */
    private var currentTireSet: TireSet? = null
    private var tireSets: List<TireSet>? = null
    /**
     * Holds at most one event: the last new-tires-mounted event seen while no tire set was known.
     */
    private var pendingTireEvent: DashboardEvent? = null
    /**
     * Reset by setDashboardEvents, then set by a mounted-tires row or by highlightFirstDueEvent,
     * whichever comes first; setTireSet overwrites it when it adds the pending row.
     */
    private var highlightedEventType: DashboardEventType? = null

    /**
     * The signalID serves as the row ID, so a row keeps its ID while others come and go; the key
     * list is rebuilt on each call, so the cost grows with the number of rows.
     */
    override fun getItemId(position: Int): Long = itemsByType.keys.toList()[position].signalID

    /**
     * The view type is the same signalID narrowed to Int; onCreateViewHolder widens it back to
     * Long, and the two only match while the signalID fits in an Int.
     */
    override fun getItemViewType(position: Int): Int =
        itemsByType.keys.toList()[position].signalID.toInt()

    /**
     * One row per key, null-valued keys included.
     */
    override fun getItemCount(): Int = itemsByType.size

    /**
     * The first matching holder class wins. Holder types not listed here, such as the recall,
     * offline and feedback holders, get no bind call.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { when {
        // Gets the stored dashboardStrength, which only setDashboardEvents refreshes.
        viewHolder is DashboardStrengthViewHolder -> viewHolder.bindStrength(dashboardStrength, getVehicle())
        // The lambda runs with whatever the holder passes back and starts the estimated-mileage
        // confirmation screen from the activity.
        viewHolder is ActionableViewHolder -> viewHolder.bind(getVehicle()) {
            activity.startActivity(ConfirmEstimatedMileageActivity.createIntent(activity, it))
        }
        // Also passes whether settings record the confirm-mileage banner as already shown for this
        // vehicle's ID, read anew at each bind.
        viewHolder is GloveboxViewHolder -> viewHolder.bind(getVehicle(), settings.isConfirmMileageBannerShown(getVehicle().id()))
        viewHolder is ServiceShopViewHolder -> viewHolder.bind(getVehicle())
        viewHolder is VehicleViewHolder -> viewHolder.bind(getVehicle())
        viewHolder is DranoniaValueHolder -> viewHolder.setData(vehicleWithPrice)
        viewHolder is MajorServiceViewHolder -> viewHolder.bind(getVehicle())
        // The banner gets the shop in auto-value form, or null when no shop has been set.
        viewHolder is CoBrandingBannerHolder -> viewHolder.setData(getVehicle(), coBrandingShop?.toAutoValue(), coupon, isCanadian, viewModel, trackingHelper)
        viewHolder is CoBrandingFavoriteShopHolder -> viewHolder.setData(getVehicle(), favoriteShop, coupon)
        // The key is found again from the position. The !! holds because setDashboardEvents and
        // setTireSet only store event keys with a DashboardItem.
        viewHolder is DashboardEventViewHolder -> viewHolder.bind(
            itemsByType[itemsByType.keys.toList()[position]]!!, getVehicle(), currentTireSet, tireSets
        )

        viewHolder is GasTrackerViewHolder -> viewHolder.bind(getVehicle())

        else -> Unit
    } }

    /**
     * The view type is a key's signalID. Every listed event type shares one holder class, while
     * each non-event key has its own. Any type not listed, GET_HELP among them, gets the feedback
     * holder built with the current vehicle.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType.toLong()) {
            DashboardNonEventItemType.DASHBOARD_STRENGTH.signalID -> DashboardStrengthViewHolder(
                DashboardStrengthItemBinding.inflate(inflater, parent, false),
                trackingHelper, strengthClickListener)

            DashboardNonEventItemType.WELL_MAINTAINED.signalID -> ServiceShopViewHolder(
                WellMaintainedBinding.inflate(inflater, parent, false), rxDbHelper)

            DashboardNonEventItemType.CO_BRANDING_BANNER.signalID -> CoBrandingBannerHolder(
                CoBrandingBannerBinding.inflate(inflater, parent, false), activity as FragmentActivity
            )

            DashboardNonEventItemType.VEHICLE_DETAILS.signalID -> GloveboxViewHolder(
                HolderItemVehicleDetailsBinding.inflate(inflater, parent, false),
                vehiclePhotoCache, vehiclePhotoOnClick, isCanadian, rxDbHelper, dranoniaAccountManager,
                trackingHelper, settings, viewModel)

            DashboardNonEventItemType.DRANONIA_VALUE.signalID -> DranoniaValueHolder(
                DranoniaValueItemBinding.inflate(inflater, parent, false), garageRepo,
                trackingHelper, viewModel, stringsProvider)

            DashboardNonEventItemType.MAJOR_SERVICE.signalID -> MajorServiceViewHolder(
                HolderItemMajorServiceBinding.inflate(inflater, parent, false),
                trackingHelper, navController)

            DashboardNonEventItemType.VEHICLE_NO_RECALLS.signalID -> RecallStatusViewHolder(
                NoRecallsItemBinding.inflate(inflater, parent, false))

            DashboardNonEventItemType.VEHICLE_RECALLS.signalID -> OpenRecallsViewHolder(
                OpenRecallItemBinding.inflate(inflater, parent, false),
                navController)

            DashboardNonEventItemType.VEHICLE_NO_RECALL_DATA.signalID -> NoRecallDataViewHolder(
                HolderItemNoRecallDataBinding.inflate(inflater, parent, false))

            // An event type missing from this list falls through to the feedback holder even when
            // it has a row.
            DashboardEventType.OIL.signalID,
            DashboardEventType.BRAKE.signalID,
            DashboardEventType.TIR_MOUNTED.signalID,
            DashboardEventType.TIR.signalID,
            DashboardEventType.REG.signalID,
            DashboardEventType.SAFETY.signalID,
            DashboardEventType.EMISSION.signalID,
            DashboardEventType.TIR_WTY.signalID,
            DashboardEventType.RECALL.signalID,
            DashboardEventType.MAJOR_SERVICE.signalID -> {
                // Computed once per holder creation. It is true only when the favorite shop is
                // mobile or preferred and is also profile-flagged, and false when there is no
                // favorite shop. Holders made before a later setFavoriteShop call keep the flag
                // they got.
                val isPartnerFavoriteShop =
                    (favoriteShop as ShopDetails?)?.let { it.isMobile() || it.isPreferred() } == true &&
                        favoriteShop?.isProfileFlagged() == true

                DashboardEventViewHolder(
                    ListItemDashboardEventBinding.inflate(inflater, parent, false),
                    trackingHelper,
                    isCanadian,
                    isPartnerFavoriteShop,
                    navController,
                    oilChangePageExperiment
                )
            }

            DashboardNonEventItemType.NOTIFICATION.signalID -> ActionableViewHolder(
                ItemConfirmEstimatedMileageBinding.inflate(inflater, parent, false))

            DashboardNonEventItemType.OFFLINE_MODE.signalID -> EmptyViewHolder(
                OfflineModeBinding.inflate(inflater, parent, false))

            DashboardNonEventItemType.FUEL_TRACKER.signalID -> GasTrackerViewHolder(
                FuelTrackerItemBinding.inflate(inflater, parent, false), stringsProvider)

            DashboardNonEventItemType.CO_BRANDING_FAVORITE_SHOP.signalID -> CoBrandingFavoriteShopHolder(
                FavoriteShopHolderBinding.inflate(inflater, parent, false),
                trackingHelper, isCanadian,
                object : ActionListener {
                    override fun onAction() {
                        // itemCount is read at click time, so this scrolls to whatever row is last
                        // at that moment.
                        recyclerViewObj.smoothScrollToPosition(itemCount - 1)
                    }
                },
                viewModel, navController, carCareOptimizelyManager
            )

            else -> FeedbackViewHolder(GetHelpLayoutBinding.inflate(inflater, parent, false), getVehicle())
        }
    }

    /**
     * A non-null shop adds or refreshes the banner row; null removes the banner through
     * removeCoBrandingBanner.
     */
    fun setCoBrandingShop(coBrandingShop: com.dranonia.entities.kotlin.ServiceShop?) = if (coBrandingShop != null) {
        this.coBrandingShop = coBrandingShop
        // The key is inserted before the index lookup, so the index is the banner's current
        // position. A banner that was not shown yet is reported as inserted there.
        val wasShown = itemsByType.containsKey(DashboardNonEventItemType.CO_BRANDING_BANNER)
        itemsByType[DashboardNonEventItemType.CO_BRANDING_BANNER] = null

        val position = itemsByType.keys.toList().indexOf(DashboardNonEventItemType.CO_BRANDING_BANNER)
        if (wasShown) notifyItemChanged(position) else notifyItemInserted(position)
    } else {
        removeCoBrandingBanner()
    }

    /**
     * Only the favorite-shop row is told to redraw. The co-branding banner also reads coupon, but
     * it only sees the new value at its next bind.
     */
    fun setFavoriteShop(favoriteShop: ServiceShop?, coupon: ShopProfileCoupon?) {
        this.favoriteShop = favoriteShop
        this.coupon = coupon
        Timber.d("favoriteShop: $favoriteShop")
        notifyFavoriteShopChanged()
    }

    /**
     * Walks every row in signalID order and looks only at event rows; the !! holds because event
     * keys are only ever stored with a DashboardItem.
     */
    @Suppress("kotlin:S3776")
    fun highlightFirstDueEvent() {
        itemsByType.entries
            .forEach { (signalIdentifiable, item) ->
                if (signalIdentifiable !is DashboardEventType) return@forEach

                val detail = item!!.mainEvent
                val event = item!!.secondaryEvent
                // A tire rotation is skipped only when setDashboardEvents has merged a second
                // event into its row.
                val isTireRotation = detail.type().isTireRotation && event != null
                // forEach is inline, so this return leaves highlightFirstDueEvent itself and stops
                // at the first match. The match is the first trackable event in signalID order,
                // skipping a tire rotation that has a secondary event. A value that is already set
                // is never replaced.
                if (highlightedEventType == null && detail.trackable() && !isTireRotation) {
                    highlightedEventType = detail.type()
                    return
                }
            }
    }

    /**
     * Each of these is false when its row is absent or when its main event is not due soon.
     */
    fun isOilDue() = itemsByType[DashboardEventType.OIL]?.mainEvent?.isDueSoon == true
    fun isBrakeDue() = itemsByType[DashboardEventType.BRAKE]?.mainEvent?.isDueSoon == true
    fun isTireDue() = itemsByType[DashboardEventType.TIR]?.mainEvent?.isDueSoon == true

    /**
     * Finishes a mounted-tires event that setDashboardEvents held back for lack of a tire set,
     * then stores the set. Event rows already bound see the new tire set only at their next bind.
     */
    fun setTireSet(tireSet: TireSet) {
        pendingTireEvent?.let {
            // Cleared, so a later tire set only replaces currentTireSet and never puts this event
            // back over a newer one. This return leaves only the let, so currentTireSet is updated
            // even when the pending event is already shown.
            pendingTireEvent = null
            if (itemsByType[it.type()]?.mainEvent == it) return@let

            // A row that was not shown yet is reported as inserted.
            val wasShown = itemsByType.containsKey(it.type())
            itemsByType[it.type()] = DashboardItem(it)
            highlightedEventType = it.type()
            val position = itemsByType.keys.toList().indexOf(it.type())
            if (wasShown) notifyItemChanged(position) else notifyItemInserted(position)
        }
        currentTireSet = tireSet
    }

    /**
     * Rebuilds the fixed rows from the vehicle and the flags, leaving event rows untouched;
     * vehicle details, favorite shop and get-help rows are always present afterwards. The strength
     * row follows the stored dashboardStrength, so it reflects fresh data only if
     * setDashboardEvents ran first.
     */
    fun setVehicleData(vehicleWithPrice: VehicleWithPrice, isWaitingForNetwork: Boolean, isDataSynced: Boolean) {
        this.vehicleWithPrice = vehicleWithPrice
        itemsByType[DashboardNonEventItemType.VEHICLE_DETAILS] = null
        if (!getVehicle().electric())
            itemsByType[DashboardNonEventItemType.FUEL_TRACKER] = null
        itemsByType[DashboardNonEventItemType.CO_BRANDING_FAVORITE_SHOP] = null
        itemsByType[DashboardNonEventItemType.GET_HELP] = null
        // Example: waiting for network, with a photo server ID and synced data, shows the offline
        // row; if any one of the three fails, the row is removed.
        if (isWaitingForNetwork && getVehicle().photoServerId() != null && isDataSynced)
            itemsByType[DashboardNonEventItemType.OFFLINE_MODE] = null
        else
            itemsByType.remove(DashboardNonEventItemType.OFFLINE_MODE)
        // runBlocking holds the calling thread until the suspend check returns, so the banner key
        // is settled before the full redraw below.
        runBlocking {
            if (viewModel.shouldShowCoBrandingBanner()) {
                itemsByType[DashboardNonEventItemType.CO_BRANDING_BANNER] = null
            } else {
                itemsByType.remove(DashboardNonEventItemType.CO_BRANDING_BANNER)
            }
        }
        if (dashboardStrength < 100)
            itemsByType[DashboardNonEventItemType.DASHBOARD_STRENGTH] = null
        else
            itemsByType.remove(DashboardNonEventItemType.DASHBOARD_STRENGTH)
        // Canadian users never get the well-maintained row.
        if (getVehicle().wellMaintainedQualifies() && !isCanadian)
            itemsByType[DashboardNonEventItemType.WELL_MAINTAINED] = null
        else
            itemsByType.remove(DashboardNonEventItemType.WELL_MAINTAINED)
        // Needs both a price on the vehicle and at least one trim.
        if (getVehicle().hasPrice() && vehicleWithPrice.priceTrims.isNotEmpty())
            itemsByType[DashboardNonEventItemType.DRANONIA_VALUE] = null
        else
            itemsByType.remove(DashboardNonEventItemType.DRANONIA_VALUE)
        if (!getVehicle().majorServiceLabel().isNullOrEmpty())
            itemsByType[DashboardNonEventItemType.MAJOR_SERVICE] = null
        else
            itemsByType.remove(DashboardNonEventItemType.MAJOR_SERVICE)
        // Recall rows change only when recall data is displayable and the app is online or already
        // synced; otherwise recall rows from earlier calls stay as they are.
        if (getVehicle().recallDataDisplayable() && (!isWaitingForNetwork || isDataSynced)) {
            // Canadian vehicles whose make OpenRecallsUtils marks get the no-recall-data row
            // instead of a count-based row.
            if (isCanadian && with(OpenRecallsUtils) { getVehicle().make().isOpenRecallsMake() })
                itemsByType[DashboardNonEventItemType.VEHICLE_NO_RECALL_DATA] = null
            else {
                // When the count falls to zero, the open-recalls row is dropped and the no-recalls
                // row is used instead; when it rises above zero, the other way round.
                val item = if (getVehicle().numberOfRecallRecords() > 0) {
                    itemsByType.remove(DashboardNonEventItemType.VEHICLE_NO_RECALLS)
                    DashboardNonEventItemType.VEHICLE_RECALLS
                } else {
                    itemsByType.containsKey(DashboardNonEventItemType.VEHICLE_RECALLS)
                        .takeIf { it } ?.run { itemsByType.remove(DashboardNonEventItemType.VEHICLE_RECALLS) }
                    DashboardNonEventItemType.VEHICLE_NO_RECALLS
                }
                itemsByType[item] = null
            }
        }

        // Many rows can appear or vanish in one call, so the whole list is redrawn instead of each
        // change being reported.
        notifyDataSetChanged()
    }

    /**
     * Adds or replaces event rows from the list. Rows whose type is absent from the list are kept,
     * and the highlight is worked out again from scratch.
     */
    fun setDashboardEvents(dashboardEvents: List<DashboardEvent>, tireSetList: List<TireSet>?) {
        highlightedEventType = null
        dashboardEvents.forEach { dashboardEvent ->
            if (dashboardEvent.type().isWarranty) {
                // A warranty joins an existing TIR row as its secondary event. The let yields Unit
                // when that row exists, so the lambda invoked right after the elvis runs only when
                // the row is missing. Example: with no prior TIR row, [warranty, TIR] gives the
                // warranty its own row plus a separate TIR row, while [TIR, warranty] gives one
                // TIR row carrying both.
                itemsByType[DashboardEventType.TIR]?.let {
                    itemsByType[DashboardEventType.TIR] = DashboardItem(it.mainEvent, dashboardEvent)
                } ?: {
                    itemsByType[dashboardEvent.type()] = DashboardItem(dashboardEvent)
                }()
            } else if (dashboardEvent.type().isNewTiresMounted) {
                // A mounted-tires row needs a tire set to bind, so without one the event waits for
                // setTireSet. When the row is added it takes the highlight, which
                // highlightFirstDueEvent then leaves in place.
                if (currentTireSet != null) {
                    itemsByType[dashboardEvent.type()] = DashboardItem(dashboardEvent)
                    highlightedEventType = dashboardEvent.type()
                } else
                    pendingTireEvent = dashboardEvent
            } else {
                itemsByType[dashboardEvent.type()] = DashboardItem(dashboardEvent)
            }
        }
        tireSets = tireSetList
        // Only stored here; the strength row follows it at the next setVehicleData.
        dashboardStrength = getVehicle().dashboardStrength()
        highlightFirstDueEvent()
        notifyDataSetChanged()
    }

    /**
     * Redraws the favorite-shop row at its current position, and does nothing when that row is
     * absent.
     */
    fun notifyFavoriteShopChanged() {
        itemsByType.keys.indexOfFirst { it == DashboardNonEventItemType.CO_BRANDING_FAVORITE_SHOP }
            .let {
                if (it != -1) {
                    notifyItemChanged(it)
                }
            }

    }

    // Re-checks whether the co-branding banner should be shown and updates its row
    suspend fun refreshCoBrandingBanner() {
        // The position is read before the map changes, so a removal reports the row's old index.
        // When the banner was absent and is now wanted, its insertion is reported at its new
        // index.
        itemsByType.keys
            .indexOfFirst { it == DashboardNonEventItemType.CO_BRANDING_BANNER }
            .let { position ->
                val hasUpdate = viewModel.shouldShowCoBrandingBanner()
                if (!hasUpdate) {
                    itemsByType.remove(DashboardNonEventItemType.CO_BRANDING_BANNER)
                    if (position != -1) {
                        notifyItemRemoved(position)
                    }
                } else {
                    itemsByType[DashboardNonEventItemType.CO_BRANDING_BANNER] = null
                    if (position != -1) {
                        notifyItemChanged(position)
                    } else {
                        notifyItemInserted(itemsByType.keys.indexOf(DashboardNonEventItemType.CO_BRANDING_BANNER))
                    }
                }
            }
    }

    /**
     * The auto-value vehicle inside the latest vehicleWithPrice; every bind and row decision reads
     * it through here.
     */
    private fun getVehicle(): com.dranonia.entities.autovalue.Vehicle = vehicleWithPrice.vehicle

    /**
     * Orders by signalID alone, so two keys compare as equal exactly when their signalIDs match.
     */
    class SignalIdComparator<T : SignalIdentifiable> : Comparator<T> {
        override fun compare(x: T, y: T): Int = compareValues(x.signalID, y.signalID)
    }

    /**
     * Candidates are event rows whose main event is overdue by percent or, failing that, has no
     * last service record; non-event rows never qualify. Example: an oil row overdue by percent
     * plus a brake row with a service record yields just the oil key.
     */
    private fun showOnboardingDialog() {
        val onboardingCandidates = itemsByType.entries
            .filter(
                fun (entry: Map.Entry<SignalIdentifiable, DashboardItem?>): Boolean {
                    return if (entry.key is DashboardEventType ) {
                        if (entry.value!!.mainEvent.isPercentOverdue) {
                            true
                        } else {
                            entry.value!!.mainEvent.lastServiceRecord() == null
                        }
                    } else {
                        false
                    }
                }
            )
            .map { it.key }

        // The popup view is tracked whichever dialog follows.
        trackingHelper.trackState(
            "Vehicle Dashboard Strength Popup",
            "Dashboard",
            "Dashboard"
        )
        // The cast holds because the filter kept only event keys. With no candidates, the plain
        // dialog is shown.
        val shouldOnboarding = onboardingCandidates
            .any { (it as DashboardEventType).isPartOfOnboarding() }
        if (shouldOnboarding) {
            GotItDialog.newInstance(
                activity.getString(R.string.btn_get_started),
                {startDataQualityActivity()},
                activity.getString(R.string.data_quality_get_started_header),
                activity.getString(R.string.data_quality_get_started_info)
            ).addTo(activity as FragmentActivity)
        } else {
            GotItDialog.newInstance().addTo(activity as FragmentActivity)
        }
    }

    /**
     * Converts the vehicle to the entity form the data-quality screen takes and tags the launch
     * with the dashboard as the previous track state.
     */
    private fun startDataQualityActivity() = activity.run {
        startActivity(DataQualityActivity.createIntent(this, Vehicle.fromAutoValue(getVehicle()), true).apply {
            putExtra("previous_track_state", "Dashboard")
        })
    }

    /**
     * Removes and reports the banner only when it is present, using the index taken before
     * removal; otherwise nothing changes.
     */
    private fun removeCoBrandingBanner() = itemsByType.keys.toList()
        .indexOf(DashboardNonEventItemType.CO_BRANDING_BANNER).let { idx ->
            if (idx != -1) {
                itemsByType.remove(DashboardNonEventItemType.CO_BRANDING_BANNER)
                notifyItemRemoved(idx)
            }
        }
}

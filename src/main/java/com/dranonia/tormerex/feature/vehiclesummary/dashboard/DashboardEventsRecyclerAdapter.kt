/*
 * Backs the vehicle dashboard list, which shows a run of header rows followed by one row per
 * dashboard event. updateVehicleItems rebuilds the header types from the vehicle, settings and
 * remote config. loadEvents reads events from a cursor, groups them by type, sorts them and picks
 * the primary event type. Both methods end with notifyDataSetChanged. Positions map to headers
 * first and events after, except that a no-recalls row moves to the very end. View types are
 * DashboardItemType ordinals, which are turned back into the enum when holders are created and
 * bound.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.entity.common.type.DashboardEventType
import com.dranonia.tormerex.entity.common.type.OdometerSourceType
import com.dranonia.tormerex.entity.domain.DashboardEvent
import com.dranonia.tormerex.entity.domain.TireSet
import com.dranonia.tormerex.entity.domain.Vehicle
import com.dranonia.tormerex.entity.domain.VehicleWithPrice
import com.dranonia.tormerex.service.OperationState
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.client.common.ui.vehicle.dashboard.CarfaxValueViewHolder
import app.client.common.ui.vehicle.dashboard.ConfirmMileageClickListener
import app.client.common.ui.vehicle.dashboard.ConfirmMileageViewHolder
import app.client.common.ui.vehicle.dashboard.DashboardEventSelection
import app.client.common.ui.vehicle.dashboard.DashboardEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItemComparator
import app.client.common.ui.vehicle.dashboard.EventTypeComparator
import app.client.common.ui.vehicle.dashboard.NoRecallsViewHolder
import app.client.common.ui.vehicle.dashboard.OfflineModeViewHolder
import app.client.common.ui.vehicle.dashboard.OpenRecallViewHolder
import app.client.common.ui.vehicle.dashboard.VehicleDetailsViewHolder
import app.client.common.ui.vehicle.dashboard.VehicleRecallsHolder
import app.client.common.ui.vehicle.dashboard.WellMaintainedClickListener
import app.client.common.ui.vehicle.dashboard.WellMaintainedErrorHandler
import app.client.common.ui.vehicle.dashboard.WellMaintainedSubscriber
import app.client.common.ui.vehicle.dashboard.WellMaintainedViewHolder
import app.client.common.ui.vehicle.dashboard.PhotoClickListener
import app.client.common.ui.vehicle.dashboard.ItemClickListener
import app.client.common.ui.vehicle.dashboard.EditClickListener
import app.client.common.ui.vehicle.dashboard.OdometerClickListener
import app.client.common.ui.vehicle.dashboard.LabelClickListener
import app.client.common.ui.vehicle.dashboard.ActionClickListener
import app.client.common.ui.vehicle.dashboard.ConfirmButtonClickListener
import com.dranonia.database.util.RxDbHelper
import com.dranonia.tormerex.service.VehiclePhotoCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

/**
 * Holds the vehicle, which each updateVehicleItems call replaces. The remote config and settings
 * feed only the mileage-review decision, while the photo cache and db helper are handed to row
 * bindings and holders.
 */
class DashboardEventsRecyclerAdapter(private val firebaseRemoteConfig: FirebaseRemoteConfig,
                                     private val settings: Settings,
                                     private var vehicle: Vehicle,
                                     private val vehiclePhotoCache: VehiclePhotoCache,
                                     private val rxDbHelper: RxDbHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Header row types in display order. updateVehicleItems refills this list, and its size is the
   * offset of the first event row.
   */
  private val itemTypes: MutableList<DashboardItemType> = mutableListOf()
  /**
   * Event rows keyed by main event type, so there is at most one row per type. After
   * sortDashboardItems, insertion order is the display order.
   */
  private var dashboardItems: LinkedHashMap<DashboardEventType, DashboardEventSelection> = LinkedHashMap()
  /**
   * Type of the event row that is bound as the primary row. It stays null when no event qualifies.
   */
  private var primaryEventType: DashboardEventType? = null
  private var tireSet: TireSet? = null
  /**
   * A new-tires-mounted event that arrived while no tire set was known. It is held here instead of
   * getting a row.
   */
  private var pendingTireEvent: DashboardEvent? = null

  /**
   * Reads every cursor row into an event. A null or empty cursor leaves the list empty, so all
   * event rows disappear on refresh.
   */
  fun loadEvents(cursor: Cursor?) {
    val events: MutableList<DashboardEvent> = mutableListOf()
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        do {
          events.add(DashboardEvent.create(cursor))
        } while (cursor.moveToNext())
      }
    }
    if (events.size > 1) {
      // This sort runs before grouping, and the order matters: a non-trackable warranty event only
      // finds its TIR row if the TIR event came earlier in this order.
      events.sortWith(EventTypeComparator())
    }
    // Both are reset before regrouping, so a primary type or row left from a previous load cannot
    // survive.
    primaryEventType = null
    dashboardItems.clear()
    for (event in events) {
      // Warranty events never get a row of their own. A non-trackable one becomes the secondary
      // event of the TIR row, replacing any earlier secondary. A trackable one is dropped.
      if (event.type().isWarranty) {
        if (!event.trackable()) {
          val tirSelection = dashboardItems[DashboardEventType.TIR]
          if (tirSelection != null) {
            dashboardItems[DashboardEventType.TIR] = DashboardEventSelection(tirSelection.mainEvent, event)
          } else {
            p.a.b.d.b("Tire item missing")
          }
        }
      } else if (event.type().isNewTiresMounted) {
        // With a known tire set, the new-tires event gets a row and becomes the primary type at
        // once. Because primaryEventType is then non-null, the selection loop below leaves it
        // unchanged.
        if (tireSet != null) {
          dashboardItems[event.type()] = DashboardEventSelection(event, null)
          primaryEventType = event.type()
        } else {
          pendingTireEvent = event
        }
      } else {
        dashboardItems[event.type()] = DashboardEventSelection(event, null)
      }
    }
    dashboardItems = sortDashboardItems()
    // Picks the first row in display order whose main event is trackable and is not a tire
    // rotation paired with a secondary event. Example: for rows A untrackable, B a tire rotation
    // with a secondary, and C trackable, the primary is C.
    for (dashboardEventSelection in dashboardItems.entries.iterator()) {
      val mainEvent = dashboardEventSelection.value.mainEvent
      val secondaryEvent = dashboardEventSelection.value.secondaryEvent
      val tirWithSwap = mainEvent.type().isTireRotation && secondaryEvent != null
      if (primaryEventType == null && mainEvent.trackable() && !tirWithSwap) {
        primaryEventType = mainEvent.type()
        break
      }
    }
    notifyDataSetChanged()
  }

  /**
   * Undated events sort after dated ones. Two undated events, or two with the same date, fall back
   * to type order. Example: a date against null gives -1, so the dated event goes first.
   */
  private fun compareByNextDueDate(d1: DashboardEvent, d2: DashboardEvent): Int {
    val nextDue1: Date? = d1.nextDueDate()
    val nextDue2: Date? = d2.nextDueDate()
    return when {
      nextDue1 == null && nextDue2 == null -> {
        compareByType(d1, d2)
      }
      nextDue1 == null -> {
        1
      }
      nextDue2 == null -> {
        -1
      }
      else -> nextDue1.compareTo(nextDue2).let { if(it == 0) compareByType(d1, d2) else it }
    }
  }

  private fun compareByType(d1: DashboardEvent, d2: DashboardEvent): Int {
    // Compares type ordinals only. Equal ordinals give 1 rather than 0, so for two events of one
    // type the result depends on argument order.
    return if (d1.type().ordinal < d2.type().ordinal) -1 else 1
  }

  /*
   * Comparison Rules are as follows:
   *
   * (1) An overdue item always goes first; two overdue items are ordered by next due date
   * (2) If neither is overdue, two tracked items are ordered by type
   * (3) An untracked item goes before a tracked one
   * (4) Otherwise items are ordered by the soonest next due date,
   *    and items with the same next due date by type
  */
  private fun compareEvents(d1: DashboardEvent, d2: DashboardEvent): Int {
    // Example: d1 untracked and due sooner, d2 untracked and due later. Neither is overdue or
    // tracked, so the dates decide and the result is -1.
    val isOverdue1 = d1.isOverdue
    val isOverdue2 = d2.isOverdue
    return when  {
      isOverdue1 && isOverdue2 ->
        //compare by next due date
        compareByNextDueDate(d1, d2)
      isOverdue1 -> -1
      isOverdue2 -> 1
      else -> when {
        d1.trackable() && d2.trackable() -> //order by type
          compareByType(d1, d2)
        d1.trackable() -> 1
        d2.trackable() -> -1
        else -> compareByNextDueDate(d1, d2)
      }
    }
  }


  /**
   * Orders the current rows with DashboardItemComparator, which receives this adapter, then
   * rebuilds a map in that order. Keys stay unique because the source map uses the same main event
   * type as its key. The map is returned, not stored, so callers must assign it, as loadEvents
   * does.
   */
  fun sortDashboardItems(): LinkedHashMap<DashboardEventType, DashboardEventSelection> {
    val itemList = ArrayList(dashboardItems.values)
    itemList.sortWith(DashboardItemComparator(this))
    val map = LinkedHashMap<DashboardEventType, DashboardEventSelection>(itemList.size)
    for (item in itemList) {
      val eventType = item.mainEvent.type()
      map[eventType] = item
    }
    return map
  }

  /**
   * The order of the adds below is the order of the header rows. The recalls row is always added
   * last, which the position math for the no-recalls row depends on.
   */
  fun updateVehicleItems(vehicleWithPrice: VehicleWithPrice, isOfflineModeActive: Boolean, vehicleDetailsOpen: Boolean) {
    vehicle = vehicleWithPrice.vehicle
    itemTypes.clear()
    // This check runs after vehicle is replaced because the review decision reads the new vehicle.
    if (shouldShowMileageReview()) {
      itemTypes.add(DashboardItemType.MILEAGE_REVIEW)
    }
    // The offline banner needs all three conditions: offline mode is active, the vehicle needs an
    // update, and details are open.
    if(isOfflineModeActive && vehicle.needsUpdate() && vehicleDetailsOpen) itemTypes.add(DashboardItemType.OFFLINE_MODE)
    itemTypes.add(DashboardItemType.VEHICLE_DETAILS)
    if(vehicle.wellMaintainedQualifies()) itemTypes.add(DashboardItemType.WELL_MAINTAINED)
    val price = vehicleWithPrice.priceTrims
    // The value row needs a non-null priceTrims, but binding reads vehicle.price() instead.
    // hbvEnabled must also be true.
    if(vehicle.hasDisplayablePrice() && price != null && vehicle.hbvEnabled()) itemTypes.add(DashboardItemType.DRANONIA_VALUE)
    if (vehicle.recallDataDisplayable()) {
      // While offline mode is active, the recalls row is shown only when details are open.
      if(!isOfflineModeActive || vehicleDetailsOpen) {
        itemTypes.add(if ((vehicle.numberOfRecallRecords() > 0)) DashboardItemType.VEHICLE_RECALLS else DashboardItemType.VEHICLE_NO_RECALLS)
      }
    }
    notifyDataSetChanged()
  }

  /**
   * When a no-recalls row exists, it is placed last: the other headers fill positions 0 to n-2,
   * events follow, and the final position holds no-recalls. Example: headers [details, no-recalls]
   * with 3 events give 5 rows, where 0 is details, 1 to 3 are events and 4 is no-recalls.
   */
  override fun getItemViewType(position: Int): Int {
    // If no recallds
    return if (itemTypes.contains(DashboardItemType.VEHICLE_NO_RECALLS)) {
      if (position == itemTypes.size + dashboardItems.size - 1) DashboardItemType.VEHICLE_NO_RECALLS.ordinal
      else if (position < itemTypes.size - 1) itemTypes[position].ordinal
      else DashboardItemType.DASHBOARD_EVENT.ordinal
    } else {
      if (position < itemTypes.size) itemTypes[position].ordinal
      else DashboardItemType.DASHBOARD_EVENT.ordinal
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Repeats the position mapping of getItemViewType, so the two must change together.
    val itemType = if (itemTypes.contains((DashboardItemType.VEHICLE_NO_RECALLS))) {
      if (position == itemTypes.size + dashboardItems.size - 1) DashboardItemType.VEHICLE_NO_RECALLS.ordinal
      else if (position < itemTypes.size - 1) itemTypes[position].ordinal
      else DashboardItemType.DASHBOARD_EVENT.ordinal
    } else {
      if (position < itemTypes.size) itemTypes[position].ordinal
      else DashboardItemType.DASHBOARD_EVENT.ordinal
    }
    when (DashboardItemType.fromOrdinal(itemType)) {
      DashboardItemType.MILEAGE_REVIEW -> {
        val mileageReviewViewHolder = holder as ConfirmMileageViewHolder
        mileageReviewViewHolder.confirmButton.setOnClickListener(ConfirmMileageClickListener(mileageReviewViewHolder, vehicle))
      }
      DashboardItemType.VEHICLE_DETAILS -> {
        val detailsViewHolder = holder as VehicleDetailsViewHolder
        // Whether the review row is present drives the confirm button's visibility. It is also
        // passed to the odometer, label, action and confirm listeners.
        val hasMileageReview = itemTypes.contains(DashboardItemType.MILEAGE_REVIEW)
        vehicle.let {
          detailsViewHolder.vehicle = vehicle
          detailsViewHolder.titleText.text = holder.itemView.resources.getString(if (it.metric()) R.string.label_todays_km else R.string.label_todays_miles)
          detailsViewHolder.odometerText.text = Utils.formatOdometer(it.estimatedCurrentOdometer())
          detailsViewHolder.confirmButton.visibility = if (hasMileageReview) View.VISIBLE else View.GONE
          vehiclePhotoCache.loadPhoto(detailsViewHolder.photoView, it.id(), R.drawable.ic_upload_photo)
          // The spinner is visible only while the photo state is GETTING.
          detailsViewHolder.progressView.visibility = if (it.photoState() == OperationState.GETTING) View.VISIBLE else View.GONE
          // The VIN names the photo view for shared-element transitions.
          ViewCompat.setTransitionName(detailsViewHolder.photoView, it.vin())
          detailsViewHolder.photoView.setOnClickListener(PhotoClickListener(detailsViewHolder, vehicle))
          detailsViewHolder.itemView.setOnClickListener(ItemClickListener(detailsViewHolder, vehicle))
          detailsViewHolder.editView.setOnClickListener(EditClickListener(detailsViewHolder, vehicle))
          detailsViewHolder.odometerText.setOnClickListener(OdometerClickListener(detailsViewHolder, hasMileageReview))
          detailsViewHolder.titleText.setOnClickListener(LabelClickListener(detailsViewHolder, hasMileageReview))
          detailsViewHolder.actionView.setOnClickListener(ActionClickListener(detailsViewHolder, hasMileageReview))
          detailsViewHolder.confirmButton.setOnClickListener(ConfirmButtonClickListener(detailsViewHolder, hasMileageReview))
        }
        return
      }
      DashboardItemType.OFFLINE_MODE -> {
        // the offline banner needs no binding
      }
      DashboardItemType.WELL_MAINTAINED -> {
        val wellMaintainedViewHolder = (holder as WellMaintainedViewHolder)
        wellMaintainedViewHolder.itemView.setOnClickListener(WellMaintainedClickListener(wellMaintainedViewHolder, vehicle))
        val wellMaintained = vehicle.wellMaintainedAtRisk()
        // Only an at-risk vehicle subscribes for updates, working on the io scheduler and
        // delivering on the main thread. The subscription is stored on the holder.
        if (wellMaintained) {
          wellMaintainedViewHolder.subscription = wellMaintainedViewHolder.rxDbHelper
              .observeWellMaintained(vehicle.id())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(WellMaintainedSubscriber(wellMaintainedViewHolder), WellMaintainedErrorHandler)
        }
        // An at-risk vehicle gets the at-risk message in red; otherwise it gets the good message
        // in gray.
        holder.statusText.setText(if (wellMaintained) R.string.msg_well_maintained_at_risk else R.string.msg_well_maintained_good)
        holder.statusText.setTextColor(ContextCompat.getColor(wellMaintainedViewHolder.context, if (wellMaintained) R.color.text_red else R.color.text_gray))
      }
      DashboardItemType.VEHICLE_RECALLS, DashboardItemType.VEHICLE_NO_RECALLS -> {
        val recallsHolder = holder as VehicleRecallsHolder
        recallsHolder.bind(vehicle)
      }
      DashboardItemType.DRANONIA_VALUE -> {
        // Reads vehicle.price(). When the price is null, nothing on the holder is set.
        val price = vehicle.price()
        if (price != null) {
          val viewHolder = holder as CarfaxValueViewHolder
          viewHolder.priceText.text = price.formattedPrice()
          val title = price.typeOfSale()
          if (title != null) {
            viewHolder.labelText.setText(title.cfxValueLabelResId)
          }
          // The label text, read after any sale-type label has been applied, becomes the row's
          // transition name.
          ViewCompat.setTransitionName(holder.itemView, viewHolder.labelText.text.toString())
        }
      }
      DashboardItemType.DASHBOARD_EVENT -> {
        // Event rows start after the headers, one position earlier when the no-recalls row sits at
        // the end. Example: with 3 headers including no-recalls, position 4 gives index 2.
        val offset = if (itemTypes.contains((DashboardItemType.VEHICLE_NO_RECALLS))) (itemTypes.size - 1) else itemTypes.size

        // get real index of the event
        val realIndex = position - offset
        // toList copies the map values on every bind so the row can be indexed by position.
        val selection = dashboardItems.values.toList()[realIndex]
        val eventViewHolder = holder as DashboardEventViewHolder
        // The flag passed to bind is true only for the row whose main event type is the primary
        // type.
        val hasTireSet = selection.mainEvent.type() == primaryEventType
        eventViewHolder.bind(selection, hasTireSet, tireSet, true)
      }
      else -> {}
    }
  }

  /**
   * Maps each view type ordinal back to its holder. Well-maintained holders receive the db helper,
   * which onBindViewHolder uses to subscribe.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (DashboardItemType.fromOrdinal(viewType)) {
      DashboardItemType.MILEAGE_REVIEW -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_confirm_estimated_mileage, parent, false)
        ConfirmMileageViewHolder(view)
      }
      DashboardItemType.OFFLINE_MODE -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_item_offline_mode, parent, false)
        OfflineModeViewHolder(view)
      }
      DashboardItemType.VEHICLE_DETAILS -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_item_vehicle_details, parent, false)
        VehicleDetailsViewHolder(view)
      }
      DashboardItemType.DASHBOARD_EVENT -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_dashboard_event, parent, false)
        DashboardEventViewHolder(view)
      }
      DashboardItemType.WELL_MAINTAINED -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_item_well_maintained, parent, false)
        WellMaintainedViewHolder(view, rxDbHelper)
      }
      DashboardItemType.VEHICLE_NO_RECALLS -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_item_no_recalls, parent, false)
        NoRecallsViewHolder(view)
      }
      DashboardItemType.VEHICLE_RECALLS -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_item_open_recall, parent, false)
        OpenRecallViewHolder(view)
      }
      DashboardItemType.DRANONIA_VALUE -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dranonia_value, parent, false)
        CarfaxValueViewHolder(view)
      }
    }

  /**
   * The banner setting plus the per-vehicle toggle force the review row. Otherwise it needs a
   * DRANONIA-sourced average, a last odometer date older than the remote threshold, and an average
   * strictly outside the remote min/max band, in km or miles by unit. Example: min 5000, max 20000
   * and an average of 25000 shows it; an average of exactly 5000 does not.
   */
  private fun shouldShowMileageReview(): Boolean {
    when {
      // The forced case needs both the global banner setting and this vehicle's stored toggle,
      // which reads false when the toggle is absent.
      settings.isMileageBannerEnabled && settings.prefs.getBoolean(settings.mileageBannerKey(vehicle.id(), "toggle_confirm_mileage_banner"), false) -> {
        return true
      }
      vehicle.avgMileageSource() != OdometerSourceType.DRANONIA -> return false
      !vehicle.isLastOdoDateOldEnough(Utils.remoteDaysThreshold(firebaseRemoteConfig)) -> return false
      else -> {
        val minThreshold: Float
        val maxThreshold: Float
        if (vehicle.metric()) {
          minThreshold = Utils.getRemoteFloat(firebaseRemoteConfig, Utils.FirebaseRemoteParams.CONFIRM_AVG_MILEAGE_MIN_KM)
          maxThreshold = Utils.getRemoteFloat(firebaseRemoteConfig, Utils.FirebaseRemoteParams.CONFIRM_AVG_MILEAGE_MAX_KM)
        } else {
          minThreshold = Utils.getRemoteFloat(firebaseRemoteConfig, Utils.FirebaseRemoteParams.CONFIRM_AVG_MILEAGE_MIN_MILES)
          maxThreshold = Utils.getRemoteFloat(firebaseRemoteConfig, Utils.FirebaseRemoteParams.CONFIRM_AVG_MILEAGE_MAX_MILES)
        }
        return vehicle.avgMileagePerYear() < minThreshold || vehicle.avgMileagePerYear() > maxThreshold
      }
    }
  }


  /**
   * The no-recalls row is already counted in itemTypes, so both branches give headers plus event
   * rows. Example: 2 headers and 3 events give 5.
   */
  override fun getItemCount(): Int = if (itemTypes.contains(DashboardItemType.VEHICLE_NO_RECALLS)) {
    itemTypes.size + dashboardItems.size
  } else {
    itemTypes.size + dashboardItems.size
  }

  /**
   * Ordinals serve as view types, and fromOrdinal maps them back by array index. An ordinal
   * outside 0 to 7 therefore throws an index exception.
   */
  enum class DashboardItemType {
    MILEAGE_REVIEW,
    OFFLINE_MODE,
    VEHICLE_DETAILS,
    WELL_MAINTAINED,
    DRANONIA_VALUE,
    VEHICLE_NO_RECALLS,
    VEHICLE_RECALLS,
    DASHBOARD_EVENT;

    companion object {
      fun fromOrdinal(ordinal: Int): DashboardItemType {
        return DashboardItemType::class.java.enumConstants[ordinal]
      }
    }
  }
}

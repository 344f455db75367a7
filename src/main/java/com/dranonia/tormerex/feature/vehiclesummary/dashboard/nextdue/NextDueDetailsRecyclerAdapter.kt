/*
 * Builds and binds the rows of a details screen for one dashboard event, in either a next-due
 * layout or a service-reminder layout. A caller assigns launchEmailClientAction, then calls
 * setUpNextDue or setUpServiceReminder. Each of those stores the vehicle and event, recomputes the
 * last-service labels through updateLabels, rebuilds the ordered nextDueTypes list and triggers a
 * full refresh. Each row's view type is its NextDueType ordinal, and fromOrdinal turns it back
 * into the enum in both onCreateViewHolder and onBindViewHolder. Binding reads the lateinit event
 * and vehicle, so a setup method must run before any row is bound.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.kotlin.Vehicle as DranoniaVehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.util.createServiceCtaHandler
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsRecyclerAdapter.NextDueType.*
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.util.StringResolver
import java.util.Calendar

class NextDueDetailsRecyclerAdapter(
    private val context: Context,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val isHelpFlow: Boolean,
    private val stringsProvider: StringResolver,
    private val carcareOptimizelyManager: OptimizelyManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only by the two setup methods and read by almost every bind branch, so it must be
     * set before the first layout pass.
     */
    lateinit var event: DashboardEvent
    /**
     * Set by setUpNextDue and passed unchanged, possibly null, to the shop row.
     */
    var serviceShop: ServiceShop? = null
    lateinit var vehicle: Vehicle
    var hasMoreIntervals: Boolean = false
    /**
     * Neither setup method assigns this, so the caller must set it before an EVENT_INTERVAL or
     * STILL_NEED_HELP row is bound, or reading it throws.
     */
    lateinit var launchEmailClientAction: () -> Unit

    /**
     * Only set when the event has a record date. Otherwise it is null.
     */
    private var dateLabel: Pair<Int, String>? = null
    /**
     * Non-null only when the event type is isWithOdometer and the event also has a record date.
     */
    private var mileageLabel: Pair<Int, String>? = null

    /**
     * Ordered section list. The index in this list is the adapter position, so its size is the
     * item count.
     */
    private val nextDueTypes = ArrayList<NextDueType>()

    override fun getItemCount() = nextDueTypes.size

    /**
     * The enum ordinal serves as the view type, so LAST_EVENT gives 3. Both directions use the
     * same enum, so the ids stay consistent if the enum is reordered.
     */
    override fun getItemViewType(position: Int) = nextDueTypes[position].ordinal

    /**
     * LAST_EVENT, EVENT_INTERVAL and MILEAGE_READING inflate the same expandable layout but wrap
     * it in different holder classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (NextDueType.fromOrdinal(viewType)) {
            NEXT_DUE_HEADER -> NextDueSummaryViewHolder(parent.context, inflater.inflate(R.layout.holder_item_next_due_header, parent, false))
            SERVICE_REMINDER_HEADER -> ServiceReminderViewHolder(parent.context, inflater.inflate(R.layout.holder_item_service_reminder_header, parent, false))
            REMINDER_MSG -> ReminderMessageViewHolder(parent.context, inflater.inflate(R.layout.holder_item_next_due_reminder_msg, parent, false))
            LAST_EVENT -> NextDueLastServiceViewHolder(parent.context, carCareTrackingHelper, inflater.inflate(R.layout.holder_item_next_due_expandable_details, parent, false), isHelpFlow, stringsProvider)
            EVENT_INTERVAL -> NextDueIntervalViewHolder(parent.context, carCareTrackingHelper, inflater.inflate(R.layout.holder_item_next_due_expandable_details, parent, false), isHelpFlow)
            MILEAGE_READING -> NextDueMileageViewHolder(parent.context, carCareTrackingHelper, inflater.inflate(R.layout.holder_item_next_due_expandable_details, parent, false), isHelpFlow)
            SVC_SHOP -> ShopViewHolder(parent.context, inflater.inflate(R.layout.holder_item_next_due_svc_shop, parent, false))
            STILL_NEED_HELP -> ContactHelpViewHolder(parent.context, carCareTrackingHelper, inflater.inflate(R.layout.holder_item_next_due_still_need_help, parent, false), isHelpFlow)
            SOMETHING_WRONG_SECTION -> ContextViewHolder(parent.context, inflater.inflate(R.layout.holder_item_something_wrong_section, parent, false))
            BACK_ACTIONS_SECTION -> NextDueActionsViewHolder(parent.context, inflater.inflate(R.layout.holder_item_help_back_actions, parent, false), carCareTrackingHelper)
        }
    }

    @Suppress("ComplexMethod")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows of type SOMETHING_WRONG_SECTION or BACK_ACTIONS_SECTION have no bind step; they
        // reach the else branch and show their layout as inflated.
        val nextDueType = NextDueType.fromOrdinal(getItemViewType(position))
        when (nextDueType) {
            NEXT_DUE_HEADER -> {
                val headerHolder = holder as NextDueSummaryViewHolder
                headerHolder.bind(event, vehicle.metric())
            }
            SERVICE_REMINDER_HEADER -> {
                val srHeaderH = holder as ServiceReminderViewHolder
                srHeaderH.bindHeader(event)
            }
            REMINDER_MSG -> {
                val reminderMsgHolder = holder as ReminderMessageViewHolder
                reminderMsgHolder.setReminderMessage(event.getTypeLabel(context), event.type(), isHelpFlow)
            }
            LAST_EVENT -> {
                val lastEventHolder = holder as NextDueLastServiceViewHolder
                lastEventHolder.bind(event, vehicle, dateLabel, mileageLabel)
            }
            EVENT_INTERVAL -> {
                val eventIntervalHolder = holder as NextDueIntervalViewHolder
                eventIntervalHolder.bind(event, vehicle, hasMoreIntervals, launchEmailClientAction)
            }
            MILEAGE_READING -> {
                val mileageReadingHolder = holder as NextDueMileageViewHolder
                mileageReadingHolder.bind(vehicle, event)
            }
            SVC_SHOP -> {
                val shopHolder = holder as ShopViewHolder
                // A new service CTA handler is built on every bind, from the holder's own context
                // and the vehicle converted to the Kotlin entity type.
                shopHolder.bind(vehicle,
                        event,
                        serviceShop,
                        stringsProvider,
                        carCareTrackingHelper,
                        createServiceCtaHandler(holder.itemView.context, DranoniaVehicle.fromAutoValue(vehicle), false, carCareTrackingHelper, carCareOptimizelyManager = carcareOptimizelyManager))
            }
            STILL_NEED_HELP -> {
                val contactHelpHolder = holder as ContactHelpViewHolder
                contactHelpHolder.bind(launchEmailClientAction, event)
            }
            else -> Any()
        }
    }

    // Computes the date and mileage labels shown in the last-service row
    fun updateLabels() {
        // Reads event and vehicle, so it must run after both are assigned; the setup methods call
        // it right after assigning them.
        val hasDate = event.hasRecordDate()
        // Both labels are cleared first so that labels from a previous event never carry over when
        // the new event lacks a date.
        dateLabel = null
        mileageLabel = null
        if (hasDate) {
            // The !! depends on hasRecordDate implying a last service record. Only the first part
            // of getTimeAgo's result is kept, measured against the current time.
            dateLabel = event.lastServiceRecord()!!.getTimeAgo(context, Calendar.getInstance().time, event.intervalMonth()).first
        }
        // A mileage difference is computed only when there is also a date, so an odometer event
        // without a record date leaves mileageLabel null.
        if (event.type().isWithOdometer && hasDate) {
            mileageLabel = event.lastServiceRecord()!!.getMileageDiff(context, vehicle.estimatedCurrentOdometer(), vehicle.metric(), event.interval())
        }
    }

    /**
     * Produces header, message, last event, interval, optional mileage, back actions and help
     * rows, so an odometer-type event gives 7 rows and any other event gives 6.
     */
    fun setUpServiceReminder(vehicle: Vehicle, event: DashboardEvent, hasMoreIntervals: Boolean) {
        this.vehicle = vehicle
        this.event = event
        this.hasMoreIntervals = hasMoreIntervals
        updateLabels()
        nextDueTypes.clear()
        nextDueTypes.add(SERVICE_REMINDER_HEADER)
        nextDueTypes.add(REMINDER_MSG)
        nextDueTypes.add(LAST_EVENT)
        nextDueTypes.add(EVENT_INTERVAL)
        if (event.type().isWithOdometer) {
            nextDueTypes.add(MILEAGE_READING)
        }
        nextDueTypes.add(BACK_ACTIONS_SECTION)
        nextDueTypes.add(STILL_NEED_HELP)
        // The whole list is replaced, so a full data-set refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged()
    }

    @Suppress("ComplexMethod")
    fun setUpNextDue(vehicle: Vehicle, event: DashboardEvent, serviceShop: ServiceShop?, hasMoreIntervals: Boolean) {
        this.vehicle = vehicle
        this.event = event
        this.serviceShop = serviceShop
        this.hasMoreIntervals = hasMoreIntervals
        updateLabels()
        nextDueTypes.clear()
        nextDueTypes.add(NEXT_DUE_HEADER)
        nextDueTypes.add(REMINDER_MSG)
        nextDueTypes.add(LAST_EVENT)
        nextDueTypes.add(EVENT_INTERVAL)
        if (event.type().isWithOdometer) {
            nextDueTypes.add(MILEAGE_READING)
        }
        // The shop row is added only for TIR events that are not due soon.
        if (event.type() == DashboardEventType.TIR && !event.isDueSoon) {
            nextDueTypes.add(SVC_SHOP)
        }
        nextDueTypes.add(STILL_NEED_HELP)
        notifyDataSetChanged()
    }

    enum class NextDueType {
        NEXT_DUE_HEADER,
        SERVICE_REMINDER_HEADER,
        REMINDER_MSG,
        LAST_EVENT,
        EVENT_INTERVAL,
        MILEAGE_READING,
        SVC_SHOP,
        SOMETHING_WRONG_SECTION,
        BACK_ACTIONS_SECTION,
        STILL_NEED_HELP;

        companion object {

            /**
             * Indexes values() directly, so an ordinal outside the enum's range throws an
             * ArrayIndexOutOfBoundsException.
             */
            fun fromOrdinal(ordinal: Int): NextDueType = NextDueType.values()[ordinal]
        }
    }
}

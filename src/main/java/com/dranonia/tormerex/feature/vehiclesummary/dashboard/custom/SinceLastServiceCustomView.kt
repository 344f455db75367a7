/*
 * Fills a dashboard card with the last service of a DashboardEvent: time and distance progress
 * bars, the service interval row, shop or do-it-yourself details, and an expandable details
 * section. bindLastService is the entry point. It fills the service, date and shop views, then
 * calls bindPercentageAndMiles, which goes on to bindIntervalInfo, bindAddServiceAction and
 * setupAccessibilityDelegates, and it ends by reapplying the expanded state. The expanded and
 * hideSensitiveDetails fields are shared state read by updateExpandedState.
 * updateContentDescription reads the texts that bindLastService writes, so binding has to happen
 * before expanding gives correct results.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.SinceLastServiceBinding
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.util.view.AccessibilityUtils
import java.util.Calendar
import timber.log.Timber

class SinceLastServiceCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the first access inside init inflates the layout and attaches it to this view.
     */
    private val binding: SinceLastServiceBinding by lazy { inflateBinding(context) }

    /**
     * Stored by bindLastService. While true, the shop, details and lastServiceBy views stay hidden
     * even when the card is expanded.
     */
    private var hideSensitiveDetails: Boolean = false
    /**
     * Persists across rebinds, because bindLastService ends by reapplying it.
     */
    private var expanded = false

    private fun inflateBinding(context: Context): SinceLastServiceBinding {
        return SinceLastServiceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // In the layout editor the click handler and text style are skipped, but the accessibility
        // delegates below are still installed.
        if (!isInEditMode) {
            binding.showHideDetailsBtn.setOnClickListener {
                toggleExpanded()
            }
            TextViewCompat.setTextAppearance(
                binding.serviceIntervalView.findViewById(R.id.infoLabel),
                R.style.TextAppearance_TormeRex_DashboardItem_PrimaryText_Large
            )
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.addOtherServiceBtn) { info ->
            info.className = Button::class.java.name
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.showHideDetailsBtn) { info ->
            info.className = Button::class.java.name
            // The label is chosen from the expanded field each time this lambda runs, so it
            // follows the current state rather than the state at install time.
            val accessibilityAction =
                if (expanded) "collapse" else "expand"
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id,
                    accessibilityAction
                )
            )
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.lastServiceShop) { info ->
            info.className = Button::class.java.name
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.diyBtn) { info ->
            info.className = Button::class.java.name
        }
    }

    /**
     * Chooses the question text and the button text by event type. OIL and the fallback branch
     * share the same button text but ask about different work. EMISSION and SAFETY share the
     * "inspected" wording. Any other type, including a null type, gets the tire-rotation wording.
     */
    fun bindAddServiceAction(event: DashboardEvent, addRecordAction: (DashboardEvent) -> Unit) {
        binding.addOtherServiceBtn.setOnClickListener { addRecordAction(event) }
        when (event.type()) {
            DashboardEventType.OIL -> {
                binding.lastServiceInquiryLabel.text = context.getString(
                    R.string.label_did_you_change_rotate_service,
                    context.getString(R.string.label_change_oil)
                )
                binding.addOtherServiceBtn.text = context.getString(R.string.title_add_service_event)
            }
            DashboardEventType.EMISSION, DashboardEventType.SAFETY -> {
                binding.lastServiceInquiryLabel.text = context.getString(
                    R.string.label_was_your_vehicle_serviced,
                    context.getString(R.string.label_inspected)
                )
                binding.addOtherServiceBtn.text = context.getString(
                    R.string.label_add_service_event,
                    context.getString(R.string.inspection)
                )
            }
            DashboardEventType.BRAKE -> {
                binding.lastServiceInquiryLabel.text = context.getString(
                    R.string.label_did_you_inspect_your_brakes_since
                )
                binding.addOtherServiceBtn.text = context.getString(R.string.label_add_inspection)
            }
            DashboardEventType.REG -> {
                binding.lastServiceInquiryLabel.text = context.getString(
                    R.string.label_was_your_vehicle_serviced,
                    context.getString(R.string.label_registered)
                )
                binding.addOtherServiceBtn.text = context.getString(
                    R.string.label_add_service_event,
                    context.getString(R.string.registration)
                )
            }
            else -> {
                binding.lastServiceInquiryLabel.text = context.getString(
                    R.string.label_did_you_change_rotate_service,
                    context.getString(R.string.label_rotate_your_tires)
                )
                binding.addOtherServiceBtn.text = context.getString(R.string.title_add_service_event)
            }
        }
    }

    fun bindIntervalInfo(
        event: DashboardEvent,
        metric: Boolean,
        carCareTrackingHelper: CarCareTrackingHelper,
        carCareOptimizelyManager: OptimizelyManager,
        editIntervalAction: (DashboardEvent) -> Unit
    ) {
        // BRAKE has its own fixed label. Every other type formats its own type label into a shared
        // template.
        binding.serviceIntervalLabel.text = if (event.type() == DashboardEventType.BRAKE) {
            context.getString(R.string.label_service_interval_brakes)
        } else {
            context.getString(R.string.label_service_interval, event.getTypeLabel(context))
        }
        // The label text just set is passed on as a plain string, along with the event and the
        // edit callback.
        binding.serviceIntervalView.bindEventRow(
            event.getIntervalText(context, metric),
            event,
            editIntervalAction,
            binding.serviceIntervalLabel.text.toString(),
            carCareTrackingHelper,
            carCareOptimizelyManager
        )
        binding.serviceIntervalView.isVisible = true
        binding.serviceIntervalLabel.isVisible = true
    }

    /**
     * Installs the same delegates that init sets for these two buttons. It runs at the end of
     * every bindPercentageAndMiles call.
     */
    fun setupAccessibilityDelegates() {
        AccessibilityUtils.setAccessibilityDelegate(binding.addOtherServiceBtn) { info ->
            info.className = Button::class.java.name
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.showHideDetailsBtn) { info ->
            info.className = Button::class.java.name
            val accessibilityAction =
                if (expanded) "collapse" else "expand"
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id,
                    accessibilityAction
                )
            )
        }
    }

    /**
     * The parameter shadows the field and never writes it. toggleExpanded stores the new value
     * only after this returns.
     */
    fun updateExpandedState(expanded: Boolean) {
        binding.firstDivider.isVisible = expanded
        binding.serviceLabel.isVisible = expanded
        binding.lastServiceDateOdo.isVisible = expanded
        binding.lastServiceShop.isVisible = expanded && !hideSensitiveDetails
        binding.txtServiceDetailsDescription.isVisible = expanded && !hideSensitiveDetails

        if (expanded) {
            // Matching the placeholder text means a record with no source, so only the
            // do-it-yourself button and its divider are offered. In this branch lastServiceBy
            // keeps whatever visibility it had.
            if (binding.lastServiceShop.text == context.getString(R.string.btn_add_location_of_service)) {
                binding.diyBtn.visibility = VISIBLE
                binding.diyDivider.visibility = VISIBLE
            } else {
                binding.lastServiceBy.isVisible = !hideSensitiveDetails
                binding.diyBtn.isVisible = false
                binding.diyDivider.isVisible = false
            }
            // The description is rebuilt and a focus event sent only on expanding, so screen
            // readers announce the newly shown details.
            updateContentDescription()
            binding.containerLastService.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        } else {
            binding.lastServiceBy.isVisible = false
            binding.diyBtn.isVisible = false
            binding.diyDivider.isVisible = false
        }
        binding.showHideDetailsBtn.setText(
            if (expanded) {
                R.string.label_see_less
            } else {
                R.string.label_see_more
            }
        )
    }

    /**
     * Example: from false, the views are laid out for true, then the field becomes true.
     */
    fun toggleExpanded() {
        Timber.d("onShowHideLastServiceClicked: current isExpanded=${expanded}")
        val newExpandedState = !expanded
        updateExpandedState(newExpandedState)
        expanded = newExpandedState
    }

    fun bindPercentageAndMiles(
        event: DashboardEvent,
        vehicle: Vehicle,
        milesDriven: Pair<Int, String>?,
        labelAndEventPercentageAgePair: Pair<String, Pair<Int, String>>?,
        editIntervalAction: (DashboardEvent) -> Unit,
        addRecordAction: (DashboardEvent) -> Unit,
        sectionTitle: String,
        carCareTrackingHelper: CarCareTrackingHelper,
        carCareOptimizelyManager: OptimizelyManager
    ) {

        // The value text holds two space-separated parts, shown separately by the progress view
        binding.eventAgeProgressView.isVisible =
            labelAndEventPercentageAgePair?.let { (label, percentSplitPair) ->
                val remainingPercentValue = percentSplitPair.first
                // The age text must hold at least two space-separated parts, or age[1] throws. For
                // example, "3 months" gives "3" and "months", and any further parts are ignored. A
                // remaining percentage of 90 or more turns on the highlight flag.
                val age = percentSplitPair.second.split(" ")
                binding.eventAgeProgressView.setProgressData(
                    remainingPercentValue,
                    label, age[0], age[1],
                    remainingPercentValue >= 90,
                    sectionTitle
                )
                true
            } ?: false

        // The distance bar shows only when milesDriven is non-null and the event type has an
        // odometer. A null type counts as having none.
        binding.eventMilesDrivenProgressView.isVisible =
            milesDriven?.let { milesDriven ->
                if (event.type()?.isWithOdometer == true) {
                    val (milesDrivenPercentage, milesDrivenLabel) = milesDriven
                    // Same two-part rule as the age text: fewer than two parts throws at miles[1].
                    val miles = milesDrivenLabel.split(" ")
                    val milesLabel =
                        if (vehicle.metric()) context.getString(R.string.label_km_driven) else context.getString(
                            R.string.label_miles_driven
                        )
                    binding.eventMilesDrivenProgressView.setProgressData(
                        milesDrivenPercentage,
                        milesLabel, miles[0], miles[1],
                        milesDrivenPercentage >= 90,
                        sectionTitle
                    )
                    true
                } else false
            } ?: false

        // The interval row, the add-service button and the accessibility delegates are bound after
        // both bars.
        bindIntervalInfo(event, vehicle.metric(), carCareTrackingHelper, carCareOptimizelyManager, editIntervalAction)
        bindAddServiceAction(event, addRecordAction)
        setupAccessibilityDelegates()
    }

    /**
     * Reads the current texts of four views. If the date text contains "|", each bar becomes "or"
     * with no spaces added, and ", " follows: "A | B" gives "A or B, ". Otherwise nothing follows
     * the date.
     */
    fun updateContentDescription() {
        val accessibilityDescription = StringBuilder().apply {
            append(binding.serviceLabel.text.toString() + ", on, ")
            if (binding.lastServiceDateOdo.text.toString().contains("|")) {
                append(binding.lastServiceDateOdo.text.toString().replace("|", "or") + ", ")
            } else {
                append(binding.lastServiceDateOdo.text.toString())
            }
            // Shop and details are read out only when the shop shows a real value rather than the
            // add-location placeholder.
            if (binding.lastServiceShop.text.toString() != context.getString(R.string.btn_add_location_of_service)) {
                append(". By, " + binding.lastServiceShop.text)
                append(". Other details,")
                // Each line of the details gets its own ", " prefix. Empty details still add a
                // single ", ".
                binding.txtServiceDetailsDescription.text.toString().split("\n")
                    .onEach { append(", $it") }
            }
        }.toString()
        binding.containerLastService.contentDescription = accessibilityDescription
    }

    fun bindLastService(
        event: DashboardEvent,
        vehicle: Vehicle,
        hideSensitiveDetails: Boolean,
        editIntervalAction: (DashboardEvent) -> Unit,
        addRecordAction: (DashboardEvent) -> Unit,
        serviceShopAction: (VehicleRecord) -> Unit,
        diyAction: (VehicleRecord) -> Unit,
        sectionTitle: String,
        carCareTrackingHelper: CarCareTrackingHelper,
        carCareOptimizelyManager: OptimizelyManager
    ) {
        // Stored before the early return, so an event without a last service record changes the
        // flag but leaves every view as it was.
        this.hideSensitiveDetails = hideSensitiveDetails
        val eventRecord = event.lastServiceRecord() ?: return

        val milesDriven = eventRecord.getMileageDiff(
            context, vehicle.estimatedCurrentOdometer(), vehicle.metric(), event.interval()
        )
        // When getTimeAgo yields a null first value, the pair stays null and the time bar is
        // hidden.
        val labelAndEventPercentageAgePair = eventRecord.getTimeAgo(
            context, Calendar.getInstance().time, event.getIntervalMonths()
        ).first?.let { Pair(context.getString(R.string.label_time_elapsed), it) }

        binding.serviceLabel.text = context.getString(
            R.string.label_last_service,
            event.getTypeLabel(context)
        )
        binding.lastServiceDateOdo.text = event.getDateOrOdometer(context, vehicle.metric(), false)

        with(binding.lastServiceShop) {
            // Setting a click listener makes the view clickable. Only the source branch below sets
            // isClickable again.
            setOnClickListener {
                serviceShopAction(eventRecord)
            }
            // With a source, the shop is shown in primary color and made clickable only for an
            // active, non-do-it-yourself shop record. Without a source, a user record id brings
            // the add-location placeholder. Otherwise the previous shop text is kept, and both of
            // these cases use primary color.
            val color = if (eventRecord.hasSource()) {
                if (eventRecord.isDiy) {
                    binding.lastServiceShop.text =
                        context.getString(R.string.btn_self_serviced)
                    binding.txtServiceDetailsDescription.text = ""
                } else {
                    if (event.hasRegistrationUrl()) {
                        // Link movement is set only in this branch, so HTML links in the
                        // registration description can be tapped.
                        movementMethod = LinkMovementMethod.getInstance()
                        binding.lastServiceShop.text =
                            HtmlCompat.fromHtml(event.getDescriptionLink(context), 0)
                    } else {
                        binding.lastServiceShop.text = eventRecord.summarySpanned.toString()
                    }
                    binding.txtServiceDetailsDescription.text =
                        eventRecord.notes?.let { HtmlCompat.fromHtml(it, 0).toString() }
                }
                (if (!eventRecord.isDiy && eventRecord.isActiveShopRecord) R.color.primary else R.color.text_primary)
                    .also { isClickable = !eventRecord.isDiy && eventRecord.isActiveShopRecord }
            } else if (eventRecord.hasUserRecordId()) {
                binding.lastServiceShop.text =
                    context.getString(R.string.btn_add_location_of_service)
                R.color.primary
            } else R.color.primary
            // The content description copies whichever shop text the branches above left in place.
            contentDescription = binding.lastServiceShop.text.toString()
            setTextColor(ContextCompat.getColor(context, color))
        }

        binding.diyBtn.setOnClickListener {
            diyAction(eventRecord)
        }

        bindPercentageAndMiles(
            event,
            vehicle,
            milesDriven,
            labelAndEventPercentageAgePair,
            editIntervalAction,
            addRecordAction,
            sectionTitle,
            carCareTrackingHelper,
            carCareOptimizelyManager
        )
        // Reapplies the stored expanded state, so visibility reflects the new shop text and
        // hideSensitiveDetails without the card collapsing.
        updateExpandedState(expanded)
    }
}

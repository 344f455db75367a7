/*
 * Renders a tire set's dashboard card: age and distance progress bars, the last-service shop or
 * do-it-yourself row, warranty and tread-life lines, tire details, and up to three latest events.
 * bindTireSet is the main entry point. It computes the progress percentages, fills the views,
 * calls bindLastService, and then reapplies the stored expanded state through setExpanded. The
 * fields detailsEnabled, latestEventsCount and isExpanded carry state between binds and clicks.
 * They decide which detail groups appear when the show/hide button, wired in init, calls
 * toggleExpanded.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.capitalizeWords
import com.dranonia.entities.utils.formatDateLong
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.entities.utils.getYearsCountText
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.CustomViewLastServiceOilTireBinding
import com.dranonia.util.view.AccessibilityUtils
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.roundToInt
import timber.log.Timber

class LastServiceOilTireCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToRoot true, so the layout becomes this view's children. The first
     * access is in init, so inflation happens during construction.
     */
    private val binding: CustomViewLastServiceOilTireBinding by lazy {
        CustomViewLastServiceOilTireBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Set by bindLatestEvents and read by setExpanded and bindLastService to decide how many event
     * rows to show.
     */
    private var latestEventsCount = 0
    /**
     * Becomes true once bindTireSet runs and is not reset by any shown code. It gates the tire
     * detail groups when the card is expanded.
     */
    private var detailsEnabled = false
    /**
     * Current see more/see less state. Only toggleExpanded flips it, and only after setExpanded
     * has applied the new value.
     */
    private var isExpanded = false
    private var installed = false
    /**
     * While this is null, expanding the card records no tracking event.
     */
    private var trackingHelper: CarCareTrackingHelper? = null

    private fun setupDate(currentService: VehicleRecord) {
        binding.lastServiceDateOdo.text = context.getString(
            R.string.tires_installed,
            currentService.date().formatDateOrEmpty()
        )
    }

    /**
     * Chooses one of four presentations from serviceProvider. For example, "diy" in any case shows
     * the self-serviced text, hides the by label, uses text_primary and disables the button.
     * "SHOP" with an active shop record shows the record summary, shows the by label, uses primary
     * and enables the button.
     */
    private fun bindServiceShop(
        lastServiceRecord: VehicleRecord,
        serviceShopAction: (record: VehicleRecord) -> Unit
    ) {
        // The listener is set in every case. In the DIY and inactive-shop cases it is the disabled
        // state that blocks taps.
        binding.lastServiceShop.setOnClickListener { serviceShopAction(lastServiceRecord) }

        val color: Int
        if (hasShopOrDiyService(lastServiceRecord)) {
            val isDiy = lastServiceRecord.serviceProvider()?.equals(
                "DIY",
                true
            ) == true
            val isShop = !isDiy
            binding.lastServiceShop.text = if (! isDiy) "${lastServiceRecord.summarySpanned}"
            else context.getString(R.string.btn_self_serviced)
            setShopAndByLabelVisibility(true, isShop)
            // Primary color marks a tappable active shop. Every other shop or DIY record gets
            // plain text color.
            color = if (isDiy || !lastServiceRecord.isActiveShopRecord) R.color.text_primary else R.color.primary
            if (!isDiy && lastServiceRecord.isActiveShopRecord)
                binding.lastServiceShop.isEnabled = true
            else
                binding.lastServiceShop.isEnabled = false
        } else if (lastServiceRecord.serviceProvider() != null && lastServiceRecord.serviceProvider() == ServiceProviderType.UNKNOWN.name) {
            setShopAndByLabelVisibility(false, false)
            color = R.color.primary
        } else if (lastServiceRecord.hasUserRecordId()) {
            binding.lastServiceShop.text = context.getString(R.string.btn_add_location_of_service)
            setShopAndByLabelVisibility(true, false)
            color = R.color.primary
        } else {
            setShopAndByLabelVisibility(false, false)
            color = R.color.primary
        }
        binding.lastServiceShop.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun setDiyVisibility(value: Boolean) {
        binding.diyDivider.visibility = if (value) VISIBLE else GONE
        binding.diyBtn.visibility = if (value) VISIBLE else GONE
    }

    /**
     * Shows the add-DIY row only when the provider is neither SHOP nor DIY. A click hides the shop
     * text and the DIY row before the callback runs, so the row disappears immediately.
     */
    private fun bindDiyAction(
        lastServiceRecord: VehicleRecord,
        diyAction: (record: VehicleRecord) -> Unit
    ) {
        if (hasShopOrDiyService(lastServiceRecord)) { // hide add DIY row
            setDiyVisibility(false)
        } else {
            setDiyVisibility(true)
            binding.diyBtn.setOnClickListener {
                setShopAndByLabelVisibility(false, false)
                setDiyVisibility(false)
                diyAction(lastServiceRecord)
            }
        }
    }

    /**
     * The shop text uses INVISIBLE so it keeps its layout space. The by label uses GONE and
     * collapses.
     */
    fun setShopAndByLabelVisibility(isShopVisible: Boolean, isByLabelVisible: Boolean) {
        binding.lastServiceShop.visibility = if (isShopVisible) VISIBLE else INVISIBLE
        binding.lastServiceBy.visibility = if (isByLabelVisible) VISIBLE else GONE
    }

    /**
     * With an empty eventName the label is just the long date. Otherwise the date is wrapped in
     * label_latest_event_date. A zero or negative odometer shows "-" instead of a distance.
     */
    private fun bindLatestEvent(
        latestEventView: EventInfoCustomView,
        eventName: String,
        latestEvent: VehicleRecord,
        isMetric: Boolean
    ) {
        val label = if (eventName.isEmpty()) latestEvent.date().formatDateLong() else
            context.getString(
                R.string.label_latest_event_date,
                latestEvent.date().formatDateLong()
            )
        val value = if (latestEvent.odometer() > 0)
            EntitiesUtils.formatMileageWithUnit(context, latestEvent.odometer(), isMetric)
        else "-"
        if (label != null) {
            latestEventView.setLabelAndValue(label, value)
        }
    }

    /**
     * Stores the count, then refreshes row visibility with the current isExpanded. The heading is
     * rotations_label when eventName is empty, the singular form for one event, and the plural
     * form otherwise.
     */
    private fun bindLatestEvents(eventName: String, latestEvents: List<VehicleRecord>, isMetric: Boolean) {
        latestEventsCount = latestEvents.size
        Timber.d("bind: latestEventsCount=$latestEventsCount")
        updateLatestEventsVisibility(isExpanded, latestEventsCount)
        if (latestEventsCount != 0) {
            binding.latestEventsLabel.text = if (eventName.isEmpty()) context.getString(R.string.rotations_label) else if (latestEventsCount == 1) {
                context.getString(R.string.label_latest_event, eventName)
            } else {
                context.getString(R.string.label_latest_events, eventName)
            }
            // Newest first, so rows 1 to 3 show the three most recent records. Any records past
            // the third are not bound.
            val sortedLatestEvents = latestEvents.sortedWith(DateDescComparator())
            bindLatestEvent(binding.latestEvent1View, eventName, sortedLatestEvents[0], isMetric)
            if (latestEventsCount > 1) {
                bindLatestEvent(binding.latestEvent2View, eventName, sortedLatestEvents[1], isMetric)
                if (latestEventsCount > 2) {
                    bindLatestEvent(binding.latestEvent3View, eventName, sortedLatestEvents[2], isMetric)
                }
            }
        }
    }

    /**
     * The service header is shown only when currentService is non-null, has a record date and is
     * not a TIR event. A null service yields an empty label, which also becomes the eventName
     * passed to bindLatestEvents.
     */
    fun bindLastService(
        currentService: DashboardEvent?,
        lastServiceRecord: VehicleRecord,
        vehicle: Vehicle,
        latestEvents: List<VehicleRecord>,
        isNoShareOrLimitedSharePermission: Boolean,
        serviceShopAction: (record: VehicleRecord) -> Unit,
        diyAction: (record: VehicleRecord) -> Unit
    ) {
        binding.serviceLabel.text = context.getString(
            R.string.label_last_service,
            currentService?.getTypeLabel(context) ?: ""
        )
        binding.serviceLabel.visibility =
            if (currentService != null && currentService.hasRecordDate() && currentService.type() != DashboardEventType.TIR) VISIBLE else GONE

        // From bindTireSet, detailsEnabled is already true here, so the show/hide control is
        // visible.
        binding.showHideDetails.visibility = if (detailsEnabled || latestEventsCount > 0) VISIBLE else GONE

        bindServiceShop(lastServiceRecord, serviceShopAction)

        bindDiyAction(lastServiceRecord, diyAction)

        bindLatestEvents(currentService?.getTypeLabel(context) ?: "", latestEvents, vehicle.metric())

        // Applied after the shop and DIY binding, so it overrides the visibility they set for the
        // shop text, by label and DIY divider.
        if (isNoShareOrLimitedSharePermission) {
            binding.lastServiceBy.visibility = GONE
            binding.lastServiceShop.visibility = GONE
            binding.diyDivider.visibility = GONE
        }
    }

    /**
     * Tire detail groups appear only when details are enabled and the card is expanded.
     * Latest-event rows are handled separately by updateLatestEventsVisibility, so they can show
     * even while detailsEnabled is false.
     */
    private fun setExpanded(expanded: Boolean) {

        val visibility = if (detailsEnabled && expanded) VISIBLE else GONE

        updateLatestEventsVisibility(expanded, latestEventsCount)
        binding.tireWarrantyGroup.visibility = visibility
        binding.tireDetailsGroup.visibility = visibility
        binding.tinsInfoView.visibility = visibility
        binding.receiptsInfoView.visibility = visibility
        binding.tireInfoDividerTwo.visibility = visibility
        binding.showHideDetailsBtn.text = if (expanded) context.getString(R.string.label_see_less) else context.getString(R.string.label_see_more)

        // The event is tracked only when detail content is actually revealed, not on collapse.
        if (detailsEnabled && expanded) {
            trackingHelper?.trackEvent("SeeTireDetails", "Tire Rotation", "Dashboard")
        }

        // Announces the tire group to accessibility services after expanding.
        if (expanded) {
            binding.tireGroupLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * A null or empty value shows the view's missing-data state under the label instead of a
     * value.
     */
    private fun setInfoOrMissing(view: EventInfoCustomView, label: String, value: String?) {
        if (value.isNullOrEmpty()) {
            view.setMissingData(label)
        } else {
            view.setLabelAndValue(label, value)
        }
    }

    fun bindTireSet(
        fullTireSet: FullTireSet,
        currentService: DashboardEvent?,
        vehicle: Vehicle,
        isNoShareOrLimitedSharePermission: Boolean,
        serviceShopAction: (record: VehicleRecord) -> Unit,
        diyAction: (record: VehicleRecord) -> Unit,
        receiptsAction: (record: VehicleRecord) -> Unit,
        sectionTitle: String
    ) {
        val lastServiceRecord = fullTireSet.vehicleRecord
        val tireSet = fullTireSet.tireSet

        // The age interval is the item's value when it is positive, and otherwise defaults to 4
        // years. It is kept in months too, because the age text can be in months or in years.
        val ageIntervalYearsItem = tireSet.getIdItem(context)
        val ageIntervalYears = if (ageIntervalYearsItem != null && ageIntervalYearsItem.value > 0)
            ageIntervalYearsItem.value else 4
        val ageIntervalMonths = ageIntervalYears * 12
        val ageText = tireSet.getAgeText(context)
        // The first word of the age text is parsed as an Int, so text that does not start with a
        // number throws NumberFormatException. For example, "18 months" with the 4-year default
        // compares 18 against 48 months.
        val ageParts = ageText.split(" ")
        // ageIntervalMonths according numbers of months and ageIntervalYears according years:90% - warning
        val monthNumbers = ageText.lowercase().contains("month")
        val percentByAge = EntitiesUtils.percentOfInterval(
            ageParts[0].toInt(),
            if (monthNumbers) ageIntervalMonths else ageIntervalYears
        )
        // The first two words become the value and unit shown on the bar, so an age text of a
        // single word would throw IndexOutOfBoundsException. A bar is flagged at 90 percent or
        // more.
        val capitalizedParts = ageText.capitalizeWords().split(" ")
        binding.eventAgeProgressView.setProgressData(
            percentByAge,
            context.getString(R.string.tires_age),
            capitalizedParts[0],
            capitalizedParts[1],
            percentByAge >= 90,
            sectionTitle
        )
        binding.eventAgeProgressView.visibility = VISIBLE

        // Set before bindLastService, which reads it to show the details toggle.
        detailsEnabled = true

        installed = tireSet.isMountedOnVehicle();

        // ageIntervalKmItem ageIntervalMilesItem according numbers of mileage and mileageInterval according mileage:
        var mileageInterval = if (vehicle.metric()) 80000 else 50000
        val ageIntervalKmItem = tireSet.getOptionItem(context, vehicle.metric())
        val ageIntervalKm = if (ageIntervalKmItem != null) ageIntervalKmItem.value else 0
        if (ageIntervalKm > 0)
            mileageInterval = ageIntervalKm
        val mileage = if (vehicle.metric()) tireSet.kmDriven() else tireSet.milesDriven()
        val odometer = EntitiesUtils.formatMileageWithUnit(context, mileage, vehicle.metric())
        // Float division avoids integer truncation. For example, 40000 km against 80000 gives 50.
        val percent = (mileage.toFloat() / mileageInterval * 100).roundToInt()
        if (!tireSet.isMountedOnVehicle()) {
            binding.eventMilesDrivenProgressView.visibility = GONE
        } else {
            // The formatted distance is split on a space into number and unit. This assumes
            // formatMileageWithUnit puts exactly one space between them.
            val odometerParts = odometer.split(" ")
            binding.eventMilesDrivenProgressView.setProgressData(
                percent,
                context.getString(if (vehicle.metric()) R.string.label_km_driven else R.string.label_miles_driven),
                odometerParts[0],
                odometerParts[1],
                percent >= 90,
                sectionTitle
            )
            binding.eventMilesDrivenProgressView.visibility = VISIBLE
        }
        setupDate(lastServiceRecord)

        // lastRecords is force-unwrapped, so a tire set without it throws NullPointerException.
        bindLastService(
            currentService, lastServiceRecord, vehicle, fullTireSet.lastRecords!!,
            isNoShareOrLimitedSharePermission, serviceShopAction, diyAction
        )

        // warrantyInfoView
        val measureUnit = EntitiesUtils.getDistanceUnitName(context, vehicle.metric(), false)
        val warrantyInfoViewTitle = context.getString(R.string.warranty_info)
        // With both warranty parts empty, the view shows missing data. Otherwise the text combines
        // whichever parts exist.
        if (tireSet.hasEmptyPrimary() && tireSet.hasEmptySecondary()) {
            binding.warrantyInfoView.setMissingData(warrantyInfoViewTitle)
        } else {
            val primaryItem = tireSet.getNamedItem(context)
            val secondaryItem = tireSet.getNullableItem(context, vehicle.metric())
            val value =
                if (tireSet.hasEmptyPrimary()) null else primaryItem.formattedValue
            // The secondary value is shown in thousands. For example, 60000 becomes 60 before the
            // distance unit is appended.
            val kilometers =
                if (tireSet.hasEmptySecondary()) null else context.getString(
                    R.string.value_thousands,
                    if (secondaryItem != null) secondaryItem.value / 1000 else 0
                )
            val mileageValue = if (kilometers == null) kilometers else context.getString(
                R.string.mileage_value_with_unit,
                kilometers,
                measureUnit.lowercase(Locale.ROOT)
            )

            // Both parts give "age and distance", only distance gives the distance text, and only
            // the primary gives its formatted value. The "" fallback covers a null mileage value,
            // which the guard above already rules out.
            val montsYearsInterval = when {
                value != null && kilometers != null -> context.getString(
                    R.string.value_interval_and_months,
                    value,
                    mileageValue
                )
                value == null -> mileageValue ?: ""
                else -> value
            }
            binding.warrantyInfoView.setLabelAndValue(
                warrantyInfoViewTitle,
                montsYearsInterval
            )
        }

        // threadLifeReminderView
        if (tireSet.isMountedOnVehicle()) {
            // The reminder reuses mileageInterval from the driven-distance bar. For example, 80000
            // is shown as 80 thousand with the unit.
            val agePrimaryItem = tireSet.reminderYears().getYearsCountText(context)
            val mileageSecondaryItemKm = context.getString(
                R.string.value_thousands,
                mileageInterval / 1000
            )
            val mileageSecondaryItemMiles = context.getString(
                R.string.mileage_value_with_unit,
                mileageSecondaryItemKm,
                measureUnit.lowercase(Locale.ROOT)
            )
            val montsYearsInterval = context.getString(
                R.string.value_interval_and_months,
                agePrimaryItem,
                mileageSecondaryItemMiles
            )
            val threadLifeReminderViewTitle = context.getString(R.string.tires_tread_life_reminder)
            binding.threadLifeReminderView.setLabelAndValue(
                threadLifeReminderViewTitle,
                montsYearsInterval
            )
        }
        binding.threadLifeReminderView.visibility = if (tireSet.isMountedOnVehicle()) VISIBLE else GONE
        val tireSize = tireSet.tireSize
        // The size is described only for a non-null, incomplete tireSize. Otherwise the string is
        // empty and the size view shows missing data.
        val descriptionTireSize =
            if (tireSize != null && !tireSize.isComplete) tireSize.describe(context) else ""
        setInfoOrMissing(binding.brandView, context.getString(R.string.brand_label), tireSet.brand())
        setInfoOrMissing(binding.modelView, context.getString(R.string.model_label), tireSet.model())
        setInfoOrMissing(binding.sizeView, context.getString(R.string.size_label), descriptionTireSize)

        // Shows the number of semicolon-separated TINs. A count string such as "0" is never empty,
        // so this view never takes the missing-data path.
        setInfoOrMissing(
            binding.tinsInfoView,
            "TINs",
            TireSet.splitSemicolon(tireSet.TINs()).size.toString()
        )

        setInfoOrMissing(
            binding.receiptsInfoView,
            "Receipt",
            lastServiceRecord.receiptNo().toString()
        )

        binding.receiptsInfoView.bindReceipts(lastServiceRecord, receiptsAction)

        // Removed tires show the removal date when one exists, plus the total time and distance
        // the set was on the vehicle.
        if (! tireSet.isMountedOnVehicle()) {
            tireSet.mountUnmountDate()?.let {
                binding.tiresRemovedDate.text =
                    context.getString(
                        R.string.tires_removed,
                        it.formatDateOrEmpty()
                    )
            }

            val ageValue = formatTireAge(tireSet.totalDaysOnVehicle())
            binding.drivenDistanceTime.yearsValue.text = formatTireAge(tireSet.totalDaysOnVehicle())
            binding.drivenDistanceTime.yearsLabel.text =
                context.getString(if (ageValue != "1") R.string.label_years else R.string.label_year)
            binding.drivenDistanceTime.mileageValue.text = EntitiesUtils.formatOdometer(mileage)
            binding.drivenDistanceTime.mileageLabel.text =
                EntitiesUtils.getDistanceUnitName(context, vehicle.metric(), false)
        }
        // These lines set the final visibility. They hide the progress bars that were made visible
        // above when the set is not mounted.
        binding.tiresRemovedDate.visibility = if (tireSet.isMountedOnVehicle()) GONE else VISIBLE
        binding.eventAgeProgressView.visibility = if (tireSet.isMountedOnVehicle()) VISIBLE else GONE
        binding.eventMilesDrivenProgressView.visibility = if (tireSet.isMountedOnVehicle()) VISIBLE else GONE

        // Reapplies the stored expanded state so the freshly bound groups match the current see
        // more/see less state.
        setExpanded(isExpanded)
    }

    fun setTrackingHelper(carCareTrackingHelper: CarCareTrackingHelper) {
        trackingHelper = carCareTrackingHelper
    }

    /**
     * Converts days to years and rounds to the nearest half year, clamping negatives to 0. For
     * example, 550 days is 1.507 years, doubled to 3.01, rounded to 3 and halved to 1.5, giving
     * "1.5". 365 days gives "1". DecimalFormat follows the default locale, so the separator may be
     * a comma.
     */
    fun formatTireAge(tireAgeInDays: Int): String {
        val yearsDouble = tireAgeInDays.toDouble() / 365
        Timber.d("tire age $tireAgeInDays days => half years not rounded $yearsDouble")
        val roundedHalfYearsDouble =  (yearsDouble * 2).roundToInt() / 2.0
        return DecimalFormat("#.#").format(if (roundedHalfYearsDouble < 0) 0.0 else roundedHalfYearsDouble)
    }

    /**
     * Case-insensitive match on SHOP or DIY. A null provider counts as neither.
     */
    private fun hasShopOrDiyService(lastServiceRecord: VehicleRecord) =
        lastServiceRecord.serviceProvider()?.equals("SHOP", true) ?: false
                || lastServiceRecord.serviceProvider()?.equals("DIY", true) ?: false

    /**
     * Rows 2 and 3 appear only when that many events exist. Collapsed or zero events hides the
     * whole block.
     */
    fun updateLatestEventsVisibility(expandedState: Boolean, latestEventsCount: Int) {
        if (expandedState && latestEventsCount != 0) {
            binding.latestEventsLayout.visibility = VISIBLE
            binding.latestEventsLabel.visibility = VISIBLE
            binding.latestEvent1View.visibility = VISIBLE
            binding.latestEvent2View.visibility =
                if (latestEventsCount > 1) VISIBLE else GONE
            binding.latestEvent3View.visibility =
                if (latestEventsCount > 2) VISIBLE else GONE
        } else {
            binding.latestEventsLayout.visibility = GONE
        }
    }

    private inner class DateDescComparator : Comparator<VehicleRecord> {
        /**
         * The arguments are swapped to sort dates in descending order. compareValues treats null
         * as smallest, so records without a date sort last.
         */
        override fun compare(lhs: VehicleRecord, rhs: VehicleRecord) = compareValues(rhs.date, lhs.date)
    }

    fun toggleExpanded() {
        Timber.d("onShowHideLastServiceClicked: current isExpanded=$isExpanded")
        // setExpanded receives the new state before the field flips, so its label text and
        // tracking use the argument, not isExpanded.
        setExpanded(!isExpanded).also {
            isExpanded = !isExpanded
        }
    }

    init {

        // This is the first access to binding, so the layout is inflated here.
        binding.showHideDetailsBtn.setOnClickListener { toggleExpanded() }

        AccessibilityUtils.setAccessibilityDelegate(binding.lastServiceShop) {
            it.className = Button::class.java.name
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.diyBtn) {
            it.className = Button::class.java.name
        }
        // Reports the toggle as a Button and labels its click action "collapse" or "expand", based
        // on isExpanded when the node info is built.
        AccessibilityUtils.setAccessibilityDelegate(binding.showHideDetailsBtn) { nodeInfo ->
            nodeInfo.className = Button::class.java.name
            val actionLabel = if (isExpanded) "collapse" else "expand"
            nodeInfo.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id,
                    actionLabel
                )
            )
        }
    }
}

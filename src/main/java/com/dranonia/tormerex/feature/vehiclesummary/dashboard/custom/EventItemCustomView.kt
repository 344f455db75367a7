/*
 * Shows one dashboard item as a card or list row, with a primary event and an optional secondary
 * event drawn into two copies of the same event layout. `bind` stores the item, display mode and
 * vehicle, then fills the primary part, the secondary part, the coupon banner and the
 * accessibility description. `bindEvent` hands each event to the per-part binders. Events that
 * need attention stop before the status and odometer details. `item` and `vehicle` are lateinit
 * and are read inside those binders, so `bind` must run before `bindPrimaryEvent` or
 * `bindSecondaryEvent` is called directly. `setPrimaryEventClickListener` reads the stored
 * list-mode flag, so it must also run after `bind`.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.CustomViewEventItemBinding
import com.dranonia.tormerex.databinding.EventItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils

class EventItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The only difference between the two types is that PRIMARY also binds the shared top-level
     * icon.
     */
    enum class EventItemType {
        PRIMARY, SECONDARY
    }

    /**
     * The layout is inflated on first access and attached to this view; the `init` block reads it,
     * so inflation happens during construction.
     */
    private val binding by lazy { inflateBinding(context, this) }
    /**
     * Set by `bind` and read by `bindSubtitle` and `bindSecondaryActionButton` for the emission
     * and safety tracking-disabled checks.
     */
    private lateinit var vehicle: Vehicle
    /**
     * Set by `bind`; `bindSecondaryActionButton` reads its `secondaryEvent` to decide whether the
     * tires count as expired.
     */
    private lateinit var item: DashboardItem
    /**
     * Decides which view receives the primary click in `setPrimaryEventClickListener`, and whether
     * secondary clicks are turned off.
     */
    private var showDataAsListItem: Boolean = false

    init {
        // Makes accessibility services announce the first event's action button as a Button.
        ViewCompat.setAccessibilityDelegate(binding.firstProgressLayout.eventActionButton, ButtonRoleDelegate())
    }

    fun bind(
        item: DashboardItem,
        showDataAsListItem: Boolean,
        showCoupon: Boolean,
        vehicle: Vehicle,
        tireSetList: List<TireSet>?
    ) {
        this.item = item
        this.showDataAsListItem = showDataAsListItem
        this.vehicle = vehicle
        // Runs before the secondary event, so it can read the button text that `bindEvent` has
        // just set.
        bindPrimaryEvent(item.mainEvent, showDataAsListItem, vehicle.metric())
        // This call ends with `setArrow(false)`, so the disclosure indicator is always hidden once
        // `bind` returns; `setChevronVisibility` can show it again afterwards.
        bindSecondaryEvent(item.secondaryEvent, showDataAsListItem, tireSetList, vehicle.metric())
        setCouponAvailable(showCoupon)
        // The lambda fills in the node's content description from whatever text the child views
        // hold when the node info is requested.
        AccessibilityUtils.setAccessibilityDelegate(this) { buildContentDescription(this, it) }
    }

    /**
     * Android's `setOnClickListener` sets clickable back to true, so calling
     * `setPrimaryEventClickListener` in card mode after this method makes the root clickable
     * again.
     */
    fun disableFirstClick() {
        binding.firstProgressLayout.root.isClickable = false
    }

    /**
     * Binds the first layout, then adjusts the disclosure indicator based on the action button's
     * resulting text and visibility.
     */
    fun bindPrimaryEvent(event: DashboardEvent, showDataAsListItem: Boolean, metric: Boolean) {
        bindEvent(binding.firstProgressLayout, event, EventItemType.PRIMARY, showDataAsListItem, null, metric)

        if (!showDataAsListItem) {
            // In card mode the first layout is moved to the keyline margin; list mode keeps the
            // margin from the layout.
            applyKeylineMargin(binding.firstProgressLayout.root)
        }
        // Compares the visible text with the string resource. For example, an untracked event that
        // is neither new tires nor warranty shows the visible "start tracking" button, so the
        // chevron is hidden. A trackable event also gets that text, but its button is hidden, so
        // the chevron shows.
        if (binding.firstProgressLayout.eventActionButton.text
            == context.getString(R.string.label_start_tracking) && binding.firstProgressLayout.eventActionButton.isVisible
        ) {
            binding.disclosureIndicator.visibility = View.GONE
        } else {
            binding.disclosureIndicator.visibility = View.VISIBLE
        }

        // Tire warranty events that are not yet percent-overdue never show the chevron, whatever
        // the text check above decided.
        if (event.type() == DashboardEventType.TIR_WTY) {
            if (!event.isPercentOverdue) {
                binding.disclosureIndicator.visibility = View.GONE
            }
        }
    }

    fun applyKeylineMargin(parentView: View) {
        // The cast throws `ClassCastException` unless the view's parent gives it
        // `ConstraintLayout` params.
        val params = parentView.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = context.resources.getDimensionPixelSize(R.dimen.keyline_1_minus_4dp)
        parentView.layoutParams = params
    }

    fun bindSecondaryEvent(
        event: DashboardEvent?,
        showDataAsListItem: Boolean,
        tireSetList: List<TireSet>?,
        metric: Boolean
    ) {
        // A null secondary event leaves the second layout unbound and hides it together with the
        // divider.
        event?.let {
            bindEvent(binding.secondProgressLayout, event, EventItemType.SECONDARY, showDataAsListItem, tireSetList, metric)
        }
        binding.secondProgressLayout.root.isVisible = event != null
        binding.divider.isVisible = event != null

        setArrow(false)
    }

    fun bindEvent(
        parentView: EventItemBinding,
        event: DashboardEvent,
        itemType: EventItemType,
        showAsListItem: Boolean,
        tireSetList: List<TireSet>?,
        metric: Boolean
    ) {
        // `eventImage` is a single view in the outer binding, not part of the per-event layout, so
        // only the primary event sets it.
        if (itemType == EventItemType.PRIMARY) bindIcon(event, showAsListItem)
        bindTitle(parentView, event, showAsListItem)
        bindSubtitle(parentView, event, tireSetList, metric)
        bindProgress(parentView, event)
        bindDivider(parentView, event)
        bindSecondaryActionButton(parentView, event, itemType, showAsListItem)
        setArrow(showAsListItem)
        // Untracked and new-tires events skip `bindStatus` and `bindSecondaryDetails`, so those
        // views keep whatever an earlier bind left in them.
        if (isAttentionNeeded(event))
            return
        bindStatus(parentView, event, showAsListItem)
        bindSecondaryDetails(parentView, event)
    }

    fun bindTitle(parentView: EventItemBinding, event: DashboardEvent, showAsListItem: Boolean) {
        // An event whose tire warranty is over is titled with the tire-age label instead of its
        // type label.
        parentView.eventLabel.text = if (event.isWarrantyOver) {
            context.getString(R.string.event_label_tire_age)
        } else {
            event.getTypeLabel(context)
        }
        if (showAsListItem) {
            // The list row uses the normal primary text style; card mode uses the large one.
            TextViewCompat.setTextAppearance(parentView.eventLabel, R.style.TextAppearance_TormeRex_DashboardItem_PrimaryText)
        } else {
            TextViewCompat.setTextAppearance(parentView.eventLabel, R.style.TextAppearance_TormeRex_DashboardItem_PrimaryText_Large)
        }

    }

    fun bindSubtitle(parentView: EventItemBinding, event: DashboardEvent, tireSetList: List<TireSet>?, metric: Boolean) {
        // These flags drive the `when` below, which checks in order: new tires, warranty over,
        // warranty, emission with tracking off, then safety or default.
        val isNewTires = event.type().isNewTiresMounted()
        val isWarranty = event.type().isWarranty()
        val isTrackTreadLife = isWarranty && event.isPercentOverdue
        val isOdometer = event.type().isRegistration()

        // The extra line is shown only for attention-needed events or overdue warranty events;
        // otherwise its text is still set, but it stays hidden.
        parentView.eventTrackExtraText.isVisible = isAttentionNeeded(event) || isTrackTreadLife
        parentView.eventTrackExtraText.text = when {
            isNewTires -> context.getString(R.string.tires_missing_info)
            event.isWarrantyOver -> {
                // Picks the first tire set whose local id equals the event's `tireSetId`; null
                // entries are skipped.
                val tireSet = tireSetList?.firstOrNull {
                    it != null && event.tireSetId() == it.localId()
                }
                // For 120 days and 8000 km on a metric vehicle this gives "120 Days | 8000 km "
                // (with a trailing space); without a matching tire set the "tires need replacing"
                // text is used.
                if (tireSet != null) "${tireSet.totalDaysOnVehicle()} Days | ${if (metric) "${tireSet.kmDriven()} km " else "${tireSet.milesDriven()} miles "}"
                    ?: context.getString(R.string.tires_need_replacing)
                else {
                    context.getString(R.string.tires_need_replacing)
                }
            }
            // An overdue warranty shows its sublabel once the alert has been checked, and the
            // replace-tires message before that. A warranty that is not overdue invites tracking
            // tread life.
            isWarranty -> if (isTrackTreadLife) {
                if (event.isAlertChecked) {
                    // A null sublabel shows as empty text.
                    event.sublabel() ?: ""
                } else {
                    context.getString(R.string.tires_need_replacing)
                }
            } else {
                context.getString(R.string.track_tread_life)
            }
            event.type() == DashboardEventType.EMISSION && vehicle.emissionTrackingDisabled()
            -> context.getString(R.string.tracking_turned_off)

            else -> if (event.type() == DashboardEventType.SAFETY) {
                if (vehicle.safetyTrackingDisabled())
                    context.getString(R.string.tracking_turned_off)
                else {
                    context.getString(R.string.no_recent_service_record)
                }
            } else {
                context.getString(R.string.no_recent_service_record)
            }
        }

        // Red only when a warranty event is both overdue and alerting; every other case uses grey.
        TextViewCompat.setTextAppearance(
            parentView.eventTrackExtraText,
            if (isWarranty && event.isPercentOverdue && event.isAlert)
                R.style.TextAppearance_TormeRex_DashboardItem_Extra_Red
            else
                R.style.TextAppearance_TormeRex_DashboardItem_Extra_Grey
        )
    }

    fun bindIcon(event: DashboardEvent, showAsListItem: Boolean) {
        // List mode enforces the item icon size and tints the icon white in dark mode and black
        // otherwise; card mode sets only the image.
        if (showAsListItem) {
            val dimenSize = context.resources.getDimensionPixelSize(R.dimen.item_icon_size)
            binding.eventImage.minimumWidth = dimenSize
            binding.eventImage.minimumHeight = dimenSize
            binding.eventImage.setImageResource(event.type().getEventImageResource())
            binding.eventImage.setColorFilter(
                if (Utils.isDarkMode(context)) {
                    ContextCompat.getColor(context, R.color.white)
                } else {
                    ContextCompat.getColor(context, R.color.black)
                }
            )
        } else {
            binding.eventImage.setImageResource(event.type().getEventImageResource())
        }
    }

    fun bindProgress(parentView: EventItemBinding, event: DashboardEvent) {
        // The bar is hidden for attention-needed events and for overdue warranties, but it is
        // updated below whenever the event is trackable.
        val isWarranty = event.type().isWarranty() && event.isPercentOverdue
        parentView.eventProgressBar.isVisible = !(isAttentionNeeded(event) || isWarranty)

        // The drawable and progress value are set only for tracked events.
        if (event.trackable()) {
            parentView.eventProgressBar.progressDrawable = ContextCompat.getDrawable(
                context,
                if (event.percentComplete() >= 90 || event.isAlert) {
                    R.drawable.progress_horizontal_red
                } else {
                    R.drawable.progress_horizontal_blue
                }
            )
            parentView.eventProgressBar.progress = event.percentComplete()
        }
    }

    fun bindStatus(parentView: EventItemBinding, event: DashboardEvent, showAsListItem: Boolean) {
        // The overdue text is only for non-warranty events. The info icon is only for overdue
        // warranty events that have been alert-checked, in card mode.
        val isPercentOver = event.isPercentOverdue && !event.type().isWarranty()
        val isWarrantyPercentOver =
            event.type().isWarranty() && event.isPercentOverdue && event.isAlertChecked && !showAsListItem
        parentView.eventOverdueText.isVisible = isPercentOver
        // Lowercases the status and capitalises its first character, so "OVERDUE" becomes
        // "Overdue".
        parentView.eventOverdueText.text = event.getStatusDisplay(context).lowercase().replaceFirstChar {
            it.uppercase()
        }
        // Overdue non-warranty events get the overdue mark; the icon is hidden when neither
        // condition holds.
        parentView.overdueIcon.setImageResource(if (isWarrantyPercentOver) R.drawable.ic_info_outline_gray_24dp else R.drawable.ic_overdue_mark)
        parentView.overdueIcon.isVisible = isPercentOver || isWarrantyPercentOver
    }

    fun bindSecondaryDetails(parentView: EventItemBinding, event: DashboardEvent) {
        val isPercentOver = event.isPercentOverdue
        // The next-due odometer is shown only when the event is not overdue and has a positive due
        // reading; a zero or negative reading hides both views.
        val isOdometer = !isPercentOver && event.nextDueOdometer() > 0
        parentView.eventStatusDisplay.isVisible = isOdometer
        parentView.eventStatusNumber.isVisible = isOdometer

        if (isOdometer) {
            parentView.eventStatusDisplay.text = event.getStatusDisplay(context)
            parentView.eventStatusNumber.text = EntitiesUtils.formatOdometer(event.nextDueOdometer())
            // Alert events use the alert colour; otherwise the text follows the theme, white in
            // dark mode and black in light mode.
            val notImportantColor = ContextCompat.getColor(
                context,
                if (event.isAlert) R.color.alert else {
                    if (Utils.isDarkMode(context)) {
                        R.color.white
                    } else {
                        R.color.black
                    }
                }
            )
            parentView.eventStatusDisplay.setTextColor(notImportantColor)
            parentView.eventStatusNumber.setTextColor(notImportantColor)
        }
    }

    fun bindDivider(parentView: EventItemBinding, event: DashboardEvent) {
        // Hides the remaining-time block for untracked and new-tires events, which have no
        // progress to show.
        parentView.remainingTimeLayout.isVisible = !isAttentionNeeded(event)
    }

    fun bindSecondaryActionButton(
        parentView: EventItemBinding,
        event: DashboardEvent,
        itemType: EventItemType,
        showAsListItem: Boolean
    ) {
        val isTires = event.type().isTireRotation() || event.type().isWarranty()
        // This depends on `item` having been set by `bind`.
        val isTiresExpired = isTires && item.secondaryEvent != null
        val isWarrantyPercentOver = event.type().isWarranty() && event.isPercentOverdue && event.isAlert
        val isEmissionCorrectAlert = event.type() == DashboardEventType.EMISSION && vehicle.emissionTrackingDisabled()
        val isNeededAttentionAlert = isAttentionNeeded(event)
                || isEmissionCorrectAlert
                || event.type() == DashboardEventType.SAFETY && vehicle.safetyTrackingDisabled()

        // Effectively the button shows for untracked or new-tires events, for emission or safety
        // with tracking off, and for an overdue warranty alert.
        val showSecondaryButton =
            // Show on Attention Needed State
            (isNeededAttentionAlert && isTiresExpired)
                    // Show on Alert State
                    || isWarrantyPercentOver
                    || isNeededAttentionAlert
                    // Show while the event is not tracked yet ("Start tracking")
                    || !event.trackable()
        parentView.eventActionButton.isVisible = showSecondaryButton
        // Primary colour by default; only the overdue-warranty branch below changes it before the
        // text is set.
        parentView.eventActionButton.setTextColor(ContextCompat.getColor(context, R.color.primary))
        // New tires asks for tire info. A warranty asks the user to check tires when overdue and
        // to add tires otherwise. Every other type gets "start tracking", even when the button is
        // hidden.
        parentView.eventActionButton.setText(
            when {
                event.type().isNewTiresMounted() -> R.string.tires_add_info
                event.type().isWarranty() -> if (event.isPercentOverdue) {
                    parentView.eventActionButton.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (event.isAlert) {
                                R.color.alert
                            } else {
                                if (Utils.isDarkMode(context)) R.color.white else R.color.black
                            }
                        )
                    )
                    // The colour is set inside the `when` branch, so it takes effect together with
                    // the chosen text.
                    R.string.check_tires_title
                } else {
                    R.string.add_tires
                }
                else -> R.string.label_start_tracking
            }
        )
    }

    /**
     * "Attention needed" means the event is not tracked yet or its type is new tires mounted.
     */
    fun isAttentionNeeded(event: DashboardEvent) =
        !event.trackable() || event.type().isNewTiresMounted()

    /**
     * Always tints the indicator with the secondary text colour before setting its visibility.
     */
    private fun setArrow(showAsListItem: Boolean) {
        binding.disclosureIndicator.setColorFilter(ContextCompat.getColor(context, R.color.text_secondary))
        binding.disclosureIndicator.isVisible = showAsListItem
    }

    private fun setCouponAvailable(couponAvailable: Boolean) {
        binding.couponAvailableLayout.root.isVisible = couponAvailable
    }

    fun setChevronVisibility(isVisible: Boolean) {
        binding.disclosureIndicator.isVisible = isVisible
    }

    fun setPrimaryEventClickListener(onClick: () -> Unit) {
        // List mode makes the whole row the click target; card mode uses only the first event's
        // block. The action button forwards clicks in both modes.
        if (showDataAsListItem) {
            binding.eventItemLayout.setOnClickListener { onClick() }
        } else {
            binding.firstProgressLayout.root.setOnClickListener { onClick() }
        }
        binding.firstProgressLayout.eventActionButton.setOnClickListener { onClick() }
    }

    fun setSecondaryEventClickListener(onClick: () -> Unit) {
        // Listeners are attached before clickability is turned off, because `setOnClickListener`
        // makes a view clickable again.
        binding.secondProgressLayout.eventActionButton.setOnClickListener { onClick() }
        binding.secondProgressLayout.eventExtraLayout.setOnClickListener { onClick() }
        // In list mode the second layout's views are not clickable, so they do not take taps. Its
        // button is also hidden from accessibility, leaving the row description to cover it.
        if (showDataAsListItem) {
            binding.secondProgressLayout.eventActionButton.isClickable = false
            binding.secondProgressLayout.eventExtraLayout.isClickable = false
            binding.secondProgressLayout.eventActionButton.importantForAccessibility =
                IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            // In card mode the secondary button is announced as a Button, in the same way as the
            // first button's delegate.
            AccessibilityUtils.setAccessibilityDelegate(binding.secondProgressLayout.eventActionButton) { info ->
                markAsButton(info)
            }
        }
    }

    /**
     * Builds "label, status; which-is, N% of-max. " for the first event, using the overdue text
     * when it is visible and the odometer number otherwise. The same segment, without the final
     * period, is added for the second event only when its layout is visible. For example, a
     * progress of 40 contributes "40% ".
     */
    private fun buildContentDescription(view: EventItemCustomView, info: AccessibilityNodeInfoCompat) {
        with(view.binding) {
            val descriptions = buildString {
                append(firstProgressLayout.eventLabel.text).append(", ")
                append(
                    if (firstProgressLayout.eventOverdueText.isVisible)
                        firstProgressLayout.eventOverdueText.text
                    else firstProgressLayout.eventStatusNumber.text
                )
                append(firstProgressLayout.eventStatusDisplay.text).append("; ")
                append(view.context.getString(R.string.content_desc_which_is)).append(", ")
                append(firstProgressLayout.eventProgressBar.progress).append("% ")
                append(view.context.getString(R.string.content_desc_of_max)).append(". ")
                if (secondProgressLayout.root.isVisible) {
                    append(secondProgressLayout.eventLabel.text).append(", ")
                    append(
                        if (secondProgressLayout.eventOverdueText.isVisible)
                            secondProgressLayout.eventOverdueText.text
                        else
                            secondProgressLayout.eventStatusNumber.text
                    )
                    append(secondProgressLayout.eventStatusDisplay.text).append("; ")
                    append(view.context.getString(R.string.content_desc_which_is)).append(", ")
                    append(secondProgressLayout.eventProgressBar.progress).append("% ")
                    append(view.context.getString(R.string.content_desc_of_max))
                }
            }
            info.contentDescription = descriptions
        }
    }

    class ButtonRoleDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            // `super` runs first so the default node fields are filled in before the class name is
            // replaced.
            super.onInitializeAccessibilityNodeInfo(host, info)
            markAsButton(info)
        }
    }
}

internal fun markAsButton(info: AccessibilityNodeInfoCompat) {
    // Setting the class name to `android.widget.Button` is what makes screen readers describe the
    // host view as a button.
    info.className = Button::class.java.name
}

private fun inflateBinding(context: Context, view: EventItemCustomView): CustomViewEventItemBinding {
    // Attaching to `view` adds the inflated layout as a child of the custom view, so the caller
    // does not add it separately.
    return CustomViewEventItemBinding.inflate(LayoutInflater.from(context), view, true)
}

/*
 * Renders a dashboard card for an upcoming maintenance event: a due label, a date/odometer line,
 * either an assigned service shop or a fallback message, a primary action button and, for oil
 * events, a cost estimate and calendar buttons chosen by experiment variations. bindEvent is the
 * single entry point. It fills the texts, lets bindShopSection decide between the shop and the
 * fallback message, and then calls updateContentDescription, which reads the resulting texts and
 * visibilities to build the spoken descriptions. Clicks lead to NextDueDetailsActivity, the
 * caller's nextDueAction, ViewUtils.addToCalendar, or a navigation destination reached through a
 * clickable span in the estimate text.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.CustomViewEventNextDueBinding
import com.dranonia.tormerex.feature.util.ViewTextUtils
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.ServiceShopViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.common.SourceType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsViewModel
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.RepairJobDetailsFragment
import com.dranonia.tormerex.optimizely.variations.CalendarReminderOilChangeVariationTypes
import com.dranonia.tormerex.optimizely.variations.GeneralVariationTypes
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.util.view.AccessibilityUtils
import com.google.android.material.button.MaterialButton
import timber.log.Timber

/**
 * Compound card view whose layout is attached as its own children, so it is used like a single
 * widget holding all next-due card content.
 */
class EventNextDueCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // ViewBinding
    private val binding: CustomViewEventNextDueBinding by lazy {
        // The first access inflates the layout into this view. Outside the layout editor that
        // first access happens in init, when the shop view holder is created.
        inflateBinding(
            context,
            this
        )
    }
    /**
     * Assigned only when not in edit mode, so bindEvent must not run in the layout editor or
     * reading this property will throw.
     */
    private lateinit var shopViewHolder: ServiceShopViewHolder

    init {
        if (!isInEditMode) {
            shopViewHolder =
                ServiceShopViewHolder(binding.shopDetails.root)
        }
    }

    /**
     * repairDataMap is read through the keys MIN_PRICE and MAX_PRICE. nextDueAction receives the
     * event and shop pair from the primary button and from the estimate's schedule button.
     */
    fun bindEvent(
        vehicle: Vehicle,
        event: DashboardEvent,
        serviceShop: ServiceShop?,
        hideSensitiveDetails: Boolean,
        nextDueAction: (Pair<DashboardEvent, ServiceShop?>) -> Unit,
        stringsProvider: StringResolver,
        carCareTrackingHelper: CarCareTrackingHelper,
        viewModel: DashboardEventDetailsViewModel,
        repairDataMap: Map<String, Int>,
        navController: NavController?,
        repairJob: RepairJob?
    ) {
        // Tapping anywhere on the card opens the full details screen for this event.
        binding.emissionInspectionLayout.setOnClickListener {
            onCardClick(vehicle, event, serviceShop, it)
        }
        binding.nextDueLabel.text = event.getDueLabel(context)
        binding.nextDueDateOdo.text = event.getOdometerText(context, vehicle.metric())
        // The odometer text may hold two parts split by "|". For screen readers "A|B" is spoken as
        // "on, A, or, at,B".
        if (event.getOdometerText(context, vehicle.metric()).contains("|")) {
            binding.nextDueDateOdo.contentDescription = ("on, " + event.getOdometerText(context, vehicle.metric()).replace("|", ", or, at,"))
        }

        // Sets the visibility of the shop card, the fallback message and the primary button, which
        // the steps below override and then read.
        bindShopSection(
            context,
            vehicle,
            event,
            serviceShop,
            binding.shopDetails.root,
            shopViewHolder,
            binding.otherLocationView,
            binding.primaryButton,
            stringsProvider,
            carCareTrackingHelper,
            nextDueAction
        )

        // This runs after bindShopSection so it can override a shop card made visible there. It
        // also runs before updateContentDescription, so the shop name and address are left out of
        // the spoken text.
        if (hideSensitiveDetails) {
            binding.shopDetails.root.visibility = View.GONE
        }

        // Must follow every visibility change above, because it copies the visible texts into the
        // accessibility descriptions.
        updateContentDescription()

        binding.shopDetails.txtBannerTitle.visibility = GONE
        // Called on every bind, including when no shop is assigned.
        viewModel.trackLifetimeBadgeShown(serviceShop)

        // Only oil events get the cost estimate and the calendar buttons; every other type hides
        // the estimate in the else branch.
        if (event.type() == DashboardEventType.OIL) {
            val variationTypes =
                viewModel.costEstimateVariation
            Timber.d("Cost repair variation type is : $variationTypes")
            when (variationTypes) {
                // With these variations the estimate section ends up hidden.
                GeneralVariationTypes.DEFAULT,GeneralVariationTypes.VARIATION_1 -> {
                    binding.shopDetails.layoutCostEstimate.root.visibility=View.VISIBLE
                    binding.shopDetails.layoutCostEstimate.root.visibility=View.GONE
                }
                GeneralVariationTypes.VARIATION_2 -> {
                    binding.shopDetails.layoutCostEstimate.root.visibility=View.VISIBLE
                    // With MIN_PRICE 40 and MAX_PRICE 90, each price is formatted through
                    // repair_estimate_value and the two are joined by " - ". An empty map leaves
                    // the amount blank.
                    val estimatedRepairJobValue =
                        if (repairDataMap.isNotEmpty() && repairDataMap.size > 0)
                            context.getString(
                                R.string.repair_estimate_value,
                                repairDataMap["MIN_PRICE"]
                            ) + " - " + context.getString(
                                R.string.repair_estimate_value,
                                repairDataMap["MAX_PRICE"]
                            )
                        else ""
                    binding.shopDetails.layoutCostEstimate.txtCostAmount.text = estimatedRepairJobValue.toString()
                    // A missing postal code is passed as an empty string, which removes the
                    // placeholder from the description.
                    setRepairEstimate(vehicle.postalCode() ?: "", navController, vehicle, repairJob)
                    // The estimate layout brings its own schedule button, so the one in the shop
                    // card is hidden.
                    binding.shopDetails.btnScheduleService.visibility=View.GONE
                    binding.shopDetails.layoutCostEstimate.btnScheduleService.setOnClickListener {
                        onScheduleClick(carCareTrackingHelper,nextDueAction,event,serviceShop,it)
                    }
                    // With a shop, the estimate's schedule button replaces the primary button.
                    // Without one, the primary button set by bindShopSection stays.
                    if (serviceShop != null)
                        binding.primaryButton.visibility=View.GONE
                }
                else -> {}
            }




            // The calendar and reminder buttons are offered only when the oil event is due soon.
            if (event.isDueSoon()) {
                val reminderCtaVariation =
                    viewModel.calendarReminderVariation
                when (reminderCtaVariation) {
                    // Shows the top calendar button and clears the primary button's icon, since
                    // resource id 0 removes it.
                    CalendarReminderOilChangeVariationTypes.CALENDAR_CTA -> {
                        binding.addToCalendarButton.apply {
                            visibility = View.VISIBLE
                            setOnClickListener { onCalendarCtaClick(this, serviceShop, it) }
                        }
                        binding.primaryButton.setIconResource(0)
                    }
                    // Shows the bottom button instead. Both variations call the same calendar
                    // helper.
                    CalendarReminderOilChangeVariationTypes.REMINDER_CTA -> {
                        binding.addToCalendarBottomButton.apply {
                            visibility = View.VISIBLE
                            setOnClickListener { onReminderCtaClick(this, serviceShop, it) }
                        }
                    }
                    else -> {}
                }
            }
        }
        else
        {
            binding.shopDetails.layoutCostEstimate.root.visibility=View.GONE
        }
    }

    /**
     * Opens the same details screen for any tap on the card.
     */
    private fun onCardClick(
        vehicle: Vehicle,
        event: DashboardEvent,
        serviceShop: ServiceShop?,
        view: View
    ) {
        openDetails(vehicle, event, serviceShop)
    }

    /**
     * Always tracks the tap before running the caller's action. handleShopClick, by contrast,
     * tracks only when a shop exists.
     */
    private fun onScheduleClick(
        carCareTrackingHelper: CarCareTrackingHelper,
        nextDueAction: (Pair<DashboardEvent, ServiceShop?>) -> Unit,
        event: DashboardEvent,
        serviceShop: ServiceShop?,
        view: View?
    ) {
        carCareTrackingHelper.trackEvent(context, "schedule_service_tapped")
        nextDueAction.invoke(Pair(event, serviceShop))
    }

    /**
     * Adds an event titled with the oil_change string to the calendar. The shop is passed along
     * and may be null.
     */
    private fun onCalendarCtaClick(button: Button, shop: ServiceShop?, view: View) {
        ViewUtils.addToCalendar(
            binding.root.context,
            button.context.getString(R.string.oil_change),
            shop
        )
    }

    private fun onReminderCtaClick(button: Button, shop: ServiceShop?, view: View) {
        ViewUtils.addToCalendar(binding.root.context, button.context.getString(R.string.oil_change), shop)
    }

    /**
     * Starts the details activity with a fixed false flag and the source label "Dashboard".
     */
    private fun openDetails(vehicle: Vehicle, event: DashboardEvent, serviceShop: ServiceShop?) {
        context.also {
            it.startActivity(
                NextDueDetailsActivity.createIntent(
                    it,
                    vehicle,
                    event,
                    serviceShop,
                    false,
                    "Dashboard"
                )
            )
        }
    }

    /**
     * Builds two descriptions. The root layout gets the label, the date, the fallback message and
     * the shop name and address, each only when visible. The card's delegate gets only the label
     * and date and announces itself as a button.
     */
    private fun updateContentDescription() {
        val lable = binding.nextDueLabel.text.toString()
        val date = binding.nextDueDateOdo.text
        var contentDesc = ""
        // With the label "Oil" and the text "A|B", the result is "Oil,on, A, or, at,B".
        if (date.contains("|")) {
            contentDesc =
                lable + ",on, " + binding.nextDueDateOdo.text.toString().replace("|", ", or, at,")
        } else {
            contentDesc = lable + ",on, " + binding.nextDueDateOdo.text
        }
        // Captured before the message and shop parts are appended, so the card's delegate speaks
        // only the label and date.
        var accessibility_content = contentDesc
        if (binding.otherLocationView.isVisible) {
            contentDesc = contentDesc + ", " + binding.otherLocationView.text
        }
        if (binding.shopDetails.root.isVisible) {
            if (binding.shopDetails.shopCompName.isVisible) {
                contentDesc = contentDesc + ". At, " + binding.shopDetails.shopCompName.text
            }
            if (binding.shopDetails.shopAddress.isVisible) {
                contentDesc = contentDesc + ", " + binding.shopDetails.shopAddress.text
            }
        }
        binding.rootLayout.contentDescription = contentDesc
        AccessibilityUtils.setAccessibilityDelegate(binding.emissionInspectionLayout) { setAccessibilityInfo(accessibility_content, it) }
    }

    /**
     * Uses annotations in the total_cost_estimate_desc resource. The text under value "args" is
     * replaced by the postal code, and the text under "view_details" becomes a bold clickable
     * link.
     */
    private fun setRepairEstimate(
        zip: String,
        navController: NavController?,
        vehicle: Vehicle,
        repairJob: RepairJob?
    ) {
        val horizontalMessage = context.getText(R.string.total_cost_estimate_desc)
        // The cast only works when the resource contains markup. A plain string resource returns a
        // String and throws ClassCastException here.
        val spannedString = horizontalMessage as SpannedString
        // Span positions are read from the unchanged source string, so they stay valid while the
        // builder is being edited.
        val spans = spannedString.getSpans(0, spannedString.length, Annotation::class.java)
        val spannableString = SpannableStringBuilder(spannedString)
        var startIndex = 0
        var endIndex = 0
        var foundSplAnnotation = false
        spans?.let {
            // If several "args" annotations exist, only the last one's range is replaced.
            it.forEach { annotation ->
                if (annotation.value == "args") {
                    startIndex = spannedString.getSpanStart(annotation)
                    endIndex = spannedString.getSpanEnd(annotation)
                    foundSplAnnotation = true
                }
                if (annotation.value == "view_details") {
                    // The link spans are set before the placeholder is replaced.
                    // SpannableStringBuilder.replace then shifts spans after the replaced range by
                    // the difference in length.
                    spannableString.setSpan(
                        ViewDetailsSpan(navController, repairJob, vehicle, this),
                        spannedString.getSpanStart(annotation),
                        spannedString.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spannedString.getSpanStart(annotation),
                        spannedString.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        if (foundSplAnnotation) {
            // A postal code longer or shorter than the placeholder shifts the rest of the text. An
            // empty code deletes the placeholder.
            spannableString.replace(startIndex, endIndex, zip)
        }
        binding.shopDetails.layoutCostEstimate.txtEstimateDesciption.apply {
            text = spannableString
            // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Link span for the "view details" text. It keeps the card view only to resolve the theme
     * color when drawing.
     */
    private class ViewDetailsSpan(
        val navController: NavController?,
        val repairJob: RepairJob?,
        private val vehicle: Vehicle,
        val view: EventNextDueCustomView
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            Timber.d("View details clicked")

            // Does nothing without a NavController. With a null repairJob it navigates with null
            // arguments.
            navController?.navigate(
                R.id.repairJobDetails, repairJob?.let {
                    RepairJobDetailsFragment.newArgs(
                        vehicle,
                        it
                    )
                })
        }

        /**
         * Draws the link in the theme's primary color with no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.apply {
                color = ResourcesCompat.getColor(
                    view.context.getResources(),
                    R.color.primary,
                    view.context.getTheme()
                )
                isUnderlineText = false
            }
        }

    }

    /**
     * These functions get every view and callback as parameters and read no field of the card.
     */
    companion object {
        /**
         * Bind shop fields to the UI
         *
         */
        fun bindShopSection(
            context: Context,
            vehicle: Vehicle,
            event: DashboardEvent,
            serviceShop: ServiceShop?,
            shopDetails: View,
            shopViewHolder: ServiceShopViewHolder,
            otherLocationView: TextView,
            button: MaterialButton,
            stringsProvider: StringResolver,
            carCareTrackingHelper: CarCareTrackingHelper,
            shopAction: (Pair<DashboardEvent, ServiceShop?>) -> Unit
        ) {
            // REG events and events without a shop hide the shop card. They show an HTML message
            // instead: the event's own description for REG, or the find-a-shop string otherwise.
            val isRegEvent = event.type() == DashboardEventType.REG
            if (serviceShop == null || isRegEvent) {
                shopDetails.visibility = View.GONE

                otherLocationView.apply {
                    val message = if (isRegEvent) {
                        event.getDescriptionText(context)
                    } else {
                        stringsProvider.getString(R.string.msg_find_a_cfx_shop)
                    }
                    // Flag 0 equals HtmlCompat.FROM_HTML_MODE_LEGACY.
                    text = HtmlCompat.fromHtml(message, 0)
                    visibility = View.VISIBLE
                }
            } else {
                otherLocationView.visibility = View.GONE
                shopViewHolder.bindWithVehicle(serviceShop, SourceType.DASHBOARD_EVENT, vehicle)
                shopDetails.visibility = View.VISIBLE
            }

            // The button is hidden only for a REG event that has no registration URL. A non-REG
            // event without a shop still shows it, configured with a null shop.
            if (!event.hasRegistrationUrl() and isRegEvent) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
                ViewTextUtils.configureButton(button, event, serviceShop)
                button.setOnClickListener {
                    handleShopClick(
                        serviceShop,
                        carCareTrackingHelper,
                        context,
                        shopAction,
                        event,
                        it
                    )
                }
            }
        }

        /**
         * Tracks the schedule tap only when a shop exists, but always passes the event and shop
         * pair to the action.
         */
        private fun handleShopClick(
            serviceShop: ServiceShop?,
            carCareTrackingHelper: CarCareTrackingHelper,
            context: Context,
            shopAction: (Pair<DashboardEvent, ServiceShop?>) -> Unit,
            event: DashboardEvent,
            view: View
        ) {

            serviceShop?.let {
                carCareTrackingHelper.trackEvent(context, "schedule_service_tapped")
            }

            shopAction.invoke(Pair(event, serviceShop))
        }
    }

}

/**
 * Inflates Binding
 *
 * @return Binding data
 */
private fun inflateBinding(
    context: Context,
    customView: EventNextDueCustomView
): CustomViewEventNextDueBinding {
    // attachToRoot is true, so the inflated views become children of the custom view itself.
    return CustomViewEventNextDueBinding.inflate(LayoutInflater.from(context), customView, true)
}

/**
 * Makes screen readers announce the node as a button with the given label.
 */
private fun setAccessibilityInfo(lable: String, info: AccessibilityNodeInfoCompat) {
    info.setClassName(Button::class.java.name)
    info.setContentDescription(lable)
}

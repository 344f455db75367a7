/*
 * Shows a next-due item as a card with a title, a subtitle, HTML details and an optional action
 * button. The details section opens and closes when the parent layout is tapped. Each expansion
 * sends a tracking event whose labels depend on the help-flow flag. setTrackingHelper and one of
 * the setContent methods must be called before the first expand, because setExpanded reads the
 * lateinit tracking helper and event. Accessibility delegates name the parent's click action
 * expand or collapse and present the details button as a Button.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.CustomViewNextDueExpandableDetailsBinding
import java.util.Locale

class NextDueExpandableDetailsCustomView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates into this view and attaches to it on first access, which happens in init.
     */
    private val binding: CustomViewNextDueExpandableDetailsBinding by lazy {
        CustomViewNextDueExpandableDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var expanded: Boolean = false
    private lateinit var carCareTrackingHelper: CarCareTrackingHelper
    private var helpFlow: Boolean = false
    private lateinit var event: DashboardEvent

    init {
        // Each tap flips the current state. Expanding also triggers tracking.
        binding.layoutParent.setOnClickListener {
            if (expanded) {
                setExpanded(false)
            } else {
                setExpanded(true)
            }
        }

        ViewCompat.setAccessibilityDelegate(binding.itemDetailsBtn, ButtonAccessibilityDelegate())
        ViewCompat.setAccessibilityDelegate(binding.layoutParent, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Read each time node info is built, so the spoken action matches what a tap would
                // do now.
                val resId = if (expanded) R.string.collapse else R.string.expand
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id,
                        context.getString(resId)))
            }
        })
    }

    /**
     * Collapsing only updates the indicator and visibility. Expanding also needs the tracking
     * helper and event to be set.
     */
    fun setExpanded(expand: Boolean) {
        expanded = expand
        binding.expandIndicator.setImageResource(if (expanded) R.drawable.ic_expand_less_gray_24dp else R.drawable.ic_expand_more_gray_24dp)
        binding.expandedContent.visibility = if (expanded) VISIBLE else GONE

        if (expand) {
            if (helpFlow) {
                carCareTrackingHelper.trackEvent(
                        "NextDueDetailsExpand",
                        event.type().helpSvcReminderTrackingState ?: "",
                        "Feedback - Help - Service Reminders")
            } else {
                carCareTrackingHelper.trackEvent(
                        "NextDueDetailsExpand",
                        "Next Due Details",
                        "Dashboard")
            }
        }
    }

    /**
     * Resolves both string resources and delegates. The button label is never null on this path,
     * so the button is always shown.
     */
    fun setContentFromResource(@StringRes titleRes: Int, subtitle: String,
                               details: String, @StringRes detailsBtnRes: Int, isHelpFlow: Boolean,
                               event: DashboardEvent, detailsBtnAction: (() -> Unit)
    ) {
        val title = context.getString(titleRes)
        val detailsBtn = context.getString(detailsBtnRes)
        setContent(title, subtitle, details, detailsBtn, isHelpFlow, event, detailsBtnAction)
    }

    fun setContent(title: String, subtitle: String, details: String,
                   detailsBtn: String?, isHelpFlow: Boolean,
                   event: DashboardEvent, detailsAction: (() -> Unit)
    ) {
        binding.itemTitle.text = title
        binding.itemSubtitle.text = subtitle
        binding.itemDetails.text = HtmlCompat.fromHtml(details, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.itemDetailsBtn.text = detailsBtn
        // The description is a lowercase copy of the button text, or an empty string when
        // detailsBtn is null.
        binding.itemDetailsBtn.contentDescription = binding.itemDetailsBtn.text.toString().lowercase(Locale.getDefault())

        // Without a button label, the details text itself takes the click action and the button is
        // hidden.
        if (detailsBtn == null) {
            binding.itemDetails.setOnClickListener { detailsAction() }
            binding.itemDetailsBtn.visibility = GONE
        } else {
            binding.itemDetailsBtn.setOnClickListener { detailsAction() }
            binding.itemDetailsBtn.visibility = View.VISIBLE
        }

        // screen readers would otherwise pronounce "|" instead of "or at"
        when {
            // For example, "6 mo | 5,000 mi" is read as ", 6 mo , or, at, 5,000 mi". The
            // description is cleared when the subtitle has no "|".
            subtitle.contains("|") -> binding.itemSubtitle.contentDescription = ", " + (subtitle.replace("|", ", or, at,"))
            else -> binding.itemSubtitle.contentDescription = null
        }
        // Stored for the tracking call made by setExpanded.
        this.helpFlow = isHelpFlow
        this.event = event
    }

    /**
     * Besides storing the helper, sets the item's image resource.
     */
    fun setTrackingHelper(carCareTrackingHelper: CarCareTrackingHelper, @DrawableRes itemImageRes: Int) {
        this.carCareTrackingHelper = carCareTrackingHelper
        binding.itemImage.setImageResource(itemImageRes)
    }

    /**
     * Reports the host as a Button class so accessibility services announce it as a button.
     */
    class ButtonAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }
}

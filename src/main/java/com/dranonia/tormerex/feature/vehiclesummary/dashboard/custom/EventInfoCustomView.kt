/*
 * A labelled row that shows either a value, an edit button or an upload/view receipts button next
 * to the label, and builds the text screen readers speak for each part. Styled attributes choose
 * the label weight and which of the three controls shows when the view is built. Callers then fill
 * the row with bindEventRow, setLabelAndValue, bindReceipts or setMissingData. Those calls also
 * wire click listeners that hand the event or record back to the caller's lambda. Taps on the edit
 * button for oil events are reported to both trackers before the caller's action runs.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.CustomViewEventInfoBinding
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.util.view.AccessibilityUtils
import kotlin.jvm.JvmOverloads

class EventInfoCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating attaches the layout to this view, and the first access does the inflating, which
     * happens during init.
     */
    private val binding: CustomViewEventInfoBinding by lazy {
        CustomViewEventInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {

        //View attributes
        if (!isInEditMode) {
            // Attributes are read by position in the styleable, with false when an attribute is
            // absent. The recycle call in finally releases the array even if a setter throws.
            // setReceiptsMode runs after setEditMode, so its flag decides whether infoValue shows.
            with(ViewUtils.obtainStyledAttributes(context, attrs, R.styleable.EventInfoCustomView)) {
                this?.apply {
                    try {
                        setLabelBold(getBoolean(0, false))
                        setEditMode(getBoolean(1, false))
                        setReceiptsMode(getBoolean(2, false))
                    } finally {
                        recycle()
                    }
                }
            }
        }

        //Accessibility
        AccessibilityUtils.setAccessibilityDelegate(binding.infoEditButton) {
            // Reports the edit control as a Button so screen readers announce it with a button
            // role.
            applyEditButtonRole(it)
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.viewUploadReceiptsButton) {
            applyUploadButtonRole(it)
        }
    }

    fun bindEventRow(
        label: String,
        event: DashboardEvent,
        editAction: ((DashboardEvent) -> Unit)?,
        buttonDescription: String,
        carCareTrackingHelper: CarCareTrackingHelper,
        carCareOptimizelyManager: OptimizelyManager
    ) {
        binding.infoLabel.text = label
        // For example, "Oil" and "Every 3 months" become "Oil , is, Every 3 months". A blank
        // description gives just spaces before the label, with no "is".
        binding.infoLabel.contentDescription =
            "${buttonDescription} " + "${if (buttonDescription.isBlank()) "" else ", is,"} $label"
        // The check is on the label, but the replacement runs over the whole description,
        // including any "|" in buttonDescription.
        if (label.contains("|")) {
            binding.infoLabel.contentDescription =
                binding.infoLabel.contentDescription.toString().replace("|", ", or, at,")
        }
        if (editAction != null) {
            // Reads as the button's own text followed by what it edits, such as "Edit Oil".
            binding.infoEditButton.contentDescription =
                "${binding.infoEditButton.text}" + " ${buttonDescription}"
            binding.infoEditButton.visibility = View.VISIBLE
            // Each bind replaces the previous listener, so only the latest event and action are
            // called.
            binding.infoEditButton.setOnClickListener {
                handleEditIntervalTap(event, carCareTrackingHelper, carCareOptimizelyManager, editAction)
            }
        } else {
            // Without an action the button is hidden, whatever setEditMode chose earlier.
            binding.infoEditButton.visibility = View.GONE
        }
    }

    fun setLabelAndValue(label: String, value: String) {
        binding.infoLabel.text = label
        binding.infoValue.text = value

        // Resets the colour in case setMissingData had switched it to the secondary colour.
        binding.infoValue.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        // The description is set only when the value holds "|", so "8AM|5PM" reads ",8AM, or,
        // at,5PM"; otherwise the description is cleared.
        if (value.contains("|")) {
            binding.infoValue.contentDescription = "," + value.replace("|", ", or, at,")
        } else {
            binding.infoValue.contentDescription = null
        }
    }

    fun bindReceipts(vehicleRecord: VehicleRecord, receiptsAction: (VehicleRecord) -> Unit) {
        val receiptsIcon: Drawable? = AppCompatResources.getDrawable(
            context,
            when (vehicleRecord.receiptNo()) {
                0 -> R.drawable.ic_add_receipts_16dp
                1 -> R.drawable.ic_single_receipt_uploaded_16dp
                else -> R.drawable.ic_multiple_receipts_uploaded_16dp
            }
        )
        binding.viewUploadReceiptsButton.setCompoundDrawablesWithIntrinsicBounds(receiptsIcon, null, null, null)
        // Only a count of exactly 0 offers upload; every other count offers view.
        binding.viewUploadReceiptsButton.text = when (vehicleRecord.receiptNo()) {
            0 -> context.getString(R.string.label_upload)
            else -> context.getString(R.string.label_view)
        }
        binding.viewUploadReceiptsButton.setOnClickListener {
            handleReceiptsTap(receiptsAction, vehicleRecord)
        }
    }

    fun setLabelBold(boldText: Boolean) {
        // Keeps the current typeface family and only changes its style.
        binding.infoLabel.setTypeface(binding.infoLabel.typeface, if (boldText) Typeface.BOLD else Typeface.NORMAL)
    }

    fun setEditMode(showEdit: Boolean) {
        // This also hides infoValue, as setReceiptsMode does; whichever runs last sets its
        // visibility.
        binding.infoValue.visibility = if (showEdit) View.GONE else View.VISIBLE
        binding.infoEditButton.visibility = if (showEdit) View.VISIBLE else View.GONE
    }

    fun setReceiptsMode(showView: Boolean) {
        binding.viewUploadReceiptsButton.visibility = if (showView) View.VISIBLE else View.GONE
        binding.infoValue.visibility = if (showView) View.GONE else View.VISIBLE
    }

    fun setMissingData(label: String) {
        binding.infoLabel.text = label
        // The placeholder shows in the secondary colour, and the value's content description is
        // left as it was.
        binding.infoValue.text = context.getString(R.string.unknown_label).lowercase()
        binding.infoValue.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
    }

    private fun handleEditIntervalTap(
        event: DashboardEvent,
        carCareTrackingHelper: CarCareTrackingHelper,
        carCareOptimizelyManager: OptimizelyManager,
        editAction: (DashboardEvent) -> Unit
    ) {
        // Only oil events are tracked, once in each tracker; every event type still reaches
        // editAction.
        if (event.type() == DashboardEventType.OIL) {
            carCareTrackingHelper.trackEvent(context, "change_oil_interval_tapped")
            carCareOptimizelyManager.trackEvent("EditIntervalTapOilChange")
        }
        editAction(event)
    }

    private fun handleReceiptsTap(receiptsAction: (VehicleRecord) -> Unit, vehicleRecord: VehicleRecord) {
        receiptsAction(vehicleRecord)
    }

    //region Accessibility
    companion object {
        @JvmStatic
        private fun applyEditButtonRole(info: AccessibilityNodeInfoCompat) {
            info.setClassName(Button::class.java.name)
        }

        @JvmStatic
        private fun applyUploadButtonRole(info: AccessibilityNodeInfoCompat) {
            // Same role as the edit button, so the upload/view control is also announced as a
            // button.
            info.setClassName(Button::class.java.name)
        }
    }
    //endregion
}

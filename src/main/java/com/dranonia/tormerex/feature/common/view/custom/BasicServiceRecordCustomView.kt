package com.dranonia.tormerex.feature.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.StyleableAttrs
import com.dranonia.tormerex.databinding.BasicSvcRecordBinding

/**
 * One service record: date and odometer, source with shop logo, and details. The overflow button
 * shows only when the overflowVisible attribute is set.
 */
class BasicServiceRecordCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = BasicSvcRecordBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        var overflowVisible = false
        context.obtainStyledAttributes(attrs, StyleableAttrs.BasicServiceRecordCustomView).run {
            try {
                overflowVisible = getBoolean(StyleableAttrs.BasicServiceRecordCustomView_overflowVisible, false)
            } finally {
                recycle()
            }
        }
        binding.itemDetailsBtn.visibility = if (overflowVisible) View.VISIBLE else View.GONE
    }

    /**
     * The user icon and self-reported label show only for the user's own records, and not once
     * the user is removed. [vehicle] and [flowType] are taken for callers' symmetry and unused here.
     */
    fun bindRecord(vehicle: Vehicle, rec: VehicleRecord, userRemoved: Boolean, flowType: String) {
        binding.serviceDateOdometer.text =
            listOf(rec.formattedDate, rec.odometerText).filterNot { it.isNullOrEmpty() }.joinToString(" | ")

        val source = rec.sourceName
        binding.serviceSource.visibility = if (rec.hasSource()) View.VISIBLE else View.GONE
        binding.serviceSource.text = if (source.isNullOrEmpty()) "" else HtmlCompat.fromHtml(source, 0)

        val details = rec.details
        binding.serviceDetails.visibility = if (details.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.serviceDetails.text = if (details.isNullOrEmpty()) "" else HtmlCompat.fromHtml(details, 0)

        val logo = rec.shopLogoUrl
        binding.shopLogo.visibility = if (logo.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!logo.isNullOrEmpty()) binding.shopLogo.setImageURI(logo)

        val ownRecord = rec.hasEditableSource() && !userRemoved
        binding.lastServiceSelfReported.visibility = if (ownRecord) View.VISIBLE else View.GONE
        binding.userIconView.visibility = if (ownRecord) View.VISIBLE else View.GONE
    }

    /** Recall rows have no owner: the user icon stays hidden. */
    fun hideIcon() {
        binding.userIconView.visibility = View.GONE
    }

    /** The row is read as one: date and odometer, source, details. */
    fun updateContentDescription(rec: VehicleRecord) {
        contentDescription = listOf(binding.serviceDateOdometer.text, binding.serviceSource.text, binding.serviceDetails.text)
            .filterNot { it.isNullOrEmpty() }.joinToString(", ")
    }
}

/*
 * Shows a horizontal progress bar for a dashboard event, with a label, a value and a unit. The bar
 * is red for alerts and blue otherwise, and everything is read out as one spoken description.
 * setProgressData fills the views, stores the section title and installs an accessibility
 * delegate. getDescription then reads the views back when a description is requested, so it
 * reflects the last data set. The binding exists only outside the layout editor.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ProgressBarBinding
import com.dranonia.util.view.AccessibilityUtils

class EventProgressCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Not assigned in edit mode, so setProgressData and getDescription must run only in a real
     * inflated view.
     */
    private lateinit var binding: ProgressBarBinding
    /**
     * Stored only to be appended to the spoken description.
     */
    private var sectionTitle: String = ""

    init {
        if (!isInEditMode) {
            binding = ProgressBarBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.custom_view_event_progress, this, true)
            )
        }
    }

    /**
     * Set the progress parameters
     *
     * @param percentComplete Percent to mark progress
     * @param progressBarLabel Progress bar title
     * @param progressValue Progress bar value
     * @param progressUnit Progress bar unit
     * @param isAlert Determines the UI color to show
     * @param sectionTitle The section where event belongs
     *
     */
    fun setProgressData(
        percentComplete: Int, progressBarLabel: String, progressValue: String,
        progressUnit: String, isAlert: Boolean, sectionTitle: String
    ) {
        binding.progressBarView.apply {
            progressDrawable = ContextCompat.getDrawable(
                context,
                if (isAlert) R.drawable.progress_horizontal_red else R.drawable.progress_horizontal_blue
            )
            // The value is stored as is, and getDescription reads it back as a percentage.
            progress = percentComplete
        }
        binding.progressBarLabelView.text = progressBarLabel
        binding.progressValueView.text = progressValue
        // Only the exact string "km" is fully uppercased, as "KM". Any other unit gets only its
        // first letter capitalized, so "miles" becomes "Miles", and an empty unit stays empty.
        binding.progressUnitView.text = if ("km" == progressUnit) {
            progressUnit.uppercase()
        } else {
            if (progressUnit.isNotEmpty()) {
                progressUnit[0].toString().uppercase() + progressUnit.substring(1)
            } else {
                progressUnit
            }
        }
        this@EventProgressCustomView.sectionTitle = sectionTitle

        // Installed on each call and replaces the previous delegate.
        AccessibilityUtils.setAccessibilityDelegate(this) { populateAccessibilityInfo(this, it) }
    }

    fun getDescription(): String {
        val progressTitle = binding.progressBarLabelView.text
        val progressValue = binding.progressValueView.text
        val progressUnits = binding.progressUnitView.text
        val info = context.getString(R.string.content_desc_which_is)
        val percentageNumber = binding.progressBarView.progress
        val percentage = context.getString(R.string.content_desc_of_max)

        // With label "Oil", section "Engine", value "3000", unit "KM" and progress 60, this gives
        // "Oil Engine, 3000KM; " followed by the two resource strings around "60%". No space
        // separates the value from the unit.
        return "$progressTitle $sectionTitle, $progressValue$progressUnits; $info, $percentageNumber% $percentage"
    }

    companion object {
        private fun populateAccessibilityInfo(
            view: EventProgressCustomView,
            info: AccessibilityNodeInfoCompat
        ) {
            // The description is computed at the moment the node info is requested.
            info.setContentDescription(view.getDescription())
        }
    }
}

/*
 * Renders a schedule record's HTML value as the expanded note text for a mileage interval. The
 * text is parsed in legacy mode and copied as plain text. Every span is then reapplied over the
 * same range and flags, except quote spans, which are restyled.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.QuoteSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ScheduleMiExpandedBinding
import com.dranonia.tormerex.util.MarginQuoteSpan
import com.dranonia.util.resources.resolveThemeColour

class NoteViewHolder(val binding: ScheduleMiExpandedBinding) : BaseViewHolder(binding.root) {

    fun bindRecord(record: ServiceScheduleRecordModel) {
        val spanned = HtmlCompat.fromHtml(record.value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannedString = SpannableStringBuilder(spanned.toString())

        val dividerColor = binding.root.context.resolveThemeColour(R.attr.divider_colour)
        val margin = itemView.resources.getDimensionPixelSize(R.dimen.elements_spacing)

        // Copying the plain text and reapplying spans lets quote spans be swapped rather than
        // stacked on the originals.
        val allSpans = spanned.getSpans(0, spanned.length, Any::class.java)

        for (span in allSpans) {
            val spanStart = spanned.getSpanStart(span)
            val spanEnd = spanned.getSpanEnd(span)
            val spanFlags = spanned.getSpanFlags(span)

            // Quote spans are replaced by a margin quote span in secondary text colour
            if (span is QuoteSpan) {
                // The quote bar takes the theme divider colour and the spacing dimension as its
                // margin.
                spannedString.setSpan(
                    MarginQuoteSpan(dividerColor, margin),
                    spanStart, spanEnd, spanFlags
                )
                spannedString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.text_secondary
                        )
                    ),
                    spanStart, spanEnd, spanFlags
                )
            } else {
                spannedString.setSpan(span, spanStart, spanEnd, spanFlags)
            }
        }

        binding.operationDesc.text = spannedString
        // Paragraph breaks become sentence stops and single breaks become commas. The double break
        // must be replaced first, or "A\n\nB\nC" would read "A, , B, C" instead of "A. B, C".
        binding.operationDesc.contentDescription =
            spannedString.toString().replace("\n\n", ". ").replace("\n", ", ")
    }
}

/*
 * Builds the indicator lights list from IndicatorLightsViewState. It adds one row and one divider
 * per schedule record, then an other-maintenance row when the schedule has mile or month
 * operations, then a learn-more row that opens a page in the browser. Both text helpers parse HTML
 * with HtmlCompat and copy its spans onto a plain-text builder. Each QuoteSpan becomes a
 * MarginQuoteSpan plus a secondary text colour, and every other span is copied unchanged.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.QuoteSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.dranonia.entities.autovalue.ServiceScheduleModel
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.tormerex.ItemEpoxyFoxLearnMoreBindingModel
import com.dranonia.tormerex.R
import com.dranonia.tormerex.ScheduleIlListItemBindingModel
import com.dranonia.tormerex.feature.common.view.base.BaseController
import com.dranonia.tormerex.feature.common.view.custom.DividerModel_
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.util.MarginQuoteSpan
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.resources.resolveThemeColour

class IndicatorLightsController(
    private val viewModel: IndicatorLightsViewModel
) : BaseController<IndicatorLightsViewState>() {

    override fun getViewModel(): IndicatorLightsViewModel = viewModel

    /**
     * Wraps mile and month operations in a blockquote, one per line, so parsing gives a QuoteSpan
     * over both that can be restyled.
     */
    private fun ServiceScheduleModel.getUiDetailsText(): CharSequence {
        val spanned = HtmlCompat.fromHtml(
            "<blockquote><font color='#797979'>${mileOperations}<br/>${monthOperations}</font></blockquote>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The builder starts from plain text with no spans. It has the same characters as spanned,
        // so span offsets read from spanned stay valid here.
        val spannable = SpannableStringBuilder(spanned.toString())
        val dividerColor = requireContext().resolveThemeColour(R.attr.divider_colour)
        val quoteWidth = requireContext().resources.getDimensionPixelSize(R.dimen.elements_spacing)
        // Asking for Any returns every span, whatever its type, so none are lost in the copy.
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val spanStart = spanned.getSpanStart(span)
            val spanEnd = spanned.getSpanEnd(span)
            val spanFlags = spanned.getSpanFlags(span)
            // The QuoteSpan is not copied. It is replaced by a MarginQuoteSpan using the elements
            // spacing width and the theme divider colour, plus a text_secondary colour over the
            // same range.
            if (span is QuoteSpan) {
                spannable.setSpan(
                    MarginQuoteSpan(size = quoteWidth, color = dividerColor),
                    spanStart, spanEnd, spanFlags
                )
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_secondary)),
                    spanStart, spanEnd, spanFlags
                )
            } else {
                // Non-quote spans, such as the colour span from the font tag, keep their original
                // range and flags.
                spannable.setSpan(span, spanStart, spanEnd, spanFlags)
            }
        }
        return spannable
    }

    /**
     * Returns a label and a body. The label is label_service_code formatted with the record key.
     * The body is the record's HTML value, restyled the same way as getUiDetailsText.
     */
    private fun getUiTexts(serviceScheduleRecord: ServiceScheduleRecordModel): Pair<CharSequence, CharSequence> {
        val keyText = requireContext().getString(R.string.label_service_code, serviceScheduleRecord.key)
        // The primary colour runs from the first occurrence of the key to the end of the label, so
        // any label text after the key is coloured too.
        val startIndex = keyText.indexOf(serviceScheduleRecord.key)
        val spannableKeyText = SpannableStringBuilder(keyText)
        val keyColor = ContextCompat.getColor(requireContext(), R.color.primary)
        spannableKeyText.setSpan(ForegroundColorSpan(keyColor), startIndex, spannableKeyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Detail text
        val htmlDetailsText = HtmlCompat.fromHtml(serviceScheduleRecord.value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Plain copy of the parsed details; spans are added back below at the same offsets.
        val spannableDetailsText = SpannableStringBuilder(htmlDetailsText.toString())
        val dividerColor = requireContext().resolveThemeColour(R.attr.divider_colour)
        val quoteWidth = requireContext().resources.getDimensionPixelSize(R.dimen.elements_spacing)
        for (span in htmlDetailsText.getSpans(0, htmlDetailsText.length, Any::class.java)) {
            val spanStart = htmlDetailsText.getSpanStart(span)
            val spanEnd = htmlDetailsText.getSpanEnd(span)
            val spanFlags = htmlDetailsText.getSpanFlags(span)
            // Same quote replacement as in getUiDetailsText, so record rows and the
            // other-maintenance row look alike.
            if (span is QuoteSpan) {
                spannableDetailsText.setSpan(
                    MarginQuoteSpan(size = quoteWidth, color = dividerColor),
                    spanStart, spanEnd, spanFlags
                )
                spannableDetailsText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_secondary)),
                    spanStart, spanEnd, spanFlags
                )
            } else {
                spannableDetailsText.setSpan(span, spanStart, spanEnd, spanFlags)
            }
        }
        return spannableKeyText to spannableDetailsText
    }

    /**
     * Row order is fixed: the records with their dividers, then the optional other-maintenance
     * row, then the learn-more row.
     */
    override fun buildModels(viewState: IndicatorLightsViewState) {
        viewState.serviceScheduleRecords.forEach {
            val (textPrimary, textSecondary) = getUiTexts(it)
            ScheduleIlListItemBindingModel().apply {
                setIds(it.id)
                setSecondaryText(textPrimary)
                setTertiaryText(textSecondary)
                // Flattens the body to one line. For example, "Oil\n\nFilter\nBelts" becomes "Oil.
                // Filter, Belts". Blank lines must be replaced first, or they would become ", , ".
                setPrimaryText(textSecondary.toString().replace("\n\n", ". ").replace("\n", ", "))
            }.addTo(this)
            // The divider id pairs "divider" with the record id so it cannot clash with the record
            // row's id. The !! requires each record to have an id.
            DividerModel_().id("divider", it.id!!).addTo(this)

        }
        val serviceSchedule = viewState.serviceSchedule
        // The row appears when mile or month operations is non-empty. Either being non-empty means
        // serviceSchedule is non-null, so the !! below cannot fail.
        if (!serviceSchedule?.mileOperations.isNullOrEmpty() || !serviceSchedule?.monthOperations.isNullOrEmpty()) {
            val detailsText = serviceSchedule!!.getUiDetailsText()

            ScheduleIlListItemBindingModel().apply {
                // The string resource id doubles as a stable model id for this single row.
                setIds(R.string.label_other_maintenance)
                setSecondaryText(requireContext().getString(R.string.label_other_maintenance))
                setTertiaryText(detailsText)
            }.addTo(this)
        }
        // The learn-more row opens the URL outside the app, with launchInternalWebview false. The
        // !! requires the context to resolve to a base activity.
        ItemEpoxyFoxLearnMoreBindingModel().also {
            it.ids(R.string.learn_more_about)
            it.id(requireContext().getString(R.string.learn_why_maintenance_crucial))
            it.clickListener {
                Utils.openBrowser(
                    requireContext().baseActivity()!!,
                    requireContext().getString(R.string.why_maintenance_url),
                    launchInternalWebview = false
                )
            }
        }.addTo(this)
    }
}

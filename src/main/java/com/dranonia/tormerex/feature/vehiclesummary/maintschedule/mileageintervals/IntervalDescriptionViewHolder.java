/*
 * Shows one schedule record's HTML text in a TextView and restyles its block quotes. The
 * constructor binds descriptionView from the item layout. bindRecord parses the record's value as
 * HTML and copies the text and its spans into a new builder. On the way it swaps each QuoteSpan
 * for a MarginQuoteSpan in the divider gray color with the element spacing margin, then sets the
 * result.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.QuoteSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.ServiceScheduleRecord;
import com.dranonia.tormerex.util.MarginQuoteSpan;

public class IntervalDescriptionViewHolder extends BaseIntervalViewHolder {

    @BindView(R.id.operationDesc)
    public TextView descriptionView;

    public IntervalDescriptionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindRecord(ServiceScheduleRecord record) {
        Spanned spanned = Html.fromHtml(record.value());

        // The builder starts from the plain text so each span can be added back one by one.
        // toString keeps every character, so each span's start and end offsets stay valid in the
        // builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned.toString());
        int color = ContextCompat.getColor(this.itemView.getContext(), R.color.divider_gray);
        int offset = this.itemView.getResources().getDimensionPixelSize(R.dimen.elements_spacing);

        // copy the spans, replacing quote spans with ones that have a custom color and margin
        for (Object span : spanned.getSpans(0, spanned.length(), Object.class)) {
            int start = spanned.getSpanStart(span),
                    end = spanned.getSpanEnd(span),
                    flags = spanned.getSpanFlags(span);

            if (span instanceof QuoteSpan) {
                builder.setSpan(new MarginQuoteSpan(color, offset), start, end, flags);
            } else {
                builder.setSpan(span, start, end, flags);
            }
        }
        descriptionView.setText(builder);
    }
}

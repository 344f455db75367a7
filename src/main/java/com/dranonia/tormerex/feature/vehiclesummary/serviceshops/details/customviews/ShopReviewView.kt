/*
 * Displays one shop review: its star rating, relative date, author line, comment text with the
 * first match of the search query highlighted and, when present, the shop's reply with its own
 * relative date. Callers set shopName, searchQuery and shopReview, then call bindShopReview, which
 * reads all three lateinit fields, so calling it before they are set throws. The two
 * content-description properties write straight to their containers and can be set in any order.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dranonia.entities.kotlin.ShopReview
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.EpoxyHolderShopReviewBinding
import org.ocpsoft.prettytime.PrettyTime

class ShopReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = EpoxyHolderShopReviewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var shopName : String
    lateinit var searchQuery : String
    lateinit var shopReview : ShopReview
    var userReviewContentDescription : String = ""
        set(value) {
            field = value
            binding.userReviewContainer.contentDescription = value
        }
    var shopReviewReplyContentDescription : String = ""
        set(value) {
            field = value
            binding.shopReviewReplyContainer.contentDescription = value
        }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.content_background))
        val paddingSize = resources.getDimension(R.dimen.keyline_1).toInt()
        setPadding(paddingSize, paddingSize,paddingSize,paddingSize)
    }


    fun bindShopReview() {

        // One PrettyTime formats both the review date and the reply date relative to the current
        // time, as in 3 days ago.
        val prettyTime = PrettyTime()
        binding.responseShop.text = shopName
        binding.reviewRatingBar.rating = shopReview.rating.toFloat()
        binding.reviewFriendlyDate.text = prettyTime.format(shopReview.date)

        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(resources.getString(R.string.label_by))

        // A null or empty author falls back to the generic user label.
        val reviewerName = if(shopReview.author.isNullOrEmpty()) {
            resources.getString(R.string.label_review_tormerex_user);
        } else {
            shopReview.author
        }

        // Only the name after the label gets the medium sans-serif face; the label keeps the
        // view's own face.
        val typefaceSpan = TypefaceSpan("sans-serif-medium")
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(reviewerName);
        spannableStringBuilder.setSpan(typefaceSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.reviewOwner.text = SpannedString(spannableStringBuilder)

        val reviewContent = SpannableStringBuilder()
        reviewContent.append(shopReview.comments ?: "")
        // The match ignores case and finds only the first hit; comment Brakes were fine with query
        // brake gives start 0 and end 5, so the first five letters are highlighted, and no match
        // gives -1, so nothing is.
        val startSearch =  reviewContent.indexOf(searchQuery, 0, true)
        val endSearch = startSearch+ searchQuery.length

        if(startSearch >= 0) {
            val color = context.resources.getColor(R.color.boston_blue_40)
            reviewContent.setSpan(
                BackgroundColorSpan(color),
                startSearch, endSearch,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.reviewComment.text = SpannedString(reviewContent);

        // Reply data exists only when the review has an answer; its null state drives the four
        // visibility lines below, so the whole reply block shows or hides together.
        val reviewAnswerData =  shopReview.answer?.let {
            ReviewResponse(it.comments, prettyTime.format(it.responseDate))
        }

        binding.replyImage.visibility = if (reviewAnswerData != null) {VISIBLE} else {GONE}
        // responseShop already got this text at the top; here it is shown only alongside a reply.
        binding.responseShop.text = shopName
        binding.responseShop.visibility = if (reviewAnswerData != null) {VISIBLE} else {GONE}

        binding.responseComment.text = reviewAnswerData?.text
        binding.responseComment.visibility = if (reviewAnswerData != null) {VISIBLE} else {GONE}

        binding.responseFriendlyDate.text  = reviewAnswerData?.date
        binding.responseFriendlyDate.visibility =  if (reviewAnswerData != null) {VISIBLE} else {GONE}
    }


    /**
     * Holds the reply's text and its already formatted relative date.
     */
    data class ReviewResponse (val text: String, val date: String?)
}

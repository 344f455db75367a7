/*
 * Static data binding adapters that format shop details: typeface weight, distance with its unit,
 * favorite and review counts, a logo load, and two renderings of an OpeningStatus. The status
 * adapters build a SpannableStringBuilder, colour and bold only the leading status label, and
 * append plain follow-on text. They then hide the view when nothing was written. The alert variant
 * also tints the view's compound drawables with the theme alert colour.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters

import android.graphics.Typeface
import android.graphics.Typeface.BOLD
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.tintCompoundDrawables
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import com.dranonia.util.resources.resolveThemeColour
import com.facebook.drawee.view.SimpleDraweeView
import java.time.format.DateTimeFormatter

@Suppress("DEPRECATION")
object ShopBindingAdapters {

    /**
     * Both branches pass Typeface.NORMAL. The bolder look comes only from choosing the medium
     * sans-serif family, named by a string resource, instead of the regular one.
     */
    @JvmStatic
    @BindingAdapter("shop_typeface")
    fun bindTypeface(view: TextView, isBold: Boolean) {
        if (isBold){
            view.typeface = Typeface.create(view.context.getString(R.string.font_sans_serif_medium), Typeface.NORMAL)
        } else{
            view.typeface = Typeface.create(view.context.getString(R.string.font_sans_serif), Typeface.NORMAL)
        }
    }

    /**
     * Prints the raw Float followed by the kilometre or mile unit string chosen by metric; for
     * example, 2.5 with metric true gives "2.5 " plus unit_km. No conversion or rounding happens
     * here. A null distance sets empty text, so a rebound view keeps no earlier value.
     */
    @JvmStatic
    @BindingAdapter("shop_distance", "isMetric")
    fun bindDistance(view: TextView, distance: Float?, metric: Boolean) {
        if (distance != null){
            view.text = "$distance ${view.resources.getString(if (metric) R.string.unit_km else R.string.unit_mi )}"
        } else {
            view.text = ""
        }
    }

    /**
     * Delegates to ViewUtils.loadShopLogo with the view's own context.
     */
    @JvmStatic
    @BindingAdapter("shop_img_url")
    fun bindImage(view: SimpleDraweeView, imgUrl: String){
        ViewUtils.loadShopLogo(view.context, view, imgUrl)
    }

    /**
     * The count is passed twice: once to pick the locale's plural form and once as the format
     * argument. For example, 1 selects the singular quantity form.
     */
    @JvmStatic
    @BindingAdapter("shop_favorite_count")
    fun bindFavoritesCount(view: TextView, favorites: Int) {
        view.text = view.resources.getQuantityString(R.plurals.shop_favorites, favorites, favorites)
    }

    @JvmStatic
    @BindingAdapter("shop_favorite_this_week")
    fun bindFavoritesThisWeek(view: TextView, favorites: Int) {
        view.text = view.resources.getString(R.string.shop_favorites_this_week, favorites)
    }

    @JvmStatic
    @BindingAdapter("shop_review_count")
    fun bindReviewsCount(view: TextView, reviews: Int) {
        view.text = view.resources.getQuantityString(R.plurals.shop_reviews, reviews, reviews)
    }

    @JvmStatic
    @BindingAdapter("shop_status")
    fun bindShopStatus(view: TextView, shopStatus: OpeningStatus?) {
        // Twelve-hour clock with an AM/PM marker; the formatter is rebuilt on every bind.
        val pattern = "hh:mm a"
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)

        val builder = SpannableStringBuilder()
        val alert = ContextCompat.getColor(view.context, R.color.alert)
        val open = ContextCompat.getColor(view.context, R.color.sea_green)

        // A null status falls to the empty else, as does a status matching no branch. The builder
        // then stays empty, and the final visibility check hides the view.
        when (shopStatus){
            is OpeningStatus.OpenStatus -> {
                //Shop open boldBlue
                val boldBlue = arrayOf<Any>(ForegroundColorSpan(open), StyleSpan(BOLD))
                // The start offset is captured before the label is appended, so the spans cover
                // exactly the label characters.
                var openTextLength = builder.length

                // The is check matches OpenStatus and any subclass of it, so all of them render
                // the same bold sea_green label.
                builder.append(view.resources.getString(R.string.label_open))
                // Set style spans
                for (i in boldBlue.indices) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at either edge from inheriting
                    // the style. The space and closing-time text that follow therefore stay
                    // unstyled.
                    builder.setSpan(boldBlue[i], openTextLength, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                builder.append(" ")
                builder.append(view.resources.getString(R.string.label_until_closing_time, String.format(shopStatus.closesAt, formatter)))
            }
            is OpeningStatus.ClosedStatus -> {
                // Same label-then-plain-text layout as the open branch, but in the alert colour
                // and with a wider "  |  " separator before the opening time.
                val boldRed = arrayOf<Any>(ForegroundColorSpan(alert), StyleSpan(BOLD))
                var closeTextLength = builder.length

                builder.append(view.resources.getString(R.string.label_closed))
                // Set style spans
                for (i in boldRed.indices) {
                    builder.setSpan(boldRed[i], closeTextLength, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                builder.append("  |  ")
                builder.append(view.resources.getString(R.string.opens_at, String.format(shopStatus.closesAt, formatter)))
            }
            is OpeningStatus.ClosedForTheDay -> {

                val boldRed = arrayOf<Any>(ForegroundColorSpan(alert), StyleSpan(BOLD))
                var closeTextLength = builder.length

                builder.append(view.resources.getString(R.string.closed_today))
                // Set style spans
                for (i in boldRed.indices) {
                    builder.setSpan(boldRed[i], closeTextLength, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val currentDay = WeekDay.getCurrentDay()
                // Here closesAt is a pair: first is the next working WeekDay, and second is the
                // time formatted into the message.
                val nextWorkingDay = shopStatus.closesAt

                // The tomorrow wording is chosen when the next day's ordinal is one past today's.
                // The explicit case of today sun and next day mon makes the week wrap count as
                // tomorrow too.
                if (nextWorkingDay.first.ordinal == currentDay.ordinal + 1 || currentDay == WeekDay.sun && nextWorkingDay.first == WeekDay.mon) {
                    builder.append("  |  ")
                    builder.append(view.resources.getString(
                            R.string.open_at_tomorrow,
                            String.format(nextWorkingDay.second, formatter)
                    ))
                } else {
                    // Otherwise the day name has its first letter uppercased, so mon becomes
                    // "Mon". It is passed with the time to open_at_on, after a single space rather
                    // than a separator.
                    builder.append(" ")
                    builder.append(view.resources.getString(
                            R.string.open_at_on,
                            String.format(nextWorkingDay.second, formatter),
                            nextWorkingDay.first.name.replaceFirstChar { it.uppercase() }
                    ))
                }
            }
            // TemporarilyClosed is matched as a single object rather than with is, and shows only
            // its bold alert label with no time.
            OpeningStatus.TemporarilyClosed -> {
                val boldRed = arrayOf<Any>(ForegroundColorSpan(alert), StyleSpan(BOLD))
                var closeTextLength = builder.length
                builder.append(view.resources.getString(R.string.temporarily_closed))
                for (i in boldRed.indices) {
                    builder.setSpan(boldRed[i], closeTextLength, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            else -> Unit
        }
        view.text = builder
        // Blank text from a null or unmatched status sets GONE, so the row takes no space. Any
        // written label sets VISIBLE again, which matters when a view is rebound.
        view.visibility = if (view.text.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Writes text only for closing soon, closed, closed for the day and temporarily closed, and
     * tints the compound drawables with the alert colour in each of those cases. Open statuses
     * other than OpenButClosesSoon produce no text, so the view is hidden.
     */
    @JvmStatic
    @BindingAdapter("shop_status_alert")
    fun bindShopStatusWithAlert(view: TextView, shopStatus: OpeningStatus?) {
        val pattern = "hh:mm a"
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)

        val builder = SpannableStringBuilder()
        val alert = ContextCompat.getColor(view.context, R.color.alert)

        when (shopStatus){
            is OpeningStatus.OpenStatus.OpenButClosesSoon -> {
                val boldRed = arrayOf<Any>(ForegroundColorSpan(alert), StyleSpan(BOLD))
                var closeTextLength = builder.length

                // The whole closes_at message, time included, is styled here, because the span
                // start is taken before the only append.
                builder.append(view.resources.getString(R.string.closes_at, String.format(shopStatus.closesAt, formatter)))
                // Set style spans
                for (i in boldRed.indices) {
                    builder.setSpan(boldRed[i], closeTextLength, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The tint colour is resolved from the theme attribute, whereas the span colour
                // comes from R.color.alert.
                view.tintCompoundDrawables(view.context.resolveThemeColour(R.attr.alert))
            }
            is OpeningStatus.ClosedStatus -> {
                val boldRed = arrayOf<Any>(ForegroundColorSpan(alert), StyleSpan(BOLD))
                var closeTextLength = builder.length

                builder.append(view.resources.getString(R.string.closed_now))
                // Set style spans
                for (i in boldRed.indices) {
                    builder.setSpan(boldRed[i], closeTextLength, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Uses a narrower " | " separator than bindShopStatus, followed by the opens_at
                // message built from closesAt.
                builder.append(" | ")
                builder.append(view.resources.getString(R.string.opens_at, String.format(shopStatus.closesAt, formatter)))
                view.tintCompoundDrawables(view.context.resolveThemeColour(R.attr.alert))
            }
            is OpeningStatus.ClosedForTheDay -> {

                val boldRed = arrayOf<Any>(ForegroundColorSpan(alert), StyleSpan(BOLD))
                var closeTextLength = builder.length

                builder.append(view.resources.getString(R.string.closed_today))
                // Set style spans
                for (i in boldRed.indices) {
                    builder.setSpan(boldRed[i], closeTextLength, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val currentDay = WeekDay.getCurrentDay()
                val nextWorkingDay = shopStatus.closesAt

                if (nextWorkingDay.first.ordinal == currentDay.ordinal + 1 || currentDay == WeekDay.sun && nextWorkingDay.first == WeekDay.mon) {
                    builder.append(" | ")
                    builder.append(view.resources.getString(
                            R.string.open_at_tomorrow,
                            String.format(nextWorkingDay.second, formatter)
                    ))
                } else {
                    builder.append(" ")
                    builder.append(view.resources.getString(
                            R.string.open_at_on,
                            String.format(nextWorkingDay.second, formatter),
                            nextWorkingDay.first.name.replaceFirstChar { it.uppercase() }
                    ))
                }
                view.tintCompoundDrawables(view.context.resolveThemeColour(R.attr.alert))
            }
            OpeningStatus.TemporarilyClosed -> {
                val boldRed = arrayOf<Any>(ForegroundColorSpan(alert), StyleSpan(BOLD))
                var closeTextLength = builder.length
                builder.append(view.resources.getString(R.string.temporarily_closed))
                for (i in boldRed.indices) {
                    builder.setSpan(boldRed[i], closeTextLength, builder.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Only this branch sets a compound drawable, placing ic_block_16dp at the start
                // edge with intrinsic bounds before it is tinted.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_block_16dp, 0, 0, 0)
                view.tintCompoundDrawables(view.context.resolveThemeColour(R.attr.alert))
            }
            else -> {}
        }
        view.text = builder
        view.visibility = if (view.text.isBlank()) View.GONE else View.VISIBLE
    }

}

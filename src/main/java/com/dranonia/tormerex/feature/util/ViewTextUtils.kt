/*
 * Fills text-bearing views. It sets a list status row's text and progress indicator. It picks a
 * MaterialButton's icon and label from what an event and a service shop offer. It colours or
 * styles the first occurrence of a word in a TextView. The methods share no state and can be
 * called in any order.
 */
package com.dranonia.tormerex.feature.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.tormerex.R
import com.google.android.material.button.MaterialButton

internal object ViewTextUtils {

    fun showListStatus(listStatusView: View, statusText: String?, isError: Boolean) {
        val statusTextView = listStatusView.findViewById<TextView>(R.id.statusText)
        val progressBar = listStatusView.findViewById<View>(R.id.statusProgress)

        statusTextView.text = statusText

        // Progress is shown only while there is a status text and no error
        progressBar.isVisible = !isError && statusText != null
    }

    fun configureButton(button: MaterialButton, event: DashboardEvent?, serviceShop: ServiceShop?) {
        // A null shop or event counts as lacking each feature, so these flags are false.
        val hasServiceReservationAndVariantUrl = serviceShop?.hasProfileLabel() == true
        val canBeShown = serviceShop?.hasPhone() == true
        val canCallToBeShown = event?.hasRegistrationUrl() == true

        // Web icon if the event has a registration URL or the shop has a profile label. Call icon
        // if only a phone is present. Otherwise 0, which leaves no icon.
        button.setIconResource(
            when {
                canCallToBeShown || hasServiceReservationAndVariantUrl -> R.drawable.ic_web_white_24dp
                canBeShown -> R.drawable.ic_call_24dp
                else -> 0
            }
        )
        button.setIconTintResource(R.color.color_on_primary)
        button.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        // The label uses its own priority, with a missing shop checked second. For example, with
        // no event URL and a shop that has both a phone and a profile label, the button gets the
        // web icon and the schedule-service text. With both arguments null, it has no icon and the
        // find-shop text.
        button.text = when {
            canCallToBeShown -> button.context.getString(R.string.btn_renew_registration)
            serviceShop == null -> button.context.getString(R.string.btn_find_shop)
            hasServiceReservationAndVariantUrl -> button.context.getString(R.string.btn_schedule_service)
            canBeShown -> button.context.getString(R.string.contact_shop)
            else -> button.context.getString(R.string.contact_shop)
        }
    }

    fun TextView.highlightText(word: String, @ColorInt color: Int? = null, style: StyleSpan? = null) {
        val builder = SpannableStringBuilder(text)
        // Only the first occurrence is marked. If the word is missing, indexOf gives -1, the -1
        // start makes setSpan throw, and the catch leaves the text unchanged.
        val startIndex = this.text.indexOf(word)
        val endIndex = startIndex + word.length

        try {
            color?.let {
                builder.setSpan(ForegroundColorSpan(it), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            style?.let {
                builder.setSpan(it, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The spans only reach the view when the builder is assigned, so this must come after
            // both setSpan calls.
            text = builder
        } catch (e: IndexOutOfBoundsException) {
            println("'$word' was not not found in TextView text")
        }
    }
}

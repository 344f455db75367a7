/*
 * Maps sign-in and sign-up error codes to string resources and offers a general fallback message.
 * It also exposes the region code as uppercase text and fills a layout with page-indicator dots.
 * The object is a singleton, so the region code and the map are built once, on first access.
 */
package com.quamevo.utils

import android.view.ViewGroup
import android.widget.ImageView

import com.dranonia.util.region.RegionDetector
import com.quamevo.DrawableRes
import com.quamevo.StringIds

object ErrorMessages {

    /**
     * Read once at first use of the object; only code inside this object can reassign it.
     */
    var regionCode = RegionDetector.getLanguageCode().uppercase()
        private set

    val generalErrorMessage: Int
        get() = StringIds.quamevo_general_error_message

    /**
     * Where a key appears twice, mapOf keeps the later entry, so "unauthorized" resolves to the
     * sign-up string. Codes absent from the map look up as null.
     */
    val errorMessages: Map<String, Int> = mapOf(
        "invalid_grant" to StringIds.quamevo_sign_in_error_invalid_user_password,
        "invalid_user_password" to StringIds.quamevo_sign_in_error_invalid_user_password,
        "mfa_invalid_code" to StringIds.quamevo_sign_in_error_mfa_invalid_code,
        "mfa_registration_required" to StringIds.quamevo_sign_in_error_mfa_registration_required,
        "mfa_required" to StringIds.quamevo_sign_in_error_mfa_required,
        "password_leaked" to StringIds.quamevo_sign_in_error_password_leaked,
        "PasswordHistoryError" to StringIds.quamevo_sign_in_error_Password_history,
        "PasswordStrengthError" to StringIds.quamevo_sign_in_error_Password_strength,
        "too_many_attempts" to StringIds.quamevo_sign_in_error_too_many_attempts,
        "unauthorized" to StringIds.quamevo_sign_in_error_unauthorized,
        "invalid_password" to StringIds.quamevo_invalid_email_password_error_message,
        "invalid_signup" to StringIds.quamevo_sign_up_error_invalid_signup,
        "password_dictionary_error" to StringIds.quamevo_sign_up_error_password_dictionary_error,
        "password_no_user_info_error" to StringIds.quamevo_sign_up_error_password_no_user_info_error,
        "password_strength_error" to StringIds.quamevo_sign_up_error_password_strength_error,
        "unauthorized" to StringIds.quamevo_sign_up_error_unauthorized,
        "user_exists" to StringIds.quamevo_sign_up_error_user_exists,
        "username_exists" to StringIds.quamevo_sign_up_error_username_exists
    )

    /**
     * Clearing first keeps repeated calls from piling up dots. A size of 0 or less leaves the
     * layout empty; size 3 gives three dots with only the first selected.
     */
    internal fun showDotIndicators(parentLayout: ViewGroup, size: Int) {
        parentLayout.removeAllViews()
        for (i in 0 until size) {
            ImageView(parentLayout.context).apply {
                // Padding values are raw pixels, 20 on each side, and do not scale with screen
                // density.
                setPadding(20, 0, 20, 0)
                setImageResource(DrawableRes.ic_dot_indicator_selector)
                parentLayout.addView(this)
                // The selector drawable draws the selected state, marking the first page as
                // current.
                isSelected = (i == 0)
            }
        }
    }
}

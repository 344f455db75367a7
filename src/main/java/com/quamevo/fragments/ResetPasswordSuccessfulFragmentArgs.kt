/*
 * Carries the reset-password-success screen's email and hideFooter flag to and from a Bundle under
 * the keys "email" and "hideFooter". toBundle writes both keys, so its output passes back through
 * fromBundle unchanged.
 */
package com.quamevo.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPasswordSuccessfulFragmentArgs(
    val email: String,
    val hideFooter: Boolean
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putBoolean("hideFooter", this.hideFooter)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordSuccessfulFragmentArgs {
            bundle.setClassLoader(ResetPasswordSuccessfulFragmentArgs::class.java.classLoader)
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // A null value under the key and a missing key both throw
                // IllegalArgumentException, each with its own message.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __hideFooter : Boolean
            // Unlike email, hideFooter is optional and defaults to false, so a bundle holding only
            // an email is accepted.
            if (bundle.containsKey("hideFooter")) {
                __hideFooter = bundle.getBoolean("hideFooter")
            } else {
                __hideFooter = false
            }
            return ResetPasswordSuccessfulFragmentArgs(__email, __hideFooter)
        }
    }
}

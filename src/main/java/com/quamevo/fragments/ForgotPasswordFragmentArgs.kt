/*
 * Navigation arguments for the forgot-password screen. fromBundle reads the single hideFooter flag
 * from a Bundle.
 */
package com.quamevo.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(
    val hideFooter: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            bundle.setClassLoader(ForgotPasswordFragmentArgs::class.java.classLoader)
            val __hideFooter : Boolean
            // A missing key and a stored false give the same result, so callers cannot tell them
            // apart.
            if (bundle.containsKey("hideFooter")) {
                __hideFooter = bundle.getBoolean("hideFooter")
            } else {
                __hideFooter = false
            }
            return ForgotPasswordFragmentArgs(__hideFooter)
        }
    }
}

/*
 * Holds one composable lambda in a singleton object, built once and reused, that draws a filled
 * back-arrow icon labelled "Back".
 */
package com.dranonia.tormerex.feature.sidemenu

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object ComposableSingletons {
    object RestrictedWebViewKt {
        val backIconLambda: @Composable () -> Unit = {
            Icon(Icons.Filled.ArrowBack, "Back")
        }
    }
}

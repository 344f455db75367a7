/*
 * Holds one shared composable lambda that draws a filled back-arrow icon, labelled "Back" for
 * accessibility, for reuse by back buttons.
 */
package com.dranonia.tormerex.feature.sidemenu

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object RestrictedWebViewSingletons {
    val backIconContent = @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}

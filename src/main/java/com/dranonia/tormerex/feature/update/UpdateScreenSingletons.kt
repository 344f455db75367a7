/*
 * Holds shared Compose content for the update screen's button label.
 */
package com.dranonia.tormerex.feature.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

object UpdateScreenSingletons {

    /**
     * The label is declared once as a value, so every use shares the same lambda instance. Its
     * RowScope receiver matches the content slot of Compose buttons. It renders the update_app
     * string upper-cased, bold, at 16sp, in the on-primary color.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        val string = stringResource(R.string.update_app)

        Text(
            text = string.uppercase(),
            color = colorResource(id = R.color.color_on_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

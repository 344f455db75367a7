/*
 * Holds one reusable button-content lambda that MandatoryUpdateScreen passes to its update Button,
 * showing the update_app string in capitals, 16sp, in the on-primary color.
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

import java.util.Locale

internal object ComposableSingletonsMandatoryUpdateScreen{

    /**
     * Locale.ROOT gives locale-neutral case mapping, so the label's capitals do not depend on the
     * device language.
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        val uppercase = stringResource(
            R.string.update_app
        ).uppercase(Locale.ROOT)
        Text(
            text = uppercase,
            color = colorResource(R.color.color_on_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.e()
        )
    }
}

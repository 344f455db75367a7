package com.dranonia.tormerex.feature.addcar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

object SelectYourTrimComposableViews {
    /**
     * The RowScope receiver lets this lambda be passed directly as a button's content slot, which
     * is a Row. It renders only the styled label, with no click handling of its own.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.onboarding_welcome_im_not_sure),
                color = colorResource(R.color.primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
}

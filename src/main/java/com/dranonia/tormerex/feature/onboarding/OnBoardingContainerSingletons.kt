/*
 * Holds reusable composable content for the onboarding container: a back icon and an exit label.
 * Each lambda resolves its drawable, string or color from resources when it runs, so it can only
 * be invoked during composition.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dranonia.tormerex.R

internal object OnBoardingContainerSingletons {
    /**
     * The tint comes from MaterialTheme rather than a color resource, so it follows whatever theme
     * wraps the caller.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.back_select_trim),
            contentDescription = stringResource(id = R.string.label_back),
            tint = MaterialTheme.colors.primary
        )
    }

    /**
     * The RowScope receiver means it can only be passed where row-scoped content is expected, such
     * as a Material button's content slot.
     */
    val exitButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.label_exit),
            color = colorResource(id = R.color.primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

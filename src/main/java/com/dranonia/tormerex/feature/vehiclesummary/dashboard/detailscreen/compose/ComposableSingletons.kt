/*
 * Holds one shared composable lambda that draws the left-arrow back icon, with its localized
 * description and FAB icon tint, for use as a slot content.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dranonia.tormerex.R

internal object ComposableSingletons {
    /**
     * The lambda is created once and reused, but its resources are looked up each time it runs
     * inside a composition.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left_24dp),
            contentDescription = stringResource(id = R.string.label_back),
            tint = colorResource(id = R.color.icon_on_fab)
        )
    }
}

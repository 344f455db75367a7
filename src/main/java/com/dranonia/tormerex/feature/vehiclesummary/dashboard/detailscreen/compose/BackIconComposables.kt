/*
 * Supplies a back-arrow icon as a composable lambda that callers can pass straight into a slot
 * parameter.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.dranonia.tormerex.R

object BackIconComposables {
    /**
     * Held as a value; the icon, text and tint resources are resolved only when it is composed.
     */
    val backIconContent: @Composable () -> Unit = { drawBackIcon() }

    @Composable
    private fun drawBackIcon() {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left_24dp),
            contentDescription = stringResource(R.string.label_back),
            tint = colorResource(id = R.color.icon_on_fab)
        )
    }
}

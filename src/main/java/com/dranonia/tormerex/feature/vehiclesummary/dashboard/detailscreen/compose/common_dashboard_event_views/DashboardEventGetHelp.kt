/*
 * Supplies a row-scoped composable lambda that lays out two 16sp texts side by side: a
 * medium-weight prompt in the primary text colour, then a light-weight label in the primary colour
 * with 6dp of space before it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

object DashboardEventGetHelp {
    /**
     * Typed with a RowScope receiver, so it can only be invoked inside a Row's content or a slot
     * that hands over a RowScope.
     */
    val helpContent: @Composable RowScope.() -> Unit = { helpBody() }

    @Composable
    private fun RowScope.helpBody() {
        Text(
            text = stringResource(R.string.msg_not_right),
            color = colorResource(R.color.text_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = stringResource(R.string.msg_get_help),
            modifier = Modifier.padding(start = 6.dp),
            color = colorResource(R.color.primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
        )
    }
}

/*
 * Holds two composable lambdas for an event history list, each forwarding to a private body. One
 * is a lazy-list item showing a single light, secondary-coloured records-not-found text. The other
 * is a row content pairing a bold view-more label with a right-arrow icon, both in the primary
 * colour.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

object DashboardEventHistorySection {
    /**
     * The LazyItemScope receiver means this can only be called inside a LazyColumn or LazyRow item
     * block, not in an ordinary Row.
     */
    val recordsNotFoundContent: @Composable LazyItemScope.() -> Unit = { recordsNotFoundBody() }
    val viewMoreContent: @Composable RowScope.() -> Unit = { viewMoreBody() }

    @Composable
    private fun LazyItemScope.recordsNotFoundBody() {
        Text(
            text = stringResource(R.string.label_records_not_found),
            color = colorResource(R.color.text_secondary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Light
        )
    }

    @Composable
    private fun RowScope.viewMoreBody() {
        Text(
            text = stringResource(R.string.label_view_more),
            color = colorResource(R.color.primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // With no content description, accessibility services read only the label; the 8dp start
        // padding separates the arrow from the text.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_24dp),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            tint = colorResource(R.color.primary)
        )
    }
}

package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.dranonia.tormerex.R

/**
 * This forwards the caller's modifier unchanged; the content function defaults to an empty
 * Modifier.
 */
@Composable
fun LifetimeDealerBadge(modifier: Modifier) {
    LifetimeDealerBadgeContent(modifier)
}

@Composable
fun LifetimeDealerBadgeContent(
    modifier: Modifier = Modifier
) {

    val color = colorResource(id = R.color.lifetime_dealer_badge_border)

    // The badge wraps its content, so its size follows the body. The 1dp border sits on a 3dp
    // rounded outline.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth(),
        shape = RoundedCornerShape(3.dp),
        color = colorResource(id = R.color.background),
        border = BorderStroke(width = 1.dp, color = color)
    ) {
        LifetimeDealerBadgeContentBody()
    }
}

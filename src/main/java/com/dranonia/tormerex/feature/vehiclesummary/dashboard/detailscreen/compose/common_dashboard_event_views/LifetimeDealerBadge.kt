/*
 * Draws a lifetime dealer badge: a bordered, rounded surface wrapping a row with a badge image and
 * a bold label. The public LifetimeDealerBadge function forwards to LifetimeDealerBadgeContent,
 * which builds the surface. It then invokes the badgeContent lambda held by the same-named object,
 * keeping the surface styling apart from the inner row.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface

object LifetimeDealerBadge {
    /**
     * The object and the top-level function share the name LifetimeDealerBadge. A qualified call
     * such as LifetimeDealerBadge.badgeContent resolves to this object's member, while a call with
     * a Modifier argument resolves to the function.
     */
    val badgeContent: @Composable () -> Unit = { badgeBody() }

    @Composable
    private fun badgeBody() {
        // The 8dp horizontal padding keeps the image and text off the border, and spacedBy puts
        // 8dp between them. There is no vertical padding, so the height follows the taller of the
        // two children.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(R.drawable.ic_lifetime_dealer_badge_20dp), contentDescription = null)
            Text(
                text = stringResource(R.string.lifetime_dealer_badge),
                color = colorResource(R.color.text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Requires a modifier, unlike LifetimeDealerBadgeContent, which defaults it to Modifier.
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

    // wrapContentHeight and wrapContentWidth come after the caller's modifier. The surface
    // therefore keeps its content size even when that modifier sets a larger minimum, and it is
    // centred in the extra space.
    Surface(
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth(),
        shape = RoundedCornerShape(3.dp),
        color = colorResource(id = R.color.background),
        border = BorderStroke(width = 1.dp, color = color)
    ) {
        LifetimeDealerBadge.badgeContent()
    }
}

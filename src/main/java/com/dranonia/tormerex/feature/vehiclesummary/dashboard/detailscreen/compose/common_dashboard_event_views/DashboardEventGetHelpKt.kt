/*
 * Renders a full-width transparent surface holding a single button whose content is a dealer icon,
 * the service-help label and a trailing spacer, and forwards the button click to the caller's
 * callback. DashboardEventGetHelp is a thin wrapper that only requires both arguments, while
 * DashboardEventGetHelpContent supplies defaults, so it can also be called with no arguments. The
 * button's row content is a shared private lambda, so every call site gets the same icon, text and
 * spacing.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

@Composable
fun DashboardEventGetHelpContent(
    modifier: Modifier = Modifier,
    onGetHelpClick: () -> Unit = {}
) {
    // The caller's modifier is chained after fillMaxWidth and wrapContentHeight, so its size or
    // padding modifiers are applied on top of the full-width, content-height defaults.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        color = colorResource(R.color.transparent)
    ) {
        // The click is passed straight through, so with the default empty lambda the button is
        // enabled but does nothing.
        Button(
            onClick = onGetHelpClick,
            modifier = Modifier
                .wrapContentWidth(),
            content = helpContent
        )
    }
}

/**
 * This wrapper has no defaults, so callers must supply both the modifier and the click handler.
 */
@Composable
fun DashboardEventGetHelp(modifier: Modifier, onGetHelpClick: () -> Unit) =
    DashboardEventGetHelpContent(
        modifier = modifier,
        onGetHelpClick = onGetHelpClick
    )

/**
 * The lambda is typed as RowScope content because Button lays out its content in a row; this inner
 * Row then fills the button's width.
 */
private val helpContent: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The null content description leaves the icon out of accessibility output, so screen
        // readers only announce the text.
        Icon(
            painter = painterResource(id = R.drawable.text_service_text_dealer),
            tint = Color.White,
            contentDescription = null,
            modifier = Modifier.padding(start = 24.dp)
        )
        Text(
            text = stringResource(id = R.string.btn_get_service_help),
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            lineHeight = 16.sp
        )
        // The 24dp spacer mirrors the icon's 24dp start padding, so SpaceBetween leaves similar
        // space at both ends of the text.
        Spacer(modifier = Modifier.padding(start = 24.dp))
    }
}

/*
 * Draws a tappable card that links a dashboard event type to further reading.
 * DashboardEventLearnMore passes its arguments to DashboardEventLearnMoreContent, which draws a
 * surface with a gradient border. Inside are a bold label with an open-in-new-window icon and a
 * brightened decorative image in the bottom-right corner. composeLabel picks the label text from
 * the event type, and horizontalGradientBrush supplies the border colours. Tapping anywhere on the
 * card calls the caller's onLayoutClick.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R

/**
 * Entry point with no default arguments, so callers must give a modifier, a type and a click
 * handler. It passes them in the same order.
 */
@Composable
fun DashboardEventLearnMore(
    modifier: Modifier,
    dashboardEventType: DashboardEventType,
    onLayoutClick: () -> Unit
) {
    DashboardEventLearnMoreContent(modifier, dashboardEventType, onLayoutClick)
}

/**
 * Every parameter has a default, so the card can be composed with no arguments. It then shows the
 * OIL label and ignores clicks.
 */
@Composable
fun DashboardEventLearnMoreContent(
    modifier: Modifier = Modifier,
    type: DashboardEventType = DashboardEventType.OIL,
    onLayoutClick: () -> Unit = {}
) {

    // The card sizes its height to its content, so the Row's vertical padding sets how tall it is.
    Surface(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        border = BorderStroke(width = 1.5.dp, brush = horizontalGradientBrush),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(id = R.color.content_background)
    ) {
        // The click handler sits on this full-size Box rather than on the Row, so taps on empty
        // space or the image also count. Row and Image are layered in the Box and placed by their
        // own align modifiers.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = { onLayoutClick() }),
            contentAlignment = Alignment.TopStart
        ) {

            Row(
                modifier = Modifier
                    .padding(vertical = 21.dp)
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = composeLabel(type),
                    color = colorResource(id = R.color.primary),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
                Spacer(
                    modifier = Modifier.size(4.dp)
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_open_new_window),
                    contentDescription = null,
                    tint = colorResource(id = R.color.primary)
                )
            }

            // requiredSize fixes the image at 57dp square whatever the parent allows. The padding
            // comes after it, so it eats into that square: the picture gets 33dp width and the
            // full 57dp height, and FillHeight scales it to that height.
            Image(
                painter = painterResource(id = R.drawable.ic_carfox_half),
                modifier = Modifier
                    .requiredSize(57.dp)
                    .padding(end = 24.dp)
                    .align(Alignment.BottomEnd),
                contentDescription = null,
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.colorMatrix(
                    ColorMatrix().apply {
                        // Scales red, green and blue by 1.3 and leaves alpha alone, which
                        // brightens the image. A channel at 0.5 becomes 0.65, and anything above
                        // about 0.77 clips at full intensity.
                        setToScale(1.3f, 1.3f, 1.3f, 1f)
                    }
                )
            )
        }
    }
}

/**
 * Most types put a topic string into the learn_more_about format string. RECALL uses a complete
 * sentence of its own instead. Any other type returns an empty string, which leaves only the icon
 * visible in the row.
 */
@Composable
fun composeLabel(type: DashboardEventType): String {
    return when (type) {
        DashboardEventType.OIL -> {
            stringResource(
                id = R.string.learn_more_about,
                stringResource(id = R.string.oil_changes)
            )
        }
        DashboardEventType.TIR -> {
            stringResource(
                id = R.string.learn_more_about,
                stringResource(id = R.string.tire_maintenance)
            )
        }
        DashboardEventType.BRAKE -> {
            stringResource(
                id = R.string.learn_more_about,
                stringResource(id = R.string.brake_maintenance)
            )
        }
        DashboardEventType.REG -> {
            stringResource(
                id = R.string.learn_more_about,
                stringResource(id = R.string.registration_requirements)
            )
        }
        DashboardEventType.EMISSION -> {
            stringResource(
                id = R.string.learn_more_about,
                stringResource(id = R.string.emission_inspection)
            )
        }
        DashboardEventType.SAFETY -> {
            stringResource(
                id = R.string.learn_more_about,
                stringResource(id = R.string.safety_inspections)
            )
        }
        DashboardEventType.RECALL -> {
            stringResource(R.string.why_getting_recalls_fixed_important)
        }
        else -> ""
    }
}

/**
 * Because this getter reads colour resources, it must be a composable. It builds a new brush on
 * each read. Colour stops sit at 0, 0.65 and 1, the last at 80% opacity, and Clamp repeats the end
 * colours outside that range.
 */
val horizontalGradientBrush: Brush
    @Composable
    get() = Brush.horizontalGradient(
        0.0f to colorResource(id = R.color.primary_dark),
        0.65f to colorResource(id = R.color.primary),
        1f to colorResource(id = R.color.primary_light).copy(alpha = 0.8f),
        tileMode = TileMode.Clamp
    )

/*
 * Provides four composable lambdas for a schedule-with-shop event card. Three are row-scoped
 * button contents: a search icon with a bold label in the on-primary colour, and one label passed
 * through capitalizeWords in either the primary or the on-primary colour. The fourth is a
 * decorative background. That background measures its box after layout and stores width-derived
 * oval sizes in remembered state, and its canvas draws from that state. Drawing therefore depends
 * on the positioning callback having run first.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import com.dranonia.entities.utils.capitalizeWords
import com.dranonia.tormerex.R

@Suppress("UNUSED_VARIABLE", "unused")
object DashboardEventScheduleWithShop {
    val findShopContent: @Composable RowScope.() -> Unit = { findShopBody() }
    val workDoneContent: @Composable RowScope.() -> Unit = { workDoneBody() }
    val workDoneOnPrimaryContent: @Composable RowScope.() -> Unit = { workDoneOnPrimaryBody() }
    /**
     * Unlike the other three, this lambda takes no receiver, so it can be placed in any composable
     * content.
     */
    val canvasContent: @Composable () -> Unit = { canvasBody() }

    // Draws two faint sweep-gradient ovals sized from the measured box width
    @Composable
    private fun canvasBody() {
        // Holds the measured box size in pixels. It starts at Size.Zero, so on the first frame
        // both ovals have zero size. Nothing visible is drawn until the positioning callback
        // writes real values and the state change triggers a redraw.
        val canvasSize = remember { mutableStateOf(Size.Zero) }
        // Remembered state, reassigned inside the positioning callback and read by the draw lambda
        // that captures them.
        var innerOvalSize by remember { mutableStateOf(Size.Zero) }
        var outerOvalSize by remember { mutableStateOf(Size.Zero) }
        // The only child uses matchParentSize, which takes no part in sizing the Box. The Box's
        // size therefore comes from the constraints its caller gives it; with a zero minimum it
        // measures zero and the ovals stay empty.
        Box(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                canvasSize.value = coordinates.size.toSize()
                // Worked example for a 1000px-wide box: the inner oval is 430 by about 393px and
                // the outer 540 by about 492px. Only the width feeds these values, so the box
                // height never changes the oval shapes.
                innerOvalSize = Size(canvasSize.value.width * 0.43f, canvasSize.value.width * 0.43f * 0.914f)
                outerOvalSize = Size(canvasSize.value.width * 0.54f, canvasSize.value.width * 0.54f * 0.912f)
            },
            contentAlignment = Alignment.TopStart
        ) {
            val colorWhite = colorResource(R.color.white)
            val colorTransparent = colorResource(R.color.transparent)
            Canvas(modifier = Modifier.matchParentSize()) {
                // For a 1000px width the inner oval starts at x 600 and y about -130. It ends near
                // x 1030, so it extends past the right and top edges of the box.
                drawOval(
                    brush = Brush.sweepGradient(
                        0f to colorTransparent,
                        0.75f to colorWhite,
                    ),
                    topLeft = Offset(canvasSize.value.width * 0.6f, -innerOvalSize.height * 0.33f),
                    size = innerOvalSize,
                    alpha = 0.05f
                )
                // In the same example the outer oval starts at x 650 and y about -148 and reaches
                // about x 1190. Both ovals share the sweep gradient and a 0.05 alpha, leaving only
                // a faint white tint.
                drawOval(
                    brush = Brush.sweepGradient(
                        0f to colorTransparent,
                        0.75f to colorWhite,
                    ),
                    topLeft = Offset(canvasSize.value.width * 0.65f, -outerOvalSize.height * 0.3f),
                    size = outerOvalSize,
                    alpha = 0.05f
                )
            }
        }
    }

    @Composable
    private fun RowScope.findShopBody() {
        // The 4dp end padding spaces the search icon from the label, and the icon shares the
        // label's on-primary tint.
        Icon(
            painter = painterResource(R.drawable.ic_search_gray_24dp),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
            tint = colorResource(R.color.color_on_primary)
        )
        Text(
            text = stringResource(R.string.find_service_shop),
            color = colorResource(R.color.color_on_primary),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun RowScope.workDoneBody() {
        // This body and workDoneOnPrimaryBody differ only in text colour, primary here and
        // on-primary below. Any change to the text, size or weight must be made in both.
        Text(
            text = stringResource(R.string.work_already_done).capitalizeWords(),
            color = colorResource(R.color.primary),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun RowScope.workDoneOnPrimaryBody() {
        Text(
            text = stringResource(R.string.work_already_done).capitalizeWords(),
            color = colorResource(R.color.color_on_primary),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

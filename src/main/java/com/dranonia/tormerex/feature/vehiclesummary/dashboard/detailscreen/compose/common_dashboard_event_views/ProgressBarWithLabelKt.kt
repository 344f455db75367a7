/*
 * Draws a label with a linear progress bar below it and an end label pinned to the right edge. The
 * bar's color is chosen from the progress value at each recomposition. ProgressBarWithLabel is a
 * wrapper without defaults that forwards its four arguments by position to
 * ProgressBarWithLabelContent. The content function's defaults describe a twelve-month interval
 * with eleven months gone, so it can be called with no arguments.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

/**
 * With the default progress of 0.91, the bar is drawn in the attention color next to the "11
 * Months" end label.
 */
@Composable
fun ProgressBarWithLabelContent(
    modifier: Modifier = Modifier,
    progressBarLabel: AnnotatedString = AnnotatedString.Builder("Months (Every 12 months)").toAnnotatedString(),
    endLabel: String = "11 Months",
    progress: Float = 0.91f,
) {
    // The Box stacks its children, so the end Text is drawn over the Column and aligned inside the
    // Box rather than placed after it.
    Box(
        modifier = modifier.fillMaxWidth().wrapContentHeight()
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = progressBarLabel,
                color = colorResource(com.dranonia.tormerex.R.color.text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )

            // Thresholds are checked from highest to lowest, so the first match wins: 1.2 or 1.0
            // gives alert, 0.95 or 0.9 gives attention, and 0.89 gives primary.
            val progressBarColor = when {
                progress >= 1f -> colorResource(com.dranonia.tormerex.R.color.alert)
                progress >= .9f -> colorResource(com.dranonia.tormerex.R.color.attention)
                else -> colorResource(com.dranonia.tormerex.R.color.primary)
            }

            // The bar takes 65% of the width, which leaves the right part of the Box free for the
            // end label that overlays it.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth(.65f).padding(top = 4.dp),
                color = progressBarColor,
                backgroundColor = colorResource(com.dranonia.tormerex.R.color.progress_bar_background)
            )
        }

        // Centering on the Box's full height puts the end label roughly between the top label and
        // the bar.
        Text(
            text = endLabel,
            modifier = Modifier.align(Alignment.CenterEnd),
            color = colorResource(com.dranonia.tormerex.R.color.text_primary),
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
        )
    }
}

/**
 * The arguments are passed by position, so their order must match the parameter order of
 * ProgressBarWithLabelContent.
 */
@Composable
fun ProgressBarWithLabel(
    modifier: Modifier,
    progressBarLabel: AnnotatedString,
    endLabel: String,
    progress: Float
) = ProgressBarWithLabelContent(
    modifier,
    progressBarLabel,
    endLabel,
    progress
)

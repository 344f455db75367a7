/*
 * Draws a caption above a horizontal progress bar, with a bold value label pinned to the right
 * edge. The public composable forwards its arguments to a private one, whose defaults only feed
 * the preview. The bar's colour is chosen by thresholds on progressPercent.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranonia.tormerex.R

@Composable
fun ProgressBarWithLabel(
    modifier: Modifier,
    progressBarLabel: AnnotatedString,
    endLabel: String,
    progressPercent: Float,
) {
    // Every argument is passed explicitly, so the preview defaults below never reach real callers.
    return ProgressBarWithLabelContent(
        modifier = modifier,
        progressBarLabel = progressBarLabel,
        endLabel = endLabel,
        progressPercent = progressPercent
    )
}

/**
 * With the sample progress of 0.91, the preview shows the attention colour.
 */
@Preview
@Composable
private fun ProgressBarWithLabelContent(
    modifier: Modifier = Modifier,
    progressBarLabel: AnnotatedString = AnnotatedString.Builder("Months (Every 12 months)").toAnnotatedString(),
    endLabel: String = "11 Months",
    progressPercent: Float = 0.91f
) {
    // Using a Box lets the end label sit over the same area as the column and align itself
    // independently.
    Box(
        modifier = modifier.fillMaxWidth().wrapContentHeight()
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = progressBarLabel,
                fontSize = 14.sp,
                color = colorResource(R.color.text_primary),
                fontWeight = FontWeight.Normal
            )
            // The bar fills only 65% of the width, leaving room on the right for the end label.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth(0.65f)
                    .padding(top = 4.dp),
                progress = progressPercent,
                color = when {
                    // Thresholds are checked from highest down. For example, 1.2 gives alert, 0.95
                    // gives attention and 0.5 gives primary. Testing 0.9 first would turn 1.2 into
                    // attention.
                    progressPercent >= 1f -> {
                        colorResource(id = R.color.alert)
                    }

                    progressPercent >= .9f -> {
                        colorResource(id = R.color.attention)
                    }

                    else -> {
                        colorResource(id = R.color.primary)
                    }
                },
                backgroundColor = colorResource(R.color.progress_bar_background),
            )
        }

        // The label centres vertically on the whole column (caption plus bar), not on the bar
        // alone.
        Text(
            modifier = Modifier.align(Alignment.CenterEnd),
            text = endLabel,
            fontSize = 14.sp,
            color = colorResource(R.color.text_primary),
            fontWeight = FontWeight.SemiBold
        )
    }
}
